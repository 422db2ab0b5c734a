/*
 * Shows one notice attachment in a way chosen by its file extension. Images are drawn into the
 * activity's image view, audio goes to an external player, and videos open a separate player
 * screen. Each supported extension follows the same path: show the matching view, make sure the
 * attachment directory exists, and derive a cache file from the download URL and id. The file is
 * then used at once, or downloaded on the IO scheduler and acted on in main-thread callbacks. The
 * activity is kept as a field and is the Context for every intent this class builds.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.Const;
import com.zentatix.pandaForestFire.common.utils.FileUtil;
import com.zentatix.pandaForestFire.common.utils.GlideLoaderUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.zentatix.pandaForestFire.view.activity.PlayVideoActivity;
import com.zentatix.pandaForestFire.view.activity.ShowNoticeAttachmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShowNoticeAttachmentPresenter extends RxPresenter<ShowNoticeAttachmentActivity> {

    /**
     * Holds the same object as the view given to the constructor. It is the Context for launching
     * the video screen and for building FileProvider URIs.
     */
    private final ShowNoticeAttachmentActivity context;

    public ShowNoticeAttachmentPresenter(ShowNoticeAttachmentActivity view) {
        super(view);
        this.context = view;
    }
    /*
     * 初始化页面数据
     * */
    public void initShowData(AlarmAttachment noticeAlarmAttachment) {
        // Progress stays visible until a branch hides it. If the extension matches no case,
        // the default branch hides it.
        getView().showProgress();
        //获取文件的后缀名
        String fileExtent=noticeAlarmAttachment.getFileExtent();
        //获取文件的id
        String fileID = noticeAlarmAttachment.getId();
        //封装用于请求的参数
        Map<String, Object> paramsMap = new HashMap<>();
        // The id is the only parameter sent, and it alone selects the file on the shared download
        // endpoint.
        paramsMap.put("id",fileID);

        String reqURL = ConfigSettings.getUrl() + "/File/DownloadFile";

        //判断文件的类型不同采取不同的加载方式
        switch(fileExtent){
            // destDir and destFile0 are declared in this case, but their scope is the whole switch
            // block, so the later cases only reassign them. Moving or removing this case would
            // leave those assignments without a declaration.
            case ".jpg":
                //设置显示的图片的控件为直接显示
                getView().getImgForPic().setVisibility(View.VISIBLE);
                //设置目的路径
                String destDir = Const.ATTACHMENTPATH;
                File destFile0 = new File(destDir);
                // The directory is created up front so it exists before the cache check and before
                // the download is asked to write into it.
                if (!destFile0.exists()) {
                    /**
                     * 创建文件夹
                     */
                    destFile0.mkdirs();
                }
                // The cache name is the FileUtil name for reqURL + fileID with the extension
                // appended. For example, id 42 gives the name derived from
                // .../File/DownloadFile42, followed by .jpg. It is final so the anonymous
                // callbacks below can capture it.
                final File filePicDest =
                        new File(destDir, FileUtil.getFileNameByUrlWithEncode(reqURL + fileID)+".jpg");
                //判断文件是否存在
                if (filePicDest.exists()) {
                    // Cache hit: nothing asynchronous follows, so the progress is hidden before
                    // the image is drawn from disk.
                    getView().hideProgress();
                    GlideLoaderUtil.doLoadImageByFileWithoutDisCacheAndFitCenter(getView(), filePicDest, getView().getImgForPic(), R.drawable.default_pic_icon);
                } else {
                    //网络请求加载数据
                    OkhttpServiceImpl.getInstance().downLoadFileToDestFile(reqURL, paramsMap, Const.ATTACHMENTPATH, fileID, "pic")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean success) throws Exception {
                                    // Only a true result hides the progress and draws the file.
                                    // Each case passes its own type string to the download: pic,
                                    // png, jpeg, voice, mp4 or video.
                                    if (success) {
                                        getView().hideProgress();
                                        GlideLoaderUtil.doLoadImageByFileWithoutDisCacheAndFitCenter(getView(), filePicDest, getView().getImgForPic(), R.drawable.default_pic_icon);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Any download error hides the progress and shows a short
                                    // network-download-error toast through ToastUtils.
                                    getView().hideProgress();
                                    ToastUtils.showToastSafe(getView(), "网络下载错误");
                                }
                            }, new Action() {
                                // Completion does nothing in this and the other cases; all UI work
                                // sits in the result and error callbacks.
                                @Override
                                public void run() throws Exception {

                                }
                            });
                }
                break;
            // Same steps as .jpg. The only differences are the .png suffix on the cache name and
            // png as the download type.
            case ".png":
                //将图片显示控件设置为可以以及显示
                getView().getImgForPic().setVisibility(View.VISIBLE);
                //设置目的路径
                destDir = Const.ATTACHMENTPATH;
                destFile0 = new File(destDir);
                if (!destFile0.exists()) {
                    /**
                     * 创建文件夹
                     */
                    destFile0.mkdirs();
                }
                // A separate final variable per case is needed because each set of anonymous
                // callbacks captures its own file.
                final File filePngDest =
                        new File(destDir, FileUtil.getFileNameByUrlWithEncode(reqURL + fileID)+".png");
                //判断文件是否存在
                if (filePngDest.exists()) {
                    getView().hideProgress();
                    GlideLoaderUtil.doLoadImageByFileWithoutDisCacheAndFitCenter(getView(), filePngDest, getView().getImgForPic(), R.drawable.default_pic_icon);
                } else {
                    //网络请求加载数据
                    OkhttpServiceImpl.getInstance().downLoadFileToDestFile(reqURL, paramsMap, Const.ATTACHMENTPATH, fileID, "png")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean success) throws Exception {
                                    if (success) {
                                        getView().hideProgress();
                                        GlideLoaderUtil.doLoadImageByFileWithoutDisCacheAndFitCenter(getView(), filePngDest, getView().getImgForPic(), R.drawable.default_pic_icon);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    getView().hideProgress();
                                    ToastUtils.showToastSafe(getView(), "网络下载错误");
                                }
                            }, new Action() {
                                @Override
                                public void run() throws Exception {

                                }
                            });
                }
                break;
            // Same steps as .jpg, with the .jpeg suffix and jpeg as the download type.
            case ".jpeg":
                //将图片显示控件设置为可以以及显示
                getView().getImgForPic().setVisibility(View.VISIBLE);
                //设置目的路径
                destDir = Const.ATTACHMENTPATH;
                destFile0 = new File(destDir);
                if (!destFile0.exists()) {
                    /**
                     * 创建文件夹
                     */
                    destFile0.mkdirs();
                }
                final File fileJpegDest =
                        new File(destDir, FileUtil.getFileNameByUrlWithEncode(reqURL + fileID)+".jpeg");
                //判断文件是否存在
                if (fileJpegDest.exists()) {
                    getView().hideProgress();
                    GlideLoaderUtil.doLoadImageByFileWithoutDisCacheAndFitCenter(getView(), fileJpegDest, getView().getImgForPic(), R.drawable.default_pic_icon);
                } else {
                    //网络请求加载数据
                    OkhttpServiceImpl.getInstance().downLoadFileToDestFile(reqURL, paramsMap, Const.ATTACHMENTPATH, fileID, "jpeg")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean success) throws Exception {
                                    if (success) {
                                        getView().hideProgress();
                                        GlideLoaderUtil.doLoadImageByFileWithoutDisCacheAndFitCenter(getView(), fileJpegDest, getView().getImgForPic(), R.drawable.default_pic_icon);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    getView().hideProgress();
                                    ToastUtils.showToastSafe(getView(), "网络下载错误");
                                }
                            }, new Action() {
                                @Override
                                public void run() throws Exception {

                                }
                            });
                }
                break;
            // Audio has no in-screen view, so no visibility changes. Once the file is on disk it
            // is handed to an external player through playRecord.
            case ".aac":
                //设置目的路径
                destDir = Const.ATTACHMENTPATH;
                destFile0 = new File(destDir);
                if (!destFile0.exists()) {
                    /**
                     * 创建文件夹
                     */
                    destFile0.mkdirs();
                }
                final File fileVoiceDest = new File(destDir, FileUtil.getFileNameByUrlWithEncode(reqURL + fileID)+".aac");
                //判断文件是否存在
                if (fileVoiceDest.exists()) {
                    // The progress is hidden before the player intent is sent, on both the
                    // cache-hit and the download path.
                    getView().hideProgress();
                    //打开录音底层播放
                    playRecord(fileVoiceDest);
                } else {
                    //网络请求加载数据
                    OkhttpServiceImpl.getInstance().downLoadFileToDestFile(reqURL, paramsMap, Const.ATTACHMENTPATH, fileID, "voice")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean success) throws Exception {
                                    if (success) {
                                        getView().hideProgress();
                                        playRecord(fileVoiceDest);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    getView().hideProgress();
                                    ToastUtils.showToastSafe(getView(), "网络下载错误");
                                }
                            }, new Action() {
                                @Override
                                public void run() throws Exception {

                                }
                            });
                }
                break;
            // The video view is made visible, but playback itself happens in PlayVideoActivity.
            // setVideoPaly starts it with the file's absolute path.
            case ".mp4":
                getView().getVideoView().setVisibility(View.VISIBLE);
                //设置目的路径
                destDir = Const.ATTACHMENTPATH;
                destFile0 = new File(destDir);
                if (!destFile0.exists()) {
                    /**
                     * 创建文件夹
                     */
                    destFile0.mkdirs();
                }
                // The mp4 case downloads with type mp4, while the .3gp case below uses video.
                final File fileMp4Dest = new File(destDir, FileUtil.getFileNameByUrlWithEncode(reqURL + fileID)+".mp4");
                //判断文件是否存在
                if (fileMp4Dest.exists()) {
                    getView().hideProgress();
                    setVideoPaly(fileMp4Dest.getAbsolutePath());
                } else {
                    //网络请求加载数据
                    OkhttpServiceImpl.getInstance().downLoadFileToDestFile(reqURL, paramsMap, Const.ATTACHMENTPATH, fileID, "mp4")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean success) throws Exception {
                                    if (success) {
                                        getView().hideProgress();
                                        setVideoPaly(fileMp4Dest.getAbsolutePath());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    getView().hideProgress();
                                    ToastUtils.showToastSafe(getView(), "网络下载错误");
                                }
                            }, new Action() {
                                @Override
                                public void run() throws Exception {

                                }
                            });
                }
                break;
            // Same as .mp4 apart from the .3gp suffix and the video download type.
            case ".3gp":
                getView().getVideoView().setVisibility(View.VISIBLE);
                //设置目的路径
                destDir = Const.ATTACHMENTPATH;
                destFile0 = new File(destDir);
                if (!destFile0.exists()) {
                    /**
                     * 创建文件夹
                     */
                    destFile0.mkdirs();
                }
                final File fileVideoDest = new File(destDir, FileUtil.getFileNameByUrlWithEncode(reqURL + fileID)+".3gp");
                //判断文件是否存在
                if (fileVideoDest.exists()) {
                    getView().hideProgress();
                    setVideoPaly(fileVideoDest.getAbsolutePath());
                } else {
                    //网络请求加载数据
                    OkhttpServiceImpl.getInstance().downLoadFileToDestFile(reqURL, paramsMap, Const.ATTACHMENTPATH, fileID, "video")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean success) throws Exception {
                                    if (success) {
                                        getView().hideProgress();
                                        setVideoPaly(fileVideoDest.getAbsolutePath());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    getView().hideProgress();
                                    ToastUtils.showToastSafe(getView(), "网络下载错误");
                                }
                            }, new Action() {
                                @Override
                                public void run() throws Exception {

                                }
                            });
                }
                break;
            // An extension such as .pdf gets no view, no directory check and no download.
            default:
                getView().hideProgress();
                break;
        }
    }
    /**
     * 跳转视频播放的Activity
     * */
    private void setVideoPaly(String videoPath) {
        // Starts the in-app player with the path under the key videoPath. 21001 is the request
        // code that returns to this activity's onActivityResult.
        Intent intentVideo=new Intent();
        intentVideo.putExtra("videoPath",videoPath);
        intentVideo.setClass(context, PlayVideoActivity.class);
        context.startActivityForResult(intentVideo,21001);
    }

    /**
     * 播放录音文件
     *
     * @param file 要播放的录音文件
     */
    private void playRecord(File file) {
        Intent intentRecord = new Intent();
        // NEW_TASK starts the external player's activity in a task of its own.
        intentRecord.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentRecord.setAction(Intent.ACTION_VIEW);
        Uri uri1;
        if (Build.VERSION.SDK_INT >= 24) {
            uri1 = FileProvider.getUriForFile(context,
                    "com.zentatix.pandaForestFire.fileProvider",//与清单文件中android:authorities的值一致
                    file);
            intentRecord.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri1 = Uri.fromFile(file);
        }
        intentRecord.setDataAndType(uri1, "audio/*");
        getView().startActivity(intentRecord);
    }
    /*
     * 关闭
     * */
    public void doExitActivity(){
        // Returns RESULT_OK with an empty intent, so the caller gets no extras, then closes the
        // screen.
        Intent myintent = new Intent();
        getView().setResult(Activity.RESULT_OK, myintent);
        getView().finish();
    }

}
