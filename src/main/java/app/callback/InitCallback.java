package app.callback;

/**
 * 初始化结果回调，由 AuthManager 和 SdkCore 在初始化结束时回调。
 * 不关心结果的调用方可以只写空实现；LoginManager2 把结果交给 InitListener。
 */
public interface InitCallback {

    default void onResult(int code, String result) {
    }
}
