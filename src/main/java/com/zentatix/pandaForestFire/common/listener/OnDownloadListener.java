/*
 * Receives a download's progress updates and its final success or failure.
 */
package com.zentatix.pandaForestFire.common.listener;

/**
 * 下载器监听
 */
public interface OnDownloadListener {

    void onDownloadSuccess();

    void onDownloading(int progress);

    void onDownloadFailed();
}
