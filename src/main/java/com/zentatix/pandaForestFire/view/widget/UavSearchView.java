/*
 * Presents a filter panel for searching past drone task videos by date range, district, type and
 * drone name, and hands the results to a listener. Construction inflates the layout, binds its
 * widgets through ButterKnife and preselects a three-day range. The quick-range buttons, date
 * pickers, district popup and type dialog then edit the labels and districtCode that initData
 * reads when the search row is clicked. setActivity must be called before the type, district or
 * search actions, since their dialogs and progress indicator use that activity. The search runs on
 * an IO thread, delivers to OnGetListListener on the main thread, and is disposed if the view
 * leaves the window.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.DistrictEntity;
import com.zentatix.pandaForestFire.model.entity.DroneEntity;
import com.zentatix.pandaForestFire.service.dataService.IGetTwentyfourHostpotDataService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.popupwindow.ChooseDistrictPopupWindow;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UavSearchView extends FrameLayout {
    protected Context context;
    @BindView(R.id.iv_Satellite_close)
    ImageView iv_Satellite_close;
    @BindView(R.id.tv_district)
    TextView tv_district;
    @BindView(R.id.ll_district)
    LinearLayout ll_district;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ct_time_3)
    CheckedTextView ct_time_3;
    @BindView(R.id.ct_time_7)
    CheckedTextView ct_time_7;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_uav_name)
    EditText tv_uav_name;
    @BindView(R.id.ct_time_custom)
    CheckedTextView ct_time_custom;
    /**
     * Sent as the district filter until a district is chosen in the popup, which replaces it with
     * that district's code.
     */
    String districtCode = "510000";
    /**
     * Created on the first district click and reused afterwards; its callback is set again on
     * every click.
     */
    ChooseDistrictPopupWindow popupWindow;
    OnGetListListener getListListener;
    /**
     * Holds the latest search so onDetachedFromWindow can cancel it; each initData call replaces
     * it.
     */
    Disposable searchDisposable;

    public UavSearchView( Context context) {
        super(context);
        init(context);
    }

    public UavSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UavSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The three CheckedTextViews act as one radio group: each handler checks its own item and
     * clears the other two.
     */
    @OnClick(R.id.ct_time_3)
    public void ct_time_3Click(View view) {
        ct_time_3.setChecked(true);
        ct_time_7.setChecked(false);
        ct_time_custom.setChecked(false);
        init3TimeData();
    }
    @OnClick(R.id.ct_time_7)
    public void ct_time_7Click(View view) {
        ct_time_3.setChecked(false);
        ct_time_7.setChecked(true);
        ct_time_custom.setChecked(false);
        init7TimeData();
    }
    /**
     * Choosing custom only changes the check marks; the dates stay as they are until edited
     * through the pickers.
     */
    @OnClick(R.id.ct_time_custom)
    public void ct_time_customClick(View view) {
        ct_time_3.setChecked(false);
        ct_time_7.setChecked(false);
        ct_time_custom.setChecked(true);
    }
    private Activity activity;
    @OnClick(R.id.ll_type)
    public void ll_typeClick(View view) {
        try {
            final String[] types={"全部","未知","日常巡护","火场侦察","其他"};
            final NormalListDialog selectAlarmType= DialogFactory.getInstance().getNormalListDialog(activity,
                    types);
            selectAlarmType.layoutAnimation(null);
            selectAlarmType.titleBgColor(activity.getResources().getColor(R.color.colorPrimary))
                    .title("类型")
                    .show();
            selectAlarmType.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The chosen label is what initData later sends as the type, with "全部" sent as
                    // an empty string.
                    String type=types[position];
                    String typeCode=position==0?"":String.valueOf(position-1);
                    tv_type.setText(type);
                    selectAlarmType.dismiss();
                }
            });
            selectAlarmType.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_search)
    public void ll_searchClick(View view) {
        // Passing true shows the progress dialog while the search runs.
        initData(true);
    }

    @OnClick(R.id.tv_start)
    public void tv_startClick(View view) {
        doShowDatePickerDialog(true);
    }
    @OnClick(R.id.tv_end)
    public void tv_endClick(View view) {
        doShowDatePickerDialog(false);
    }

    @OnClick(R.id.ll_district)
    public void filter(View view) {
        if (popupWindow == null) {
            popupWindow = new ChooseDistrictPopupWindow(activity);
        }
        // The callback copies the chosen district's name to the label and its code to
        // districtCode, which the next search reads.
        popupWindow.setCallBack(new DataCallBack<DistrictEntity>() {
            @Override
            public void callback(DistrictEntity district) {
                tv_district.setText(district.getName());
                districtCode=district.getCode();
                popupWindow.dismiss();
            }
        });
        popupWindow.showBottomPopupWindow();
    }
    @Override
    protected void onDetachedFromWindow() {
        // Disposing stops the success and error callbacks from running, so the progress dialog
        // they would have closed is closed here instead.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
            ProgressTools.closeProgressDialog();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns the label text, which holds a yyyy-MM-dd day; the date picker and the search both
     * depend on that format.
     */
    public String getStartTime(){
        return tv_start.getText().toString();
    }
    public String getEndTime(){
        return tv_end.getText().toString();
    }


    private void init3TimeData() {
        Date date = new Date();
        // Two days are 24*60*60*1000*2 = 172,800,000 ms, within int range, so the start is the day
        // before yesterday and the range covers three calendar days including today.
        String startTime = DateTools.getDateYearMonthDayStr(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000 * 2));
        String endTime = DateTools.getDateYearMonthDayStr(date);
        tv_start.setText(startTime);
        tv_end.setText(endTime);
    }
    private void init7TimeData() {
        Date date = new Date();
        // Six days back (518,400,000 ms, still within int range) gives a seven-day range ending
        // today.
        String startTime = DateTools.getDateYearMonthDayStr(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000 * 6));
        String endTime = DateTools.getDateYearMonthDayStr(date);
        tv_start.setText(startTime);
        tv_end.setText(endTime);
    }
    private void init(Context context) {
        this.context = context;
        // Inflating without a parent and calling addView at the end puts the layout inside this
        // FrameLayout; binding has to run before any bound field is touched.
        View view = LayoutInflater.from(context).inflate(R.layout.uav_search_view, null);
        ButterKnife.bind(this, view);
        tv_type.setText("全部");
        init3TimeData();
        iv_Satellite_close.setOnClickListener(v->{
            setVisibility(View.GONE);
        });
        addView(view);
    }
    /**
     * Opens a system date picker seeded with the current start or end label and, after checking
     * the chosen day against today, writes it back to that label.
     */
    public void  doShowDatePickerDialog(final boolean isStartTime){
        //调用系统自带的日期控件
        DatePickerDialog.OnDateSetListener dataPikerListener = new DatePickerDialog.OnDateSetListener() {
            String time = null;

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                //android的monthOfYear是从0开始，所以要+1
                int month = monthOfYear+1;
                //拼接成yyyy-MM-dd格式
                if (month<=9&&dayOfMonth<=9){
                    // Single-digit month and day are zero-padded so the result is always
                    // yyyy-MM-dd; for example, monthOfYear 2 and day 7 become month 3 and the
                    // suffix -03-07.
                    time = year+"-0"+month+"-0"+dayOfMonth;
                }else if (month>9&&dayOfMonth<=9){
                    time = year+"-"+month+"-0"+dayOfMonth;
                }else if (month<=9&&dayOfMonth>9){
                    time = year+"-0"+month+"-"+dayOfMonth;
                }else {
                    time = year+"-"+month+"-"+dayOfMonth;
                }
                if (isStartTime){//设置开始时间，开始和结束时间都不能晚于当前时间
                    String endTime=getEndTime().replace("-","");
                    // Removing the dashes turns each day into an eight-digit yyyyMMdd integer, so
                    // a larger number is a later day and a plain comparison orders them.
                    int start=Integer.parseInt(time.replace("-",""));
                    int end=Integer.parseInt(endTime);
                    int currentTime=Integer.parseInt(DateTools.getStringDate(System.currentTimeMillis()).replace("-",""));
                    // Both ends of the range are checked against today; if either is later, a
                    // toast is shown and the label keeps its old value.
                    if (end>currentTime){
                        ToastUtils.showToastSafe(context,"结束时间不能晚于当前时间");
                    }else if (start>currentTime){
                        ToastUtils.showToastSafe(context,"开始时间不能晚于当前时间");
                    }else {
                        // A valid manual pick switches the radio group to custom, since the range
                        // no longer matches a preset.
                        tv_start.setText(time);
                        ct_time_3.setChecked(false);
                        ct_time_7.setChecked(false);
                        ct_time_custom.setChecked(true);
                    }
                }else {
                    String startTime=getStartTime().replace("-","");
                    int end=Integer.parseInt(time.replace("-",""));
                    int start=Integer.parseInt(startTime);
                    int currentTime=Integer.parseInt(DateTools.getStringDate(System.currentTimeMillis()).replace("-",""));
                    if (end>currentTime){
                        ToastUtils.showToastSafe(context,"结束时间不能晚于当前时间");
                    }else if (start>currentTime){
                        ToastUtils.showToastSafe(context,"开始时间不能晚于当前时间");
                    }else {
                        tv_end.setText(time);
                        ct_time_3.setChecked(false);
                        ct_time_7.setChecked(false);
                        ct_time_custom.setChecked(true);
                    }
                }
            }

        };
        /**
         * 直接创建一个DatePickerDialog对话框实例，并将它显示出来
         */
        Date date =null;
        String time = getStartTime();
        if (!isStartTime){
            time = getEndTime();
        }
        // Parses the label back to a Date; Calendar.MONTH is zero-based, which is the month form
        // DatePickerDialog expects.
        date = DateUtil.getDateByFormat(time,"yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year= calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog= new DatePickerDialog(context,dataPikerListener,year,month,day);
        dialog.show();
    }
    public void initData(boolean showProgress) {
        if (showProgress)
        ProgressTools.showProgressDialog(activity, "正在搜索无人机历史数据");
        IGetTwentyfourHostpotDataService getTwentyfourHostpotDataService = GetTwentyfourHostpotService.getInstance();
        String id = UserCacheImpl.getInstance().getUserCache().getDepartmentId();
        // The start day gets 00:00:00 and the end day 23:59:59 so both whole days fall inside the
        // query; the type "全部" becomes an empty string and the name field is sent as typed.
        searchDisposable = getTwentyfourHostpotDataService.getTaskVideoList(getStartTime()+" 00:00:00",getEndTime()+" 23:59:59",districtCode,tv_type.getText().toString().equals("全部")?"":tv_type.getText().toString(),tv_uav_name.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<DroneEntity>>() {
            @Override
            public void accept(List<DroneEntity> entities) throws Exception {
                // Runs on the main thread because of observeOn, so the listener may touch views;
                // with no listener set, the results are dropped.
                ProgressTools.closeProgressDialog();
                if (getListListener != null){
                    getListListener.onGetList(entities);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure a toast is shown and the progress dialog is closed; the listener is
                // not called.
                ToastUtils.showToastSafe(getContext(), "获取无人机历史数据失败");
                ProgressTools.closeProgressDialog();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        });

    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setGetListListener(OnGetListListener getListListener) {
        this.getListListener = getListListener;
    }

    /**
     * Receives each successful search result on the main thread.
     */
    public interface OnGetListListener {
        void onGetList(List<DroneEntity> data);

    }
}
