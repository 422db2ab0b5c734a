/*
 * Drives the alarm statistics screen. The user picks a start day, an end day or a district, and
 * each accepted change reloads two charts. Day picks arrive through a date picker listener and
 * district picks through a bottom popup. Both end in getAlarmInfoByIdAndData, which sends two
 * requests in parallel on the io scheduler and passes the lists back to the view on the main
 * thread. The view holds the current district code and the yyyy-MM-dd start and end strings, and
 * the presenter reads them back from the view instead of keeping its own copy.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.app.DatePickerDialog;
import android.view.WindowManager;
import android.widget.DatePicker;

import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.DistrictEntity;
import com.zentatix.pandaForestFire.model.entity.FireInfoChartEntity;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.IGetChartDataService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetChartDataService;
import com.zentatix.pandaForestFire.view.activity.NewAlarmInfoChartActivity;
import com.zentatix.pandaForestFire.view.popupwindow.ChooseDistrictPopupWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewAlarmInfoChartPresenter extends RxPresenter<NewAlarmInfoChartActivity> {
    public NewAlarmInfoChartPresenter(NewAlarmInfoChartActivity view) {
        super(view);
    }


    /**
     * Created on the first showSelectAddressDialog call and reused after that, so its callback is
     * replaced each time the popup is shown.
     */
    private ChooseDistrictPopupWindow popupWindow;

    /**
     * 选择时间对话框
     *
     * @param isStartTime 标记开始时间还是结束时间
     */
    public void doShowDatePickerDialog(boolean isStartTime) {
        // 创建时间选择监听器
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            // Holds the last formatted day; it is rebuilt on every onDateSet call before it is
            // read.
            String time = null;

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker reports months starting from 0, so adding 1 turns index 0 into
                // January's 1.
                monthOfYear += 1;
                // Pads a single-digit month or day with a zero so the string always has the
                // yyyy-MM-dd shape. For example, month index 2 and day 7 give Y-03-07 after the +1
                // above.
                if (monthOfYear <= 9 && dayOfMonth <= 9) {
                    time = year + "-0" + monthOfYear + "-0" + dayOfMonth;
                } else if (monthOfYear > 9 && dayOfMonth <= 9) {
                    time = year + "-" + monthOfYear + "-0" + dayOfMonth;
                } else if (monthOfYear <= 9 && dayOfMonth > 9) {
                    time = year + "-0" + monthOfYear + "-" + dayOfMonth;
                } else {
                    time = year + "-" + monthOfYear + "-" + dayOfMonth;
                }
                // Start branch: takes the picked day as the start and the view's stored end day.
                // Both days and today lose their dashes and are parsed as yyyyMMdd integers, so
                // integer order matches day order. For example, Y-03-07 becomes the digits Y0307.
                if (isStartTime) {
                    String tmp = getView().getEndTime();
                    tmp = tmp.replace("-", "");
                    String st = time.replace("-", "");
                    int startDate = Integer.parseInt(st);
                    int endDate = Integer.parseInt(tmp);
                    String nowTime = DateTools.getStringDate(System.currentTimeMillis()).replace("-", "");
                    int currenttime = Integer.parseInt(nowTime);
                    // Each check returns before the view is touched, so a rejected day leaves the
                    // old start time and the charts as they were. The end-time check runs first,
                    // so its message is the one shown when both days lie after today.
                    if (endDate > currenttime) {
                        ToastUtils.showToastSafe(getView(), "结束时间不能晚于当前时间");
                        return;
                    }
                    if (startDate > currenttime) {
                        ToastUtils.showToastSafe(getView(), "开始时间不能晚于当前时间");
                        return;
                    }
                    // The new start is stored in the view only after both checks pass, and the
                    // reload reads it back through getStartTime.
                    getView().setStartTimeStr(time);
                    getAlarmInfoByIdAndData(getView().getDistrictCode(), getView().getStartTime(),
                            getView().getEndTime(), getView().getName());
                } else {
                    // End branch, with the roles swapped: the picked day becomes the end, and the
                    // stored start comes from the view.
                    String tmp = getView().getStartTime();
                    tmp = tmp.replace("-", "");
                    String st = time.replace("-", "");
                    int endDate = Integer.parseInt(st);
                    int startDate = Integer.parseInt(tmp);
                    String nowTime = DateTools.getStringDate(System.currentTimeMillis()).replace("-", "");
                    int currenttime = Integer.parseInt(nowTime);
                    if (endDate > currenttime) {
                        ToastUtils.showToastSafe(getView(), "结束时间不能晚于当前时间");
                        return;
                    }
                    if (startDate > currenttime) {
                        ToastUtils.showToastSafe(getView(), "开始时间不能晚于当前时间");
                        return;
                    }
                    getView().setEndTimeStr(time);
                    getAlarmInfoByIdAndData(getView().getDistrictCode(), getView().getStartTime(),
                            getView().getEndTime(), getView().getName());
                }
            }
        };
        // The picker opens on the day currently set for whichever bound is being edited. When
        // isStartTime is false, startTimeStr is reused to hold the end string.
        String startTimeStr = getView().getStartTime();
        String endTimeStr = getView().getEndTime();
        if (!isStartTime) {
            startTimeStr = endTimeStr;
        }
        // Parsed with the same yyyy-MM-dd pattern the listener writes. Calendar then splits the
        // date into the zero-based month that DatePickerDialog expects.
        Date date = DateUtil.getDateByFormat(startTimeStr, "yyyy-MM-dd");  //设置指定时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(getView(), listener, year, month, day);
        dialog.show();
    }

    /**
     * 显示选择地址Dialog
     */
    public void showSelectAddressDialog() {
        if (popupWindow == null) {
            popupWindow = new ChooseDistrictPopupWindow(getView());
        }
        // The callback is set before the popup is shown. On a pick it saves the district code in
        // the view, reloads using the view's current days and the picked district's name, and then
        // closes the popup.
        popupWindow.setCallBack(new DataCallBack<DistrictEntity>() {
            @Override
            public void callback(DistrictEntity data) {
                final String districtCode = data.getCode();
                getView().setDistrictCode(districtCode);
                getAlarmInfoByIdAndData(districtCode, getView().getStartTime(), getView().getEndTime(), data.getName());
                popupWindow.dismiss();
            }
        });
        popupWindow.showBottomPopupWindow();

        // Dims the activity window to half opacity while the popup is shown.
        WindowManager.LayoutParams lp = getView().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getView().getWindow().setAttributes(lp);
    }

    /**
     * 根据id and 时间获取统计数据
     */
    public void getAlarmInfoByIdAndData(String id, String startTime, String endTime, final String districtName) {
        // The progress dialog is opened once, but each of the two requests below closes it in both
        // its success path and its error path.
        ProgressTools.showProgressDialog(getView(), "正在加载，请稍等...");
        IGetChartDataService service = GetChartDataService.getInstance();

        // Both bounds get a midnight time part, so the service receives "yyyy-MM-dd 00:00:00" for
        // the start and for the end.
        String st = startTime + " 00:00:00";
        String et = endTime + " 00:00:00";
        //请求1：
        service.getFireInfoChartDataByIdAndData(id, st, et)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FireInfoChartEntity>>() {
                               @Override
                               public void accept(List<FireInfoChartEntity> fireInfoChartEntityList) throws Exception {
                                   ProgressTools.closeProgressDialog();
                                   // A null or empty list still clears the top chart and sets its
                                   // title to the district name, so data from an earlier range
                                   // does not stay on screen.
                                   if (fireInfoChartEntityList != null && fireInfoChartEntityList.size() > 0) {
                                       getView().cleanTopChart();
                                       getView().setTopData(fireInfoChartEntityList, districtName);
                                   } else {
                                       getView().cleanTopChart();
                                       getView().setTopTextName(districtName);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // On failure only the progress dialog is closed; the top chart
                                   // keeps whatever it showed before.
                                   ProgressTools.closeProgressDialog();
                               }
                           },
                        new Action() {
                            // Completion needs no work, because the list is handled in the success
                            // consumer.
                            @Override
                            public void run() throws Exception {

                            }
                        });


        //请求2：
        service.getFireInfoChartDataByIdAndDataByFireType(id, st, et)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FireInfoChartEntity>>() {
                               @Override
                               public void accept(List<FireInfoChartEntity> fireInfoChartEntityList) throws Exception {
                                   ProgressTools.closeProgressDialog();
                                   // Same handling as the first request, but for the ByFireType
                                   // request and the bottom chart.
                                   if (fireInfoChartEntityList != null && fireInfoChartEntityList.size() > 0) {
                                       getView().cleanBottomChart();
                                       getView().setBottomData(fireInfoChartEntityList, districtName);
                                   } else {
                                       getView().cleanBottomChart();
                                       getView().setBottomTextName(districtName);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // As with the first request, a failure leaves the bottom chart
                                   // unchanged.
                                   ProgressTools.closeProgressDialog();
                               }
                           },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        });

    }
}
