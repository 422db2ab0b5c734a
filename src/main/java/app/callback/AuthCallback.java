package app.callback;

/**
 * 认证结果回调，由 AuthManager 在主线程回调。
 */
public interface AuthCallback {

    void onResult(int code, String result);
}
