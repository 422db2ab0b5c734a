/*
 * Renders satellite cards and highlights the one entity given to setmSelectEntity. Static
 * satellites show a fixed label, their name and an observation frequency. Others show their name
 * with a polar-orbit suffix, their in/out time and a status coloured by getBeforeOrAfter.
 */
package com.zentatix.pandaForestFire.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.SatelliteMoveEntity;

import java.util.ArrayList;

public class SatelliteAdapter extends BaseQuickAdapter<SatelliteMoveEntity, BaseViewHolder> {


    /**
     * Compared by reference in convert, so only this exact object is highlighted, not an equal
     * copy.
     */
    private SatelliteMoveEntity mSelectEntity;

    public void setmSelectEntity(SatelliteMoveEntity mSelectEntity) {
        this.mSelectEntity = mSelectEntity;
        // Redraws every card so the previous selection loses its highlight.
        notifyDataSetChanged();
    }

    public SatelliteAdapter() {
        // Starts with an empty list that the caller fills later, with the base adapter's load
        // animation turned on.
        super(R.layout.item_satellite, new ArrayList<>());
        openLoadAnimation();
    }



    @Override
    protected void convert(BaseViewHolder helper, SatelliteMoveEntity item) {

        LinearLayout ll_main = helper.getView(R.id.ll_main);
        TextView tv_top = helper.getView(R.id.tv_satellite_top);
        TextView tv_center = helper.getView(R.id.tv_satellite_center);
        TextView tv_bottom = helper.getView(R.id.tv_satellite_bottom);


        // The selected card gets the blue background and blue top and centre text; all others get
        // the dark background with grey and black text.
        if (item == mSelectEntity) {
            ll_main.setBackgroundResource(R.drawable.shap_blue_center);
            tv_top.setTextColor(Color.parseColor("#0C62CC"));
            tv_center.setTextColor(Color.parseColor("#0C62CC"));
        }else {
            ll_main.setBackgroundResource(R.drawable.shap_drak_center);
            tv_top.setTextColor(Color.parseColor("#555555"));
            tv_center.setTextColor(Color.parseColor("#000000"));

        }

        if (item.isStatic()) {
            tv_top.setText("静止卫星");
            tv_center.setText(item.getName());
            // Default frequency text of 10 minutes; two satellite names replace it with their own
            // text.
            tv_bottom.setText("观测频率：10分钟");
            if (item.getName().equals("风云四号")) {
                tv_bottom.setText("观测频率：15分钟");
            } else if ( item.getName().equals("高分四号")){
                tv_bottom.setText("观测频率：7次/天");
            }
            tv_bottom.setTextColor(Color.parseColor("#555555"));
        }else {
            // Status codes map to labels: 3 already passed, 1 not yet passed, 2 inside the area,
            // each in its own colour; any other code sets none of the three texts.
            if (item.getBeforeOrAfter() == 3) {
                tv_top.setText(item.getName() + "(极轨)");
                tv_center.setText(item.getInOutHHMM());
                tv_bottom.setText("已过境");
                tv_bottom.setTextColor(Color.parseColor("#999999"));
            } else if (item.getBeforeOrAfter() == 1) {
                tv_top.setText(item.getName() + "(极轨)");
                tv_center.setText(item.getInOutHHMM());
                tv_bottom.setText("未过境");
                tv_bottom.setTextColor(Color.parseColor("#65C87A"));
            } else if (item.getBeforeOrAfter() == 2) {
                tv_top.setText(item.getName() + "(极轨)");
                tv_center.setText(item.getInOutHHMM());
                tv_bottom.setText("境内");
                tv_bottom.setTextColor(Color.parseColor("#FA4545"));
            }
        }


    }
}
