/*
 * Presenter for the hotspot search screen. It shows a single-day date picker and checks each pick
 * against the other bound and today before storing it on the activity. It shows a category list
 * that only logs the chosen label. It runs a date-range hotspot query on an IO thread and, when
 * the result is non-empty, hands the list back to the calling activity. Dates are compared by
 * stripping dashes from the year-month-day strings and parsing what remains as integers.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.HotspotInfo;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.activity.DetailSearchHotspotActivity;
import com.zentatix.pandaForestFire.view.customview.MyDPTheme;
import com.zentatix.pandaForestFire.view.customview.ShowOwnViewDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DetailSearchHotspotPresenter extends RxPresenter<DetailSearchHotspotActivity>{
    private final String TAG = "DetailSearchHotspotPresenter";
    /**
     * Holds the dialog from the latest doShowDatePickerDialog call; the pick listener dismisses it
     * through this field, so it must point at the dialog that is on screen.
     */
    private ShowOwnViewDialog datePickerDialog;

    public DetailSearchHotspotPresenter(DetailSearchHotspotActivity detailSearchHotspotActivity) {
        super(detailSearchHotspotActivity);
    }

    /**
     * isStartTime chooses which bound the picked day fills; the other bound, read back from the
     * activity, is the one it is checked against.
     */
    public void doShowDatePickerDialog(boolean isStartTime) {
        //1、初始化日历主题
        DPTManager.getInstance().initCalendar(new MyDPTheme());

        View dataView = View.inflate(getView(), R.layout.dialog_layout_datepicker, null);

        DatePicker datePicker = (DatePicker) dataView.findViewById(R.id.datePicker_dialog_checkWork);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Calendar.MONTH counts from zero, so one is added for the picker's 1-12 months; the
        // picker opens on the current month.
        datePicker.setDate(calendar.get(calendar.YEAR), calendar.get(calendar.MONTH) + 1);
        datePicker.setMode(DPMode.SINGLE);

        datePickerDialog = DialogFactory
                .getInstance().getShowOwnViewDialog(getView(), dataView, null);
        datePickerDialog.setCancelable(true);
        datePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                // The dialog is dismissed before validation, so a rejected pick closes the picker
                // and only shows a toast; the user has to open it again.
                datePickerDialog.dismiss();
                // The picked string is parsed as yyyy-MM-dd and reformatted by DateTools; the
                // integer comparisons below give calendar order only if that format is zero-padded
                // year, month, day with dashes between.
                String showDate = DateTools.getDateYearMonthDayStr(DateTools.getDateDate(date, "yyyy-MM-dd"));
                if (isStartTime) {
                    // The end time must already be a non-empty string of digits and dashes,
                    // otherwise Integer.parseInt throws NumberFormatException inside the listener.
                    String other = getView().getEndTime().replace("-", "");
                    int pick = Integer.parseInt(showDate.replace("-", ""));
                    int object = Integer.parseInt(other);
                    // A start equal to the end passes; only a strictly later start is rejected.
                    if (pick > object) {
                        ToastUtils.showToastSafe(getView(), "开始时间不能晚于结束时间");
                        return;
                    }
                    // In the start branch the today check is made on the end time that is already
                    // set, not on the picked start, and it blocks storing the start.
                    if (object > Integer.parseInt(DateTools.getStringDate(System.currentTimeMillis()).replace("-", ""))) {
                        ToastUtils.showToastSafe(getView(), "结束时间不能晚于当前时间");
                        return;
                    }
                    getView().setStartTimeStr(showDate);
                } else {
                    String other = getView().getStartTime().replace("-", "");
                    int pick = Integer.parseInt(showDate.replace("-", ""));
                    int object = Integer.parseInt(other);
                    // Mirror of the start branch: the start already set must not exceed the picked
                    // end; equal days are accepted.
                    if (object > pick) {
                        ToastUtils.showToastSafe(getView(), "开始时间不能晚于结束时间");
                        return;
                    }
                    // The picked end is compared with today's date formatted by DateTools, so any
                    // later day is refused.
                    if (pick > Integer.parseInt(DateTools.getStringDate(System.currentTimeMillis()).replace("-", ""))) {
                        ToastUtils.showToastSafe(getView(), "结束时间不能晚于当前时间");
                        return;
                    }
                    getView().setEndTimeStr(showDate);
                }
            }
        });
        datePickerDialog.title(getView().getResources().getString(R.string.select_date_str));
        // No confirm button is shown because choosing a day closes the dialog and applies the
        // value itself.
        datePickerDialog.doSetPositiveButtonVisibility(false);
        datePickerDialog.show();
    }

    public void doShowSelectHotspotType() {
        final String[] type = new String[]{"全部", "一键报警", "毁林案件", "火情火灾", "破坏林业设施", "野生动植物",
                "病虫害", "其他"};
        final NormalListDialog selectAlarmType = DialogFactory.getInstance().getNormalListDialog(getView(), type);
        selectAlarmType.layoutAnimation(null);
        selectAlarmType.titleBgColor(getView().getResources().getColor(R.color.colorPrimary));
        selectAlarmType.title("类型").show();
        // Choosing an entry only logs its label and closes the list; nothing is passed on to the
        // activity.
        selectAlarmType.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                String str = type[position];
                String pos = "";
                if (position != 0) {
                    pos = String.valueOf(position - 1);
                }
                LogUtil.i(TAG, "str:" + str);
                selectAlarmType.dismiss();
            }
        });
        selectAlarmType.show();
    }

    /**
     * Ends the screen with RESULT_OK and the hotspot list under the extra key "hotspotInfo". The
     * cast needs the list's runtime class to be Serializable; otherwise it throws
     * ClassCastException.
     */
    private void setResultOkAndBackToPre(List<HotspotInfo> hotspotList) {
        Intent intent = new Intent();
        intent.putExtra("hotspotInfo", (Serializable) hotspotList);
        getView().setResult(Activity.RESULT_OK, intent);
        getView().finish();
    }

    public void doSearchHotspotByDate(String startDate, String endDate) {
        // Both bounds are required; if either is null or empty, no request is made.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            ToastUtils.showToastSafe(getView(), "请选择时间段");
            return;
        }
        // The query runs on the IO scheduler and its callbacks run on the main thread, so the
        // toasts and finish() touch the UI from the correct thread.
        GetTwentyfourHostpotService.getInstance().getTwentyfourHostpotCountByTime(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HotspotInfo>>() {
                    @Override
                    public void accept(List<HotspotInfo> hotspotList) throws Exception {
                        // A null or empty result keeps the user on this screen with a "no results"
                        // toast; only a non-empty list closes it.
                        if (hotspotList != null && hotspotList.size() > 0) {
                            ToastUtils.showToastSafe(getView(), "搜索成功");

                            setResultOkAndBackToPre(hotspotList);
                        } else {
                            ToastUtils.showToastSafe(getView(), "没有搜索结果");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error, not only a network one, is reported to the user with the same
                        // connection-failure toast.
                        ToastUtils.showToastSafe(getView(), "网络连接失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtil.i(TAG, "onCompleted");
                    }
                });
    }
}
