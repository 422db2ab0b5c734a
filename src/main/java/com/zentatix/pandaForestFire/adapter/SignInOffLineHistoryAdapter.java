/*
 * BaseQuickAdapter for sign-in records kept on the device. Each row shows the record's time,
 * upload status, address, name or coordinates, remark and attached files. The row's upload and
 * delete buttons are sent to the adapter's child-click listener. Attachments appear in a nested
 * NewFileAdapter with its close control hidden. Tapping an attachment checks that the file is on
 * disk, then opens an image viewer, a video player or an outside audio player, chosen by file
 * type. Images and video open activities in the app through intent extras. Audio goes out through
 * an ACTION_VIEW intent, using a FileProvider URI on Android N and later.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.alarm.AlarmAttachmentInfoEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.SignInEntity;
import com.zentatix.pandaForestFire.view.activity.PlayVideoActivity;
import com.zentatix.pandaForestFire.view.activity.alarm.SelectImageActivity;

import java.io.File;
import java.util.Date;

public class SignInOffLineHistoryAdapter extends BaseQuickAdapter<SignInEntity, BaseViewHolder> {

    private Context mContext;

    public SignInOffLineHistoryAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInEntity item) {

        TextView tvTitle = helper.getView(R.id.tv_titme);
        TextView tvIsUpload = helper.getView(R.id.tv_isupload);
        TextView tvLocation = helper.getView(R.id.tv_location);
        TextView tvNameEn = helper.getView(R.id.tv_name_en);
        TextView tvRemark = helper.getView(R.id.tv_remark);

        TextView tv_upload = helper.getView(R.id.tv_upload);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        // Registering these ids lets the adapter's child-click listener receive taps on upload and
        // delete.
        helper.addOnClickListener(R.id.tv_upload).addOnClickListener(R.id.tv_delete);

        RecyclerView files = helper.getView(R.id.rv_files);

        // A null result means the text did not match the pattern, and the raw string is then
        // shown.
        Date signInTime = DateUtil.getDateByFormat(item.getSignInTime(), "yyyy-MM-dd HH:mm:ss");

        if (signInTime != null) {
            // The pattern yyyy-MM-dd-HH:mm joins the date and the time with a hyphen and drops the
            // seconds.
            tvTitle.setText("打卡时间：" + DateUtil.dateFormat(signInTime, "yyyy-MM-dd-HH:mm"));
        } else {
            tvTitle.setText("打卡时间：" + item.getSignInTime());
        }

        // Both the text and the color are set in each branch, because a recycled row keeps the
        // previous item's color.
        if(item.isUpload()){
            tvIsUpload.setText("已上传" );
            tvIsUpload.setTextColor(mContext.getResources().getColor(R.color.colorAccent) );

        } else {
            tvIsUpload.setText("未上传");
            tvIsUpload.setTextColor(mContext.getResources().getColor(R.color.red_light) );
        }


        tvLocation.setText(item.getAddress());

        // An empty name shows the coordinates instead, as E and N followed by the converted
        // values. Otherwise only the name is shown, with two trailing spaces and no coordinates.
        tvNameEn.setText((TextUtils.isEmpty(item.getName()) ?
                "E"+ MathTools.convertToSexagesimal(item.getLongitude())+"N"+ MathTools.convertToSexagesimal(item.getLatitude()) :
                item.getName()+"  ")
        );

        tvRemark.setText(item.getRemark());

        if (TextUtils.isEmpty(item.getRemark())) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
        }


        // A null list and an empty list both hide the attachment strip.
        if (item.getEntities() == null || item.getEntities().size() == 0) {
            files.setVisibility(View.GONE);
        } else {
            files.setVisibility(View.VISIBLE);
            files.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            // The nested adapter is reused across binds of the same row view. The cast expects
            // rv_files to hold only a NewFileAdapter or nothing at all.
            NewFileAdapter signInHistoryAdapter = (NewFileAdapter) files.getAdapter();
            if (signInHistoryAdapter == null) {
                signInHistoryAdapter = new NewFileAdapter();
                // hiddenClose is set only when the nested adapter is first created, and the same
                // instance keeps it on later binds.
                signInHistoryAdapter.hiddenClose = true;
                files.setAdapter(signInHistoryAdapter);
            }
            // A final copy, so the anonymous listener below can capture the adapter.
            NewFileAdapter finalFileAdapter = signInHistoryAdapter;
            // The listener is replaced on every bind. It reads the tapped entry from the nested
            // adapter by position, so it sees the list most recently passed to setNewData.
            signInHistoryAdapter.setOnItemClickListener(new   OnItemClickListener(){
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // This local item hides the outer SignInEntity and holds the tapped
                    // attachment.
                    AlarmAttachmentInfoEntity item = finalFileAdapter.getItem(position);
                    String fileType = item.getFileType();
                    String filePath = item.getFilePath();
                    File file = new File(filePath);
                    // A missing file shows a toast with its path appended and opens nothing.
                    if (!file.exists()) {
                        ToastUtils.showToastSafe(mContext, mContext.getString(R.string.fileDoesNotExit) + filePath);
                        return;
                    }

                    // Type matching is exact and case-sensitive, so JPG or MP4 open nothing. Other
                    // types are ignored without notice, and a null type throws
                    // NullPointerException.
                    if (fileType.equals("jpg") || fileType.equals("jpeg") || fileType.equals("png")) {

                        Intent intent = new Intent();
                        intent.putExtra("imagePath", filePath);
                        intent.setClass(mContext, SelectImageActivity.class);
                        mContext.startActivity(intent);

                    } else  if (fileType.equals("3gp") || fileType.equals("mp4")) {
                        PlayVideo(file);
                    }
                    else if (fileType.equals("aac") || fileType.equals("mp3")) {
                        PlayRecorder(file);
                    }

                }
            });

            // Replaces the nested list with this record's attachment entities.
            signInHistoryAdapter.setNewData(item.getEntities());
        }


    }
    /**
     * 播放视频
     */
    private void PlayVideo(File file) {
        // Passes the absolute path to PlayVideoActivity as the extra videoPath.
        Intent intent = new Intent();
        intent.putExtra("videoPath", file.getAbsolutePath());
        intent.setClass(mContext, PlayVideoActivity.class);
        mContext.startActivity(intent);
    }


    //播放录音
    private void PlayRecorder(File file) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, "com.zentatix.pandaForestFire.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "audio/*");
        mContext.startActivity(intent);
    }


}
