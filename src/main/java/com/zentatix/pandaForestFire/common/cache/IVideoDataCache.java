package com.zentatix.pandaForestFire.common.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import io.reactivex.Observable;

/**
 * Resolves remote video urls to local files and screenshots.
 */
public interface IVideoDataCache {

    /**
     * 通过视频url判断是否视频已缓存,如果已经缓存,返回对应文件路径
     *
     * @param videoFileUrl 视频文件url
     * @return 如果已经下载本地的话，返回本地文件位置，否则返回null
     */
    String findFileByVieoUrl(final String videoFileUrl);

    /**
     * 执行视频文件获取任务(无论视频文件当前状态如何，都调用该方法执行)
     *
     * @param videoFileUrl 视频文件url
     * @return
     */
    Observable<String> doGetFilePath(final String videoFileUrl);

    /**
     * 通过视频文件url获取视频截图
     *
     * @param videoFileUrl 视频文件url
     * @return
     */
    Observable<Bitmap> loadSceenShot(final String videoFileUrl, final ImageView iv);
}
