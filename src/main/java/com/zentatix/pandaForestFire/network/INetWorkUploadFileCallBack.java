/*
 * Reports a file upload: onStarted, onLoading with total and current counts, then success with the
 * raw text, a code and parsed JSON, or failed.
 */
package com.zentatix.pandaForestFire.network;

import org.json.JSONObject;

/**
 * 上传文件数据请求回调
 */
public interface INetWorkUploadFileCallBack {

    void success(String resp, String code, JSONObject jsonObject);

    void failed(Throwable ex);

    void onStarted();

    void onLoading(long total, long current, boolean isUploading);
}
