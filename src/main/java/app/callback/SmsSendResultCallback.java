package app.callback;

/**
 * 发送验证码结果回调，由 AuthManager 在主线程回调。
 */
public interface SmsSendResultCallback {

    void onResult(int code, String result);
}
