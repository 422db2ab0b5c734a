/*
 * Binds HotFeedbackInfo items into BaseQuickAdapter rows drawn as a timeline. Each row shows
 * summary and report text, a call button visible only when a phone number exists, connector lines
 * hidden at the ends of the list, and a nested horizontal list of attachment files. The nested
 * FileAdapter is created once per row view and reused with new data on later binds. Tapping the
 * call icon builds a CallPhone from the number, the icon as anchor and the stored context.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.zentatix.pandaForestFire.model.entity.HotFeedbackInfo;

public class HotFeedbackAdapter extends BaseQuickAdapter<HotFeedbackInfo, BaseViewHolder> {

    private Context mContext;

    public HotFeedbackAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotFeedbackInfo item) {
        TextView status = helper.getView(R.id.tv_status);
        TextView report = helper.getView(R.id.tv_report);
        ImageView call = helper.getView(R.id.iv_call);
        RecyclerView rv = helper.getView(R.id.rv_files);
        LinearLayout top = helper.getView(R.id.line_top);
        LinearLayout bottom = helper.getView(R.id.line_bottom);
        LinearLayout redPoint = helper.getView(R.id.red_point);

        //电话号码
        if (TextUtils.isEmpty(item.getPhoneNumber())) {
            call.setVisibility(View.GONE);
        } else {
            call.setVisibility(View.VISIBLE);
        }
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(item.getPhoneNumber(),call);
            }
        });


        //状态
        String str = item.getSummary();
        status.setText(str);
        //内容
        report.setText("现场报告：" + item.getContent());

        // The position comes from indexOf, so it is the index of the first equal item. With three
        // items, index 0 hides the top line (INVISIBLE keeps its space) and index 2 removes the
        // bottom line; a single item hides both.
        int index = mData.indexOf(item);
        if (index == 0) {
            top.setVisibility(View.INVISIBLE);
        } else {
            top.setVisibility(View.VISIBLE);
        }

        if (index == mData.size() - 1) {
            bottom.setVisibility(View.GONE);
        } else {
            bottom.setVisibility(View.VISIBLE);
        }

        //文件列表
        if (item.getAttachmentFiles() == null || item.getAttachmentFiles().size() == 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // A recycled row keeps its FileAdapter, so only the data is replaced, though the
            // layout manager is still set anew on each bind.
            FileAdapter adapter = (FileAdapter) rv.getAdapter();
            if (adapter == null) {
                adapter = new FileAdapter(R.layout.item_file, mContext);
                rv.setAdapter(adapter);
            }
            adapter.setNewData(item.getAttachmentFiles());
        }
    }

    private void call(String phoneNumber, View anchor) {
        CallPhone phone = new CallPhone(phoneNumber,anchor,mContext);
    }

    /**
     * 打开拨号界面并填入号码
     */
    public void callPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        mContext.startActivity(intent);
    }

}
