package app.callback;

/**
 * 预认证（取号）结果回调，由 AuthManager 在主线程回调。
 */
public interface LoginCallback {

    void onResult(int code, String result);
}
