/*
 * Floating diagnostics panel that shows whether patrol is on, the patrol state, the last three
 * location results and the latest location, upload and upload-success times, all read from
 * PatrolInfoHelper. While attached it listens on the default EventBus on the main thread.
 * "BUS_LOC_TIME" redraws the fields, "BUS_LOC_DETAIL_CHANGE" toggles visibility and "locationInfo"
 * prepends a line to a rolling text log. Times are shown relative to now, and a restart row
 * appears only in patrol state 2.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.helper.PatrolInfoHelper;
import com.zentatix.pandaForestFire.model.entity.LocGetInfo;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocInfoDetailView extends FrameLayout {
    private Context context;

    private LinearLayout ll_restart;
    private TextView tv_restart;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private LinearLayout ll;

    public LocInfoDetailView(Context context) {
        super(context);
        initView(context);
    }

    public LocInfoDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        // Tapping the panel hides it; once GONE it comes back only through a
        // "BUS_LOC_DETAIL_CHANGE" event or a direct changeVisible call.
        setOnClickListener(v -> changeVisible());
        LayoutInflater.from(context).inflate(R.layout.view_loc_info_detail, this, true);
        ll_restart = findViewById(R.id.ll_restart);
        tv_restart = findViewById(R.id.tv_restart);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        tv7 = findViewById(R.id.tv7);
        tv8 = findViewById(R.id.tv8);
        tv9 = findViewById(R.id.tv9);
        ll = findViewById(R.id.ll);
        // Relaunching the whole app is the recovery offered in patrol state 2, the only state in
        // which this row is shown.
        tv_restart.setOnClickListener(v -> AppUtils.relaunchApp(true));
        // Fills the fields right after inflation so current helper data shows before the first
        // "BUS_LOC_TIME" event.
        dataToView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetMessage(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("BUS_LOC_TIME")) {
            dataToView();
        } else if (messageEvent.getMessage().equals("BUS_LOC_DETAIL_CHANGE")) {
            changeVisible();
        }

        if (messageEvent.getMessage().equals("locationInfo")) {
            synchronized (this) {
                // A null tv9 leaves nowhere to write the log, so the event is dropped.
                if (tv9 == null) {
                    return;
                }

                if (testMessage == null) {
                    testMessage = new ArrayList<>();
                }

                // Newest entries go to index 0, so the joined text reads from newest to oldest.
                testMessage.add(0, messageEvent.getsData());

                String s = "";
                for (String str : testMessage) {
                    s += str + "\n";
                }
                tv9.setText(s);
                // 只保留最近20条
                if (testMessage.size() > 20) {
                    // Removes from the tail backwards so indices still to visit stay valid,
                    // leaving the 20 newest entries; the text above is built before this cut.
                    for (int i = testMessage.size() - 1; i >= 20; i--) {
                        testMessage.remove(i);
                    }
                }
            }

        }
    }

    volatile List<String> testMessage;


    private void dataToView() {
        PatrolInfoHelper patrolInfoHelper = PatrolInfoHelper.getInstance();
        if (tv1 == null) {
            return;
        }
        tv1.setText("是否开启巡护：" + (patrolInfoHelper.isXh() ? "是" : "否"));

        // With patrol off only the first line stays; the detail block ll is hidden and the other
        // fields keep whatever text they had.
        if (!patrolInfoHelper.isXh()) {
            ll.setVisibility(GONE);
            return;
        }
        ll.setVisibility(VISIBLE);
        tv2.setText("巡   护  状   态：" + patrolInfoHelper.getStateStr());

        if (patrolInfoHelper.getState() == 2) {
            ll_restart.setVisibility(VISIBLE);
        } else {
            ll_restart.setVisibility(GONE);
        }
        // Slots tv3 to tv5 show the first three entries as relative time plus a status, e.g. code
        // 0 gives 正常 and code 5 gives 错误5. tv3 shows 无 for a null or empty list, and missing later
        // slots are blanked.
        List<LocGetInfo> list = patrolInfoHelper.getLocGetList();
        if (list == null || list.size() == 0) {
            tv3.setText("无");
        }
        int size = list == null ? 0 : list.size();
        if (size >= 1) {
            tv3.setText(getTimeStr(list.get(0).getLocGetTime()) + (list.get(0).getCode() == 0 ? "正常" : "错误" + list.get(0).getCode()));
        }
        if (size >= 2) {
            tv4.setText(getTimeStr(list.get(1).getLocGetTime()) + (list.get(1).getCode() == 0 ? "正常" : "错误" + list.get(1).getCode()));
        } else {
            tv4.setText("");
        }
        if (size >= 3) {
            tv5.setText(getTimeStr(list.get(2).getLocGetTime()) + (list.get(2).getCode() == 0 ? "正常" : "错误" + list.get(2).getCode()));
        } else {
            tv5.setText("");
        }
        tv6.setText("定位成功时间：" + getTimeStr(patrolInfoHelper.getLocGetSucTime()));

        tv7.setText("定位上传时间：" + getTimeStr(patrolInfoHelper.getNetGetTime()));
        tv8.setText("上传成功时间：" + getTimeStr(patrolInfoHelper.getNetGetSucTime()));

    }

    /**
     * Converts a past epoch-millis value into seconds, minutes, or hours plus minutes ago. For
     * example, 45 s gives 45秒前, and 3725 s gives x=62, h=1 and 1小时2分前. A null time means the step
     * never succeeded.
     */
    private String getTimeStr(Long time) {
        if (time == null) return "未成功";
        long tmpL = (System.currentTimeMillis() - time) / 1000;
        long x = tmpL / 60; //分
        if (x == 0) {
            return tmpL % 60 + "秒前";
        }
        long h = x / 60; //时
        if (h == 0) {
            return x % 60 + "分钟前";
        }
        return h + "小时" + x % 60 + "分前";
    }


    public void changeVisible() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }


    /**
     * 注册EventBus，接收定位相关事件
     */
    @Override
    protected void onAttachedToWindow() {
        // Registration follows attach and detach, so the bus holds this view only while it is in a
        // window.
        EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
