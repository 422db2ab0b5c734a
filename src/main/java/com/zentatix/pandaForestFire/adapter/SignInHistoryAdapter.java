/*
 * BaseQuickAdapter that draws sign-in records as a timeline. Each row shows the sign-in time, an
 * offline marker, the upload time, the address, the name with coordinates in sexagesimal form, an
 * optional remark and a horizontal strip of attachments. Timestamps are parsed with the pattern
 * yyyy-MM-dd HH:mm:ss and shortened for display, and the raw string is shown when parsing fails.
 * The connector lines depend on the item's place in mData. Attachments go to a nested FileAdapter
 * that is created once per row view and reused when the row is bound again.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.model.entity.alarm.SignInEntity;

import java.util.Date;

public class SignInHistoryAdapter extends BaseQuickAdapter<SignInEntity, BaseViewHolder> {

    private Context mContext;

    public SignInHistoryAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInEntity item) {

        TextView tvTitle = helper.getView(R.id.tv_titme);
        TextView tvUploadTime = helper.getView(R.id.tv_uploadTime);
        TextView tvOffline = helper.getView(R.id.tv_offline);
        TextView tvLocation = helper.getView(R.id.tv_location);
        TextView tvNameEn = helper.getView(R.id.tv_name_en);
        TextView tvRemark = helper.getView(R.id.tv_remark);

        RecyclerView files = helper.getView(R.id.rv_files);
        LinearLayout line_top = helper.getView(R.id.line_top);
        LinearLayout line_bottom = helper.getView(R.id.line_bottom);
        LinearLayout red_point = helper.getView(R.id.red_point);

        // A null result means the text did not match the pattern. A parsed time of 08:30:15 is
        // shown as 08:30.
        Date signInTime = DateUtil.getDateByFormat(item.getSignInTime(), "yyyy-MM-dd HH:mm:ss");

        if (signInTime != null) {
            tvTitle.setText(DateUtil.dateFormat(signInTime, "HH:mm"));
        } else {
            tvTitle.setText(item.getSignInTime());
        }

        // The visibility is set in both cases because a recycled row may come from an item in the
        // other state.
        tvOffline.setVisibility(item.isOffline ? View.VISIBLE : View.GONE);


        Date uploadTime = DateUtil.getDateByFormat(item.getUploadTime(), "yyyy-MM-dd HH:mm:ss");

        if (uploadTime != null) {
            // Keeps the date but drops the seconds from the upload time.
            tvUploadTime.setText("上传时间：" + DateUtil.dateFormat(uploadTime, "yyyy-MM-dd HH:mm"));
        } else {
            tvUploadTime.setText("上传时间：" + item.getUploadTime());
        }


        tvLocation.setText(item.getAddress());

        // E and N are fixed prefixes added before the converted longitude and latitude. Two spaces
        // separate the name from the coordinates.
        tvNameEn.setText(item.getName() + "  " + "E" + MathTools.convertToSexagesimal(item.getLongitude()) + "N" + MathTools.convertToSexagesimal(item.getLatitude()));

        tvRemark.setText(item.getRemark());

        if (TextUtils.isEmpty(item.getRemark())) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
        }

        // indexOf uses equals, so among equal records only the first one's position counts. The
        // first row hides its top line with INVISIBLE, which keeps the line's space in the layout.
        if (mData.indexOf(item) == 0) {
            line_top.setVisibility(View.INVISIBLE);
        } else {
            line_top.setVisibility(View.VISIBLE);
        }

        // The last row removes its bottom line with GONE. A one-item list meets both checks.
        if (mData.indexOf(item) == mData.size() - 1) {
            line_bottom.setVisibility(View.GONE);
        } else {
            line_bottom.setVisibility(View.VISIBLE);
        }


        // A null list and an empty list both hide the strip.
        if (item.getAttachmentFiles() == null || item.getAttachmentFiles().size() == 0) {
            files.setVisibility(View.GONE);
        } else {
            files.setVisibility(View.VISIBLE);
            // A new horizontal LinearLayoutManager is set on every bind that has attachments.
            files.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            // The nested adapter survives recycling. The cast expects rv_files to hold only a
            // FileAdapter or nothing at all.
            FileAdapter signInHistoryAdapter = (FileAdapter) files.getAdapter();
            if (signInHistoryAdapter == null) {
                signInHistoryAdapter = new FileAdapter(R.layout.item_file, mContext);
                files.setAdapter(signInHistoryAdapter);
            }

            // Replaces the nested list entirely with this record's attachments.
            signInHistoryAdapter.setNewData(item.getAttachmentFiles());
        }


    }

}
