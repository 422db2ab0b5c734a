/*
 * Backs a ListView or GridView of notice attachments, showing each file's name next to an icon
 * chosen from its extension. Rows are recycled through a ViewHolder that is stored in the view's
 * tag, and ButterKnife fills its fields. For image extensions the attachment's URL is handed to
 * Glide, so the picture itself shows as the icon. For every other extension a drawable resource is
 * loaded through Glide.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.NoticeAttachmentEntity;

import java.util.List;

public class NoticeDetailAttachmentAdapter extends BaseAdapter {

    private Context context;
    private List<NoticeAttachmentEntity> attachments;

    public NoticeDetailAttachmentAdapter(Context context, List<NoticeAttachmentEntity> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView, which reads the list without a check, is not
        // called while the list is null.
        return attachments != null ? attachments.size() : 0;
    }

    @Override
    public NoticeAttachmentEntity getItem(int position) {
        return attachments != null ? attachments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // The layout comes from getLayout, so any layout it returns must contain views with
            // ids tv and iv, or ButterKnife throws.
            convertView = LayoutInflater.from(context).inflate(getLayout(), null);
            viewHolder =new ViewHolder(convertView);
            // The holder is stored on the view so a recycled convertView skips binding and view
            // lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 设置textview值
        NoticeAttachmentEntity attachmentEntity = attachments.get(position);
        viewHolder.tv.setText(attachmentEntity.getFilename());

        // 获取文件类型
        String fileExtType = attachmentEntity.getFileExtent();
        // 匹配文件
        Object imageId;

        // A null or empty extension falls back to the generic icon instead of throwing on
        // equalsIgnoreCase.
        if (TextUtils.isEmpty(fileExtType)){
            imageId = R.drawable.else_txt;
        } else if (fileExtType.equalsIgnoreCase(".txt")) {// txt
            imageId = R.drawable.txt_new;
        } else if (fileExtType.equalsIgnoreCase(".xlsx") || fileExtType.equalsIgnoreCase(".xls") || fileExtType.equalsIgnoreCase(".xlt")) {// excel
            imageId = R.drawable.excel_new;
        } else if (fileExtType.equalsIgnoreCase(".doc") || fileExtType.equalsIgnoreCase(".docx") || fileExtType.equalsIgnoreCase(".wps") || fileExtType.equalsIgnoreCase(".dot") || fileExtType.equalsIgnoreCase(".wpt")) {
            imageId = R.drawable.word_new;
        } else if (fileExtType.equalsIgnoreCase(".jpg") || fileExtType.equalsIgnoreCase(".jpeg") || fileExtType.equalsIgnoreCase(".png") || fileExtType.equalsIgnoreCase(".bmp")){
            // Image attachments load the remote picture from the attachment's URL rather than a
            // fixed icon.
            imageId = attachmentEntity.getUrl();
        } else if (fileExtType.equalsIgnoreCase(".pdf")) {
            imageId = R.drawable.pdf_new;
        } else if (fileExtType.equalsIgnoreCase(".pptx") || fileExtType.equalsIgnoreCase(".ppt") || fileExtType.equalsIgnoreCase(".pot") || fileExtType.equalsIgnoreCase(".pps")) {
            imageId = R.drawable.ppt;
        } else if (fileExtType.equalsIgnoreCase(".mp3") || fileExtType.equalsIgnoreCase(".wma") || fileExtType.equalsIgnoreCase(".m4a")) {
            imageId = R.drawable.music;
        } else if (fileExtType.equalsIgnoreCase(".avi") || fileExtType.equals(".3gp") || fileExtType.equalsIgnoreCase(".mp4")) {
            imageId = R.drawable.video;
        } else {
            imageId = R.drawable.else_txt;
        }

        // 设置ImageView值
        Glide.with(context).load(imageId).into(viewHolder.iv);

        return convertView;
    }

    public int getLayout() {
        return R.layout.item_notice_access;
    }

    /**
     * The fields are package-private because the ViewBinding class in the same package assigns
     * them.
     */
    class ViewHolder {
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.iv)
        ImageView iv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
