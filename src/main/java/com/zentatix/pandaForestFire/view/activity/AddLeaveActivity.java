/*
 * Lets a user fill in a leave request: start and end dates chosen in date dialogs, a leave type
 * chosen from a list dialog, a reason, and the applicant name read from the user cache. Dates
 * exist only as yyyy-MM-dd text in the two text views. Every check reads them back from there and
 * turns them into yyyyMMdd integers to compare them. Each accepted date change recomputes the
 * weekday count shown in tv_daySum. Sending first asks for confirmation in a full-screen popup,
 * then posts the form as JSON and closes the screen after a success status.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.AddLeaveEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AddLeaveActivity extends FragmentActivity {

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.ll_start)
    LinearLayout ll_start;
    @BindView(R.id.ll_end)
    LinearLayout ll_end;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_daySum)
    TextView tv_daySum;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.bt_send)
    Button bt_send;
    @BindView(R.id.et_content)
    EditText et_content;
    /**
     * Holds the latest confirmation popup so bt_send can refuse to open a second one while it is
     * showing; it stays null until the first send attempt.
     */
    PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_leave);
        // Binding must come before any field is used below; until it runs, every @BindView field
        // is null.
        ButterKnife.bind(this);
        toolbar.setOnMenuItemClickListener(new MyMenuItemClick());
        // Both dates start as today, so getDaySum has two parseable dates and the first count is 1
        // on a weekday and 0 on a weekend.
        initDate();
        getDaySum();
        // The applicant name is for display only; send does not put it into the request.
        tv_people.setText(UserCacheImpl.getInstance().getUserCache().getUserName());
    }

    private void initDate() {
        String time = DateUtil.dateFormat(new Date(), "yyyy-MM-dd");
        tv_start.setText(time);
        tv_end.setText(time);
    }

    @OnClick(R.id.ll_start)
    public void ll_start() {
        doShowDatePickerDialog(true);
    }

    @OnClick(R.id.ll_end)
    public void ll_end() {
        doShowDatePickerDialog(false);
    }

    @OnClick(R.id.ll_type)
    public void ll_type() {
        try {
            // The label that is picked, not its index, goes into tv_type and from there into the
            // request's type field.
            final String[] textArray = new String[]{"病假", "事假", "婚假", "产假", "年假"};
            final NormalListDialog dialog = DialogFactory.getInstance().getNormalListDialog(this, textArray);
            dialog.layoutAnimation(null);
            dialog.titleBgColor(getResources().getColor(R.color.colorPrimary));
            dialog.title("类型").show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String alarmTypeTextStr = textArray[position];
                    String selectedIndex = "0";
                    if (position != 0) {
                        selectedIndex = String.valueOf((position - 1));
                    }
                    tv_type.setText(alarmTypeTextStr);
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.bt_send)
    public void bt_send() {
        // Removing the dashes from the zero-padded yyyy-MM-dd text gives an eight-digit number
        // equal to year*10000+month*100+day, so integer order matches date order, and equal dates
        // pass.
        String startTime = tv_start.getText().toString().replace("-", "");
        String endTime = tv_end.getText().toString().replace("-", "");
        int start = Integer.parseInt(startTime);
        int end = Integer.parseInt(endTime);
        if (start > end) {
            ToastUtils.showToastSafe(this, "开始时间不能晚于结束时间");
            return;
        }
        // The reason is only checked for emptiness here, so text made only of spaces passes, while
        // send trims it.
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            com.blankj.utilcode.util.ToastUtils.showShort("请输入请假原因！");
            return;
        }
        // A tap while the confirmation is already visible does nothing, so only one popup exists
        // at a time.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }

        View popupView = LayoutInflater.from(this).inflate(R.layout.alarm_delete_pop, null);
        Button buttonCancel = (Button) popupView.findViewById(R.id.button_cancel);
        Button buttonSure = (Button) popupView.findViewById(R.id.button_sure);
        TextView txtMsg = (TextView) popupView.findViewById(R.id.txt_msg);
        txtMsg.setText("是否确定提交？");
        // The popup is full-screen and not focusable; the request is sent only from its confirm
        // button.
        mPopupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
        mPopupWindow.showAtLocation(bt_send, Gravity.CENTER, 0, 0);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }

            }
        });
        buttonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                // The popup is dismissed before send runs, so the progress dialog appears without
                // it.
                send();
            }
        });

    }


    /**
     * Builds the request from what the text views show at this moment, serialises it with Gson and
     * posts it to the leave endpoint; the outcome arrives in the callback below.
     */
    public void send() {
        AddLeaveEntity entity = new AddLeaveEntity();
        entity.setBeginTime(tv_start.getText().toString());
        entity.setEndTime(tv_end.getText().toString());
        entity.setReason(et_content.getText().toString().trim());
        entity.setType(tv_type.getText().toString());
        String params = new Gson().toJson(entity);
        // Both the success and the failed callback close this progress dialog before doing
        // anything else.
        ProgressTools.showProgressDialog(this, "正在发送...");
        HttpUtils.post(AppConstant.ADDLEAVE, params, new IHttpCommonCallBack() {
            @Override
            public void success(String status, String msg, JSONObject object) {
                ProgressTools.closeProgressDialog();
                // Only the status string 1000 counts as success; any other status shows the server
                // message after the failure text.
                if (status.equals("1000")) {
                    try {
                        String data = object.getString("data");
                        com.blankj.utilcode.util.ToastUtils.showShort("发送成功");
                        Handler handler = new Handler();
                        // The activity finishes 500 ms later instead of at once, which leaves the
                        // success toast time to appear before the screen closes.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort("发送失败" + msg);
                }
            }

            @Override
            public void failed(Throwable throwable) {
                ProgressTools.closeProgressDialog();
                com.blankj.utilcode.util.ToastUtils.showShort("发送失败");

            }

            @Override
            public void finished() {
            }
        });
    }

    /**
     * Opens a date picker that starts on the current start or end text, and writes a choice that
     * passes the checks back into that text view.
     */
    public void doShowDatePickerDialog(final boolean isStartTime) {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            String time = null;

            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months count from 0, so 1 is added. The four branches zero-pad month
                // and day to two digits, for example month 3 and day 7 give -03-07, which keeps
                // the text in yyyy-MM-dd form for parsing and for integer comparison.
                int month = monthOfYear + 1;
                if (month <= 9 && dayOfMonth <= 9) {
                    time = year + "-" + "0" + month + "-" + "0" + dayOfMonth;
                } else if (month > 9 && dayOfMonth <= 9) {
                    time = year + "-" + month + "-" + "0" + dayOfMonth;
                } else if (month <= 9 && dayOfMonth > 9) {
                    time = year + "-" + "0" + month + "-" + dayOfMonth;
                } else {
                    time = year + "-" + month + "-" + dayOfMonth;
                }
                // For a new start, the existing end and the chosen start must both be today or
                // later, comparing against today's date string with its dashes removed; if either
                // check fails, the text stays unchanged and the day count is skipped.
                if (isStartTime) {
                    String endTime = tv_end.getText().toString().replace("-", "");
                    String s = DateTools.getStringDate(System.currentTimeMillis());
                    int selectDate = Integer.parseInt(time.replace("-", ""));
                    int endSelectDate = Integer.parseInt(endTime);
                    int startNowDate = Integer.parseInt(s.replace("-", ""));
                    if (endSelectDate < startNowDate) {
                        ToastUtils.showToastSafe(AddLeaveActivity.this, "结束时间不能早于当前时间");
                        return;
                    }
                    if (selectDate < startNowDate) {
                        ToastUtils.showToastSafe(AddLeaveActivity.this, "开始时间不能早于当前时间");
                        return;
                    }
                    tv_start.setText(time);

                } else {
                    String startTime = tv_start.getText().toString().replace("-", "");
                    int startSelectDate = Integer.parseInt(startTime);
                    int selectDate = Integer.parseInt(time.replace("-", ""));
                    String s = DateTools.getStringDate(System.currentTimeMillis());
                    int startNowDate = Integer.parseInt(s.replace("-", ""));
                    if (selectDate < startNowDate) {
                        ToastUtils.showToastSafe(AddLeaveActivity.this, "结束时间不能早于当前时间");
                        return;
                    }
                    if (startSelectDate < startNowDate) {
                        ToastUtils.showToastSafe(AddLeaveActivity.this, "开始时间不能早于当前时间");
                        return;
                    }
                    tv_end.setText(time);
                }
                // This is reached only when a date was accepted, because each rejection returns
                // early.
                getDaySum();

            }
        };
        String timestr = "";
        Date date;
        if (isStartTime) {
            timestr = tv_start.getText().toString();
        } else {
            timestr = tv_end.getText().toString();
        }
        // Parses the current text back into a Date so the picker opens on the date already shown.
        date = DateUtil.getDateByFormat(timestr, "yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        // Calendar months also count from 0, which is what DatePickerDialog expects, so no
        // adjustment is needed in this direction.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, dateListener, year, month, day);

        dialog.show();
    }

    @OnClick(R.id.ll_daySum)
    public void ll_daySum() {
    }

    @OnClick(R.id.ll_people)
    public void ll_people() {

    }

    /**
     * Handles toolbar items: the home item finishes the activity, and every item, matched or not,
     * is reported as consumed.
     */
    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            int i = menuItem.getItemId();
            if (i == android.R.id.home) {
                AddLeaveActivity.this.finish();
            }
            return true;
        }
    }


    // Counts working days (Monday to Friday) from start to end, inclusive
    private void getDaySum() {
        String startTime = tv_start.getText().toString();
        String endTime = tv_end.getText().toString();
        Date oldStart = DateUtil.getDateByFormat(startTime, "yyyy-MM-dd");
        Date oldEnd = DateUtil.getDateByFormat(endTime, "yyyy-MM-dd");
        int day = 0;
        // At most 1000 days are examined, so counting stops there for a longer range. If end is on
        // or before start, the first pass breaks, and the count is 1 or 0 depending on the start's
        // weekday.
        for (int i = 0; i < 1000; i++) {
            // Day i is start plus i times 86,400,000 ms; the long cast keeps the product from
            // overflowing int for large i.
            Date newdate = new Date(oldStart.getTime() + (long) i * 60 * 60 * 24 * 1000);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(newdate);
            if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {

                day++;
            }
            // Example: a Friday start and a Monday end three days later count Friday, skip
            // Saturday and Sunday, then count Monday, where this check stops the loop, so the
            // total is 2.
            if (newdate.getTime() >= (oldEnd.getTime())) {
                break;
            }
        }
        tv_daySum.setText("" + day);
    }
}
