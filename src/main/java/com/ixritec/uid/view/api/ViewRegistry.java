package com.ixritec.uid.view.api;

import android.app.Application;

import com.ixritec.uid.view.PluginCallback;

/**
 * View 注册中心接口。
 */
public interface ViewRegistry {

    /**
     * 根据 ViewFactory 创建一个 {@link ViewWrapper}。
     *
     * @param viewFactory 创建 View 的工厂
     * @return 封装后的 View 对象
     */
    ViewWrapper createWrapper(ViewFactory<?> viewFactory);

    /**
     * 重置注册表。
     */
    void reset();

    /**
     * 初始化注册表，绑定 Application 上下文。
     *
     * @param context 应用上下文
     */
    void init(Application context);

    /**
     * 注册一个回调。
     *
     * @param c 回调接口
     */
    void register(PluginCallback c);
}
