/*
 * Resolves a voice file URL to a local file path, using a disk LRU cache opened under the
 * "VoiceFile" directory. One shared instance is created lazily from the first Context passed in,
 * and contexts passed later are ignored. doGetFilePath first asks findFileByVoiceUrl for a cached
 * path and, on a hit, emits it directly. On a miss it downloads the file, writes the stream into
 * the cache and then looks the path up again.
 */
package com.zentatix.pandaForestFire.common.cache.Impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zentatix.pandaForestFire.common.cache.IVoiceDataCache;
import com.zentatix.pandaForestFire.common.utils.DiskLruCache;
import com.zentatix.pandaForestFire.common.utils.DiskLruCacheUtil;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 语音文件缓存
 */
public class VoiceDataCacheImpl implements IVoiceDataCache {
    private final String fileName = "VoiceFile";
    private final static HashMap<String, ImageView> img_map = new HashMap<>();
    /**
     * Volatile so the double-checked locking in getInstance sees a fully constructed instance from
     * any thread.
     */
    private volatile static VoiceDataCacheImpl instance = null;
    private Context context;

    //磁盘缓存工具类
    private DiskLruCacheUtil mDiskLruCacheUtil;

    private DiskLruCache mDiskLruCache;

    /**
     * Opens the disk cache once per process, and every lookup and write in this class goes through
     * the same DiskLruCache handle.
     */
    private VoiceDataCacheImpl(Context context) {
        this.context = context;
        mDiskLruCacheUtil = new DiskLruCacheUtil(context);
        mDiskLruCache = mDiskLruCacheUtil.doOpen(fileName);
    }

    /**
     * The outer null check avoids locking on every call; the inner one stops two threads that both
     * saw null from creating two caches.
     */
    public static VoiceDataCacheImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceDataCacheImpl.class) {
                if (instance == null) {
                    instance = new VoiceDataCacheImpl(context);
                }
            }
        }
        return instance;
    }

    /**
     * 根据语音的url匹配已缓存的语音文件
     *
     * @param url
     * @return 返回缓存文件路径
     */
    public String findFileByVoiceUrl(String url) {
        // The cache utility maps the URL to the entry name it stores; an empty result means the
        // URL has no entry, and null is returned.
        String fileName = mDiskLruCacheUtil.doGetFileName(url, mDiskLruCache);
        String picturePath = null;
        if (!TextUtils.isEmpty(fileName)) {
            File file = mDiskLruCacheUtil.getDiskCacheDir(context, this.fileName);
            File fileMatch = new File(file, fileName);
            File[] files = file.listFiles();
            // Any file in the directory whose absolute path contains the expected entry path
            // counts as a match. The returned path is that entry path with ".0" appended, e.g.
            // entry "abc" gives <cacheDir>/abc.0.
            for (File picFile : files) {
                if (picFile.getAbsolutePath().contains(fileMatch.getAbsolutePath())) {
                    picturePath = fileMatch.getAbsolutePath() + ".0";
                    break;
                }
            }
        }
        return picturePath;
    }

    /**
     * 通过语音url获取该语音文件，未缓存时先下载
     *
     * @param fileUrl 文件url
     * @return 语音文件的存放路径
     */
    @Override
    public Observable<String> doGetFilePath(final String fileUrl) {
        // The cache lookup runs synchronously on the calling thread, before anyone subscribes.
        final String fileByVoiceUrl = findFileByVoiceUrl(fileUrl);
        if (!TextUtils.isEmpty(fileByVoiceUrl)) {
            return Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    emitter.onNext(fileByVoiceUrl);
                    emitter.onComplete();
                }
            });
        } else {
            Observable<InputStream> inputStreamObservable = OkhttpServiceImpl.getInstance().downloadFileByPost(fileUrl);

            // Download, directory creation and writing all run on the io scheduler, so subscribers
            // must switch threads themselves before touching views.
            return inputStreamObservable.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
					.map(new Function<InputStream, String>() {
                        @Override
                        public String apply(InputStream inputStream) throws Exception {
                            if (inputStream != null) {
                                File file = mDiskLruCacheUtil.getDiskCacheDir(context, fileName);
                                // The directory is created before writing so doEditFile has a
                                // place for the entry; mkdirs also creates any missing parent
                                // directories.
                                if (!file.exists()) {
                                    //使用递归创建目录
                                    file.mkdirs();
                                }
                                //写入流
                                mDiskLruCacheUtil.doEditFile(inputStream, fileUrl, mDiskLruCache);
                                // The path is read back after the write, so the emitted value
                                // comes from the same lookup that serves cache hits.
                                String fileByImgUrl = findFileByVoiceUrl(fileUrl);
                                if (fileByImgUrl != null) {
                                    return fileByImgUrl;
                                }
                            }
                            return null;
                        }
                    });
        }
    }
}
