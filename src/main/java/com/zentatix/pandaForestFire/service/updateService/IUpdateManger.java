package com.zentatix.pandaForestFire.service.updateService;

import android.content.Context;

import com.zentatix.pandaForestFire.model.entity.VersionInfo;

import io.reactivex.Observable;

/**
 * 升级服务 接口
 * 负责升级
 */

public interface IUpdateManger
{
    /**
     * 验证版本信息
     * @param versionCode
     * @return
     */
    Observable<VersionInfo> checkVersion(int versionCode);

    /**
     * 下载文件
     */
    void downLoadFile(Context context,String FileUrl,String destFileDir,String fileName);

    /**
     * 下载apk版本文件
     */
    void downLoadAPKTask(Context context, String FileUrl, String destFileDir);
}
