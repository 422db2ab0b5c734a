/*
 * Binds a list of AlarmAttachment records into grid cells and decides from each file extension
 * whether a cell shows a picture, a video thumbnail with its duration, or a voice icon with its
 * duration. For each attachment, the adapter builds a local file under Const.ATTACHMENTPATH from
 * the download URL plus the id. Whether that file exists decides if a thumbnail, size or duration
 * is shown. Tapping the voice icon opens the local .aac file, downloading it first through
 * OkhttpServiceImpl if it is missing. Taps on other cells go to the listener set with
 * setOnItemClickListener, using the position stored in the item view's tag.
 */
package com.zentatix.pandaForestFire.adapter.nestAdapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.Const;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.common.utils.FileUtil;
import com.zentatix.pandaForestFire.common.utils.FormatUtils;
import com.zentatix.pandaForestFire.common.utils.GlideLoaderUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.utils.WifiUtil;
import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter is its own click listener for non-audio cells. It keeps the list reference passed to
 * the constructor and does not copy it.
 */
public class NestAlarmAdapter extends RecyclerView.Adapter<NestAlarmAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<AlarmAttachment> alarmAttachments;
    /**
     * Set through setOnItemClickListener; onClick calls it without a null check, so it must be set
     * before a non-audio cell can be tapped.
     */
    private OnRecyclerViewItemClickListener itemDataClickListener;
    public NestAlarmAdapter(Context context, List<AlarmAttachment> alarmAttachments) {
        this.context = context;
        this.alarmAttachments = alarmAttachments;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the layout params declared on the XML root
        // are not applied against the RecyclerView.
        View view = View.inflate(context, R.layout.item_attachment_gridview, null);
        ViewHolder holder = new NestAlarmAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes straight into the list; getItemCount returns the same list's size,
        // which keeps bound positions in range.
        AlarmAttachment alarmAttachment = alarmAttachments.get(position);
        String id = alarmAttachment.getId();
        String fileExtent = alarmAttachment.getFileExtent();
        // The endpoint is the same for every attachment. The id is sent in allParams for the
        // download, in the query for an image loaded from the network, and is joined to the URL
        // to form the local file name.
        final String attachementUrl = ConfigSettings.getUrl() + "/File/DownloadFile";
        final Map<String, Object> allParams = new HashMap<>();
        allParams.put("id", id);

        File destFile = null;
        // Only a local picture sets the size below, so a recycled holder must not keep another
        // row's size.
        holder.tv_pic_size.setText("");
        // A null extension is handled as an empty string. Only these exact lowercase extensions
        // with a leading dot show an attachment view; any other value hides all of them.
        switch (fileExtent == null ? "" : fileExtent) {
            case ".3gp":
                holder.ivPic.setVisibility(View.GONE);
                holder.rl_group_video.setVisibility(View.VISIBLE);
                holder.rl_group_voice.setVisibility(View.GONE);

                String videoPath = Const.ATTACHMENTPATH;
                // The local name comes from attachementUrl + id passed through
                // getFileNameByUrlWithEncode, with the extension appended; for example
                // ".../File/DownloadFile" + "42" then ".3gp". The voice click handler repeats this
                // derivation, so the two must stay in step.
                destFile = new File(videoPath, (FileUtil.getFileNameByUrlWithEncode(attachementUrl + id)) + ".3gp");
                // Only a downloaded copy gets a thumbnail, play icon and duration. Otherwise the
                // placeholder is set and the time text is cleared, so a recycled holder does not
                // keep another row's values.
                if (destFile.exists()) {
                    GlideLoaderUtil.doLoadVideoByLocalFile(context, destFile, holder.ivVideo, R.drawable.default_video_icon);
                    holder.ivPlayIcon.setVisibility(View.VISIBLE);
                    // getMediaTime prepares a MediaPlayer synchronously during the bind on the
                    // calling thread. It yields milliseconds, or 0 when the file cannot be
                    // prepared.
                    holder.tv_video_time.setText(FormatUtils.fmtMediaTime(getMediaTime(destFile.getAbsolutePath())));

                } else {
                    holder.ivVideo.setImageResource(R.drawable.default_video_icon);
                    holder.ivPlayIcon.setVisibility(View.GONE);
                    String str = "";
                    holder.tv_video_time.setText(str);

                }
                break;
            // Same handling as ".3gp"; only the extension appended to the local file name differs.
            case ".mp4":
                holder.ivPic.setVisibility(View.GONE);
                holder.rl_group_video.setVisibility(View.VISIBLE);
                holder.rl_group_voice.setVisibility(View.GONE);
                String videoPath2 = Const.ATTACHMENTPATH;

                destFile = new File(videoPath2, (FileUtil.getFileNameByUrlWithEncode(attachementUrl + id)) + ".mp4");
                if (destFile.exists()) {
                    GlideLoaderUtil.doLoadVideoByLocalFile(context, destFile, holder.ivVideo, R.drawable.default_video_icon);
                    holder.ivPlayIcon.setVisibility(View.VISIBLE);
                    holder.tv_video_time.setText(FormatUtils.fmtMediaTime(getMediaTime(destFile.getAbsolutePath())));

                } else {
                    holder.ivVideo.setImageResource(R.drawable.default_video_icon);
                    holder.ivPlayIcon.setVisibility(View.GONE);
                    String str = "";
                    holder.tv_video_time.setText(str);


                }
                break;
            case ".aac":
                holder.ivPic.setVisibility(View.GONE);
                holder.rl_group_video.setVisibility(View.GONE);
                holder.rl_group_voice.setVisibility(View.VISIBLE);
                // The voice icon is reset on every bind. A duration is shown only when the local
                // .aac copy exists.
                holder.ivVoice.setImageResource(R.drawable.default_voice_icon);
                String voicePath = Const.ATTACHMENTPATH;
                destFile = new File(voicePath, (FileUtil.getFileNameByUrlWithEncode(attachementUrl + id)) + ".aac");
                if (destFile.exists()) {
                    holder.tv_voice_time.setText(FormatUtils.fmtMediaTime(getMediaTime(destFile.getAbsolutePath())));

                } else {
                    String str = "";
                    holder.tv_voice_time.setText(str);

                }
                break;
            case ".jpg":
                holder.ivPic.setVisibility(View.VISIBLE);
                holder.rl_group_video.setVisibility(View.GONE);
                holder.rl_group_voice.setVisibility(View.GONE);
                String imgPath = Const.ATTACHMENTPATH;
                destFile = new File(imgPath, (FileUtil.getFileNameByUrlWithEncode(attachementUrl + id)) + ".jpg");
                if (destFile.exists()) {
                    try {
                        long fileSize = getFileSize(destFile);
                        // Worked example: 1,500 bytes gives f1 ≈ 1.46, so "2KB" after rounding up
                        // with no fraction digits. 2,560,000 bytes gives f1 = 2500 and f2 ≈ 2.441,
                        // so "2.45M". Under 1,024 bytes, or with f2 of 1024 or more, the text
                        // stays empty.
                        double f1 = fileSize / 1024.0;
                        if (!(f1 < 1)) {
                            double f2 = fileSize / 1024.0 / 1024.0;
                            if (f2 < 1) {
                                // getNumberInstance follows the default locale, so grouping and
                                // decimal separators in the size text depend on it.
                                NumberFormat format = NumberFormat.getNumberInstance();

                                format.setMaximumFractionDigits(0);
                                format.setRoundingMode(RoundingMode.UP);
                                String kb = format.format(f1);
                                holder.tv_pic_size.setText(kb + "KB");

                            } else if (f2 / 1024.0 < 1) {
                                NumberFormat format = NumberFormat.getNumberInstance();
                                format.setMaximumFractionDigits(2);
                                format.setRoundingMode(RoundingMode.UP);
                                String M = format.format(f2);
                                holder.tv_pic_size.setText(M + "M");

                            }
                        }
                    } catch (Exception e) {// 捕捉文件的异常
                        e.printStackTrace();
                    }
                    // This runs after the try block, so a failed size read still loads the picture
                    // from the local file.
                    GlideLoaderUtil.doLoadVideoByLocalFile(context, destFile, holder.ivPic, R.drawable.default_pic_icon);
                } else {
                    // Without a local copy, on Wi-Fi the picture is fetched from the endpoint with
                    // the id as a query parameter. Off Wi-Fi, no URL is requested here, and the
                    // loader gets the same local path with default_pic_icon as its placeholder.
                    if (WifiUtil.isWifi(context)) {
                        GlideLoaderUtil.doLoadImageByUrlCenterCropWithDisCache(context, attachementUrl + "?id=" + id, holder.ivPic, R.drawable.default_pic_icon);
                    } else {
                        String imgPath2 = Const.ATTACHMENTPATH;

                        File destFile2 = new File(imgPath2, (FileUtil.getFileNameByUrlWithEncode(attachementUrl + id)) + ".jpg");

                        GlideLoaderUtil.doLoadImageByFileWithoutDiscCache(context, destFile2, holder.ivPic, R.drawable.default_pic_icon);
                    }
                }
                break;
            // Same handling as ".jpg"; only the appended extension differs, so a ".jpeg"
            // attachment looks for its own local file.
            case ".jpeg":
                holder.ivPic.setVisibility(View.VISIBLE);
                holder.rl_group_video.setVisibility(View.GONE);
                holder.rl_group_voice.setVisibility(View.GONE);
                String imgPath3 = Const.ATTACHMENTPATH;
                destFile = new File(imgPath3, (FileUtil.getFileNameByUrlWithEncode(attachementUrl + id)) + ".jpeg");
                if (destFile.exists()) {
                    try {
                        long fileSize = getFileSize(destFile);

                        double f1 = fileSize / 1024.0;
                        if (!(f1 < 1)) {
                            double f2 = fileSize / 1024.0 / 1024.0;
                            if (f2 < 1) {
                                NumberFormat format = NumberFormat.getNumberInstance();

                                format.setMaximumFractionDigits(0);
                                format.setRoundingMode(RoundingMode.UP);
                                String kb = format.format(f1);
                                holder.tv_pic_size.setText(kb + "KB");

                            } else if (f2 / 1024.0 < 1) {
                                NumberFormat format = NumberFormat.getNumberInstance();
                                format.setMaximumFractionDigits(2);
                                format.setRoundingMode(RoundingMode.UP);
                                String M = format.format(f2);
                                holder.tv_pic_size.setText(M + "M");

                            }
                        }
                    } catch (Exception e) {// 捕捉文件的异常
                        e.printStackTrace();

                    }
                    GlideLoaderUtil.doLoadVideoByLocalFile(context, destFile, holder.ivPic, R.drawable.default_pic_icon);
                } else {
                    if (WifiUtil.isWifi(context)) {
                        GlideLoaderUtil.doLoadImageByUrlCenterCropWithDisCache(context, attachementUrl + "?id=" + id, holder.ivPic, R.drawable.default_pic_icon);
                    } else {
                        String imgPath2 = Const.ATTACHMENTPATH;

                        File destFile2 = new File(imgPath2, (FileUtil.getFileNameByUrlWithEncode(attachementUrl + id)) + ".jpeg");

                        GlideLoaderUtil.doLoadImageByFileWithoutDiscCache(context, destFile2, holder.ivPic, R.drawable.default_pic_icon);
                    }
                }

                break;
            // Any other extension hides all three views. The cell still gets the item click
            // listener, because only ".aac" clears it below.
            default:
                holder.ivPic.setVisibility(View.GONE);
                holder.rl_group_video.setVisibility(View.GONE);
                holder.rl_group_voice.setVisibility(View.GONE);
                break;
        }
        // onClick casts this tag back to Integer and passes it to the listener as the position.
        holder.itemView.setTag(position);

        holder.ivVoice.setTag(attachementUrl);

        // A new listener is created on every bind. It captures this row's id, allParams and URL,
        // so after recycling it acts on the row most recently bound to the holder.
        holder.ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String voiceDownPath = Const.ATTACHMENTPATH;

                File fileVoiceDest = new File(voiceDownPath, (FileUtil.getFileNameByUrlWithEncode(attachementUrl + id)) + ".aac");
                if (fileVoiceDest.exists()) {
                    FormatUtils.fmtMediaTime(getMediaTime(fileVoiceDest.getAbsolutePath()));

                    OpenAttach(fileVoiceDest);
                } else {
                    // When the file is missing, the download runs on the io scheduler and the
                    // result arrives on the main thread, where OpenAttach starts the activity.
                    // Only a true result opens the file; a false result, an error or completion
                    // does nothing further.
                    OkhttpServiceImpl.getInstance().downLoadFileToDestFile(attachementUrl, allParams, voiceDownPath, id, "voice").subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {

                                FormatUtils.fmtMediaTime(getMediaTime(fileVoiceDest.getAbsolutePath()));

                                OpenAttach(fileVoiceDest);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                        }
                    });

                }
            }
        });
        // ".aac" cells get no item listener, so the voice icon is their only tap action. Setting
        // null explicitly clears a listener left by an earlier bind of a recycled holder.
        if (!".aac".equals(fileExtent)) {
            holder.itemView.setOnClickListener(this);
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    // 打开附件（仅音频在此处播放）
    private void OpenAttach(File destFile) {

        String fileName = destFile.getName();
        // The suffix runs from the last dot to the end, so "abc.aac" gives ".aac". A name with no
        // dot would make substring throw; callers here pass names ending in ".aac".
        String suffix = fileName.substring(fileName.lastIndexOf("."), fileName.length());

        String fullpath = destFile.getAbsolutePath();

        File file = new File(fullpath);
        // The file is checked again at open time; if it is missing, a toast is shown instead.
        if (file.exists()) {
            if (suffix.equals(".jpg") || suffix.equals(".png") || suffix.equals(".jpeg")) {
            } else if (suffix.equals(".3gp") || suffix.equals(".mp4")) {
            } else if (suffix.equals(".aac")) {
                PlayRecorder(file);
            }
        } else {
            ToastUtils.showToastSafe(context, "改文件不存在！！！");
        }

    }

    //获取本地多媒体文件长度

    public double getMediaTime(String path) {

        // Each call creates and releases its own MediaPlayer. On any failure during setDataSource
        // or prepare, the player is released and 0 is returned, so callers format a zero duration.
        MediaPlayer player = new MediaPlayer();

        try {

            player.setDataSource(path);

            player.prepare();

        } catch (Exception e) {

            e.printStackTrace();

            player.release();

            return 0;

        }

        // getDuration reports milliseconds as an int, widened here to double.
        double a = player.getDuration();

        Log.d("ACETEST", "### duration: " + a);

        player.release();

        return a;
    }

    private void PlayRecorder(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                    context,
                    "com.zentatix.pandaForestFire.fileProvider",
                    file);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "audio/*");
        context.startActivity(intent);
    }

    /**
     * Takes the size from available() on a new FileInputStream. If the file is missing, it creates
     * an empty file, logs, and returns 0. Callers in this class call it only after an exists
     * check.
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    @Override
    public int getItemCount() {
        return alarmAttachments.size();
    }

    @Override
    public void onClick(View view) {
        // The view is the item view, whose tag holds the position set in onBindViewHolder.
        itemDataClickListener.onItemClick(view, (Integer) view.getTag());
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemDataClickListener = listener;
    }

    /**
     * Looks up the cell's child views once per inflation, so binds reuse them. It is a non-static
     * inner class and so holds a reference to the adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        ImageView ivVideo;
        ImageView ivVoice;
        ImageView ivPlayIcon;
        RelativeLayout rl_group_voice;
        RelativeLayout rl_group_video;
        TextView tv_voice_time;
        TextView tv_video_time;
        TextView tv_pic_size;

        ViewHolder(View v) {
            super(v);

            ivPic = (ImageView) v.findViewById(R.id.iv_alarm_attachment_pic);
            ivVideo = (ImageView) v.findViewById(R.id.iv_alarm_attachment_video);
            ivVoice = (ImageView) v.findViewById(R.id.iv_alarm_attachment_voice);
            ivPlayIcon = (ImageView) v.findViewById(R.id.iv_paly_icon);
            rl_group_voice = (RelativeLayout) v.findViewById(R.id.rl_group_voice);
            rl_group_video = (RelativeLayout) v.findViewById(R.id.rl_group_video);
            tv_voice_time = (TextView) v.findViewById(R.id.tv_voice_time);
            tv_video_time = (TextView) v.findViewById(R.id.tv_video_time);
            tv_pic_size = (TextView) v.findViewById(R.id.tv_pic_size);
        }
    }

    /**
     * Returns the attachment at the given position. It returns null when the list is null, or when
     * get throws, for example with an out-of-range position; that exception is caught and printed.
     */
    public AlarmAttachment getAttachementById(int position) {
        AlarmAttachment alarmAttachment = null;
        try {
            if (alarmAttachments != null) {
                alarmAttachment = alarmAttachments.get(position);
                return alarmAttachment;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alarmAttachment;
    }
}
