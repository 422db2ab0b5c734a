/*
 * Shows a three-choice picker dialog built from the popwindow_disaster_level layout. Tapping one
 * of three text views passes that option's fixed level label to the callback set through
 * setCallBack, then closes the dialog. The callback is optional: with none set, a tap only
 * dismisses the dialog.
 */
package com.zentatix.pandaForestFire.common.dialog;

import android.content.Context;
import android.view.View;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * 火警等级选择框
 */
public class DisasterLevelDialog extends BaseDialog<DisasterLevelDialog> {

    DataCallBack<String> callBack;

    public DisasterLevelDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inVeiw = View.inflate(mContext, R.layout.popwindow_disaster_level, null);
        inVeiw.findViewById(R.id.tv1).setOnClickListener(view -> {
            if(callBack != null){
                callBack.callback("一般警情");
            }
            dismiss();
        });
        inVeiw.findViewById(R.id.tv2).setOnClickListener(view -> {
            if(callBack != null){
                callBack.callback("中度警情");
            }
            dismiss();
        });
        inVeiw.findViewById(R.id.tv3).setOnClickListener(view -> {
            if(callBack != null){
                callBack.callback("严重警情");
            }
            dismiss();
        });
        return inVeiw;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * Returns this so the callback can be chained onto the constructor before show().
     */
    public DisasterLevelDialog setCallBack(DataCallBack<String> callBack) {
        this.callBack = callBack;
        return this;
    }
}
