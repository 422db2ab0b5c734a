package com.zentatix.pandaForestFire.common.cache.Impl;

import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.cache.IJsonDataCache;
import com.zentatix.pandaForestFire.common.utils.DiskLruCache;
import com.zentatix.pandaForestFire.common.utils.DiskLruCacheUtil;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

/**
 * 接口返回的json缓存：先请求网络，成功（statusCode 1000）时写入磁盘缓存；
 * 网络失败时取上次缓存的结果，没有缓存时把网络错误交给订阅方。
 */
public class JsonDataCacheImpl implements IJsonDataCache {

    private static final String DIR_NAME = "JsonFile";
    private static volatile JsonDataCacheImpl instance = null;

    private final DiskLruCacheUtil mDiskLruCacheUtil;
    private DiskLruCache mDiskLruCache;

    private JsonDataCacheImpl() {
        mDiskLruCacheUtil = new DiskLruCacheUtil(Application.getmAppContext());
        mDiskLruCache = mDiskLruCacheUtil.doOpen(DIR_NAME);
    }

    public static JsonDataCacheImpl getInstance() {
        if (instance == null) {
            synchronized (JsonDataCacheImpl.class) {
                if (instance == null) {
                    instance = new JsonDataCacheImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 缓存被 stopCache 关闭后，下次使用时重新打开
     */
    private synchronized DiskLruCache cache() {
        if (mDiskLruCache == null || mDiskLruCache.isClosed()) {
            mDiskLruCache = mDiskLruCacheUtil.doOpen(DIR_NAME);
        }
        return mDiskLruCache;
    }

    @Override
    public void fluchCache() {
        DiskLruCache cache = cache();
        if (cache != null) {
            cache.flush();
        }
    }

    @Override
    public synchronized void stopCache() {
        if (mDiskLruCache != null) {
            mDiskLruCache.close();
        }
    }

    @Override
    public void deleteCacheByKey(String cacheKey) {
        DiskLruCache cache = cache();
        String fileName = mDiskLruCacheUtil.doGetFileName(cacheKey, cache);
        if (fileName != null) {
            cache.remove(fileName);
        }
    }

    @Override
    public long getCacheSize() {
        DiskLruCache cache = cache();
        return cache == null ? 0 : cache.size();
    }

    @Override
    public Observable<String> loadJsonStr(final String url, final Map<String, Object> urlParams, final String cacheKey) {
        return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url, urlParams, true)
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        if ("1000".equals(new JSONObject(json).optString("statusCode"))) {
                            mDiskLruCacheUtil.doEditFile(new ByteArrayInputStream(json.getBytes("UTF-8")), cacheKey, cache());
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Throwable throwable) throws Exception {
                        DiskLruCache cache = cache();
                        String fileName = mDiskLruCacheUtil.doGetFileName(cacheKey, cache);
                        if (fileName == null) {
                            return Observable.error(throwable);
                        }
                        File file = cache.get(fileName);
                        if (file == null) {
                            return Observable.error(throwable);
                        }
                        return Observable.just(FileUtils.readFileToString(file, "UTF-8"));
                    }
                });
    }
}
