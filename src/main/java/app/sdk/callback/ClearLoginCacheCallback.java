package app.sdk.callback;

/**
 * 清除取号缓存的回调类型。调用方只传入空实现，不声明方法。
 */
public interface ClearLoginCacheCallback {
}
