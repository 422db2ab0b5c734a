package com.zentatix.arcgisEx;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取文本文件内容
 */
public class FileUtils {

    /**
     * 以UTF-8读取整个文件内容
     *
     * @param filePath 文件路径
     * @return 文件内容；文件不存在或读取失败时返回null
     */
    public static String ReadFileContent(String filePath) {
        if (filePath == null)
            return null;
        File file = new File(filePath);
        if (!file.isFile())
            return null;
        InputStream input = null;
        try {
            input = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            return new String(output.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (input != null)
                    input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
