/*
 * Shows advice entries with title, author, time, department, feedback count and a three-column
 * grid of attached files. Tapping a row, or lifting a finger on its file grid, opens
 * AdviceDetailActivity with the entry id.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.view.activity.advice.AdviceDetailActivity;
import com.zentatix.pandaForestFire.view.activity.advice.AdviceDto;
import com.zentatix.pandaForestFire.view.customview.pullView.BaseQAdapter;

import java.util.ArrayList;

public class AdviceAdapter extends BaseQAdapter<AdviceDto, BaseViewHolder> {

    public AdviceAdapter() {

        super(R.layout.item_advice_add, new ArrayList<>());

        openLoadAnimation();

        setOnItemClickListener((adapter, view, position) -> {
            AdviceDto item = (AdviceDto) adapter.getData().get(position);
            Intent intent = new Intent(mContext, AdviceDetailActivity.class);
            intent.putExtra("id", item.getId());
            // The result returns to whichever activity is on top, not necessarily the one hosting
            // this list, under request code 1002.
            ActivityUtils.getTopActivity().startActivityForResult(intent, 1002);
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, AdviceDto item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_department, item.getDepartmentFullName());
        helper.setText(R.id.tv_reply, item.getTotalFeedback());
        RecyclerView gv = helper.getView(R.id.gv);
        // Forwards ACTION_UP on the nested grid to the row click listener with the holder's
        // current position, so lifting a finger on the files also opens the detail. Returning
        // false lets the grid still handle the touch. The listener is replaced on each bind.
        gv.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP && getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemClick(this, v, helper.getLayoutPosition());
                    }
                    return false;
                }
        );
        if (item.getFiles() != null && item.getFiles().size() > 0) {
            gv.setVisibility(View.VISIBLE);
            gv.setLayoutManager(new GridLayoutManager(mContext, 3));
            // A recycled row keeps its file adapter and only its data is replaced, while a new
            // GridLayoutManager is still set on every bind.
            if (gv.getAdapter() == null) {
                AdviceFileRvAdapter adapter = new AdviceFileRvAdapter();
                gv.setAdapter(adapter);
            }
            AdviceFileRvAdapter adviceFileRvAdapter = (AdviceFileRvAdapter) gv.getAdapter();
            adviceFileRvAdapter.setNewData(item.getFiles());

        } else {
            // A null or empty file list hides the grid completely, taking no space.
            gv.setVisibility(View.GONE);
        }
    }
}
