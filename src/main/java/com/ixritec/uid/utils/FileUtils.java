package com.ixritec.uid.utils;

/**
 * 插件文件工具。NativePluginBridge 以此名调用，方法都在 FileUtils2 中。
 */
public class FileUtils extends FileUtils2 {
}
