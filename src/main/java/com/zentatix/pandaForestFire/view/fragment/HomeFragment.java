/*
 * Runs a home screen that shows the current date on a timer, the weather at the device position,
 * unread-message and pending-leave badges, and tiles that open other screens or call a map
 * callback set by the host. onCreateView binds the views before init sets up listeners and
 * registers the two badge helpers as lifecycle observers; their callbacks switch to the UI thread.
 * Weather checks the location first, then makes an HTTP request on an IO thread and parses the
 * reply on the main thread; a status text shows loading or failure and also works as a retry
 * button. Users with both admin flags can choose another department from a popup and switch the
 * cached user to it.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.AccountChangeAdapter;
import com.zentatix.pandaForestFire.app.OnceLocation;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.utils.ViewUtil;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.model.entity.UserListEntity;
import com.zentatix.pandaForestFire.model.entity.WeatherEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.zentatix.pandaForestFire.task.MessageHelper;
import com.zentatix.pandaForestFire.task.NotDealLeaveHelper;
import com.zentatix.pandaForestFire.view.activity.DeviceNewActivity;
import com.zentatix.pandaForestFire.view.activity.DroneActivity;
import com.zentatix.pandaForestFire.view.activity.HLYActivity;
import com.zentatix.pandaForestFire.view.activity.NoticeActivity;
import com.zentatix.pandaForestFire.view.activity.SettingActivity;
import com.zentatix.pandaForestFire.view.activity.WebViewActivity;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;
import com.zentatix.pandaForestFire.view.popupwindow.ArrowPopupWindow;
import com.esri.arcgisruntime.geometry.Point;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    /**
     * Text of the MessageEvent that changeUser posts on EventBus after a successful account
     * switch, so listeners can reload for the new department.
     */
    public static String SwitchAccount = "SwitchAccount";
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.tv_beian)
    TextView tv_beian;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_people)
    LinearLayout ll_people;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_tem)
    TextView tv_tem;
    @BindView(R.id.tv_wind)
    TextView tv_wind;
    @BindView(R.id.tv_humidity)
    TextView tv_humidity;
    @BindView(R.id.tv_weather_state)
    TextView tv_weather_state;
    @BindView(R.id.ll_weather)
    LinearLayout ll_weather;
    @BindView(R.id.tv_count_leave)
    TextView tv_count_leave;

    /**
     * Last pending-leave count seen by the leave callback; -1 means no count has been recorded
     * yet, so the first callback only stores a baseline and never posts an event.
     */
    int leaveCount = -1;

    /**
     * Set by the host through setOnMapClickListener; the ll3 tile does nothing while it is null.
     */
    private OnMapClickListener onMapClickListener;
    /**
     * Kept as a field so the item click handler can dismiss the popup that showChangeUserPop last
     * created.
     */
    private ArrowPopupWindow mPopupWindow = null;

    public void setOnMapClickListener(OnMapClickListener onMapClickListener) {
        this.onMapClickListener = onMapClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before init runs, because init dereferences the bound fields right
        // away.
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, v);
        init(v);
        return v;
    }

    private void init(View v) {
        setDate();
        tv_beian.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_beian.getPaint().setAntiAlias(true);//抗锯齿
        tv_beian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent msg = new Intent(getActivity(), WebViewActivity.class);
                msg.putExtra("url", "https://beian.miit.gov.cn");
                msg.putExtra("title", "信息备案管理系统");
                startActivity(msg);
            }
        });
        // Tiles ll1, ll2 and ll4 open activities directly; ll3 hands control to the host through
        // the map callback.
        ll1.setOnClickListener(v13 -> {
            ViewUtil.doubleClick(v13);
            startActivity(new Intent(getActivity(), DroneActivity.class));
        });
        ll2.setOnClickListener(v1 -> {
            ViewUtil.doubleClick(v1);
            Intent msg = new Intent(getActivity(), HLYActivity.class);
            msg.putExtra("title", "人员");
            startActivity(msg);
        });
        ll3.setOnClickListener(v12 -> {
            ViewUtil.doubleClick(v12);
            if (onMapClickListener != null) {
                onMapClickListener.OnMapClick();
            }
        });
        ll4.setOnClickListener(v14 -> {
            ViewUtil.doubleClick(v14);
            startActivity(new Intent(getActivity(), DeviceNewActivity.class));
        });
        // Registers the message helper as a lifecycle observer; its callback can arrive off the UI
        // thread, so the badge update is posted with runOnUiThread. The null check skips updates
        // that arrive after the views are unbound.
        getLifecycle().addObserver(MessageHelper.getInstance().setCallBack(s -> getActivity().runOnUiThread(() -> {
            if (tv_num == null) {
                return;
            }
            int count = (int) s;
            // A count of zero or less hides the badge and resets it to "0"; a positive count is
            // shown as a number.
            if (count > 0) {
                tv_num.setText(Integer.toString(count));
                tv_num.setVisibility(View.VISIBLE);
            } else {
                tv_num.setText("0");
                tv_num.setVisibility(View.GONE);
            }
        })));
        getLifecycle().addObserver(NotDealLeaveHelper.getInstance().setCallBack(s -> getActivity().runOnUiThread(() -> {
            if (tv_count_leave == null) {
                return;
            }
            int count = (int) s;
            if (count > 0) {
                tv_count_leave.setText(Integer.toString(count));
                tv_count_leave.setVisibility(View.VISIBLE);
            } else {
                tv_count_leave.setText("0");
                tv_count_leave.setVisibility(View.GONE);
            }
            if (!UserCacheImpl.getInstance().getUserCache().hasPer("特区管理员")) {
                return;
            }
            // Notify only when the pending leave count has grown since the last update
            if (leaveCount != -1) {
                if (leaveCount != count) {
                    // For example, with a previous count of 2, a new count of 3 posts
                    // bus_new_leave; going from 3 to 1 posts nothing, and either way the new count
                    // becomes the baseline.
                    if (count > leaveCount && count > 0) {
                        EventBus.getDefault().post(new MessageEvent("bus_new_leave"));
                    }
                }
            }
            leaveCount = (int) s;
        })));
    }

    @OnClick(R.id.setting)
    public void setting(View v) {
        ViewUtil.doubleClick(v);
        startActivity(new Intent(getActivity(), SettingActivity.class));

    }

    /**
     * Continues only when both isGly and isSuperAdmin are true. It loads the department list on an
     * IO thread and passes it to showChangeUserPop on the main thread; a failure shows a toast.
     */
    public void getChangeUserData() {
        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        if (!userInfo.isGly() || !userInfo.isSuperAdmin()) {
            return;
        }
        GetTwentyfourHostpotService.getInstance()
                .getdepartmentlist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UserListEntity>>() {
                    @Override
                    public void accept(List<UserListEntity> userListEntityList) throws Exception {
                        showChangeUserPop(userListEntityList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showToastSafe(getContext(), "获取可切换账户列表失败！");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    public void showChangeUserPop(List<UserListEntity> userListEntityList) {
        // A null list or a list of one entry counts as having nothing to switch to, so it shows a
        // toast and no popup.
        if (userListEntityList == null || userListEntityList.size() <= 1) {
            ToastUtils.showToastSafe(getContext(), "暂无可切换账户");
            return;
        }
        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.alarm_pop_arrow, null);
        RecyclerView rv_camera = layoutView.findViewById(R.id.rv_camera);
        rv_camera.addItemDecoration(new RecycleViewDivider(getContext(), 0, 1, getResources().getColor(R.color.white)));
        mPopupWindow = new ArrowPopupWindow(getContext(), layoutView);
        mPopupWindow.setOutSideDismiss(true);
        mPopupWindow.setOutSideTouchable(true);
        mPopupWindow.showPopupWindow();
        rv_camera.setLayoutManager(new LinearLayoutManager(getContext()));
        AccountChangeAdapter adapter = new AccountChangeAdapter();
        // Marks the current department in the list, using the same id that the click handler
        // compares against.
        adapter.setSelectId(userInfo.getDepartmentId());
        adapter.setNewData(userListEntityList);
        rv_camera.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // The popup always closes on a tap. Choosing the current department, compared by
                // id with equals, makes no request.
                mPopupWindow.dismiss();
                UserListEntity userListEntity = adapter.getItem(position);
                if (!userListEntity.getId().equals(userInfo.getDepartmentId())) {
                    changeUser(userListEntity);
                }
            }
        });
    }

    /**
     * Repeats the admin check, so a direct call from a user without both flags does nothing.
     */
    public void changeUser(UserListEntity userListEntity) {
        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        if (!userInfo.isGly() || !userInfo.isSuperAdmin()) {
            return;
        }
        GetTwentyfourHostpotService.getInstance()
                .changedepartment(userListEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo1) throws Exception {
                        // userInfo is the object taken from the cache, so changeUser updates it in
                        // place with the server's reply before the SwitchAccount event tells
                        // listeners about it.
                        userInfo.changeUser(userInfo1);
                        EventBus.getDefault().post(new MessageEvent(SwitchAccount));
                        ToastUtils.showToastSafe(getContext(), "切换账户成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showToastSafe(getContext(), "切换账户失败！");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * Builds a "month/day, weekday" label. DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so
     * the default "日" covers Sunday; MONTH starts at zero, hence the +1. For example, a Tuesday, 5
     * March gives weekInt 3 and "3月5日\n星期二". Timer threads call this method too, so the text is
     * set through runOnUiThread.
     */
    private void setDate() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Calendar instanc = Calendar.getInstance();
            String week = "日";
            int weekInt = instanc.get(Calendar.DAY_OF_WEEK);
            if (weekInt == 2) {
                week = "一";
            } else if (weekInt == 3) {
                week = "二";
            } else if (weekInt == 4) {
                week = "三";
            } else if (weekInt == 5) {
                week = "四";
            } else if (weekInt == 6) {
                week = "五";
            } else if (weekInt == 7) {
                week = "六";
            }
            String finalWeek = week;
            getActivity().runOnUiThread(() -> tv_time.setText((instanc.get(Calendar.MONTH) + 1) + "月" + instanc.get(Calendar.DATE) + "日\n" + "星期" + finalWeek));
        }
    }

    @Override
    public void initData() {
        getWeather();
    }

    private void getWeather() {
        // A missing point, or one with either coordinate below 2, is treated as having no
        // position, and a one-shot location request runs first.
        if (AppConstant.mPoint == null || AppConstant.mPoint.getX() < 2 || AppConstant.mPoint.getY() < 2) {
            new OnceLocation(getContext(), new OnceLocation.OnceLocationListener() {
                @Override
                public void success(Point mPoint) {
                    // Checks the shared AppConstant.mPoint instead of the callback argument, so
                    // the request goes ahead only if that field now holds a usable point.
                    if (AppConstant.mPoint == null || AppConstant.mPoint.getX() < 2 || AppConstant.mPoint.getY() < 2) {
                        weatherError();
                        return;
                    }
                    getWeather(AppConstant.mPoint.getX() + "", AppConstant.mPoint.getY() + "");
                }

                @Override
                public void error(String error) {
                    weatherError();
                }
            });
        } else {
            getWeather(AppConstant.mPoint.getX() + "", AppConstant.mPoint.getY() + "");
        }
    }

    /**
     * Shows the loading text, then requests weather for the given coordinates. The reply must have
     * code "200" and a non-empty data field; a missing code defaults to "0" and fails.
     */
    private void getWeather(String longitude, String latitude) {
        tv_weather_state.setVisibility(View.VISIBLE);
        tv_weather_state.setText("正在获取天气");
        ll_weather.setVisibility(View.GONE);
        String url = "http://weather.example:8951/weather/GetUrlData?longitude=" + longitude + "&latitude=" + latitude;
        OkhttpServiceImpl.getInstance().asynGetByURL(url, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code", "0");
                    if (!code.equals("200")) {
                        // Throwing inside the success consumer makes RxJava pass the exception to
                        // the error consumer below, so a bad reply shows the same failure text as
                        // a network error.
                        throw new Exception("返回错误");
                    }
                    String data = jsonObject.optString("data", "");
                    if (data == null || data.length() == 0) {
                        throw new Exception("返回错误");
                    } else {
                        tv_weather_state.setVisibility(View.GONE);
                        ll_weather.setVisibility(View.VISIBLE);
                        WeatherEntity weatherEntity = (WeatherEntity) GsonUtil.fromJson(data, new TypeToken<WeatherEntity>() {
                        }.getType());

                        tv_tem.setText(weatherEntity.getTemperature() + "℃");
                        String windStr = weatherEntity.getWind_direction();
                        // Adds "风" to a direction unless it starts with "无持续". For example, text
                        // "晴", direction "东北" and scale 3 give "晴  东北风  3级".
                        if (windStr != null && !windStr.startsWith("无持续")) {
                            windStr += "风";
                        }
                        tv_wind.setText(weatherEntity.getText() + "  " + windStr + "  " + weatherEntity.getWind_scale() + "级");
                        tv_humidity.setText("湿度" + weatherEntity.getHumidity() + "%");
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tv_weather_state.setVisibility(View.VISIBLE);
                        tv_weather_state.setText("获取天气失败\n请检查网络点击重试");
                        ll_weather.setVisibility(View.GONE);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    private void weatherError() {
        tv_weather_state.setVisibility(View.VISIBLE);
        tv_weather_state.setText("获取定位失败\n请检查是否打开GPS");
        ll_weather.setVisibility(View.GONE);
    }

    /**
     * Clears the unread badge right away, before the notice screen opens.
     */
    @OnClick(R.id.iv_notice)
    public void notice(View v) {
        ViewUtil.doubleClick(v);
        tv_num.setText("0");
        tv_num.setVisibility(View.GONE);
        startActivity(new Intent(getActivity(), NoticeActivity.class));
    }

    @OnClick(R.id.tv_weather_state)
    public void reWeather(View v) {
        ViewUtil.doubleClick(v);
        // Ignores taps while a request is in progress, so repeated taps do not start overlapping
        // requests; after a failure, a tap starts the whole lookup again.
        if (tv_weather_state.getText().equals("正在获取天气")) {
            return;
        }
        getWeather();
    }

    /**
     * Drives the periodic setDate refresh. startTimer replaces it each time, because a cancelled
     * Timer cannot take new tasks.
     */
    Timer timer = new Timer();

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    private void stopTimer() {
        timer.cancel();
    }

    private void startTimer() {
        // Returns when the view is not bound yet. Posting to tv_time runs the setup on the UI
        // thread, and cancelling any existing timer first keeps repeated resume or show calls from
        // stacking tasks. The first refresh comes after 10 seconds, then one every 45 seconds.
        if (getActivity() == null || tv_time == null) {
            return;
        }
        tv_time.post(() -> {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    setDate();
                }
            }, 10 * 1000, 45 * 1000);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Implemented by the host to react to the map tile; the fragment stores one instance and calls
     * it on each ll3 tap.
     */
    public interface OnMapClickListener {
        public void OnMapClick();
    }
}
