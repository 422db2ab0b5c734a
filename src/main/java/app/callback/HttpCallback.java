package app.callback;

/**
 * 网络请求回调。app.http 的客户端回调 onFailure，app.http2 的回调 onError / onFail，
 * 三者都是失败通知，统一交给 onFailure。
 */
public interface HttpCallback {

    void onSuccess(String response);

    void onFailure(int errorNo, String strMsg);

    /** app.http2 使用的失败回调名 */
    default void onError(int errorNo, String strMsg) {
        onFailure(errorNo, strMsg);
    }

    /** app.http2.XHttp 使用的失败回调名 */
    default void onFail(int errorNo, String strMsg) {
        onFailure(errorNo, strMsg);
    }
}
