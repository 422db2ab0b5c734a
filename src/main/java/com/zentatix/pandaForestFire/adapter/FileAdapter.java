/*
 * Binds attachment rows (file name, a preview or play badge, or a spinner) and, on tap, opens the
 * attachment from a local cache directory, downloading it first when it is absent. Every local
 * path is Const.ATTACHMENTPATH plus the FileUtil.getFileNameByUrlWithEncode result for the
 * download endpoint URL joined with the file id, plus the file extension. The click handler,
 * downloadWithPosition and convert all build that name the same way. convert starts a silent
 * background download whenever a row's file is missing. On success the row is rebound, and for a
 * tap OpenAttach sends the file to an image viewer, video player or external audio app by
 * extension.
 */
package com.zentatix.pandaForestFire.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.Const;
import com.zentatix.pandaForestFire.common.utils.FileUtil;
import com.zentatix.pandaForestFire.common.utils.GlideLoaderUtil;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.FileInfo;
import com.zentatix.pandaForestFire.service.internetService.IOkhttpService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.zentatix.pandaForestFire.view.activity.PlayVideoActivity;
import com.zentatix.pandaForestFire.view.activity.alarm.SelectImageActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述  文件附件的适配器
 */
public class FileAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {
    /**
     * Used to start activities and, when a tap triggers a download, cast to Activity for the
     * progress dialog, so it must be an Activity for tapped downloads.
     */
    private Context mContext;

