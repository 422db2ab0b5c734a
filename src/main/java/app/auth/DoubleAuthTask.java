package app.auth;

import com.ixritec.uid.holder.PluginHolder;
import com.ixritec.uid.jni.android.PluginException;

public class DoubleAuthTask implements Runnable {
  public final AuthManager config;

  public DoubleAuthTask(AuthManager config) {
    this.config = config;
  }

  @Override
  public void run() {
    // Runs doubleAuth on a new thread, so run returns at once. A PluginException is passed to
    // AuthManager.onAuthError with this config.
    new Thread(
            new Runnable() {
              @Override
              public void run() {
                try {
                  PluginHolder.getInstance().doubleAuth(config.zuid);
                } catch (PluginException e) {
                  e.printStackTrace();
                  String error =
                      "doubleAuthError: " + e.getMessage() + ",请重新初始化或通过其它方式认证";
                  AuthManager.onAuthError(config, error);
                }
              }
            })
        .start();
  }
}
