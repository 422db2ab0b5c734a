/*
 * Shows a debug text panel that collects string payloads from EventBus messages and toggles its
 * own visibility. The view registers with the default EventBus when attached and unregisters when
 * detached, so OnGetMessage runs on the main thread only while the view is in a window. Messages
 * tagged "bus_test" are pushed onto a static list that every instance shares, newest first, and
 * the whole list is rendered one entry per line. A "BUS_SHOW_TEST_VIEW" message or a long press
 * flips the panel between visible and gone.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestView extends FrameLayout {
    private TextView tv;
    private Context context;
    /**
     * Static, so every instance reads and writes the same log; it is created lazily on the first
     * "bus_test" message.
     */
    public static volatile List<String>testMessage;

    public TestView(Context context) {
        super(context);
        initView(context);
    }

    public TestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView(context);
    }

    private void initView(Context context) {
        // Returning true consumes the long press, so no ordinary click follows it.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                changeVisible();
                return true;
            }
        });
        // Because this FrameLayout is passed as root with attach set to true, the returned view is
        // this layout, and the lookup below searches its new child.
        View view = LayoutInflater.from(context).inflate(R.layout.view_test, TestView.this, true);
        tv = (TextView) view.findViewById(R.id.tv);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetMessage(MessageEvent event) {
        if (event.getMessage().equals("BUS_SHOW_TEST_VIEW")){
            changeVisible();
        }
     if(event.getMessage().equals("bus_test")){
         synchronized (this){
             if (tv==null){
                 return;
             }
            if (testMessage==null){
                testMessage=new ArrayList<>();
            }
            // Inserting at index 0 keeps the newest message at the top of the rendered text.
            testMessage.add(0,event.getsData());
           String str="";
             for (String  message:testMessage
                    ) {
                 str=str+message+"\n";
             }
             tv.setText(str);
             // keep only the newest 50 messages
             if (testMessage.size()>50){
                 for (int i = testMessage.size()-1; i >=50 ; i--) {
                     testMessage.remove(i);
                 }
             }
         }
     }
    }

    public void changeVisible() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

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
