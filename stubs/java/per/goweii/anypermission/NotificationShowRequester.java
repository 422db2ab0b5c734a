// Stand-in for AnyPermission (per.goweii.anypermission), written from the app's calls:
// asks for the "show notifications" permission. start(): already allowed -> onSuccess. Otherwise
// the onWithoutPermission step runs first (if set); its next() opens the system's notification
// settings for this app and, when the activity is back in front, Android is asked again:
// allowed -> onSuccess, not -> onFailed. cancel() -> onFailed. With no settings screen to open,
// the answer is given at once.
package per.goweii.anypermission;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class NotificationShowRequester {

    private final Activity mActivity;
    private OnPermissionProcess<Void> mOnWithoutPermission;
    private RequestListener mListener;

    NotificationShowRequester(Activity activity) {
        mActivity = activity;
    }

    public NotificationShowRequester onWithoutPermission(OnPermissionProcess<Void> process) {
        mOnWithoutPermission = process;
        return this;
    }

    public void start(RequestListener listener) {
        mListener = listener;
        if (isEnabled()) {
            success();
            return;
        }
        if (mOnWithoutPermission != null) {
            mOnWithoutPermission.process(null, new OnPermissionProcess.Processor() {
                @Override
                public void next() {
                    openSettings();
                }

                @Override
                public void cancel() {
                    failed();
                }
            });
        } else {
            openSettings();
        }
    }

    private boolean isEnabled() {
        return NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
    }

    private void openSettings() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        }
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            answer();
            return;
        }
        final Application application = mActivity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (activity == mActivity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    answer();
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == mActivity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        mActivity.startActivity(intent);
    }

    private void answer() {
        if (isEnabled()) {
            success();
        } else {
            failed();
        }
    }

    private void success() {
        if (mListener != null) {
            mListener.onSuccess();
        }
    }

    private void failed() {
        if (mListener != null) {
            mListener.onFailed();
        }
    }
}
