/*
 * Shows a grid of alarm attachments, one row per AlarmAttachment, with a picture, video or audio
 * panel chosen by the attachment's extension. Each bind checks a local cache directory for a file
 * named from the download URL plus the attachment id, and sets the panel's icon and size label
 * from whether that file exists. Tapping the audio panel downloads the file on the io scheduler if
 * it is missing and then opens it in an external audio player. Taps on picture and video rows go
 * to the listener registered through setOnItemClickListener, which receives the row position
 * stored in the item view's tag.
 */
package com.zentatix.pandaForestFire.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.Const;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.common.utils.FileUtil;
import com.zentatix.pandaForestFire.common.utils.GlideLoaderUtil;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter is also the click listener for every non-audio row, so one onClick serves all of
 * them and tells rows apart only by the position tag.
 */
public class NoticeAttachmentAdapter extends RecyclerView.Adapter<NoticeAttachmentAdapter.ViewHolder>
        implements View.OnClickListener {
    private final String TAG = "NestAlarmAdapter";
    private Context context;
    private List<AlarmAttachment> attachments;
    /**
     * This must be set before a non-audio row is tapped, because onClick calls it without a null
     * check.
     */
    private OnRecyclerViewItemClickListener itemDataClickListener;

    public NoticeAttachmentAdapter(Context context, List<AlarmAttachment> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated without a parent, so the RecyclerView supplies the layout params
        // when it attaches the row.
        View rootView = View.inflate(context, R.layout.item_attachment_gridview, null);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final AlarmAttachment attachment = attachments.get(position);
        final String id = attachment.getId();
        String fileExtent = attachment.getFileExtent();
        // The stored size is a byte count kept as a string, so it must parse as a number; for
        // example, "1536" becomes "1.5KB".
        String fileSize = getFileSize(Double.parseDouble(attachment.getFileSize()));
        // The URL is the same for every attachment; only the id param differs, and URL plus id
        // also names the cached copy.
        String urlTemp = ConfigSettings.getUrl() + "/File/DownloadFile";
        // 初始化参数
        final String attachementUrl = urlTemp;
        final Map<String, String> params = new HashMap<>();
        params.put("id", id);

        // Extensions are matched exactly and case-sensitively, so ".JPG" falls into the default
        // branch.
        switch (fileExtent) {
            case ".3gp":
            case ".mp4":
                viewHolder.rl_group_pic.setVisibility(View.GONE);
                viewHolder.rl_group_video.setVisibility(View.VISIBLE);
                viewHolder.rl_group_voice.setVisibility(View.GONE);
                // 获取本地路径，检查该路径下是否存在
                String strpath = Const.ATTACHMENTPATH;
                File dirs = new File(strpath);
                // mkdir creates only the last directory level, so the parent of the attachment
                // path must already exist.
                if (!dirs.exists()) {
                    dirs.mkdir();
                }
                // The name has to match the one built in the click handler and used by the
                // download, or a downloaded video is never found in the cache.
                final File fileVideo = new File(strpath, FileUtil.getFileNameByUrlWithEncode(attachementUrl + id) + fileExtent);
                // A cached video gets a frame loaded from the local file and a play icon; the size
                // label is cleared because nothing is left to download.
                if(fileVideo.exists()){
                    GlideLoaderUtil.doLoadVideoByLocalFile(context,fileVideo, viewHolder.ivVideo, R.drawable.default_video_icon);
                    viewHolder.ivPlayIcon.setVisibility(View.VISIBLE);
                    OpenAttach(fileVideo);
                    viewHolder.tv_video_time.setText("");
                }else{
                    // An uncached video shows the placeholder and the size so the user knows how
                    // much a download will cost.
                    viewHolder.ivVideo.setImageResource(R.drawable.default_video_icon);
                    viewHolder.ivPlayIcon.setVisibility(View.GONE);
                    viewHolder.tv_video_time.setText("视频  "+fileSize);
                }
                break;
            case ".aac":
                viewHolder.rl_group_pic.setVisibility(View.GONE);
                viewHolder.rl_group_video.setVisibility(View.GONE);
                viewHolder.rl_group_voice.setVisibility(View.VISIBLE);
                viewHolder.ivVoice.setImageResource(R.drawable.default_voice_icon);
                String strpath_voice = Const.ATTACHMENTPATH;
                File dirsVoice = new File(strpath_voice);
                if (!dirsVoice.exists()) {
                    dirsVoice.mkdir();
                }
                // The audio cache name always ends in ".aac", the same as in the click handler
                // below.
                final File fileVoice = new File(strpath_voice, FileUtil.getFileNameByUrlWithEncode(attachementUrl + id) + ".aac");
                if (fileVoice.exists()) {
                    viewHolder.tv_voice_time.setText("");
                } else {
                    viewHolder.tv_voice_time.setText("音频  "+fileSize);
                }
                break;
            case ".png":
            case ".jpg":
            case ".jpeg":
                viewHolder.rl_group_pic.setVisibility(View.VISIBLE);
                viewHolder.rl_group_video.setVisibility(View.GONE);
                viewHolder.rl_group_voice.setVisibility(View.GONE);
                // 获取本地路径，检查该路径下是否存在
                String strpath1 = Const.ATTACHMENTPATH;
                File dirs1 = new File(strpath1);
                if (!dirs1.exists()) {
                    dirs1.mkdir();
                }
                final File file = new File(strpath1, FileUtil.getFileNameByUrlWithEncode(attachementUrl + id) + fileExtent);
                // A cached image is loaded from disk and the download badge is hidden; otherwise
                // the badge and the size label show.
                if (file.exists()) {
                    viewHolder.tv_pic_size.setText("");
                    viewHolder.iv_download_icon.setVisibility(View.GONE);
                    GlideLoaderUtil.doLoadImageByFileWithoutDisCacheAndFitCenter(context, file, viewHolder.ivPic, R.drawable.default_pic_icon);
                } else {
                    viewHolder.tv_pic_size.setText("图片  "+fileSize);
                    viewHolder.iv_download_icon.setVisibility(View.VISIBLE);
                    viewHolder.ivPic.setImageResource(R.drawable.default_pic_icon);
                }
                break;
            // Other extensions hide all three panels, which leaves an empty cell that can still be
            // tapped.
            default:
                viewHolder.rl_group_pic.setVisibility(View.GONE);
                viewHolder.rl_group_video.setVisibility(View.GONE);
                viewHolder.rl_group_voice.setVisibility(View.GONE);
                break;
        }
        // onClick reads this tag back as the position, so it must be reset on every bind as
        // recycled views change rows.
        viewHolder.itemView.setTag(position);
        viewHolder.rl_group_voice.setTag(attachementUrl);
        // The listener captures this row's id, URL and params, and rebinding replaces it, so a
        // recycled view never downloads a previous row's file.
        viewHolder.rl_group_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog needs an Activity, so the adapter must be built with an
                // Activity context.
                ProgressTools.showProgressDialog((Activity) NoticeAttachmentAdapter.this.context, "");
                // 获取本地路径，检查该路径下是否存在
                String strpath = Const.ATTACHMENTPATH;
                File dirsVoice = new File(strpath);
                if (!dirsVoice.exists()) {
                    dirsVoice.mkdir();
                }
                final File fileVoiceDest = new File(strpath, FileUtil.getFileNameByUrlWithEncode(attachementUrl + id) + ".aac");
                // If the file is already cached, it is played at once and no request is made.
                if(fileVoiceDest.exists()){
                    OpenAttach(fileVoiceDest);
                    ProgressTools.closeProgressDialog();
                    viewHolder.tv_voice_time.setText("");
                }else{
                    // The download runs on the io scheduler and its result comes back on the main
                    // thread, where the dialog and views can be touched.
                    OkhttpServiceImpl.getInstance().downLoadFileToDestFile(attachementUrl, params, strpath, id, "voice")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    // A true result means the file was written; OpenAttach still
                                    // checks that the file exists and shows a toast if it does
                                    // not.
                                    if (aBoolean) {
                                        ProgressTools.closeProgressDialog();
                                        OpenAttach(fileVoiceDest);
                                        // Rebinding all rows lets this row find the cached file
                                        // and clear its size label.
                                        notifyDataSetChanged();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // On error the dialog is closed and a toast is shown; nothing
                                    // is cached, so the next tap tries again.
                                    ProgressTools.closeProgressDialog();
                                    ToastUtils.showToastSafe(context, "下载失败");
                                }
                            }, new Action() {
                                @Override
                                public void run() throws Exception {

                                }
                            });
                }
            }
        });

        // Audio rows get no row-level click, so only the voice panel reacts; the listener is
        // cleared because a recycled view may still hold the adapter from an earlier row.
        if (!".aac".equals(fileExtent)) {
            viewHolder.itemView.setOnClickListener(this);
        } else {
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    /**
     * @param fileSize 文件大小（字节）
     * @return 带单位的文件大小
     */
    private String getFileSize(double fileSize) {
        //不满1GB按照MB显示，不满1MB按照KB显示，不满1KB按照byte显示
        String size = "";
        // Values under one byte are returned unformatted; 0.5 gives "0.5B".
        if (fileSize < 1) {
            size = fileSize + "B";
            return size;
        }
        // Each step divides by 1024 and formats the value of the step before, rounded up. For 1536
        // bytes, 1.5 is not under 1, the next division gives about 0.00146, and 0.00146 × 1024 =
        // 1.5 gives "1.5KB".
        fileSize = fileSize / 1024;
        if (fileSize < 1) {
            // The locale's default number format is used, so large values may include grouping
            // separators; for example, 1000 bytes gives "1,000B".
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            //不保留小数
            numberFormat.setMaximumFractionDigits(0);
            //向上取值
            numberFormat.setRoundingMode(RoundingMode.UP);
            size = numberFormat.format(fileSize * 1024);
            return size + "B";
        }
        fileSize = fileSize / 1024;
        if (fileSize < 1) {
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            //将格式化到小数点后两位
            numberFormat.setMaximumFractionDigits(2);
            //向上取值
            numberFormat.setRoundingMode(RoundingMode.UP);
            size = numberFormat.format(fileSize * 1024);
            return size + "KB";
        }
        fileSize = fileSize / 1024;
        if (fileSize < 1) {
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            //将格式化到小数点后两位
            numberFormat.setMaximumFractionDigits(2);
            //向上取值
            numberFormat.setRoundingMode(RoundingMode.UP);
            size = numberFormat.format(fileSize * 1024);
            return size + "MB";
        }
        // Anything of 1 GB or more is shown in GB with up to two decimals rounded up, so
        // 2684354560 bytes gives "2.5GB".
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        //将格式化到小数点后两位
        numberFormat.setMaximumFractionDigits(2);
        //向上取值
        numberFormat.setRoundingMode(RoundingMode.UP);
        size = numberFormat.format(fileSize);
        return size + "GB";
    }

    @Override
    public int getItemCount() {
        // The list must not be null here, unlike in getAttachementById, which handles a null list.
        return attachments.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the adapter position set during bind, so a view whose tag was never set
        // throws when unboxed.
        itemDataClickListener.onItemClick(v, (int) v.getTag());
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemDataClickListener = listener;
    }

    /**
     * Returns null both when the list is null and when the position is out of range, because the
     * exception is caught.
     */
    public AlarmAttachment getAttachementById(int position) {
        try {
            if (attachments != null) {
                return attachments.get(position);
            } else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holds the three mutually exclusive panels and their labels, looked up once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic, ivVideo, ivVoice, ivPlayIcon, iv_download_icon;
        TextView tv_voice_time, tv_video_time,tv_pic_size;
        RelativeLayout rl_group_voice, rl_group_video, rl_group_pic;

        ViewHolder(View view) {
            super(view);
            this.ivPic = (ImageView) view.findViewById(R.id.iv_alarm_attachment_pic);
            this.ivVideo = (ImageView) view.findViewById(R.id.iv_alarm_attachment_video);
            this.ivVoice = (ImageView) view.findViewById(R.id.iv_alarm_attachment_voice);
            this.ivPlayIcon = (ImageView) view.findViewById(R.id.iv_paly_icon);
            this.iv_download_icon = (ImageView) view.findViewById(R.id.iv_download_icon);
            this.rl_group_voice = (RelativeLayout) view.findViewById(R.id.rl_group_voice);
            this.rl_group_video = (RelativeLayout) view.findViewById(R.id.rl_group_video);
            this.rl_group_pic = (RelativeLayout) view.findViewById(R.id.rl_group_pic);
            this.tv_voice_time = (TextView) view.findViewById(R.id.tv_voice_time);
            this.tv_video_time = (TextView) view.findViewById(R.id.tv_video_time);
            this.tv_pic_size = (TextView) view.findViewById(R.id.tv_pic_size);
        }
    }

    /*
     * 打开文件
     */
    private void OpenAttach(File file) {
        String fileName = file.getName();
        // The type is the text from the last dot onward, so it keeps the dot and matches the
        // extensions used in bind.
        String strTmpType = fileName.substring(fileName.lastIndexOf("."), fileName.length());
        String filePath = file.getAbsolutePath();

        File checkfile = new File(filePath);
        if (!checkfile.exists()) {
            ToastUtils.showToastSafe(context, "该文件不存在！！！");
            return;
        }
        // Pictures and videos are only checked for existence; of these types, only ".aac" launches
        // anything.
        if (strTmpType.equals(".jpg") || strTmpType.equals(".png") || strTmpType.equals(".jpeg")) {
            return;
        } else if (strTmpType.equals(".3gp") || strTmpType.equals(".mp4")) {
            return;
        } else if (strTmpType.equals(".aac")) {
            PlayRecorder(new File(filePath));
        } else {
            return;
        }
    }

    private void PlayRecorder(File file) {
        Intent intent = new Intent();
        // NEW_TASK is needed when the context is not an Activity, because starting an activity
        // from a plain Context otherwise throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.zentatix.pandaForestFire.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "audio/*");
        context.startActivity(intent);
        notifyDataSetChanged();
    }
}
