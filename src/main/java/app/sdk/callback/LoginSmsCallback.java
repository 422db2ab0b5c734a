package app.sdk.callback;

/**
 * 发送登录短信的回调类型。调用方只传入空实现，不声明方法。
 */
public interface LoginSmsCallback {
}
