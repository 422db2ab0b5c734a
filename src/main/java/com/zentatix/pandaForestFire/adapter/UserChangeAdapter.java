/*
 * Binds rows of a user picker. Each row shows the user's full name and hides both the online and
 * offline labels. The divider is dropped on the last row. The row whose id equals the id given to
 * setSelectId is tinted.
 */
package com.zentatix.pandaForestFire.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.UserListEntity;

import java.util.ArrayList;

public class UserChangeAdapter extends BaseQuickAdapter<UserListEntity, BaseViewHolder> {

    /**
     * Only stores the id. Rows show the new highlight when they are next bound, so the caller must
     * refresh the list afterwards.
     */
    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    private String selectId;
    public UserChangeAdapter(){
        super(R.layout.item_user_list,new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListEntity item) {
        RelativeLayout rlMain = helper.getView(R.id.rl_main);
        helper.setText(R.id.tv_name,item.getFullName());
        TextView tvOnline = helper.getView(R.id.tv_online);
        TextView tvOffline = helper.getView(R.id.tv_offline);
        tvOffline.setVisibility(View.GONE);
        tvOnline.setVisibility(View.GONE);
        LinearLayout line = helper.getView(R.id.line);
        // indexOf uses equals, so duplicate entries all get the first copy's position. The divider
        // is hidden only when that position is the final one.
        int index = getData().indexOf(item);
        if (index==getData().size()-1){
            line.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.VISIBLE);
        }
        if (item.getId().equals(selectId)){
            rlMain.setBackgroundResource(R.color.colorAccentAlpha);
        }else{
            rlMain.setBackgroundResource(R.color.white);
        }
    }
}
