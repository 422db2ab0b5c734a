/*
 * Reports a file download: onStarted, onLoading with total and current counts, then success with
 * the cached file or failed.
 */
package com.zentatix.pandaForestFire.network;

import java.io.File;

/**
 * 下载文件数据请求回调
 */
public interface INetWorkDownloadFileCallBack {

    void success(File cacheFile);

    void failed(Throwable ex);

    void onStarted();

    void onLoading(long total, long current, boolean isDownloading);
}
