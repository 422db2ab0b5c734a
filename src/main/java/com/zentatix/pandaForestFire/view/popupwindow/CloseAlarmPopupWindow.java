/*
 * Shows a popup for the alarm-editing layout and keeps the HomeBottom entity it was opened for;
 * the layout comes from getConfig through the inherited builder.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;

public class CloseAlarmPopupWindow extends BasePopupWindow {

    Activity activity;
    EditText et;
    HomeBottom entity;
    TextView tv_level,tv1;




    @Override
    public ConfigBuilder getConfig() {
        return configBuilder.setLayout(R.layout.alarm_edit_pop);
    }

    public CloseAlarmPopupWindow(Activity context, HomeBottom entity) {
        super(context);


        activity = context;
        // On dismiss the activity window's alpha is reset to 1, so the activity is fully opaque
        // again after the popup closes.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {


                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);

            }
        });

        this.entity = entity;


        setAnimationStyle(R.style.popwin_anim_alpha_style);
        // ADJUST_RESIZE makes the soft keyboard resize the popup rather than cover its input.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }
}
