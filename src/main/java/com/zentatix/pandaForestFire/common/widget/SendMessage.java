/*
 * Builds and immediately shows a full-screen popup that sends one text message to a list of
 * rangers, after turning away cached users flagged by isYk() or isHly(). The text box is prefilled
 * from the hotspot: its district, its reformatted creation time, and its longitude and latitude
 * passed through MathTools.convertToSexagesimal. The recipient names are listed above the box. On
 * confirm, the non-empty phone numbers are joined with commas and passed with the edited text to
 * GetTwentyfourHostpotService.SendMessage. Its result is received on the main thread, where the
 * progress dialog is closed and success or failure is reported. The popup field is shared by the
 * button handlers and the RxJava callbacks, which dismiss it.
 */
package com.zentatix.pandaForestFire.common.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.DateUtils;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
import com.zentatix.pandaForestFire.model.entity.AroundaHlyEntity;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SendMessage {

    /**
     * Assigned at the end of init. The click handlers read it only when tapped, and by then it is
     * set. If init returns early, it stays null.
     */
    private PopupWindow popupWindow;

    /**
     * All the work happens in the constructor: the popup is built and shown at once, so the caller
     * needs no further call.
     */
    public SendMessage(List<AroundaHlyEntity> list, Activity context, View root, AlarmHotspotInfo alarmHotspotInfo) {
        init(list, context, root, alarmHotspotInfo);
    }

    private void init(List<AroundaHlyEntity> list, Activity context, View root, final AlarmHotspotInfo alarmHotspotInfo) {
        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        // With no cached user, or an empty user id, this check is skipped and the popup is still
        // shown. Only a logged-in user with either flag gets the toast and no popup.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
            if (userInfo.isYk() || userInfo.isHly()) {
                ToastUtils.showToastSafe(context, "短信功能暂不可用");
                return;
            }

        }
        View view = View.inflate(context, R.layout.send_message, null);
        Button cancel = (Button) view.findViewById(R.id.button_cancel);
        Button confirm = (Button) view.findViewById(R.id.button_confirm);
        EditText et_content = view.findViewById(R.id.et_content);
        TextView tv_name = view.findViewById(R.id.tv_name);
        if (alarmHotspotInfo != null) {
            String date = alarmHotspotInfo.getCreateTime();
            // If the creation time parses with the full pattern, it is shown as month, day, hour
            // and minute. Otherwise the raw string is used unchanged.
            if (DateUtils.getDateDate(alarmHotspotInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss") != null) {
                date = DateUtils.getFormatDate(DateUtils.getDateDate(alarmHotspotInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日HH点mm分");
            }
            et_content.setText(alarmHotspotInfo.getDistrictName() + "于" + date + "发现人工热点（经度"
                    + MathTools.convertToSexagesimal(alarmHotspotInfo.getLongitude()) + "，纬度"
                    + MathTools.convertToSexagesimal(alarmHotspotInfo.getLatitude())+ "），请注意查收并进行热点核查反馈。");
        }
        // Each name is followed by a space, so two rangers A and B give "A B ". An empty list
        // leaves only the label.
        String text = "";
        for (int i = 0; i < list.size(); i++) {
            text = text + list.get(i).getRangerName() + " ";
        }
        tv_name.setText("发送给：" + text);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty text box shows a toast and sends nothing, and the progress dialog is
                // never opened.
                if (TextUtils.isEmpty(et_content.getText())) {
                    com.blankj.utilcode.util.ToastUtils.showLong("请填写内容！");
                    return;
                }
                ProgressTools.showProgressDialog(context, "正在发送中");
                String phoneNumbers = "";
                // Entries with a null or empty number are skipped, so a ranger named in tv_name
                // may receive nothing.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPhoneNumber() != null && list.get(i).getPhoneNumber().length() > 0) {
                        phoneNumbers = phoneNumbers + list.get(i).getPhoneNumber() + ",";
                    }
                }
                // Removes the trailing comma: numbers "a" and "b" build "a,b,", which becomes
                // "a,b". If no numbers were found, the string stays empty and is sent as is.
                if (phoneNumbers.length() > 1) {
                    phoneNumbers = phoneNumbers.substring(0, phoneNumbers.length() - 1);
                }

                // The third argument is a fixed label sent with every request from this popup.
                GetTwentyfourHostpotService.getInstance().SendMessage(phoneNumbers, et_content.getText().toString(), "护林员")
                        .subscribeOn(Schedulers.io())//subscribeOn（Schedulers.io（））指定的是事件产生的线程
                        .observeOn(AndroidSchedulers.mainThread())//observeOn（AndroidSchedulers.mainThread（））指定的是事件消费的线程。
                        .subscribe(new Consumer<String>() {
                                       @Override
                                       public void accept(String s) throws Exception {
                                           ProgressTools.closeProgressDialog();
                                           com.blankj.utilcode.util.ToastUtils.showShort("发送成功");
                                           // The popup closes only after a successful reply.
                                           popupWindow.dismiss();
                                           DLog.e(s);
                                       }
                                   }, new Consumer<Throwable>() { //对error事件进行处理
                                       @Override
                                       public void accept(Throwable throwable) throws Exception {
                                           // On failure the popup stays open with its text kept,
                                           // so the user can tap confirm again.
                                           ProgressTools.closeProgressDialog();
                                           com.blankj.utilcode.util.ToastUtils.showShort("发送失败");
                                       }
                                   }

                                , new Action() {
                                    @Override
                                    public void run() throws Exception {

                                    }
                                });
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the EditText can take keyboard input and back presses go to the popup.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.anim.pop_enter);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Shown at the bottom of the window that holds root, and it fills that window because both
        // sizes are MATCH_PARENT.
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

}
