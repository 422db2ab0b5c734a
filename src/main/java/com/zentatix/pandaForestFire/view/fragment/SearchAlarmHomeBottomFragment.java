/*
 * Shows alarm search results in a list and routes a tapped row either to a map in MainActivity or
 * to a detail screen. initData creates the presenter and builds the adapter once through
 * doSetRvAdapter(null). The search button asks the presenter to start the search screen with
 * REQUEST_CODE_FOR_SEARCH_ALARM. When that screen returns OK, onActivityResult copies the rows
 * held in the shared static AppConstant.alarmInfos, clears that static, and passes the copy to
 * doSetRvAdapter. doSetRvAdapter refreshes the list and reports the row count to an optional
 * listener.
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
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;
import com.zentatix.pandaForestFire.presenter.fragmentPresenter.SearchAlarmHomeBottomPresenter;
import com.zentatix.pandaForestFire.view.activity.AlarmDetailActivity;
import com.zentatix.pandaForestFire.view.activity.HotDetailActivity;
import com.zentatix.pandaForestFire.view.activity.MainActivity;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchAlarmHomeBottomFragment extends BaseFragment {

    @BindView(R.id.tv_search_btn)
    TextView tvSearchBtn;
    @BindView(R.id.tv_search_tips)
    TextView tvSearchTips;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    /**
     * Request code that onActivityResult matches to recognise a result coming back from the search
     * screen.
     */
    private final int REQUEST_CODE_FOR_SEARCH_ALARM = 31001;
    private final int REQUEST_CODE_FOR_SEARCH_RESULT_ATTACMENT_CHANGE = 31002;
    private SearchAlarmHomeBottomPresenter mSearchAlarmPresenter;
    private NewHomeBottomAdapter mAlarmInfosAdapter;
    /**
     * Optional callback set through setListener; it receives the row count each time a non-null
     * list is applied.
     */
    private HomeBottomAlarmFragment.OnGetDataCountListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_alarm, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // The presenter must exist before the search button's click listener can fire.
        mSearchAlarmPresenter = new SearchAlarmHomeBottomPresenter(this);
        // The first call builds the adapter, empty view, divider and click handlers with no rows;
        // the listener is not told anything because the list is null.
        doSetRvAdapter(null);
        tvSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStartSearchActivityForResult();
            }
        });
    }

    public void doStartSearchActivityForResult() {
        mSearchAlarmPresenter.doStartSearchActivityForResult(REQUEST_CODE_FOR_SEARCH_ALARM);
    }

    /**
     * 为视图适配器 设置数据
     *
     * @param alarmInfos
     */
    public void doSetRvAdapter(List<HomeBottom> alarmInfos) {
        // The count is reported only for a real list, so an empty search result still reports 0
        // while the initial null call reports nothing.
        if (listener != null && alarmInfos != null) {
            listener.OnGetDataCount(alarmInfos.size());
        }


        // A null adapter marks the first call: the layout manager, divider and both click
        // listeners are attached only here, so later calls don't stack extra decorations or
        // handlers.
        if (mAlarmInfosAdapter == null) {
            mAlarmInfosAdapter = new NewHomeBottomAdapter();
            mAlarmInfosAdapter.setNewData(alarmInfos);
            // The adapter shows this view whenever the list has no rows.
            View none = LayoutInflater.from(getContext()).inflate(R.layout.none, null);
            TextView tvNone = (TextView) none.findViewById(R.id.tv_none);
            tvNone.setText("无报警信息");
            mAlarmInfosAdapter.setEmptyView(none);
            rvSearchResult.setLayoutManager(new LinearLayoutManager(getActivity()));
            RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 15, getActivity().getResources().getColor(R.color.chat_background_color));
            rvSearchResult.addItemDecoration(divider);
            rvSearchResult.setAdapter(mAlarmInfosAdapter);
            mAlarmInfosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Types 1, 3 and 4 open AlarmDetailActivity with id and type, type 2 opens
                    // HotDetailActivity with the id only, and any other type does nothing.
                    // Launching through the host activity means that activity, not this fragment,
                    // receives the result for code 1001.
                    HomeBottom curAlarmInfo = mAlarmInfosAdapter.getItem(position);
                    if (curAlarmInfo.getType() == 1 || curAlarmInfo.getType() == 3 || curAlarmInfo.getType() == 4) {
                        Intent intent = new Intent(getContext(), AlarmDetailActivity.class);
                        intent.putExtra("data", curAlarmInfo.getId());
                        intent.putExtra("type", curAlarmInfo.getType());
                        getActivity().startActivityForResult(intent, 1001);
                    } else if (curAlarmInfo.getType() == 2) {
                        Intent intent = new Intent(getContext(), HotDetailActivity.class);
                        intent.putExtra("data", curAlarmInfo.getId());
                        getActivity().startActivityForResult(intent, 1001);
                    }
                }
            });
            mAlarmInfosAdapter.setOnLocationAlarmInfoClick(new NewHomeBottomAdapter.OnLocationIconClickListener() {


                @Override
                public void doOnLocationClick(View v, int position) {
                    // Any exception thrown while handling the tap is printed, and the tap then has
                    // no further effect.
                    try {
                        HomeBottom curAlarmInfo = mAlarmInfosAdapter.getItem(position);
                        // A type 4 row created less than a day ago is shown on the map as a
                        // disaster with its id and the string "4".
                        if (curAlarmInfo.getType() == 4) {
                            //灾情
                            Date date = DateUtil.getDateByFormat(curAlarmInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                            Date dateBefore = new Date();
                            long l = dateBefore.getTime() - date.getTime();
                            // The limit is 24*60*60*1000 = 86,400,000 ms. A row created 10 hours
                            // ago gives l = 36,000,000, which is under the limit, so the map
                            // opens; a row 30 hours old gives 108,000,000 and falls through to the
                            // detail screen below.
                            if ((24 * 60 * 60 * 1000) > l) {
                                ((MainActivity) getActivity()).intoMapAndShowDisaster(curAlarmInfo.getId(), "4");
                                // Returning here keeps the detail-screen fallback further down
                                // from also running.
                                return;
                            }
                        } else if (curAlarmInfo.getType() == 2 && (curAlarmInfo.getFireType().equals("林火") || curAlarmInfo.getFireType().equals("草原火") || curAlarmInfo.getFireType().equals("待核查") || curAlarmInfo.getFireType().equals("核查中") || curAlarmInfo.getFireType().equals("火情"))) {
                            // 热点
                            // 判断时间是否在一天内
                            Date date = DateUtil.getDateByFormat(curAlarmInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                            // A type 2 row reaches the map only when its fire type equals one of
                            // the five listed labels and it is less than a day old; any other type
                            // 2 row ends up in HotDetailActivity.
                            Date dateBefore = new Date();
                            long l = dateBefore.getTime() - date.getTime();
                            if ((24 * 60 * 60 * 1000) > l) {
                                ((MainActivity) getActivity()).intoMapAndShowAlarmHot(curAlarmInfo.getId());
                                return;
                            }
                        }
                        // Type 1 rows less than a day old also go to the map through
                        // intoMapAndShowAlarmHot; type 3 rows never reach the map.
                        if (curAlarmInfo.getType() == 1) {
                            // 判断时间是否在一天内
                            Date date = DateUtil.getDateByFormat(curAlarmInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                            Date dateBefore = new Date();
                            long l = dateBefore.getTime() - date.getTime();
                            if ((24 * 60 * 60 * 1000) > l) {
                                ((MainActivity) getActivity()).intoMapAndShowAlarmHot(curAlarmInfo.getId());
                                return;
                            }
                        }

                        // This fallback runs only when no map branch returned, and it routes the
                        // row the same way as a plain row click.
                        if (curAlarmInfo.getType() == 1 || curAlarmInfo.getType() == 3 || curAlarmInfo.getType() == 4) {
                            Intent intent = new Intent(getContext(), AlarmDetailActivity.class);
                            intent.putExtra("data", curAlarmInfo.getId());
                            intent.putExtra("type", curAlarmInfo.getType());
                            getActivity().startActivityForResult(intent, 1001);
                        } else if (curAlarmInfo.getType() == 2) {
                            Intent intent = new Intent(getContext(), HotDetailActivity.class);
                            intent.putExtra("data", curAlarmInfo.getId());
                            getActivity().startActivityForResult(intent, 1001);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Later calls only swap the data and keep the existing wiring.
            mAlarmInfosAdapter.setNewData(alarmInfos);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only an OK result from the search screen replaces the list.
            if (requestCode == REQUEST_CODE_FOR_SEARCH_ALARM && resultCode == Activity.RESULT_OK) {
                List<HomeBottom> tempResult = new ArrayList<>();

                // The copy has to be taken before the static is nulled. Nulling it keeps a later
                // return from showing stale rows, and the adapter keeps a list that is separate
                // from the static. If the static is null, an empty list is applied and the
                // listener gets 0.
                if (AppConstant.alarmInfos != null) {
                    tempResult.addAll(AppConstant.alarmInfos);
                }
                AppConstant.alarmInfos = null;
                doSetRvAdapter(tempResult);
            } else if (requestCode == REQUEST_CODE_FOR_SEARCH_RESULT_ATTACMENT_CHANGE && resultCode == Activity.RESULT_OK) {
                // Redraws the current rows without replacing the data.
                mAlarmInfosAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HomeBottomAlarmFragment.OnGetDataCountListener getListener() {
        return listener;
    }

    public void setListener(HomeBottomAlarmFragment.OnGetDataCountListener listener) {
        this.listener = listener;
    }
}
