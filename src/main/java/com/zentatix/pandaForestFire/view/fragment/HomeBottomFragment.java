/*
 * Shows the alarm list fetched by HomeBottomPrensenter.get24HAlarmList in a pull-to-refresh
 * RecyclerView and lets the user act on each entry. The list reloads on pull-down, on certain
 * EventBus messages, when the fragment is shown, and from a Timer that fires every five minutes
 * while the fragment is resumed or visible. Each row's buttons either hand the entry to
 * SendFireToSystemPopupWindow or open CloseAlarmPopupWindow to collect text. The collected text is
 * POSTed as JSON through OkhttpServiceImpl on an IO thread, and the result is handled on the main
 * thread. A response counts as successful only when its statusCode is "1000"; publish and both
 * close paths then reload the list.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.NewHomeBottomAdapter;
import com.zentatix.pandaForestFire.adapter.NewHomeBottomCanCloseAdapter;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.dialog.DisasterLevelDialog;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.presenter.fragmentPresenter.HomeBottomPrensenter;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.zentatix.pandaForestFire.view.activity.AlarmDetailActivity;
import com.zentatix.pandaForestFire.view.activity.HotDetailActivity;
import com.zentatix.pandaForestFire.view.activity.MainActivity;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;
import com.zentatix.pandaForestFire.view.popupwindow.CloseAlarmPopupWindow;
import com.zentatix.pandaForestFire.view.popupwindow.SendFireToSystemPopupWindow;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 最近24小时预警部分Fragment
 */
public class HomeBottomFragment extends BaseFragment {

    /**
     * Matched in onActivityResult; only a RESULT_OK result carrying this code redraws the rows.
     */
    private final int REQUEST_CODE_FOR_UPDATE_ATTACHE = 21001;

    /**
     * Both views are injected by ButterKnife.bind in onCreateView and are null until then, which
     * is why OnGetMessage and refresh check smart_refresh first.
     */
    @BindView(R.id.rv_twenty_two_hour)
    RecyclerView rvTwentyTwoHour;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;

    /**
     * Inflates the layout and binds the annotated views; rows are filled later through
     * setRvAdapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_twenty_four_hour, container, false);
        ButterKnife.bind(this, view);
        UserCacheImpl.getInstance().getUserCache();
        return view;
    }

    /**
     * Runs when the fragment is shown or hidden without being destroyed. On showing, the list is
     * fetched if initData has already created the presenter, and the timer is restarted;
     * startTimer itself also calls refresh. On hiding, the timer is cancelled so no periodic
     * reloads run in the background.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mTwentyFourHourPrensenter != null) {
                mTwentyFourHourPrensenter.get24HAlarmList();
            }
        }
        if (!hidden) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    @Override
    public void initData() {
        // The presenter must exist before any reload; onHiddenChanged and refresh skip the fetch
        // while it is still null.
        mTwentyFourHourPrensenter = new HomeBottomPrensenter(this);
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mTwentyFourHourPrensenter.get24HAlarmList();
            }
        });
        // Only pull-down refresh is used; the list is not paged.
        smart_refresh.setEnableLoadMore(false);
        // Shows the refresh header and fires the onRefresh listener above, which performs the
        // first load.
        smart_refresh.autoRefresh();
        // Pairs with the unregister in onDestroy; OnGetMessage receives events only between the
        // two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created at construction so stopTimer can cancel it even before startTimer has ever run. A
     * cancelled Timer cannot be scheduled again, so startTimer replaces it with a new instance.
     */
    Timer timer = new Timer();

    /**
     * Delivered on the main thread. The account-switch constant and "bus_alert" force a visible
     * reload, and the two bottom-alert click messages start or stop the periodic reload. Any other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetMessage(MessageEvent event) {
        // Events can arrive before the view is bound; without a bound layout there is nothing to
        // refresh.
        if(smart_refresh==null)
            return;
        if (event.getMessage().equals(HomeFragment.SwitchAccount)
                || event.getMessage().equals("bus_alert")) {
            smart_refresh.autoRefresh();
        } else if (event.getMessage().equals("bus_click_main_bottom_alert")) {
            startTimer();
        } else if (event.getMessage().equals("bus_click_other_main_bottom_alert")) {
            stopTimer();
        }
    }

    /**
     * Created in initData; every reload in this class goes through its get24HAlarmList.
     */
    private HomeBottomPrensenter mTwentyFourHourPrensenter;

