package com.zentatix.arcgisEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：判断文件是否存在，保存输入流到文件
 */
public class FileUtility {

    /**
     * 判断文件是否存在（目录不算）
     */
    public static boolean isFileExists(String filePath) {
        if (filePath == null || filePath.trim().length() == 0)
            return false;
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * 将输入流保存到指定文件，父目录不存在时自动创建，已有文件被覆盖；
     * 写完后关闭输入流
     */
    public static void save(InputStream input, String filePath) throws IOException {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists())
            parent.mkdirs();
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = input.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            input.close();
        }
    }
}
