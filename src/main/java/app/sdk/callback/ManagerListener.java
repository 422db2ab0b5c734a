package app.sdk.callback;

/**
 * LoginManagerRelayA 实现的监听类型，持有回调所指向的管理器。不声明方法。
 */
public interface ManagerListener {
}
