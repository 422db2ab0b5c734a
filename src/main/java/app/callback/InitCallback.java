package app.callback;

/**
 * 初始化结果回调，由 AuthManager 和 SdkCore 在初始化结束时回调。
 * 不关心结果的调用方（如 LoginManager2）可以只写空实现。
 */
public interface InitCallback {

    default void onResult(int code, String result) {
    }
}
