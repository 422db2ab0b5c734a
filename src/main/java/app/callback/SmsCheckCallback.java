package app.callback;

/**
 * 校验验证码结果回调，由 AuthManager 在主线程回调。
 */
public interface SmsCheckCallback {

    void onResult(int code, String result);
}
