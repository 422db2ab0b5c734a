/*
 * Shows a pull-to-refresh list of alarm records that it loads through HomeBottomAlarmPrensenter. A
 * reload can start from the swipe gesture, from a five-minute Timer, or from an EventBus
 * account-switch message, and each one asks the presenter for the list. The timer runs while the
 * fragment is resumed and shown. Results are expected back through setRvAdapter, and stopRefresh
 * closes the spinner. setRvAdapter does the full list setup on its first call and later only swaps
 * the data, while taps on a row or its location icon open a detail activity or a MainActivity map
 * view depending on the record type.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.NewHomeBottomAdapter;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.presenter.fragmentPresenter.HomeBottomAlarmPrensenter;
import com.zentatix.pandaForestFire.view.activity.AlarmDetailActivity;
import com.zentatix.pandaForestFire.view.activity.HotDetailActivity;
import com.zentatix.pandaForestFire.view.activity.MainActivity;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBottomAlarmFragment extends BaseFragment {
    @BindView(R.id.rv_twenty_two_hour)
    RecyclerView rvTwentyTwoHour;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    /**
     * Created lazily by the first setRvAdapter call, so it stays null until data has arrived once.
     */
    private NewHomeBottomAdapter alarmTwentyFourDatasAdapter;
    /**
     * Built in initData; the refresh listener, the EventBus handler and refresh() all call it, so
     * initData must run before any reload starts.
     */
    private HomeBottomAlarmPrensenter mTwentyFourHourPrensenter;
    private final int REQUEST_CODE_FOR_UPDATE_ATTACHE = 21001;
    /**
     * Optional callback given the size of each non-null list; it may be set or replaced at any
     * time.
     */
    private OnGetDataCountListener listener;
    /**
     * Replaced on every startTimer call, because a cancelled Timer cannot schedule new tasks.
     */
    Timer timer = new Timer();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_twenty_four_hour, container,
                false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Created before autoRefresh below, so the listener already has a presenter when the first
        // refresh fires.
        mTwentyFourHourPrensenter = new HomeBottomAlarmPrensenter(this);
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mTwentyFourHourPrensenter.get24HAlarmList();
            }
        });
        smart_refresh.setEnableLoadMore(false);
        // Starts the first load at once; autoRefresh runs the onRefresh listener set just above.
        smart_refresh.autoRefresh();
        // Unregistered only in onDestroy, so events keep arriving after the view is gone; the null
        // check in OnGetMessage covers that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetMessage(MessageEvent event) {
        // The bound view fields are null before binding, so events that arrive then are ignored.
        if (smart_refresh == null) {
            return;
        }
        // Only the account-switch message reloads, and it calls the presenter directly without
        // showing the refresh animation.
        if (event.getMessage().equals(HomeFragment.SwitchAccount)) {
            mTwentyFourHourPrensenter.get24HAlarmList();
        }
    }

    /**
     * Meant for the presenter to call once a load ends, so the pull-to-refresh spinner closes.
     */
    public void stopRefresh() {
        smart_refresh.finishRefresh();
    }

    public void setRvAdapter(List<HomeBottom> alarmTwentyFourHourList) {
        // The count is reported before the adapter update; a null list reports nothing but is
        // still handed to the adapter.
        if (listener != null) {
            if (alarmTwentyFourHourList != null) {
                listener.OnGetDataCount(alarmTwentyFourHourList.size());
            }
        }
        // First call: builds the adapter with its empty view, layout manager, divider and both
        // click handlers; these are not rebuilt later, so the divider is added only once.
        if (alarmTwentyFourDatasAdapter == null) {
            alarmTwentyFourDatasAdapter = new NewHomeBottomAdapter();
            alarmTwentyFourDatasAdapter.setNewData(alarmTwentyFourHourList);
            // The adapter shows this view whenever the list has no items.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.none, null);
            TextView tvNone = view.findViewById(R.id.tv_none);
            tvNone.setText("无报警信息");
            alarmTwentyFourDatasAdapter.setEmptyView(view);
            rvTwentyTwoHour.setLayoutManager(new LinearLayoutManager(getActivity()));
            RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getActivity(),
                    LinearLayoutManager.HORIZONTAL, 15, getActivity().getResources().getColor(R.color
                    .chat_background_color));
            rvTwentyTwoHour.addItemDecoration(recycleViewDivider);
            rvTwentyTwoHour.setAdapter(alarmTwentyFourDatasAdapter);
            alarmTwentyFourDatasAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The record at the tapped position picks the target: types 1, 3 and 4 open
                    // AlarmDetailActivity with the id and type, and type 2 opens HotDetailActivity
                    // with the id. Any other type goes to a MainActivity map method. For example,
                    // a type 2 record starts HotDetailActivity with its id under the extra key
                    // "data".
                    HomeBottom homeBottom = alarmTwentyFourDatasAdapter.getItem(position);
                    if (homeBottom.getType()==1||homeBottom.getType()==3||homeBottom.getType()==4) {
                        Intent intent = new Intent(getContext(), AlarmDetailActivity.class);
                        intent.putExtra("data", homeBottom.getId());
                        intent.putExtra("type", homeBottom.getType());
                        // Started from the host activity, so the result for request code 1001 goes
                        // to the activity's onActivityResult.
                        getActivity().startActivityForResult(intent, 1001);
                    } else if (homeBottom.getType() == 2) {
                        Intent intent = new Intent(getContext(),
                                HotDetailActivity.class);
                        intent.putExtra("data",homeBottom.getId());
                        getActivity().startActivityForResult(intent, 1001);


                    } else {
                        if(homeBottom.getType()==4||homeBottom.getType()==3){

                            ((MainActivity) getActivity()).intoMapAndShowDisaster(homeBottom.getId(),"" + homeBottom.getType());

                        }else {
                            ((MainActivity) getActivity()).intoMapAndShowAlarmHot(homeBottom.getId());
                        }
                    }
                }
            });
            // Types 3 and 4 show a disaster on the map. Type 1, and type 2 with one of the five
            // listed fire-type strings, show the alarm hot spot. Any other type 2 record opens
            // HotDetailActivity instead.
            alarmTwentyFourDatasAdapter.setOnLocationAlarmInfoClick(new NewHomeBottomAdapter.OnLocationIconClickListener() {
                @Override
                public void doOnLocationClick(View view, int position) {
                    // Any exception, such as one from calling equals on a null fire type or from a
                    // host that is not MainActivity, is caught and printed, so the tap does
                    // nothing.
                    try {
                    HomeBottom homeBottom = alarmTwentyFourDatasAdapter.getItem(position);
                    if (homeBottom.getType()==4||homeBottom.getType()==3){
                        ((MainActivity) getActivity()).intoMapAndShowDisaster(homeBottom.getId(),"" + homeBottom.getType());
                    } else {
                        if (homeBottom.getType() == 2 && (homeBottom.getFireType().equals("林火") ||
                                homeBottom.getFireType().equals("草原火") ||
                                homeBottom.getFireType().equals("待核查") ||
                                homeBottom.getFireType().equals("核查中") ||
                                homeBottom.getFireType().equals("火情"))) {
                            ((MainActivity) getActivity()).intoMapAndShowAlarmHot(homeBottom.getId());
                        } else if (homeBottom.getType() == 1) {
                            ((MainActivity) getActivity()).intoMapAndShowAlarmHot(homeBottom.getId());
                        } else {
                            if(homeBottom.getType() == 2) {
                                Intent intent = new Intent(getContext(),
                                        HotDetailActivity.class);
                                intent.putExtra("data", homeBottom.getId());
                                getActivity().startActivityForResult(intent, 1001);
                            }
                        }
                    }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Later calls keep the listeners and the decoration from the first call and replace
            // only the rows.
            alarmTwentyFourDatasAdapter.setNewData(alarmTwentyFourHourList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code with RESULT_OK redraws the current rows, and it does not reload
        // them.
        if (requestCode == REQUEST_CODE_FOR_UPDATE_ATTACHE) {
            if (resultCode == Activity.RESULT_OK) {
                alarmTwentyFourDatasAdapter.notifyDataSetChanged();
            }
        }
    }

    public OnGetDataCountListener getListener() {
        return listener;
    }

    public void setListener(OnGetDataCountListener listener) {
        this.listener = listener;
    }

    public interface OnGetDataCountListener {
        void OnGetDataCount(int size);
    }


    private void stopTimer() {
        timer.cancel();
    }

    /**
     * Calls refresh once directly, then replaces the timer. The new task also runs refresh with no
     * delay and then repeats every 300000 ms.
     */
    private void startTimer() {
        refresh();
        // refresh every five minutes
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                refresh();
            }
        }, 0, 300000);
    }

    /**
     * The TimerTask runs on the timer's own background thread, so autoRefresh is posted to the UI
     * thread. The null checks skip it when the views are unbound or initData has not run.
     */
    private void refresh() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (smart_refresh != null && mTwentyFourHourPrensenter != null)
                    smart_refresh.autoRefresh();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops periodic reloads while the fragment is paused; onResume starts them again.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps the timer running only while the fragment is visible, which matches the onPause
        // and onResume pair.
        if (!hidden) {
            startTimer();
        } else {
            stopTimer();
        }
    }
}
