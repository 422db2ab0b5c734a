package com.ixritec.uid.constants;

import java.io.File;

/**
 * 插件文件路径。
 */
public class FilePaths {

    /** 异常日志，相对应用 files 目录 */
    public static class LogFile {
        public static String path = File.separator + "uid" + File.separator + "exception.log";
    }

    /** 当前插件核心文件的绝对路径，由 NativePluginBridge.getPluginInfo 按插件 ID 设置 */
    public static class PluginCore {
        public static String path = "";
    }
}
