package com.zentatix.pandaForestFire.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 由下载地址生成本地文件名：地址的 MD5 十六进制串。同一地址总得到同一文件名。
     */
    public static String getFileNameByUrlWithEncode(String url) {
        if (url == null) {
            url = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // 不会发生：MD5 与 UTF-8 总是可用
            return String.valueOf(url.hashCode());
        }
    }

    /**
     * 删除目录下的所有文件和子目录，目录本身保留；传入文件时删除该文件
     */
    public static void deleteAllFiles(File root) {
        if (root == null || !root.exists()) {
            return;
        }
        if (root.isFile()) {
            root.delete();
            return;
        }
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteAllFiles(f);
            }
            f.delete();
        }
    }

    /**
     * 取应用缓存目录下的子目录，外部存储可用时用外部缓存目录；目录不存在时创建
     */
    public static File getCacheDirectory(Context context, String type) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 文件或目录（含子目录）的总字节数，不存在时为 0
     */
    public static long getFileOrDirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFileOrDirSize(f);
            }
        }
        return size;
    }
}
