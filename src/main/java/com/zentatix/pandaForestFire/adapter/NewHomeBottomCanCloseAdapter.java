/*
 * Extends the home-bottom cards with up to four action buttons and a masking overlay. After the
 * base binding, each button frame is shown or hidden by the item's HomeBottomButton flags. The
 * whole button bar is hidden when no flag is set, the mask covers handled cards, and button taps
 * go to BaseQuickAdapter's item-child click listener.
 */
package com.zentatix.pandaForestFire.adapter;

import android.view.View;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;
import com.zentatix.pandaForestFire.model.entity.HomeBottomButton;
import com.zentatix.pandaForestFire.model.entity.UserInfo;

public class NewHomeBottomCanCloseAdapter extends NewHomeBottomAdapter{
    public NewHomeBottomCanCloseAdapter() {
        // The boolean constructor is used so these cards bind without the load animation.
        super(false);
    }

    @Override
    protected void convert(ViewHolder holder, HomeBottom alarmInfoList) {
        super.convert(holder, alarmInfoList);
        //操作按钮
        HomeBottomButton buttonEnable = alarmInfoList.getButtonEnable();
        // Each frame follows one flag, so for example only push and close enabled shows frames 1
        // and 4.
        holder.fl1.setVisibility(buttonEnable.isBtn_push()? View.VISIBLE:View.GONE);
        holder.fl2.setVisibility(buttonEnable.isBtn_handle()?View.VISIBLE:View.GONE);
        holder.fl3.setVisibility(buttonEnable.isBtn_release()?View.VISIBLE:View.GONE);
        holder.fl4.setVisibility(buttonEnable.isBtn_close()?View.VISIBLE:View.GONE);
        // Visibility is set explicitly either way, so a recycled holder doesn't keep the bar from
        // an earlier card.
        if(buttonEnable.isBtn_push()||buttonEnable.isBtn_handle()||buttonEnable.isBtn_release()||buttonEnable.isBtn_close()){
            holder.cl_button.setVisibility(View.VISIBLE);
        }else{
            holder.cl_button.setVisibility(View.GONE);
        }
        // Set on every bind for the same recycling reason.
        if(alarmInfoList.isHandled()){
            holder.v_masking.setVisibility(View.VISIBLE);
        }else{
            holder.v_masking.setVisibility(View.GONE);
        }

        // Registers the four buttons as child views, so taps reach the adapter's
        // OnItemChildClickListener with the view id and position.
        holder.addOnClickListener(R.id.bt1)
                .addOnClickListener(R.id.bt2)
                .addOnClickListener(R.id.bt3)
                .addOnClickListener(R.id.bt4);
    }

    private boolean hasPer(HomeBottom item) {
        UserInfo userCache = UserCacheImpl.getInstance().getUserCache();
        if (userCache.hasPer("特区管理员")) {
            return true;
        } else if (userCache.hasPer("乡镇管理人员") && (item.getAlarmLevel().contains("一般") || item.getAlarmLevel().contains("中度"))) {
            return true;
        } else if (userCache.hasPer("村管理员") && (item.getAlarmLevel().contains("一般"))) {
            return true;
        } else {
            return false;
        }
    }
}
