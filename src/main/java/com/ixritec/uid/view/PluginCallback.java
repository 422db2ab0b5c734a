package com.ixritec.uid.view;

/**
 * 注册到 ViewRegistry 的插件回调类型。调用方未声明方法。
 */
public interface PluginCallback {
}
