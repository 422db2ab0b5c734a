package com.pellalix.tools.core;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 组件公共入口：提供应用级 Context。
 */
public class ComponentSdkCore {

    /**
     * 当前进程的 Application（由 utilcode 的 Utils 取得，未初始化时它会自行查找）。
     */
    public static Context getApplicationContext() {
        return Utils.getApp().getApplicationContext();
    }
}
