package app.sdk.callback;

/**
 * LoginManagerRelayB 实现的回调类型，持有回调所指向的管理器。不声明方法。
 */
public interface ManagerCallback {
}
