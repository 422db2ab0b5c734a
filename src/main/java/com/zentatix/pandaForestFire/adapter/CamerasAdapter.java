/*
 * Shows each camera as a row with its name, an online or offline badge, a divider that is hidden
 * on the last row, and a tinted background for the camera whose id equals selectId. setSelectId
 * does not redraw, so the caller must notify the adapter afterwards for the highlight to move.
 */
package com.zentatix.pandaForestFire.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.SPJKDetailEntity;

import java.util.ArrayList;

public class CamerasAdapter extends BaseQuickAdapter<SPJKDetailEntity.Cameras, BaseViewHolder> {

    private String selectId;
    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public CamerasAdapter() {
        // Starts from an empty mutable list so rows can be added or replaced later.
        super(R.layout.item_cameras,new ArrayList<>());
    }


    @Override
    protected void convert(BaseViewHolder helper, SPJKDetailEntity.Cameras item) {
        RelativeLayout rl=helper.getView(R.id.rl_main);
        helper.setText(R.id.tv_name, item.getName());
        TextView tvOnline = helper.getView(R.id.tv_online);
        TextView tvOffline = helper.getView(R.id.tv_offline);
        // Only an exact match of this status text shows the online badge; every other value shows
        // offline.
        if (item.getIsOnline().equals("在线")) {
            tvOnline.setVisibility(View.VISIBLE);
            tvOffline.setVisibility(View.GONE);
        } else {
            tvOnline.setVisibility(View.GONE);
            tvOffline.setVisibility(View.VISIBLE);
        }
        LinearLayout line = helper.getView(R.id.line);
        if(getData().indexOf(item)==getData().size()-1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
        // Both branches reset the background, so a recycled row loses an old highlight; a null
        // selectId highlights no row.
        if(item.getId().equals(selectId)){
            rl.setBackgroundResource(R.color.colorAccentAlpha);
        }else {
            rl.setBackgroundResource(R.color.white);
        }
    }
}
