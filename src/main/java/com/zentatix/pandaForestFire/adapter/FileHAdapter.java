/*
 * Binds attachment rows in which each FileInfo's file name is itself the download URL. Images load
 * straight from that URL through Glide and are resized to the row width. Audio and video are
 * cached under Const.ATTACHMENTPATH, with names built by FileUtil.getFileNameByUrlWithEncode from
 * the URL plus the id. convert starts a silent download for missing audio or video and rebinds the
 * row when it succeeds. A tap goes to an optional OpenImageListListener when one is set; otherwise
 * the cached file is opened by extension, and a missing file only shows a toast, since taps never
 * download here.
 */
package com.zentatix.pandaForestFire.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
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

/**
 * 描述  文件附件的适配器
 */
public class FileHAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {
    private Context mContext;

    /**
     * When set, every tap goes to this listener instead of opening a local file, whatever the
     * extension.
     */
    public void setOpenListener(WlybDataAdapter.OpenImageListListener openListener) {
        this.openListener = openListener;
    }

    private WlybDataAdapter.OpenImageListListener openListener;

    /**
     * mContext must be an Activity for the progress-dialog path in downloadWithPosition to work.
     */
    public FileHAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FileInfo fileInfo = mData.get(position);
                // The file name doubles as the URL in the cache key, matching convert and
                // downloadWithPosition.
                String url = fileInfo.getFileName();
                String destFileDir =  Const.ATTACHMENTPATH;
                File localVideoUrl = new File(destFileDir, FileUtil.getFileNameByUrlWithEncode(url + fileInfo.getId()) + fileInfo.getFileExtent());
                if (openListener != null) {
                    // Passes the tapped item itself; no local file lookup happens on this path.
                    openListener.openImage(getData().get(position));
                } else {
                    OpenAttach(localVideoUrl);
                }
            }
        });
    }

    /**
     * Downloads the item using its file name as the URL, with an empty parameter map, on an IO
     * thread; callbacks run on the main thread. Only convert calls it here, always with isOpen
     * false, so no dialog appears and nothing opens afterwards.
     */
    private void downloadWithPosition(final int position, final boolean isOpen) {
        FileInfo fileInfo = mData.get(position);
        // Unknown extensions keep the default voice tag; e.g. .3gp becomes video and .mp4 becomes
        // mp4.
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
        // Left empty because the URL itself identifies the file.
        HashMap<String, Object> params = new HashMap<>();
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String destFileDir =  Const.ATTACHMENTPATH;
        // Built like the names convert checks, so after a successful download the rebind looks for
        // this same path.
        final File file_voice_path = new File(destFileDir, FileUtil.getFileNameByUrlWithEncode(fileInfo.getFileName() + fileInfo.getId()) + fileInfo.getFileExtent());
        if (isOpen){
            // Reached only with isOpen true, which no caller in this class passes.
            ProgressTools.showProgressDialog((Activity) mContext, "");
        }
        okhttpService.downLoadFileToDestFile(fileInfo.getFileName(), params, destFileDir,fileInfo.getId(),fileType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                ProgressTools.closeProgressDialog();
                if (aBoolean) {
                    ProgressTools.closeProgressDialog();
                    // Rebinding lets convert find the cached file and show the play badge.
                    notifyItemChanged(position);
                    if (isOpen) {
                        OpenAttach(file_voice_path);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Unlike the success path, this toast is not gated on isOpen, so silent prefetches
                // from convert also show it when they fail.
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(mContext, "附件下载失败！");
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
            }
        });
    }

    /**
     * Same extension dispatch as in FileAdapter: images go to SelectImageActivity, .3gp and .mp4
     * go to PlayVideo, .aac goes to PlayRecorder, and other extensions do nothing.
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
     * Opens the in-app player with the absolute path under videoPath.
     */
    private void PlayVideo(File filename) {
        Intent intent = new Intent();
        intent.putExtra("videoPath", filename.getAbsolutePath());
        intent.setClass(mContext, PlayVideoActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Resets both indicators first so recycled rows do not keep another item's state. Images are
     * fetched through Glide from the URL on each bind instead of from the cache directory.
     */
    @Override
    protected void convert(BaseViewHolder helper, final FileInfo item) {
        ((TextView) helper.getView(R.id.tv_filename)).setText(item.getFileName());
        TextView tvPlay = helper.getView(R.id.tv_play);
        ProgressBar tv_download = helper.getView(R.id.tv_download);
        tvPlay.setVisibility(View.GONE);
        tv_download.setVisibility(View.GONE);
        ImageView imageView = helper.getView(R.id.iv_bg);
        String fileID = item.getId();
        String type = item.getFileExtent();
        String url = item.getFileName();
        String attachment = null;
        final String destFileDir =  Const.ATTACHMENTPATH;
        switch (type) {
            case ".aac":
                attachment = destFileDir;
                File dir = new File(attachment);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                final File file = new File(destFileDir, FileUtil.getFileNameByUrlWithEncode(url + fileID) + ".aac");
                if (!file.exists()) {
                    tv_download.setVisibility(View.VISIBLE);
                    downloadWithPosition(mData.indexOf(item), false);
                } else {
                    tvPlay.setVisibility(View.VISIBLE);
                    tvPlay.setBackgroundResource(R.drawable.icon_playvoice_h);
                }
                break;
            case ".jpg":
            case ".jpeg":
            case ".png":
                    // Clears the recycled bitmap and shows the spinner until Glide reports success
                    // or failure.
                    imageView.setImageBitmap(null);
                    tv_download.setVisibility(View.VISIBLE);
                    tv_download.setVisibility(View.VISIBLE);
                    // Both callbacks hide the spinner and return false, so Glide still applies the
                    // loaded drawable or its own failure handling to the view.
                    GlideLoaderUtil.doLoadImageByUrlfitCenterCropWithDisCache(mContext, item.getFileName(), imageView, 0, new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            tv_download.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            tv_download.setVisibility(View.GONE);
                            if (imageView == null) {
                                return false;
                            }
                            // FIT_XY lets the drawable fill the height computed below exactly,
                            // without cropping or letterboxing.
                            if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            // 按控件宽度等比缩放图片高度
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // Example: width 500 with 10 padding left and right gives vw 480. A
                            // 240 by 100 image then gives scale 2.0 and height 200, plus 5 top and
                            // 5 bottom padding, for 210.
                            int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                            float scale = (float) vw / (float) resource.getIntrinsicWidth();
                            int vh = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                            params.height = vh;
                            imageView.setLayoutParams(params);
                            return false;
                        }
                    });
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
                    // Draws the thumbnail from the cached video with a default video icon, then
                    // shows the play badge.
                    GlideLoaderUtil.doLoadVideoByLocalFileAuto(mContext, p_big, imageView, R.drawable.default_video_icon);
                    tvPlay.setVisibility(View.VISIBLE);
                    tvPlay.setBackgroundResource(R.drawable.icon_play_h);
                } else {
                    // Clears the recycled image before the spinner shows during the download.
                    imageView.setImageBitmap(null);
                    tv_download.setVisibility(View.VISIBLE);
                    downloadWithPosition(mData.indexOf(item), false);
                }
                break;
        }
    }
}
