/*
 * Resolves a voice file url to a file path, delivered asynchronously through an RxJava Observable.
 */
package com.zentatix.pandaForestFire.common.cache;

import io.reactivex.Observable;

public interface IVoiceDataCache {


    /**
     * 执行语音文件获取任务(无论语音文件当前状态如何，都调用该方法执行)
     *
     * @param voiceFileUrl 语音文件url
     * @return
     */
    Observable<String> doGetFilePath(final String voiceFileUrl);
}
