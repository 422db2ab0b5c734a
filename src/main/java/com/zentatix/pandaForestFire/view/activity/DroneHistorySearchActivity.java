/*
 * Shows a search form for drone flight history and returns the chosen criteria as a map in the
 * result intent's "data" extra. The form is filled either from the map passed in the launching
 * intent's "data" extra, or from the user's cached district plus a default date range. Two
 * Calendar fields, start and end, hold the range. The preset chips, the date pickers and
 * onSetTimeBack keep those fields, the two date TextViews and the chip check marks in agreement.
 * District, task type and drone name come from a popup, a list dialog and a text field.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.DistrictEntity;
import com.zentatix.pandaForestFire.view.popupwindow.ChooseDistrictPopupWindow;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DroneHistorySearchActivity extends BaseActivity {
    private DistrictEntity districtEntity;
    ChooseDistrictPopupWindow popupWindow;
    /**
     * start and end hold the range that search sends. setCheck swaps in new instances for the
     * presets, while a date pick calls setTime on the current ones. showTimePick decides which
     * TextView to update by comparing its argument to end by reference.
     */
    Calendar start;
    Calendar end;
    @BindView(R.id.ll_district)
    LinearLayout ll_district;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_district)
    TextView tv_district;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ct_time_3)
    CheckedTextView ct_time_3;
    @BindView(R.id.ct_time_7)
    CheckedTextView ct_time_7;
    @BindView(R.id.ct_time_custom)
    CheckedTextView ct_time_custom;

    /**
     * Display strings for the 3-day start, the shared end (today) and the 7-day start, computed
     * only once, in initData. onSetTimeBack matches the shown dates against them to choose which
     * chip is checked.
     */
    private String modelThreeTime;
    private String modelEndTime;
    private String modelSevenTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because setContentView followed by ButterKnife.bind fills the
        // view fields that initData writes to.
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_drone_history_search);
        ButterKnife.bind(this);
    }

    private void initData() {
        // Null when launched without a previous query; otherwise a map built by an earlier search,
        // using the same keys that onClickView writes.
        Map hashMap= (Map)getIntent().getSerializableExtra("data");
        end= Calendar.getInstance();
        start= Calendar.getInstance();
        // Three calendar days including today: with today the 10th, start is the 8th.
        start.add(Calendar.DAY_OF_YEAR,-2);
        tv_start.setText(DateUtil.getDateFormat(start.getTime()));
        tv_end.setText(DateUtil.getDateFormat(end.getTime()));
        ct_time_3.setChecked(true);
        tv_type.setText("全部");
        modelThreeTime = DateUtil.getDateFormat(start.getTime());
        modelEndTime = DateUtil.getDateFormat(end.getTime());
        Calendar c = Calendar.getInstance();
        // Seven days including today: with today the 10th, this is the 4th.
        c.add(Calendar.DAY_OF_YEAR, -6);
        modelSevenTime = DateUtil.getDateFormat(c.getTime());
        if (hashMap != null) {
            // Restored dates replace the defaults: end keeps its instance and start gets a new
            // one. onSetTimeBack then checks the 3-day, 7-day or custom chip depending on whether
            // the restored strings equal the preset strings.
            start= Calendar.getInstance();
            start.setTime(DateUtil.getDateByDateFormat((String) hashMap.get("beginDate")));
            end.setTime(DateUtil.getDateByDateFormat((String) hashMap.get("endDate")));
            tv_type.setText((CharSequence) hashMap.get("taskType"));
            et.setText((CharSequence) hashMap.get("uavName"));
            tv_start.setText(DateUtil.getDateFormat(start.getTime()));
            tv_end.setText(DateUtil.getDateFormat(end.getTime()));
            onSetTimeBack();
            districtEntity=new DistrictEntity();
            districtEntity.setCode((String) hashMap.get("districtCode"));
            districtEntity.setName((String) hashMap.get("districtName"));
            tv_district.setText(districtEntity.getName());
        }else {
            // No previous query, so the district defaults to the one in the user cache.
            districtEntity=new DistrictEntity();
            districtEntity.setCode(UserCacheImpl.getInstance().getUserCache().getDistrictCode());
            districtEntity.setName(UserCacheImpl.getInstance().getUserCache().getDistrictName());
            tv_district.setText(UserCacheImpl.getInstance().getUserCache().getDistrictName());
        }
    }


    /**
     * Finishes without setResult, so the caller receives RESULT_CANCELED and no data.
     */
    @OnClick(R.id.iv_close)
    public void close(View view){
        finish();
    }
    @OnClick({R.id.ll_type,R.id.ll_search,R.id.tv_end,R.id.tv_start,R.id.ct_time_3,R.id.ct_time_7,R.id.ct_time_custom})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                doShowSelectAlarmType();
                break;
            case R.id.tv_end:
                showTimePick(end);
                break;
            case R.id.tv_start:
                showTimePick(start);
                break;
            case R.id.ct_time_3:
                setCheck(1);
                break;
            case R.id.ct_time_7:
                setCheck(2);
                break;
            // This chip only shows a toast. It becomes checked only through onSetTimeBack after a
            // date pick that matches neither preset.
            case R.id.ct_time_custom:
                ToastUtils.showToastSafe(activity,"请修改开始时间和结束时间");
                break;
            case R.id.ll_search:
                if (tv_type.getText().toString().length()==0) {
                    showToast("请选择飞行任务");
                    return;
                }
                // Equal start and end pass. Only a start later than end is rejected, and the
                // comparison uses only what the display format holds.
                if (DateUtil.getDateByDateFormat(DateUtil.getDateFormat(start.getTime())).getTime()
                        > DateUtil.getDateByDateFormat(DateUtil.getDateFormat(end.getTime())).getTime()) {
                    showToast("开始时间不能超过结束时间");
                    return;
                }
                // These keys match the ones read back in initData, so passing this map in again
                // restores the form.
                Map map=new HashMap();
                map.put("districtCode",districtEntity.getCode());
                map.put("districtName",districtEntity.getName());
                map.put("taskType",tv_type.getText().toString());
                map.put("beginDate",DateUtil.getDateFormat(start.getTime()));
                map.put("endDate",DateUtil.getDateFormat(end.getTime()));
                map.put("uavName",et.getText().toString());
                Intent intent = new Intent();
                intent.putExtra("data", (Serializable)map);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Chooses the chip from the displayed text, not from the Calendars: 1 when both strings equal
     * the 3-day preset, 2 for the 7-day preset, otherwise 3. Choosing 1 or 2 also rebuilds start
     * and end from the current time.
     */
    private void onSetTimeBack(){
        if (tv_start.getText().toString().equals(modelThreeTime)&& tv_end.getText().toString().equals(modelEndTime)) {
            setCheck(1);
        } else if (tv_start.getText().toString().equals(modelSevenTime)&& tv_end.getText().toString().equals(modelEndTime)) {
            setCheck(2);
        } else {
            setCheck(3);
        }
    }
    /**
     * Indexes 1 and 2 rebuild both Calendars from now, with start 2 or 6 days back, and rewrite
     * both TextViews. Any other index only moves the check mark to the custom chip and leaves the
     * dates untouched.
     */
    private void setCheck(int index) {
        if (index == 1) {
            end= Calendar.getInstance();
            start= Calendar.getInstance();
            start.add(Calendar.DAY_OF_YEAR,-2);
            tv_start.setText(DateUtil.getDateFormat(start.getTime()));
            tv_end.setText(DateUtil.getDateFormat(end.getTime()));
            ct_time_3.setChecked(true);
            ct_time_7.setChecked(false);
            ct_time_custom.setChecked(false);
        } else if (index == 2) {
            end= Calendar.getInstance();
            start= Calendar.getInstance();
            start.add(Calendar.DAY_OF_YEAR,-6);
            tv_start.setText(DateUtil.getDateFormat(start.getTime()));
            tv_end.setText(DateUtil.getDateFormat(end.getTime()));
            ct_time_3.setChecked(false);
            ct_time_7.setChecked(true);
            ct_time_custom.setChecked(false);
        } else {
            ct_time_3.setChecked(false);
            ct_time_7.setChecked(false);
            ct_time_custom.setChecked(true);
        }

    }


    /**
     * The chosen label itself, not its position, is written to tv_type and later sent as taskType.
     */
    public void doShowSelectAlarmType() {
        try {
            final String[] types = {"全部","未知", "日常巡护", "火场侦察", "其他"};
            final NormalListDialog selectAlarmType = DialogFactory.getInstance().getNormalListDialog(activity, types);
            selectAlarmType.layoutAnimation(null);
            selectAlarmType.titleBgColor(activity.getResources().getColor(R.color.colorPrimary));
            selectAlarmType.title("类型").show();
            selectAlarmType.setOnOperItemClickL(new OnOperItemClickL() {
                public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    String type = types[i];
                    String modelTypeCode = "";
                    if (i != 0) {
                        modelTypeCode = String.valueOf(i - 1);
                    }
                    tv_type.setText(type);
                    selectAlarmType.dismiss();
                }
            });

            selectAlarmType.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a DatePickerDialog on calendar's current date. On selection the picked day is
     * formatted and parsed back through DateUtil, so end or start keeps only what the display
     * format holds. The matching TextView is then rewritten and onSetTimeBack re-evaluates the
     * chips.
     */
    private void showTimePick(final Calendar calendar) {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            String time = null;

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // month is zero-based in both DatePicker and Calendar, so it passes straight
                // through.
                picked.set(year, month, dayOfMonth);
                Date date = picked.getTime();
                // Reference comparison: any calendar that is not the current end instance updates
                // start.
                if (calendar == end){
                    end.setTime(DateUtil.getDateByDateFormat(DateUtil.getDateFormat(date)));
                    tv_end.setText(DateUtil.getDateFormat(end.getTime()));
                    onSetTimeBack();
                }else {
                    start.setTime(DateUtil.getDateByDateFormat(DateUtil.getDateFormat(date)));
                    tv_start.setText(DateUtil.getDateFormat(start.getTime()));
                    onSetTimeBack();
                }
            }
        };
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dateDialog = new DatePickerDialog(this, dateListener, year, month, dayOfMonth);
        dateDialog.show();
    }


    @OnClick(R.id.ll_district)
    public void ll_district(View view){
        // The popup is created once and reused. Its callback is replaced on every open and
        // overwrites districtEntity with the picked entry.
        if (popupWindow==null){
            popupWindow=new ChooseDistrictPopupWindow(DroneHistorySearchActivity.this);
        }
        popupWindow.setCallBack(new DataCallBack<DistrictEntity>() {

            @Override
            public void callback(DistrictEntity data) {
                DroneHistorySearchActivity.this.districtEntity=data;
                tv_district.setText(data.getName());
                popupWindow.dismiss();
            }
        });
        popupWindow.showBottomPopupWindow();
        // Dims the activity window to half opacity behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
    }

    /**
     * 解决弹出框与点击事件冲突问题
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false while the popup shows keeps every touch away from the activity's views,
        // so taps outside the popup trigger none of the form's click handlers.
        if(popupWindow!=null && popupWindow.isShowing()){
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

}
