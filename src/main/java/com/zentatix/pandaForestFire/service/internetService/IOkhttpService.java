package com.zentatix.pandaForestFire.service.internetService;

import android.content.Context;

import com.zentatix.pandaForestFire.common.listener.OnDownloadListener;

import io.reactivex.Observable;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface IOkhttpService
{
    /**
     * 同步get
     *
     * @param url
     * @return
     */
    String syncGetByUrl(String url, Map<String, Object> param);

    /**
     * 同步post
     *
     * @param url
     * @param param
     * @return
     */
    String syncPostByUrl(String url, Map<String, String> param);

    /**
     * 异步get
     *
     * @param url
     * @param cache true使用缓存，false不使用缓存
     * @return
     */
    Observable<String> asynGetByURL(String url, boolean cache);

    /**
     * get方式获取string
     *
     * @param url
     * @param map
     * @param noToken
     * @return
     */
    Observable<String> asynGetByURLAndMap(String url, Map<String, ?> map, boolean noToken);

    /**
     * 异步post
     *
     * @param url
     * @param json
     * @param cache true使用缓存，false不使用缓存
     * @return
     */
    Observable<String> asynPostByURLAndJson(String url, String json, boolean cache);

    /**
     * 异步post
     *
     * @param url
     * @param json
     * @param cache     true使用缓存，false不使用缓存
     * @param noCanLock 此条请求是否不可中断
     * @return
     */
    Observable<String> asynPostByURLAndJsonAccount(String url, String json, boolean cache, boolean noCanLock);

    /**
     * 带文件的post上传
     *
     * @param url
     * @param params
     * @param files
     * @return
     */
    Observable<String> uploadParamsAndFiles(String url, Map<String, String> params, List<File> files);

    /**
     * @param url
     * @param params
     * @return
     */
    Observable<String> asynPostByURLAndMap(String url, Map<String, String> params);

    /**
     * 带参数的下載文件
     *
     * @param url
     * @param params
     * @param destFile
     * @param fileName
     * @param extansion
     * @return
     */
    Observable<Boolean> downLoadFileToDestFile(String url, Map<String, ?> params, String destFile, String fileName, String extansion);

    /**
     * 动态获取下载链接
     *
     * @param url
     * @return
     */
    Observable<InputStream> downloadFileByPost(String url);

    void updateDownload(Context context, String FileUrl,
                        String destFileDir, OnDownloadListener listener);

    /**
     * 下载附件方法
     *
     * @param fileName
     * @param destFile
     * @return
     */
    Observable<Boolean> downloadFileToDestiFileWithoutNameEncrypt(String fileName, File destFile);
}
