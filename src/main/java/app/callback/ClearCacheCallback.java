package app.callback;

/**
 * 清除缓存结果回调，由 AuthManager 在主线程回调。
 */
public interface ClearCacheCallback {

    void onResult(int code, String result);
}
