package com.zentatix.pandaForestFire.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 磁盘缓存工具：条目的键是地址的 MD5（FileUtil.getFileNameByUrlWithEncode），
 * 缓存文件为 缓存目录/键.0
 */
public class DiskLruCacheUtil {

    // 每个缓存目录最多 100MB
    private static final long MAX_SIZE = 100 * 1024 * 1024;
    private final Context mContext;

    public DiskLruCacheUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 打开缓存目录下名为 uniqueName 的缓存，失败时返回 null
     */
    public DiskLruCache doOpen(String uniqueName) {
        try {
            return DiskLruCache.open(getDiskCacheDir(mContext, uniqueName), MAX_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 地址已缓存时返回条目的键（文件名去掉 .0），未缓存时返回 null
     */
    public String doGetFileName(String url, DiskLruCache diskLruCache) {
        if (diskLruCache == null || url == null) {
            return null;
        }
        String key = FileUtil.getFileNameByUrlWithEncode(url);
        return diskLruCache.get(key) != null ? key : null;
    }

    /**
     * 缓存目录：外部存储可用时用外部缓存目录，否则用内部缓存目录
     */
    public File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, uniqueName);
    }

    /**
     * 把输入流写入地址对应的缓存条目，写完关闭输入流；返回是否成功
     */
    public boolean doEditFile(InputStream inputStream, String url, DiskLruCache diskLruCache) {
        if (diskLruCache == null || inputStream == null) {
            return false;
        }
        DiskLruCache.Editor editor = diskLruCache.edit(FileUtil.getFileNameByUrlWithEncode(url));
        try (InputStream in = inputStream; OutputStream out = editor.newOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            editor.abort();
            return false;
        }
        editor.commit();
        return true;
    }
}
