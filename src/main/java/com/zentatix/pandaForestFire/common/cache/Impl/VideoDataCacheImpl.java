/*
 * Caches downloaded videos on disk through a DiskLruCache opened on the "VideoFile" directory, and
 * produces thumbnails from cached files. doGetFilePath gives an observable of the local path,
 * taken straight from the cache when present. Otherwise it downloads through OkhttpServiceImpl on
 * the io scheduler, writes the stream into the cache and looks the path up again. loadSceenShot
 * registers an ImageView per URL in a static map. On subscription it extracts a frame from the
 * cached file and sets it on the UI thread, removing the map entry afterwards. The singleton keeps
 * the Context from the first getInstance call.
 */
package com.zentatix.pandaForestFire.common.cache.Impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zentatix.pandaForestFire.common.cache.IVideoDataCache;
import com.zentatix.pandaForestFire.common.utils.DiskLruCache;
import com.zentatix.pandaForestFire.common.utils.DiskLruCacheUtil;
import com.zentatix.pandaForestFire.common.utils.ThreadUtils;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

public class VideoDataCacheImpl implements IVideoDataCache {
    private DiskLruCache mDiskLruCache;
    private DiskLruCacheUtil mDiskLruCacheUtil;
    private Context context;
    private static volatile VideoDataCacheImpl instance=null;
    private final String  fileName="VideoFile";
    private VideoDataCacheImpl(Context context) {
        super();
        mDiskLruCacheUtil = new DiskLruCacheUtil(context);
        mDiskLruCache = mDiskLruCacheUtil.doOpen(fileName);
        this.context=context;
    }

    /**
     * The Context is used only when the instance is first built; contexts passed on later calls
     * are ignored.
     */
    public static VideoDataCacheImpl getInstance(Context context){
        if(instance == null){
            synchronized (VideoDataCacheImpl.class){
                if(instance == null){
                    instance = new VideoDataCacheImpl(context);
                }
            }
        }
        return instance;
    }
    /**
     * 根据url从缓存里面查找视频文件路径
     */
    @Override
    public  String findFileByVieoUrl(String video_url){
        // An empty name from doGetFileName means the URL has no cache entry.
        String fileName=mDiskLruCacheUtil.doGetFileName(video_url,mDiskLruCache);
        if(!TextUtils.isEmpty(fileName)){
            File rootFile=mDiskLruCacheUtil.getDiskCacheDir(context,"VideoFile");
            File videoFile=new File(rootFile,fileName);
            // The directory is scanned for a file whose absolute path contains the entry's path,
            // and the entry path is returned with ".0" appended. For example, entry "abc" matches
            // ".../VideoFile/abc.0" and returns that path.
            File files[]=rootFile.listFiles();
            for(File f:files){
                if(f.getAbsolutePath().contains(videoFile.getAbsolutePath())){
                    return  videoFile.getAbsolutePath()+".0";
                }
            }
            return null;

        }
        return null;
    }

    @Override
    public Observable<String> doGetFilePath(final String video_url) {
        // The cache lookup runs on the calling thread when this method is called, not when the
        // observable is subscribed.
        final String fileByVieoUrl = findFileByVieoUrl(video_url);
        if(!TextUtils.isEmpty(fileByVieoUrl)){
            Observable<String> observable= Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    emitter.onNext(fileByVieoUrl);
                    emitter.onComplete();
                }
            })     ;
            return observable;
        };

        // Both the download and the map step run on the io scheduler, so the file write never
        // happens on the caller's thread.
        Observable<String> downloadImage=  OkhttpServiceImpl.getInstance()
                .downloadFileByPost(video_url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<InputStream, String>() {
                    @Override
                    public String apply(InputStream inputStream) throws Exception {
                        if(inputStream!=null){
                            // The cache directory is created if it has gone missing before the
                            // stream is written into it.
                            File file=mDiskLruCacheUtil.getDiskCacheDir(context,fileName);
                            if(!file.exists()){
                                file.mkdirs();
                            }
                            mDiskLruCacheUtil.doEditFile(inputStream,video_url,mDiskLruCache);
                            // The path is looked up again after the write. A null stream or a
                            // still-missing entry returns null, which RxJava 2 delivers to the
                            // subscriber as a NullPointerException error instead of a value.
                            String path =findFileByVieoUrl(video_url);
                            if(path!=null){
                                return path;
                            }

                        }
                        return null;
                    }
                });

        return downloadImage;
    }

    /**
     * 加载截图
     */
    private static final HashMap<String,ImageView> img_map = new HashMap<String,ImageView>();
    @Override
    public Observable<Bitmap> loadSceenShot(final String video_url, ImageView imageView) {
        // The map is static and shared across threads, so both this method and setBitmap lock on
        // it. A later call for the same URL replaces the earlier ImageView, and a null view
        // returns null without registering anything.
        synchronized (img_map){
            if(imageView==null){
                return null;
            }
            img_map.put(video_url,imageView);
        }
        Observable<Bitmap> observable=Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // Only an already cached file is used; this method never starts a download. The
                // work runs on whichever thread subscribes.
                String path=findFileByVieoUrl(video_url);
                if(!TextUtils.isEmpty(path)){
                    Bitmap bitmap =getVideoThumbnail(path);
                    // setBitmap is called even when no frame was obtained, setting a null image
                    // and clearing the entry. Only a non-null bitmap is emitted.
                    setBitmap(bitmap,video_url);
                    if(bitmap!=null){
                        emitter.onNext(bitmap);
                    }
                    emitter.onComplete();

                }
            }
        })     ;
        return observable;
    }

    /**
     * 设置图片
     */
    private void setBitmap(final Bitmap bitmap, final String video_url) {
        // The ImageView is touched only on the UI thread. Its entry is removed after use, so each
        // registration is applied at most once.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                synchronized (img_map){
                    ImageView imageView=  img_map.get(video_url);
                    if(imageView!=null){
                        imageView.setImageBitmap(bitmap);
                    }
                    img_map.remove(video_url);
                }

            }
        });
    }

    //获取视频的截图
    private Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        //获得一张图片
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // A RuntimeException from an unreadable path or file leaves the bitmap null. The retriever
        // is released in finally either way.
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {

            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;

    }
}
