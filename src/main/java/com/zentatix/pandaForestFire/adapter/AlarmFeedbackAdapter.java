/*
 * Binds alarm feedback entries as a vertical timeline. Each row shows the summary, a prefixed
 * report text, a call button when a phone number is present, and a horizontal list of attachments.
 * The top and bottom connector lines are hidden for the first and last entries, judged by the
 * item's index in the adapter data.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.CallPhone;
import com.zentatix.pandaForestFire.model.entity.AlarmDetailInfo;

public class AlarmFeedbackAdapter extends BaseQuickAdapter<AlarmDetailInfo, BaseViewHolder> {
    /**
     * Holds the Context passed to the constructor and shadows the base adapter's own mContext. It
     * is used for the nested layout manager, the FileAdapter and CallPhone.
     */
    private Context mContext;

    public AlarmFeedbackAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmDetailInfo item) {
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvReport = helper.getView(R.id.tv_report);
        ImageView iv_call = helper.getView(R.id.iv_call);
        RecyclerView rv_files = helper.getView(R.id.rv_files);

        LinearLayout lineTop = helper.getView(R.id.line_top);
        LinearLayout lineBottom = helper.getView(R.id.line_bottom);
        LinearLayout redPoint = helper.getView(R.id.red_point);
        if (TextUtils.isEmpty(item.getPhoneNumber())) {
            iv_call.setVisibility(View.GONE);
        } else {
            iv_call.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the button is hidden, and it calls the number of the
        // item bound to this row.
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call(item.getPhoneNumber(), iv_call);
            }
        });
        tvStatus.setText(item.getSummary());
        tvReport.setText("现场报告：" + item.getDescription());

        //第一个item隐藏上面的时间轴，最后一个隐藏下面的时间轴
        int index = mData.indexOf(item);
        if (index == 0) {
            lineTop.setVisibility(View.INVISIBLE);
        } else {
            lineTop.setVisibility(View.VISIBLE);
        }
        if (index == mData.size() - 1) {
            lineBottom.setVisibility(View.GONE);
        } else {
            lineBottom.setVisibility(View.VISIBLE);
        }
        if (item.getAttachmentFiles() != null && item.getAttachmentFiles().size() != 0) {
            rv_files.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rv_files.setLayoutManager(layoutManager);
            // A recycled row reuses its nested adapter and creates one only the first time;
            // setNewData then replaces the contents. The cast requires that rv_files only ever
            // holds a FileAdapter.
            FileAdapter adapter = (FileAdapter) rv_files.getAdapter();
            if (adapter == null) {
                adapter = new FileAdapter(R.layout.item_file, mContext);
                rv_files.setAdapter(adapter);
            }
            adapter.setNewData(item.getAttachmentFiles());
        } else {
            rv_files.setVisibility(View.GONE);
        }


    }

    private void call(String phone, View view) {
        new CallPhone(phone, view, mContext);
    }


}