    public FileAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
        // The tap handler checks the cache first and downloads only when the file is missing. It
        // passes isOpen true so a dialog shows and the file opens when the download is done.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FileInfo fileInfo = mData.get(position);
                String url = "";
                url = ConfigSettings.getUrl() + "/File/DownloadFile";
                String destFileDir =  Const.ATTACHMENTPATH;
                // Same name scheme as convert and downloadWithPosition; e.g. id 42 with extent
                // .mp4 uses the name returned for the endpoint URL with 42 appended, then .mp4.
                File localVideoUrl = new File(destFileDir, FileUtil.getFileNameByUrlWithEncode(url + fileInfo.getId()) + fileInfo.getFileExtent());
                if (localVideoUrl.exists()) {
                    OpenAttach(localVideoUrl);
                } else {
                    downloadWithPosition(position, true);
                }
            }
        });
    }

    /**
     * Downloads the attachment at position through the shared OkHttp service on an IO thread and
     * handles the result on the main thread. isOpen separates a user tap (dialog, open afterwards,
     * error toast) from convert's silent prefetch. The position is captured now, so if the list
     * shifts before completion, the rebind hits whatever row then sits there.
     */
    private void downloadWithPosition(final int position, final boolean isOpen) {
        FileInfo fileInfo = mData.get(position);
        // Maps the extension to the type tag the download service receives; an extension outside
        // the six listed keeps the default, e.g. .pdf is sent as voice.
        String fileType = "voice";
        if (fileInfo.getFileExtent().equals(".aac")) {
            fileType = "voice";
        } else if (fileInfo.getFileExtent().equals(".3gp")) {
            fileType = "video";
        } else if (fileInfo.getFileExtent().equals(".jpg")) {
            fileType = "pic";
        }else if (fileInfo.getFileExtent().equals(".mp4")) {
            fileType = "mp4";
        }else if (fileInfo.getFileExtent().equals(".jpeg")) {
            fileType = "jpeg";
        }else if (fileInfo.getFileExtent().equals(".png")) {
            fileType = "png";
        }
        String url = "";
        url = ConfigSettings.getUrl() + "/File/DownloadFile";
        Map<String, Object> params = new HashMap<>();
        // The endpoint URL is fixed; the attachment is chosen only by this id parameter.
        params.put("id",fileInfo.getId());
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String destFileDir = Const.ATTACHMENTPATH;
        // Path opened after a successful tapped download; it mirrors the name checked in the click
        // handler.
        final File file_voice_path = new File(destFileDir, FileUtil.getFileNameByUrlWithEncode(url + fileInfo.getId()) + fileInfo.getFileExtent());
        if (isOpen){
            // The cast fails if mContext is not an Activity; prefetches from convert skip this and
            // never show a dialog.
            ProgressTools.showProgressDialog((Activity) mContext, "");
        }
        // Three callbacks: a success flag, an error, and an empty completion. A false flag only
        // closes the dialog, with no rebind and no message.
        okhttpService.downLoadFileToDestFile(url, params, destFileDir,fileInfo.getId(),fileType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                ProgressTools.closeProgressDialog();
                if (aBoolean) {
                    ProgressTools.closeProgressDialog();
                    // Rebinding makes convert find the file now present and replace the spinner
                    // with a preview or play badge.
                    notifyItemChanged(position);
                    if (isOpen) {
                        OpenAttach(file_voice_path);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the dialog closes, and the row is not rebound.
                ProgressTools.closeProgressDialog();
                if (isOpen) {
                    ToastUtils.showToastSafe(mContext, "下载失败");
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
            }
        });
    }

    /**
     * Dispatches on the text from the last dot of the file name. .jpg, .png and .jpeg go to
     * SelectImageActivity under imagePath, .3gp and .mp4 go to PlayVideo, and .aac goes to
     * PlayRecorder. Any other extension does nothing, and a missing file only shows a toast.
     */
    private void OpenAttach(File file) {
        String fileNames = file.getName();
        String type = fileNames.substring(fileNames.lastIndexOf("."), fileNames.length());
        String name = file.getAbsolutePath();
        File externalfile = new File(name);
        if (!externalfile.exists()) {
            ToastUtils.showToastSafe(mContext, "该文件不存在！！！");
            return;
        }
        if (type.equals(".jpg") || type.equals(".png") || type.equals(".jpeg")) {
            Intent intent = new Intent();
            intent.putExtra("imagePath", name);
            intent.setClass(mContext, SelectImageActivity.class);
            mContext.startActivity(intent);
            return;
        }
        if (type.equals(".3gp") || type.equals(".mp4")) {
            File p_big = new File(name);
            PlayVideo(p_big);
            return;
        }
        if (type.equals(".aac")) {
            File file1 = new File(name);
            PlayRecorder(file1);
            return;
        }
    }

    private void PlayRecorder(File filename) {
        Intent intent = new Intent();
        // Lets the activity start even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
//将File转化为Uri
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, "com.zentatix.pandaForestFire.fileProvider", filename);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(filename);
        }

        String type = "audio/*";
        intent.setDataAndType(uri, type);
        mContext.startActivity(intent);
    }

    /**
     * Opens the in-app player, passing the absolute path as videoPath.
     */
    private void PlayVideo(File filename) {
        Intent intent = new Intent();
        intent.putExtra("videoPath", filename.getAbsolutePath());
        intent.setClass(mContext, PlayVideoActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Rebinds a possibly recycled row. Both indicators are hidden first so a previous item's state
     * does not carry over. Then each extension case shows either the cached content or a spinner
     * while it starts a silent download. Extensions not in the switch show only the file name.
     */
    @Override
    protected void convert(BaseViewHolder helper, final FileInfo item) {
        ((TextView) helper.getView(R.id.tv_filename)).setText(item.getFileName());
        TextView tvPlay = helper.getView(R.id.tv_play);
        ProgressBar tvDownload = helper.getView(R.id.tv_download);
        tvPlay.setVisibility(View.GONE);
        tvDownload.setVisibility(View.GONE);
        ImageView imageView = helper.getView(R.id.iv_bg);
        String fileID = item.getId();
        String type = item.getFileExtent();
        String url = "";
        url = ConfigSettings.getUrl() + "/File/DownloadFile";
        String attachment = null;
        final String destFileDir = Const.ATTACHMENTPATH;
        switch (type) {
            case ".aac":
                attachment = destFileDir;
                File dir = new File(attachment);
                // mkdir creates only the last directory level, so the parent of ATTACHMENTPATH
                // must already exist.
                if (!dir.exists()) {
                    dir.mkdir();
                }
                final File file = new File(destFileDir, FileUtil.getFileNameByUrlWithEncode(url + fileID) + ".aac");
                if (!file.exists()) {
                    tvDownload.setVisibility(View.VISIBLE);
                    // indexOf relies on FileInfo equality; with two equal items the first index is
                    // the one downloaded and rebound.
                    downloadWithPosition(mData.indexOf(item), false);
                } else {
                    tvPlay.setVisibility(View.VISIBLE);
                    tvPlay.setBackgroundResource(R.drawable.icon_playvoice_h);
                }
                break;
            case ".jpg":
            case ".jpeg":
            case ".png":
                dir = new File(destFileDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // Starts with the .jpg name and is replaced for .jpeg or .png, so e.g. extent .png
                // ends up checking a name ending in .png.
                File file_jpg = new File(destFileDir, FileUtil.getFileNameByUrlWithEncode(url + fileID) + ".jpg");
                if (item.getFileExtent().endsWith(".jpeg")) {
                    file_jpg = new File(destFileDir, FileUtil.getFileNameByUrlWithEncode(url + fileID) + ".jpeg");
                }
                if (item.getFileExtent().endsWith(".png")) {
                    file_jpg = new File(destFileDir, FileUtil.getFileNameByUrlWithEncode(url + fileID) + ".png");
                }
                if (file_jpg.exists()) {
                    GlideLoaderUtil.doLoadImageByFileWithoutDisCacheAndFitCenter(mContext, file_jpg, imageView, R.drawable.default_pic_icon);
                } else {
                    // Clears a recycled row's old background before the spinner appears.
                    imageView.setBackground(null);
                    tvDownload.setVisibility(View.VISIBLE);
                    downloadWithPosition(mData.indexOf(item), false);
                }
                break;
            case ".3gp":
            case ".mp4":
                dir = new File(destFileDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // Starts with the .3gp name and switches to .mp4 when the extent ends with it.
                File p_big = new File(destFileDir, FileUtil.getFileNameByUrlWithEncode(url + fileID) + ".3gp");
                if (item.getFileExtent().endsWith(".mp4")) {
                    p_big = new File(destFileDir, FileUtil.getFileNameByUrlWithEncode(url + fileID) + ".mp4");
                }
                if (p_big.exists()) {
                    // Draws the thumbnail from the local video file with a default video icon as
                    // placeholder, then shows the play badge.
                    GlideLoaderUtil.doLoadVideoByLocalFile(mContext, p_big, imageView, R.drawable.default_video_icon);
                    tvPlay.setVisibility(View.VISIBLE);
                    tvPlay.setBackgroundResource(R.drawable.icon_play_h);
                } else {
                    imageView.setBackground(null);
                    tvDownload.setVisibility(View.VISIBLE);
                    downloadWithPosition(mData.indexOf(item), false);
                }
                break;
        }
    }
}
