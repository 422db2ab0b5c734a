package com.zentatix.pandaForestFire.helper.download;

/**
 * 打开下载完成的文件，与 common.utils.FileHelper 相同
 */
public class FileHelper extends com.zentatix.pandaForestFire.common.utils.FileHelper {
}
