/*
 * Lets the user forward a hotspot alarm to another system by picking a type and a discovery time,
 * writing a short report, and posting the three as JSON. The constructor starts loading the alarm
 * types and wires the two picker rows and the two buttons. The type row reuses the loaded list, or
 * fetches it again if it has not arrived yet. sendToOtherSystem checks the fields, maps the shown
 * type label back to its key through that same list, and posts the data. On the success code the
 * callbacks run and the popup closes. All network replies are handled on the main thread through
 * RxJava.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.model.entity.AlarmType;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SendFireToSystemPopupWindow extends BasePopupWindow implements View.OnClickListener {
    LinearLayout ll1;
    LinearLayout ll2;
    TextView tv1;
    TextView tv2;
    EditText et;
    Activity activity;
    HomeBottom entity;
    /**
     * Set only by getFeedback when the server replies; it stays null until then. Both the type
     * dialog and the key lookup on submit read it.
     */
    List<AlarmType> alarmTypeList;
    /**
     * Starts at the current moment and becomes the picker's initial date. It changes only when a
     * picked time is accepted, so reopening the picker shows the last accepted time.
     */
    Calendar chooseTime = Calendar.getInstance();
    /**
     * Kept as a field because the custom layout's finish and cancel handlers are created inside
     * the builder chain and need the built picker later.
     */
    private TimePickerView timePickerView;
    /**
     * Optional listener set through setSuccessCallback. After a successful send it is called with
     * null, right after callBack.
     */
    DataCallBack successCallback;
    public SendFireToSystemPopupWindow(Activity context, HomeBottom entity) {
        super(context);
        activity = context;
        // Resets the host window's alpha to 1, so any dimming of the activity is undone whenever
        // the popup closes.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
                attributes.alpha = 1f;
                context.getWindow().setAttributes(attributes);
            }
        });
        this.entity = entity;
        // Prefetches the type list with a null callback. A success only stores the list, and a
        // failure shows no toast because the error handler checks the callback.
        getFeedback(null);
        ll1 = view.findViewById(R.id.ll1);
        ll2 = view.findViewById(R.id.ll2);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        et = view.findViewById(R.id.et);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        // Lets the popup window resize when the soft keyboard opens for the report field.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Button button_cancel = view.findViewById(R.id.button_cancel);
        Button button_sure = view.findViewById(R.id.button_sure);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so it does not stay open after the popup is gone.
                KeyboardUtils.hideSoftInput(et);
                dismiss();
            }
        });

        button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToOtherSystem();
            }
        });
    }

    @Override
    public BasePopupWindow.ConfigBuilder getConfig() {
        return configBuilder
                .setLayout(R.layout.alarm_send_other_system_pop);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll1:
                // The list is still null if the prefetch has not returned or has failed. In that
                // case it is fetched again, and the dialog opens from the callback. Because the
                // callback is non-null, a failure on this path shows a toast.
                if(alarmTypeList==null){
                    getFeedback(new DataCallBack<List<AlarmType>>() {
                        @Override
                        public void callback(List<AlarmType> list) {
                            doShowSelectAlarmType();
                        }
                    });
                }else {
                    doShowSelectAlarmType();
                }
                break;
            case R.id.ll2:
                showTimePick(new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(java.util.Date date, View v) {
                        // Checks the pick at minute precision: the date is formatted as yyyy-MM-dd
                        // HH:mm and parsed back, which drops any seconds, then compared with now.
                        // A time in the current minute is at or before now and is accepted. Any
                        // later minute only shows the toast and leaves chooseTime and tv2
                        // unchanged.
                        Calendar now = Calendar.getInstance();
                        Calendar current = Calendar.getInstance();
                        String dateStr = DateUtil.dateFormat(date, "yyyy-MM-dd HH:mm");
                        java.util.Date date1 = DateUtil.getDateByFormat(dateStr, "yyyy-MM-dd HH:mm");
                        current.setTime(date1);
                        if (current.getTimeInMillis() > now.getTimeInMillis()) {
                            showToastShort("不能选择未来的时间，请重新选择");
                        } else {
                            chooseTime.setTime(date1);
                            tv2.setText(DateUtil.dateFormat(chooseTime.getTime(), "yyyy-MM-dd HH:mm"));
                        }
                    }
                }));
                break;
        }
    }
    /**
     * Builds the dialog from each type's value label in list order, so a clicked position indexes
     * both the label array and alarmTypeList. Only the label is written to tv1; sendToOtherSystem
     * looks up the key again by label.
     */
    public void doShowSelectAlarmType() {
        try {
            List<String> sl = new ArrayList<String>();
            for(AlarmType type : alarmTypeList) { sl.add(type.getValue()); }
            final String[] types = sl.toArray(new String[0]);
            final NormalListDialog dialog = DialogFactory.getInstance().getNormalListDialog(context, types);
            dialog.layoutAnimation(null);
            dialog.titleBgColor(context.getResources().getColor(R.color.colorPrimary));
            dialog.title("类型").show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String feedbackType = types[position];
                    String feedbackTypeVal = position==0 ? "0" : String.valueOf(position-1);
                    tv1.setText(feedbackType);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Handle of the send request in flight. A new send disposes an unfinished earlier one, so only
     * the latest reply can show a toast or close the popup.
     */
    Disposable subscribe;
    private void sendToOtherSystem(){
        KeyboardUtils.hideSoftInput(et);
        if(subscribe != null && !subscribe.isDisposed()) subscribe.dispose();
        // Fields are checked in order: type, then time, then report. The first empty one gets its
        // own toast and the send stops before any request is built.
        if(tv1.getText().length()==0){
            showToastShort("请选择热点类型");
            return;
        }else if(tv2.getText().length()==0){
            showToastShort("请选择发现时间");
            return;
        }else if(et.getText().length()==0){
            showToastShort("请填写情况简报");
            return;
        }
        String url = ConfigSettings.getUrl() + "/Alarm/PushAlarmNew";
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("alarmId", entity.getId());
        map.put("username", UserCacheImpl.getInstance().getUserCache().getUserName());
        map.put("userId", UserCacheImpl.getInstance().getUserCache().getUserId());
        // Finds the key by comparing each type's value with the shown label. The loop does not
        // break, so if two types share a label the last one's key is sent. If no label matches,
        // feedbackType is left out of the JSON.
        for(int i=0;i<alarmTypeList.size();i++) {
            if(alarmTypeList.get(i).getValue().equals(tv1.getText().toString())) {
                map.put("feedbackType",alarmTypeList.get(i).getKey());
            }
        }
        // Sends the time exactly as displayed, in yyyy-MM-dd HH:mm form.
        map.put("fireStartTime", tv2.getText().toString());
        map.put("fireReport", et.getText().toString());
        String postJson = gson.toJson(map);
        // Runs the POST on an IO thread and delivers the reply on the main thread, where the
        // toasts, callbacks and dismiss can touch views.
        subscribe = OkhttpServiceImpl.getInstance().asynPostByURLAndJson(url, postJson, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject josnobj = new JSONObject(s);
                        // A missing statusCode reads as "0", so only an explicit "1000" counts as
                        // success. Any other code shows the server's message and keeps the popup
                        // open so the user can retry.
                        String statusCode = josnobj.optString("statusCode", "0");
                        String message = josnobj.optString("message");
                        if (!statusCode.equals("1000")) {
                            showToastShort(message);
                        } else {
                            if(callBack!=null) callBack.callback(null);
                            if(successCallback!=null) successCallback.callback(null);
                            dismiss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        // Network errors end here, and so do exceptions thrown in the success
                        // handler, such as a reply that is not valid JSON. All of them get the
                        // same generic failure toast.
                        showToastShort("发送失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });


    }
    /**
     * Loads the alarm types and stores them in alarmTypeList before it calls callBack. The
     * parameter hides any callBack field of the same name. Empty data or a code other than "1000"
     * is thrown as an exception inside the success handler, so RxJava sends it to the error
     * handler below.
     */
    private void getFeedback(DataCallBack<List<AlarmType>> callBack) {
        String url = ConfigSettings.getUrl() + "/Alarm/GetFeedbackType";
        OkhttpServiceImpl.getInstance().asynGetByURL(url, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject josnobj = new JSONObject(s);
                        String statusCode = josnobj.optString("statusCode", "0");
                        if (statusCode.equals("1000")) {
                            String data = josnobj.optString("data", "");
                            if (data == null || data.length() == 0) {
                                throw new Exception("返回错误");
                            } else {
                                alarmTypeList = GsonUtil.fromJson(data, new TypeToken<List<AlarmType>>() {
                                }.getType());
                                if(callBack!=null)
                                    callBack.callback(alarmTypeList);
                            }
                        } else {
                            throw new Exception("返回错误");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        // Only callers that pass a callback, such as the type row, see a toast.
                        // The constructor's prefetch passes null and fails silently.
                        if(callBack!=null)
                        showToastShort("获取类型失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });

    }
    public DataCallBack getSuccessCallback() {
        return successCallback;
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public SendFireToSystemPopupWindow setSuccessCallback(DataCallBack successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    /**
     * Completes a builder that already carries the selection listener. It shows year through
     * minute with seconds hidden, limits the range to between three years ago and now, and starts
     * at chooseTime. If the picker is opened at 10:15 on some day, the earliest choice is 10:15 on
     * the same date three years earlier.
     */
    private void showTimePick(TimePickerBuilder timePickerBuilder) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -3);
        boolean[] fields = {true, true, true, true, true, false};
        timePickerView = timePickerBuilder.setType(fields)
                //年月日时分秒 的显示与否
                .setCancelText("取消")
                //取消按钮文字
                .setSubmitText("确定")
                //确认按钮文字
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("请选择")
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setRangDate(startDate, endDate)
                .setDate(chooseTime)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                //是否显示在Dialog中
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons. Finish calls returnData,
                        // which hands the selection to the OnTimeSelectListener, and then closes
                        // the picker. Cancel only closes it.
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancle);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.dismiss();
                            }
                        });
                    }
                })
                .build();


        //调用show方法显示时间选择器
        timePickerView.show();

    }
}
