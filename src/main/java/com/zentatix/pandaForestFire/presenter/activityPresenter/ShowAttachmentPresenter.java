/*
 * Fetches one alarm attachment and shows it in ShowAttachmentActivity according to its file
 * extension. Pictures go into the image view, video plays in the video view, and voice is handed
 * to an external audio app. initShowData first looks in the attachment directory for a file named
 * from the download URL and the attachment id, and requests the file only when that copy is
 * absent. Downloads run on an IO thread and their callbacks run on the main thread, where the
 * progress indicator is hidden. When a video ends, the activity finishes with RESULT_OK.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.MediaController;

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
import com.zentatix.pandaForestFire.view.activity.ShowAttachmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @description 显示附件的展示页  具体功能是根据附件的类型，获取附件，处理附件
 */
public class ShowAttachmentPresenter extends RxPresenter<ShowAttachmentActivity> {

    /**
     * Used only to build the FileProvider URI in PlayRecorder. Every other view access goes
     * through getView().
     */
    private ShowAttachmentActivity context;


    public ShowAttachmentPresenter(ShowAttachmentActivity context) {
        super(context);
        this.context = context;
    }

    /**
     * @description 请求网络，下载具体的附件
     */
    public void initShowData(AlarmAttachment alarmAttachment) {
        // The indicator is shown before the extension is examined. Each branch hides it again,
        // either directly or through the download's error or completion callback.
        getView().showProgress();

        final String fileEXT = alarmAttachment.getFileExtent();
        final String fileID = alarmAttachment.getId();
        // One URL serves every attachment type; the id parameter below selects the file.
        String urlPre = ConfigSettings.getUrl() + "/File/DownloadFile";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", fileID);

        //按附件后缀分别处理，本地已缓存则直接展示，否则先下载
        switch (fileEXT) {
            // Matching is exact and case-sensitive, so ".MP4" or ".png" reaches default. A null
            // extension throws NullPointerException at the switch.
            case ".3gp":
                // The video view is made visible before the cache check, so the cached path and
                // the downloaded path both play into a visible view.
                getView().getVideoView().setVisibility(View.VISIBLE);
                final String destFileDir = Const.ATTACHMENTPATH;
                File file = new File(destFileDir);
                // Creates the attachment directory, with any missing parents, before it is used as
                // the cache location and as the download target.
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The cache name is FileUtil's encoding of the URL joined directly to the id
                // (urlPre + "42" for id 42), plus the extension. The same attachment therefore
                // maps to the same file on every call.
                final File fileVideoDest = new File(destFileDir,
                        FileUtil.getFileNameByUrlWithEncode(urlPre + fileID) + ".3gp");

                // A cached copy is played at once and the method returns, so no request is made.
                if (fileVideoDest.exists()) {
                    getView().hideProgress();
                    setVideoPaly(fileVideoDest.getAbsolutePath());
                    return;
                }

                // The network work runs on an IO thread, and the callbacks are moved to the main
                // thread because they touch views. A true result means the file was saved.
                OkhttpServiceImpl.getInstance()
                        .downLoadFileToDestFile(urlPre, params, destFileDir, fileID, "video")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if(aBoolean){
                                    // Playback reads fileVideoDest, so it relies on the download
                                    // having written to that exact path. Hiding the indicator is
                                    // left to the completion action.
                                    setVideoPaly(fileVideoDest.getAbsolutePath());
                                } else{
                                    getView().hideProgress();
                                    return;
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed request only removes the indicator; the user sees no
                                // message.
                                getView().hideProgress();
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                getView().hideProgress();
                            }
                        });
                break;
            // Voice has no in-page player. The file is opened in an external audio app through
            // OpenAttach.
            case ".aac":
                //语音文件获取
                String destFileDir1 = Const.ATTACHMENTPATH;
                File file1 = new File(destFileDir1);
                if (!file1.exists()) {
                    file1.mkdirs();
                }
                final File fileVoiceDest = new File(destFileDir1,
                        FileUtil.getFileNameByUrlWithEncode(urlPre + fileID) + ".aac");

                // OpenAttach checks again that the file exists before launching the player.
                if (fileVoiceDest.exists()) {
                    getView().hideProgress();
                    OpenAttach(fileVoiceDest);
                    return;
                }

