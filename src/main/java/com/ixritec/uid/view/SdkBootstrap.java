package com.ixritec.uid.view;

import android.app.Application;

/**
 * 插件界面部分的启动入口：保存 Application，供之后创建界面时使用。
 */
public class SdkBootstrap {

    public static Application application;

    public static void init(Application context) {
        application = context;
    }
}
