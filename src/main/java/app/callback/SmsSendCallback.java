package app.callback;

/**
 * 短信发送结果回调，由 AuthManager 在主线程回调。
 */
public interface SmsSendCallback {

    void onResult(int code, String result);
}
