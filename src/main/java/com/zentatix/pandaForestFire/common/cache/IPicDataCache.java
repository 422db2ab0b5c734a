package com.zentatix.pandaForestFire.common.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import io.reactivex.Observable;

/**
 * Resolves remote picture urls to local files or bitmaps.
 */
public interface IPicDataCache {

    /**
     * 通过文件url返回文件路径
     * @param fileUrl 文件url
     * @return
     */
    String getFilePathByUrl(final String fileUrl);

    /**
     * 加载bitmap
     *
     * @param fileUrl            文件url
     * @param iv          iv
     * @param useDiskCache useDiskCache
     */
    Observable<Bitmap> loadBitmap(final String fileUrl, final ImageView iv, final boolean useDiskCache);
}
