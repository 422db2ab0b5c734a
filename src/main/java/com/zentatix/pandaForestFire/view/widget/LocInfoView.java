/*
 * Status icon that mirrors the patrol state from PatrolInfoHelper and opens the detail panel. Each
 * "BUS_LOC_TIME" event on the main thread rereads the state and swaps the drawable only when the
 * state changed. A tap posts "BUS_LOC_DETAIL_CHANGE", which LocInfoDetailView handles by toggling
 * its visibility.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.helper.PatrolInfoHelper;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocInfoView extends AppCompatImageView {
    private Context context;

    public LocInfoView(Context context) {
        super(context);
        initView(context);
    }

    public LocInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        state=-1;
        setOnClickListener(v -> {
            EventBus.getDefault().post(
                    new MessageEvent("BUS_LOC_DETAIL_CHANGE")
            );
        });
    }

    /**
     * Last state drawn; starting at -1 makes the first event with state 0, 1 or 2 redraw.
     */
    private int state = -1;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetMessage(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("BUS_LOC_TIME")) {
            PatrolInfoHelper patrolInfoHelper = PatrolInfoHelper.getInstance();
            if(state==patrolInfoHelper.getState()) return;
            state=patrolInfoHelper.getState();
            // States 0, 1 and 2 pick loc1, loc3 and loc2; any other value is cached but leaves the
            // current image unchanged.
            if(state == 0){
                setImageResource(R.drawable.loc1);
            }
            if(state == 1){
                setImageResource(R.drawable.loc3);
            }
            if(state == 2){
                setImageResource(R.drawable.loc2);
            }

        }
    }


    /**
     * 注册EventBus，接收定位相关事件
     */
    @Override
    protected void onAttachedToWindow() {
        EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