    /**
     * Ends the loading state begun by autoRefresh or a pull. It dereferences smart_refresh without
     * a check, so it must only be called after onCreateView.
     */
    public void stopRefresh() {
        smart_refresh.finishRefresh();
    }

    /**
     * Null until the first setRvAdapter call builds it; later calls only swap its data.
     */
    private NewHomeBottomCanCloseAdapter alarmTwentyFourDatasAdapter;

    /**
     * The first call creates the adapter with its empty-view placeholder and attaches the layout
     * manager, divider and click listeners before showing the list. Later calls only replace the
     * data, so the decoration and listeners are never added twice. An empty list shows the
     * placeholder text instead of rows.
     */
    public void setRvAdapter(List<HomeBottom> list) {
        if (alarmTwentyFourDatasAdapter == null) {
            alarmTwentyFourDatasAdapter = new NewHomeBottomCanCloseAdapter();
            alarmTwentyFourDatasAdapter.setShowMessageType(true);
            // The adapter shows this placeholder whenever its data list is empty.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.none, null);
            TextView tv_none = (TextView) view.findViewById(R.id.tv_none);
            tv_none.setText("无报警信息");
            alarmTwentyFourDatasAdapter.setEmptyView(view);
            alarmTwentyFourDatasAdapter.setNewData(list);
            rvTwentyTwoHour.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Added only on this first pass, because each addItemDecoration call stacks another
            // decoration on the RecyclerView.
            RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 15, getActivity().getResources().getColor(R.color.chat_background_color));
            rvTwentyTwoHour.addItemDecoration(divider);
            rvTwentyTwoHour.setAdapter(alarmTwentyFourDatasAdapter);
            alarmTwentyFourDatasAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    final HomeBottom entity = alarmTwentyFourDatasAdapter.getItem(position);
                    //发送即报系统、反馈、发布、关闭
                    switch (view.getId()) {
                        case R.id.bt1:
                            // Only accounts for which isZbyAuthorized is true may send; others get
                            // a toast and no popup.
                            if(!UserCacheImpl.getInstance().getUserCache().isZbyAuthorized()){
                                ToastUtils.showToastSafe(getContext(),"该账户暂无权限，请使用值班员账户进行操作。");
                            }else {
                                SendFireToSystemPopupWindow sendFireToSystemPopupWindow = new SendFireToSystemPopupWindow(getActivity(), entity);
                                sendFireToSystemPopupWindow.setCallBack(new DataCallBack() {
                                    @Override
                                    public void callback(Object object) {
                                        ToastUtils.showToastSafe(getContext(), "发送即报系统成功");
                                        // indexOf compares with equals against the current data,
                                        // which a reload may have replaced while the popup was
                                        // open. A result of -1 means the entry is no longer
                                        // listed, and nothing is removed.
                                        int needRemoveIndex = alarmTwentyFourDatasAdapter.getData().indexOf(entity);
                                        if (needRemoveIndex >= 0) {
                                            alarmTwentyFourDatasAdapter.remove(needRemoveIndex);
                                        }
                                    }
                                });
                                sendFireToSystemPopupWindow.showPopupWindow();
                            }
                            break;
                        case R.id.bt2:
                            solve(view, entity);
                            break;
                        case R.id.bt3:
                            publish(view, entity);
                            break;
                        case R.id.bt4:
                            close(view, entity);
                            break;
                    }
                }
            });
            alarmTwentyFourDatasAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Types 1, 3 and 4 open AlarmDetailActivity with id and type; type 2 opens
                    // HotDetailActivity with only the id; any other type does nothing. The detail
                    // screen is started from the host activity with request code 1001, so its
                    // result is delivered to that activity.
                    HomeBottom item = alarmTwentyFourDatasAdapter.getItem(position);
                    if (item.getType() == 1
                            || item.getType() == 3
                            || item.getType() == 4) {
                        Intent intent = new Intent(getContext(), AlarmDetailActivity.class);
                        intent.putExtra("data", item.getId());
                        intent.putExtra("type", item.getType());
                        getActivity().startActivityForResult(intent, 1001);
                    } else if (item.getType() == 2) {
                        Intent intent = new Intent(getContext(), HotDetailActivity.class);
                        intent.putExtra("data", item.getId());
                        startActivity(intent);
                    }
                }
            });
            alarmTwentyFourDatasAdapter.setOnLocationAlarmInfoClick(new NewHomeBottomAdapter.OnLocationIconClickListener() {
                @Override
                public void doOnLocationClick(View view, int position) {
                    // Every branch casts the host to MainActivity. The catch logs and swallows any
                    // exception, such as a ClassCastException under another host, or a
                    // NullPointerException when a type 2 item has a null fire type.
                    try{
                        HomeBottom item = alarmTwentyFourDatasAdapter.getItem(position);
                        // Types 3 and 4 show the disaster on the map, with the type passed as a
                        // string (type 4 becomes "4"). Type 2 goes to the hot-spot map only for
                        // the listed fire types, and type 1 always does. A type 2 item with any
                        // other fire type falls through to the final branch and opens
                        // HotDetailActivity.
                        if (item.getType() == 4
                                || item.getType() == 3) {
                            ((MainActivity) getActivity()).intoMapAndShowDisaster(item.getId(), item.getType() + "");
                        } else if (item.getType() == 2 &&
                                (item.getFireType().equals("林火")
                                        || item.getFireType().equals("草原火")
                                        || item.getFireType().equals("待核查")
                                        || item.getFireType().equals("核查中")
                                        || item.getFireType().equals("火情"))) {
                            ((MainActivity) getActivity()).intoMapAndShowAlarmHot(item.getId());
                        } else if (item.getType() == 1) {
                            ((MainActivity) getActivity()).intoMapAndShowAlarmHot(item.getId());
                        } else if (item.getType() == 1
                                || item.getType() == 3
                                || item.getType() == 4) {
                            Intent intent = new Intent(getContext(), AlarmDetailActivity.class);//首页24小时预警的信息
                            intent.putExtra("data", item.getId());
                            intent.putExtra("type", item.getType());
                            getActivity().startActivityForResult(intent, 1001);
                        } else if (item.getType() == 2) {
                            Intent intent = new Intent(getContext(), HotDetailActivity.class);
                            intent.putExtra("data", item.getId());
                            startActivity(intent);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Later loads only replace the rows; the adapter keeps its listeners and empty view.
            alarmTwentyFourDatasAdapter.setNewData(list);
        }
    }

    /**
     * Redraws the current rows without refetching; any other request code or result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_FOR_UPDATE_ATTACHE && resultCode == Activity.RESULT_OK) {
            alarmTwentyFourDatasAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reuses CloseAlarmPopupWindow as a publish form: it retitles the popup, sets the hint and
     * reveals the level field. Confirming requires both a level and a description. The popup is
     * dismissed before the request is sent, so a failure is reported only by toast.
     */
    private void publish(View view, HomeBottom entity) {
        final CloseAlarmPopupWindow popupWindow = new CloseAlarmPopupWindow(getActivity(), entity);
        popupWindow.showPopupWindow();
        View popupView = popupWindow.view;
        final EditText et = (EditText) popupView.findViewById(R.id.et);

        final TextView tv = (TextView) popupView.findViewById(R.id.tv_level);
        TextView tv_title = (TextView) popupView.findViewById(R.id.tv_title);
        tv_title.setText("请输入发布信息");
        et.setHint("请输入发布信息");
        tv.setVisibility(View.VISIBLE);
        // The level field is not typed into; it only displays the text returned by
        // DisasterLevelDialog, and that text is what the confirm check tests.
        tv.setOnClickListener((view1) -> {
            DisasterLevelDialog disasterLevelDialog = new DisasterLevelDialog(getActivity());
            disasterLevelDialog.setCallBack((text) -> {
                tv.setText(text);
            });
            disasterLevelDialog.show();
        });
        popupView.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(view);
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The level is checked first, so when both fields are empty the user sees the
                // level prompt.
                if (tv.getText().length() == 0) {
                    ToastUtils.showToastSafe(getContext(), "请输入选择灾害级别");
                    return;
                }
                if (et.getText().length() == 0) {
                    ToastUtils.showToastSafe(getContext(), "请输入发布信息!");
                    return;
                }
                // Hides the keyboard using the tapped button's window before the popup goes away.
                KeyboardUtils.hideSoftInput(view);
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
                publish(entity, et.getText().toString(), tv.getText().toString());
            }
        });
    }

    /**
     * Builds the release body from the entity, the user's text and the chosen level, and posts it
     * to /naturaldisaster/release. BaseId and EventId are sent only for type 4 entities. On
     * success the list is reloaded; otherwise the server's message is shown.
     */
    private void publish(HomeBottom entity, String text, String level) {
        ProgressTools.showProgressDialog(getActivity(), "正在发布");
        String url = ConfigSettings.getUrl() + "/naturaldisaster/release";
        Gson gson = new Gson();
        // A raw map serialized by Gson, whose keys are the server's field names; Gson's default
        // settings drop entries whose value is null.
        Map map = new HashMap();
        map.put("Id", entity.getId());
        if (entity.getType() == 4) {
            map.put("BaseId", entity.getBaseId());
            map.put("EventId", entity.getEventId());
        }
        map.put("Description", text);
        // Every occurrence of "警情" is removed from the chosen label, so a label of the form X警情 is
        // sent as X.
        map.put("Level", level.replace("警情", ""));
        map.put("TypeName", entity.getAlarmTypeName());
        map.put("CreateTime", entity.getCreateTime());
        map.put("Longitude", entity.getLongitude());
        map.put("Latitude", entity.getLatitude());
        map.put("Title", entity.getTitle());
        String json = gson.toJson(map);
        // The request runs on an IO thread and the callbacks run on the main thread, which lets
        // them show toasts and touch the adapter directly.
        OkhttpServiceImpl.getInstance().asynPostByURLAndJson(url, json, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The dialog is closed before parsing, so it goes away even if the body is
                        // not valid JSON.
                        ProgressTools.closeProgressDialog();
                        JSONObject jSONObject = new JSONObject(s);
                        String statusCode = jSONObject.optString("statusCode");
                        String message = jSONObject.optString("message");
                        // Only the exact string "1000" counts as success; a missing statusCode
                        // yields "" from optString and is treated as a failure.
                        if (statusCode.equals("1000")) {
                            ToastUtils.showToastSafe(getContext(), "发布警情成功");
                            refresh();

                        } else {
                            ToastUtils.showToastSafe(getContext(), "发布警情失败，" + message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(getContext(), "发布警情失败，错误原因:" + throwable.getMessage());
                    }
                }, new Action() {//这是一个回调
                    @Override
                    public void run() throws Exception {
                        ProgressTools.closeProgressDialog();
                    }
                });
    }

    /**
     * The same popup serves as a feedback form. Only a non-empty description is required before
     * the popup closes and solve(entity, text) posts it.
     */
    private void solve(View view, HomeBottom entity) {
        final CloseAlarmPopupWindow popupWindow = new CloseAlarmPopupWindow(getActivity(), entity);
        popupWindow.showPopupWindow();
        View popupView = popupWindow.view;
        final EditText et = (EditText) popupView.findViewById(R.id.et);
        TextView tv_title = (TextView) popupView.findViewById(R.id.tv_title);
        tv_title.setText("请输入反馈信息");
        et.setHint("请输入反馈信息");
        popupView.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(view);
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et.getText().length() == 0) {
                    ToastUtils.showToastSafe(getContext(), "请输入反馈信息!");
                    return;
                }
                KeyboardUtils.hideSoftInput(view);
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
                solve(entity, et.getText().toString());
            }
        });
    }

    /**
     * Posts feedback to /Alarm/handlealarm with the entity's id, type, level and type name; type 4
     * entities also carry BaseId and EventId. Success only redraws the existing rows with
     * notifyDataSetChanged instead of reloading from the server.
     */
    private void solve(HomeBottom entity, String text) {
        ProgressTools.showProgressDialog(getActivity(), "正在反馈");
        String url = ConfigSettings.getUrl() + "/Alarm/handlealarm";
        Gson gson = new Gson();
        Map map = new HashMap();
        map.put("Id", entity.getId());
        if (entity.getType() == 4) {
            map.put("BaseId", entity.getBaseId());
            map.put("EventId", entity.getEventId());
        }
        map.put("Type", entity.getType());
        map.put("Description", text);
        map.put("AlarmLevel", entity.getAlarmLevel());
        map.put("AlarmTypeName", entity.getAlarmTypeName());
        String json = gson.toJson(map);
        OkhttpServiceImpl.getInstance().asynPostByURLAndJson(url, json, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        ProgressTools.closeProgressDialog();
                        JSONObject jSONObject = new JSONObject(s);
                        String statusCode = jSONObject.optString("statusCode");
                        String message = jSONObject.optString("message");
                        if (statusCode.equals("1000")) {
                            ToastUtils.showToastSafe(getContext(), "反馈警情成功");
                            alarmTwentyFourDatasAdapter.notifyDataSetChanged();

                        } else {
                            ToastUtils.showToastSafe(getContext(), "反馈警情失败，" + message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(getContext(), "反馈警情失败，错误原因:" + throwable.getMessage());
                    }
                }, new Action() {//这是一个回调
                    @Override
                    public void run() throws Exception {
                        ProgressTools.closeProgressDialog();
                    }
                });
    }

    /**
     * Requires a closing reason, then routes by type: type 1 goes to the alarm close endpoint and
     * types 3 and above to the disaster close endpoint. For any other type, including 2, the popup
     * closes and no request is sent.
     */
    private void close(View view, HomeBottom entity) {
        final CloseAlarmPopupWindow popupWindow = new CloseAlarmPopupWindow(getActivity(), entity);
        popupWindow.showPopupWindow();
        View popupView = popupWindow.view;
        final EditText et = (EditText) popupView.findViewById(R.id.et);
        popupView.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(view);
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et.getText().length() == 0) {
                    ToastUtils.showToastSafe(getContext(), "请输入关闭原因!");
                    return;
                }
                KeyboardUtils.hideSoftInput(view);
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
                if (entity.getType() == 1) {
                    close(entity, et.getText().toString());
                } else if (entity.getType() >= 3) {
                    closeDisaster(entity, et.getText().toString());
                }
            }
        });
    }

    /**
     * Posts only alarmId and the comment to /Alarm/CloseAlarm, and reloads the list on success.
     */
    private void close(HomeBottom entity, String text) {
        ProgressTools.showProgressDialog(getActivity(), "正在关闭");
        String url = ConfigSettings.getUrl() + "/Alarm/CloseAlarm";
        Gson gson = new Gson();
        Map map = new HashMap();
        map.put("alarmId", entity.getId());
        map.put("comment", text);
        String json = gson.toJson(map);
        OkhttpServiceImpl.getInstance().asynPostByURLAndJson(url, json, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        ProgressTools.closeProgressDialog();
                        JSONObject jSONObject = new JSONObject(s);
                        String statusCode = jSONObject.optString("statusCode");
                        String message = jSONObject.optString("message");
                        if (statusCode.equals("1000")) {
                            ToastUtils.showToastSafe(getContext(), "关闭警情成功");
                            refresh();

                        } else {
                            ToastUtils.showToastSafe(getContext(), "关闭警情失败，" + message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(getContext(), "关闭警情失败，错误原因:" + throwable.getMessage());
                    }
                }, new Action() {//这是一个回调
                    @Override
                    public void run() throws Exception {
                        ProgressTools.closeProgressDialog();
                    }
                });
    }

    /**
     * Posts to /naturaldisaster/close with the entity's fields, the closing reason and an
     * IdentityInformation code taken from the cached user's role.
     */
    private void closeDisaster(HomeBottom entity, String text) {
        ProgressTools.showProgressDialog(getActivity(), "正在关闭");
        String url = ConfigSettings.getUrl() + "/naturaldisaster/close";
        Gson gson = new Gson();
        Map map = new HashMap();
        map.put("Id", entity.getId());
        if (entity.getType() == 4) {
            map.put("BaseId", entity.getBaseId());
            map.put("EventId", entity.getEventId());
        }
        map.put("TypeName", entity.getAlarmTypeName());
        map.put("Level", entity.getAlarmLevel());
        map.put("AlarmTypeInt", entity.getType());
        map.put("Description", text);
        // Roles are checked in order and the first true one wins: isGly gives 1, isZggb 2, isHly 3
        // and isYk 4. A user matching none of them sends no IdentityInformation key at all.
        UserInfo userCache = UserCacheImpl.getInstance().getUserCache();
        if (userCache.isGly()) {
            map.put("IdentityInformation", 1);
        } else if (userCache.isZggb()) {
            map.put("IdentityInformation", 2);
        } else if (userCache.isHly()) {
            map.put("IdentityInformation", 3);
        } else if (userCache.isYk()) {
            map.put("IdentityInformation", 4);
        }
        String json = gson.toJson(map);
        OkhttpServiceImpl.getInstance().asynPostByURLAndJson(url, json, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        ProgressTools.closeProgressDialog();
                        JSONObject jSONObject = new JSONObject(s);
                        String statusCode = jSONObject.optString("statusCode");
                        String message = jSONObject.optString("message");
                        if (statusCode.equals("1000")) {
                            ToastUtils.showToastSafe(getContext(), "关闭警情成功");
                            refresh();
                        } else {
                            ToastUtils.showToastSafe(getContext(), "关闭警情失败，" + message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(getContext(), "关闭警情失败，错误原因:" + throwable.getMessage());
                    }
                }, new Action() {//这是一个回调
                    @Override
                    public void run() throws Exception {
                        ProgressTools.closeProgressDialog();
                    }
                });
    }

    //停止定时任务
    private void stopTimer() {
        // Drops any pending run. Cancelling a Timer that is already cancelled does nothing, so
        // repeated stops from onPause, onHiddenChanged and the EventBus message have no further
        // effect.
        timer.cancel();
    }

    //开始定时任务
    private void startTimer() {
        // Loads once right away. The new timer also fires immediately because of its zero delay,
        // so a start issues two fetches in quick succession.
        refresh();
        // The old timer is cancelled and replaced because scheduling on a cancelled Timer throws
        // IllegalStateException; this also means repeated starts never leave two schedules
        // running.
        timer.cancel();
        timer = new Timer();
        // The period is 1000 * 60 * 5 = 300000 ms, one reload every five minutes. TimerTask.run
        // executes on the Timer's own thread, which is why refresh moves the work to the UI
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                refresh();
            }
        }, 0, 1000 * 60 * 5);
    }

    /**
     * Can be called from the timer thread or the main thread. It returns when the fragment is
     * detached and getActivity is null; otherwise it posts the fetch to the UI thread, where it
     * runs only if the view is bound and the presenter exists.
     */
    private void refresh() {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (smart_refresh != null && mTwentyFourHourPrensenter != null) {
                    mTwentyFourHourPrensenter.get24HAlarmList();
                }
            }
        });

    }

    /**
     * Stops polling while the fragment is out of the foreground; onResume restarts it, which also
     * triggers an immediate reload.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }
}