                OkhttpServiceImpl.getInstance()
                        .downLoadFileToDestFile(urlPre, params, destFileDir1,
                                fileID, "voice")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if(aBoolean){
                                    // A false result returns without hiding the indicator here;
                                    // the completion action hides it in both cases.
                                    OpenAttach(fileVoiceDest);
                                } else{
                                    return;
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().hideProgress();
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                getView().hideProgress();
                            }
                        });
                break;
            // The .jpeg and .jpg branches differ only in the suffix of the cache name and in the
            // tag passed to the download.
            case ".jpeg":
                getView().getImgForPic().setVisibility(View.VISIBLE);
                //图片文件获取
                String destFileDir3 = Const.ATTACHMENTPATH;

                File file3 = new File(destFileDir3);
                if (!file3.exists()) {
                    file3.mkdirs();
                }

                final File filePicJpegDest = new File(destFileDir3,
                        FileUtil.getFileNameByUrlWithEncode(urlPre + fileID) + ".jpeg");


                if (filePicJpegDest.exists()) {
                    getView().hideProgress();
                    // The cached picture is loaded straight from the file into the image view,
                    // with default_pic_icon passed to GlideLoaderUtil.
                    GlideLoaderUtil.doLoadImageByFileWithoutDisCacheAndFitCenter(getView(),
                            filePicJpegDest, getView().getImgForPic(), R.drawable.default_pic_icon);
                    return;
                }

                OkhttpServiceImpl.getInstance()
                        .downLoadFileToDestFile(urlPre, params, destFileDir3,
                                fileID, "jpeg")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if(aBoolean){
                                    //展示图片
                                    getView().hideProgress();
                                    // Loads the picture from filePicJpegDest, so it relies on the
                                    // download having saved it under that name.
                                    GlideLoaderUtil.doLoadImageByFileWithoutDisCacheAndFitCenter(getView(),
                                            filePicJpegDest, getView().getImgForPic(), R.drawable.default_pic_icon);
                                } else{
                                    return;
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().hideProgress();
                            }
                        }, new Action() {
                            // For pictures, completion and error both hide the
                            // progress indicator.
                            @Override
                            public void run() throws Exception {
                                getView().hideProgress();
                            }
                        });
                break;
            case ".jpg":
                getView().getImgForPic().setVisibility(View.VISIBLE);
                //图片文件获取
                final String destFileDir2 = Const.ATTACHMENTPATH;

                File file2 = new File(destFileDir2);
                if (!file2.exists()) {
                    file2.mkdirs();
                }

                final File filePicDest = new File(destFileDir2,
                        FileUtil.getFileNameByUrlWithEncode(urlPre + fileID) + ".jpg");

                if (filePicDest.exists()) {
                    getView().hideProgress();
                    GlideLoaderUtil.doLoadImageByFileWithoutDisCacheAndFitCenter(getView(),
                            filePicDest, getView().getImgForPic(), R.drawable.default_pic_icon);
                    return;
                }

                OkhttpServiceImpl.getInstance()
                        .downLoadFileToDestFile(urlPre, params, destFileDir2,
                                fileID, "pic")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if(aBoolean){
                                    //展示图片
                                    getView().hideProgress();
                                    GlideLoaderUtil.doLoadImageByFileWithoutDisCacheAndFitCenter(getView(),
                                            filePicDest, getView().getImgForPic(), R.drawable.default_pic_icon);
                                } else{
                                    return;
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().hideProgress();
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                getView().hideProgress();
                            }
                        });
                break;
            // Follows the same flow as .3gp, with the .mp4 suffix and the "mp4" tag.
            case ".mp4":
                getView().getVideoView().setVisibility(View.VISIBLE);
                //视频文件获取
                final String destFileDIr1 = Const.ATTACHMENTPATH;

                File file4 = new File(destFileDIr1);
                if (!file4.exists()) {
                    file4.mkdirs();
                }

                final File fileVideoMp4Dest = new File(destFileDIr1,
                        FileUtil.getFileNameByUrlWithEncode(urlPre + fileID) + ".mp4");
                if (fileVideoMp4Dest.exists()) {
                    getView().hideProgress();
                    setVideoPaly(fileVideoMp4Dest.getAbsolutePath());
                    return;
                }

                OkhttpServiceImpl.getInstance()
                        .downLoadFileToDestFile(urlPre, params, destFileDIr1, fileID, "mp4")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if(aBoolean){
                                    // On a false result the indicator is hidden here as well as in
                                    // the completion action.
                                    setVideoPaly(fileVideoMp4Dest.getAbsolutePath());
                                }else{
                                    getView().hideProgress();
                                    return;
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().hideProgress();
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                getView().hideProgress();
                            }
                        });
                break;
            default:
                // An unknown extension shows nothing; only the progress indicator is removed.
                getView().hideProgress();
                break;
        }
    }

    /**
     * @description 当附件是视频时需要播放视频的方法
     * @param path 路径
     */
    private void setVideoPaly(final String path) {
        // Sets the source, attaches a MediaController built on the activity for the playback
        // controls, and starts playback at once.
        getView().getVideoView().setVideoPath(path);
        MediaController mediaController = new MediaController(getView());
        getView().getVideoView().setMediaController(mediaController);
        getView().getVideoView().start();
        getView().getVideoView().requestFocus();

        // When the clip ends, doExitActivity closes the page.
        getView().getVideoView()
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // finish当前activity
                        doExitActivity();
                    }
                });

        getView().getVideoView().setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.showToastSafe(getView(), "播放视频失败");
                // Returning false tells the player the error was not handled, which makes
                // VideoView call the completion listener. A failed video therefore shows the toast
                // and then finishes the activity.
                return false;
            }
        });
    }

    /**
     * 打开文件
     */
    private void OpenAttach(File file) {
        //根据文件后缀名匹配各类文件格式
        String filename = file.getName();
        // The extension runs from the last dot to the end, so "x.aac" gives ".aac". Callers here
        // always pass names ending in ".aac", so a dot is always present.
        String end = filename
                .substring(filename.lastIndexOf("."), filename.length());
        String file_path = file.getAbsolutePath();
        File myFile = new File(file_path);
        if (myFile.exists()) {
            // Picture extensions take no action here. Only ".aac" is opened; every other extension
            // is ignored.
            if (end.equals(".jpg") || end.equals(".png") || end.equals(".jpeg")) {
                // 图片文件不在此处打开
            }
            else if (end.equals(".aac")) {
                PlayRecorder(myFile);
            }
        } else {
            // Shown when the file vanished between the caller's check and this one.
            ToastUtils.showToastSafe(getView(), "改文件不存在！！！");
        }
    }


    private void PlayRecorder(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        Uri  uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.zentatix.pandaForestFire.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else{
            uri=Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "audio/*");
        getView().startActivity(intent);
    }

    /**
     * @description 当播放完视频时，返回上一个Activity。
     */
    public void doExitActivity() {
        Intent intent = new Intent();

        // The result carries an empty intent, so the caller learns only RESULT_OK.
        getView().setResult(Activity.RESULT_OK, intent);
        getView().finish();
    }
}
