/*
 * Shows a grid of alarm attachments by file type, and reports taps on each item's close label to
 * an optional listener. Images show as thumbnails loaded from local files without disk caching.
 * Video shows the play icon and, if the file exists, a thumbnail. Audio shows a fixed audio
 * drawable. The type test strips one leading dot and compares lowercase literals, so ".mp4" and
 * "mp4" match but "MP4" matches no branch.
 */
package com.zentatix.pandaForestFire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.GlideLoaderUtil;
import com.zentatix.pandaForestFire.model.entity.alarm.AlarmAttachmentInfoEntity;

import java.io.File;
import java.util.ArrayList;

public class NewFileAdapter extends BaseQuickAdapter<AlarmAttachmentInfoEntity, BaseViewHolder> {
    public interface OnItemCloseClickListener {
        void OnItemCloseClick(AlarmAttachmentInfoEntity attachment);
    }

    /**
     * Public flag read during binding. Set it before rows are bound, since convert only hides the
     * close label when it is true.
     */
    public boolean hiddenClose = false;

    private OnItemCloseClickListener itemCloseClickListener;

    public NewFileAdapter() {
        super(R.layout.image_new, new ArrayList<>());
        openLoadAnimation();
    }

    public void setItemCloseClickListener(OnItemCloseClickListener itemCloseClickListener) {
        this.itemCloseClickListener = itemCloseClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final AlarmAttachmentInfoEntity alarmAttachmentInfoEntity) {
        ImageView imageView = baseViewHolder.getView(R.id.itemImage);
        ImageView iv_play_icon = baseViewHolder.getView(R.id.iv_paly_icon);
        TextView textView = baseViewHolder.getView(R.id.tv_close);
        if (hiddenClose) textView.setVisibility(View.GONE);
        // Captures this row's entity, and reads the listener at tap time, so a listener set after
        // binding still receives taps. With no listener the tap does nothing.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemCloseClickListener != null) {
                    itemCloseClickListener.OnItemCloseClick(alarmAttachmentInfoEntity);
                }
            }
        });

        // The play icon is reset on every bind so recycled rows don't keep it. Only the video
        // branch turns it back on.
        iv_play_icon.setVisibility(View.GONE);
        String filePath = alarmAttachmentInfoEntity.getFilePath();
        String fileType = alarmAttachmentInfoEntity.getFileType();
        // For example ".jpeg" becomes "jpeg". Only one dot is removed.
        if (fileType.startsWith(".")) fileType = fileType.substring(1);
        if (fileType.equals("jpg") || fileType.equals("png") || fileType.equals("jpeg")) {
            GlideLoaderUtil.doLoadImageByFileWithoutDiscCache(mContext, new File(filePath), imageView, R.drawable.default_pic_icon);
            imageView.setVisibility(View.VISIBLE);
        } else if (fileType.equals("3gp") || fileType.equals("mp4")) {
            iv_play_icon.setVisibility(View.VISIBLE);
            // A null or empty path leaves the thumbnail as it was. A path to a missing file hides
            // the thumbnail while the play icon stays visible.
            if (filePath != null && filePath.length() > 0) {
                if (!new File(filePath).exists()) {
                    imageView.setVisibility(View.GONE);
                } else {
                    GlideLoaderUtil.doLoadImageByFileWithoutDiscCache(mContext, new File(filePath), imageView, R.drawable.default_pic_icon);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        } else if (fileType.equals("aac") || fileType.equals("mp3")) {
            // File types outside the three groups leave the image view untouched.
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_collect_audio));
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
