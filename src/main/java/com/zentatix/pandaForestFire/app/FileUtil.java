package com.zentatix.pandaForestFire.app;

/**
 * 文件工具，与 common.utils.FileUtil 相同
 */
public class FileUtil extends com.zentatix.pandaForestFire.common.utils.FileUtil {
}
