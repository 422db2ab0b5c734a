package com.zentatix.pandaForestFire.common.utils;

import java.io.File;

/**
 * 按路径操作单个文件
 */
public class FileUtils {

    /**
     * 删除文件，返回是否删除成功；文件不存在时返回 false
     */
    public boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }
}
