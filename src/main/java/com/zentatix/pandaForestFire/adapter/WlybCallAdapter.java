/*
 * Lists camera entries by name, each with a button that opens WLYBDetailActivity for that entry,
 * launched from the activity passed to the constructor.
 */
package com.zentatix.pandaForestFire.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.WLYBEntity;
import com.zentatix.pandaForestFire.view.activity.WLYBDetailActivity;

import java.util.ArrayList;

public class WlybCallAdapter extends BaseQuickAdapter<WLYBEntity, BaseViewHolder> {

    private Activity activity;
    public WlybCallAdapter(Activity activity){
        super(R.layout.item_callout_wlyb,new ArrayList<>());
        this.activity = activity;
        // Turns on BaseQuickAdapter's appearance animation for rows as they come into view.
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, WLYBEntity item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_done = helper.getView(R.id.tv_done);

        tv_name.setText(item.getCameraName());
        // The listener is replaced on every bind, so a recycled row opens the entry it currently
        // shows. The whole entity travels under the "data" extra.
        tv_done.setOnClickListener(v->{
            Intent intent = new Intent(activity, WLYBDetailActivity.class);
            intent.putExtra("data",item);
            activity.startActivity(intent);
        });
    }
}
