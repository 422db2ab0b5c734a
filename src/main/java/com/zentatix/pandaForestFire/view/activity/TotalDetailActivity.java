/*
 * Shows alarm and hotspot records for the current day or month, chosen by the integer "flag"
 * extra, and routes taps on a record to a detail screen or a map view. onCreate inflates and binds
 * the layout before initData. initData builds the adapter and its listeners, sets the title and
 * date range from the flag, and asks GetTwentyfourHostpotService for records under the root
 * organization's department. Results arrive on the main thread and replace the adapter's data. The
 * progress dialog opened at the start of initData is closed on success, on error or on completion.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.NewHomeBottomAdapter;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class TotalDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;

    /**
     * Null until the first initData call; it then keeps the click listeners, so later calls only
     * reload its data.
     */
    private NewHomeBottomAdapter mAlarmInfosAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, because binding fills the toolbar, title and rvSearchResult
        // fields that initData uses.
        initView();
        initData();

    }

    private void initView() {
        // Any exception from setContentView or binding is only printed, and onCreate still goes on
        // to initData.
        try {
            setContentView(R.layout.activity_total_detail);
            ButterKnife.bind(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        ProgressTools.showProgressDialog(this, "正在获取数据...");
        // The adapter, empty view, layout manager, divider and both listeners are set up only on
        // the first call; a repeat call empties the list in the else branch and then reloads.
        if (mAlarmInfosAdapter == null) {
            mAlarmInfosAdapter = new NewHomeBottomAdapter();
            // The adapter shows this inflated view, with its no-alarm text, whenever the list is
            // empty.
            View emptyview = LayoutInflater.from(getActivity()).inflate(R.layout.none, null);
            TextView tv_none = (TextView) (emptyview.findViewById(R.id.tv_none));
            tv_none.setText("无报警信息");
            mAlarmInfosAdapter.setEmptyView(emptyview);
            rvSearchResult.setLayoutManager(new LinearLayoutManager(getActivity()));
            RecycleViewDivider divider2 = new RecycleViewDivider(getActivity(), 0, 15, getActivity().getResources().getColor(R.color.chat_background_color));
            rvSearchResult.addItemDecoration(divider2);
            rvSearchResult.setAdapter(mAlarmInfosAdapter);
            mAlarmInfosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeBottom newHomeBottom = mAlarmInfosAdapter.getItem(position);

                    // Types 1, 3 and 4 open AlarmDetailActivity with the id and type, type 2 opens
                    // HotDetailActivity with only the id, and any other type does nothing.
                    if (newHomeBottom.getType() == 1 || newHomeBottom.getType() == 3 || newHomeBottom.getType() == 4) { // 跳转报警详情页
                        Intent intent = new Intent(getActivity(), AlarmDetailActivity.class);
                        intent.putExtra("data", newHomeBottom.getId());
                        intent.putExtra("type", newHomeBottom.getType());
                        getActivity().startActivityForResult(intent, 1001);
                    } else if (newHomeBottom.getType() == 2) { // 跳转热点详情页
                        Intent intent = new Intent(getActivity(), HotDetailActivity.class);
                        intent.putExtra("data", newHomeBottom.getId());
                        getActivity().startActivityForResult(intent, 1001);
                    }
                }
            });
            // A tap on the location icon tries to show a recent record on the map in MainActivity;
            // when that jump is not taken, it falls back to the same detail routing as a row tap.
            mAlarmInfosAdapter.setOnLocationAlarmInfoClick(new NewHomeBottomAdapter.OnLocationIconClickListener() {
                @Override
                public void doOnLocationClick(View view, int position) {
                    try {
                        HomeBottom newHomeBottom = mAlarmInfosAdapter.getItem(position);
                        // Type 4 goes to intoMapAndShowDisaster with "4". Type 2 qualifies only
                        // for the listed fire types, and type 2 and type 1 both go to
                        // intoMapAndShowAlarmHot.
                        if (newHomeBottom.getType() == 4) { // 判断是否是灾害数据
                            // 判断时间是否一天之内
                            Date accTime = DateUtil.getDateByFormat(newHomeBottom.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                            Date date = new Date();
                            // The age is now minus createTime parsed as "yyyy-MM-dd HH:mm:ss". The
                            // limit 24*60*60*1000 is 86,400,000 ms, so a record created 23 hours
                            // ago (82,800,000 ms) jumps to the map and one created 25 hours ago
                            // does not. A createTime in the future gives a negative age, which
                            // also passes.
                            long reduceTime = date.getTime() - accTime.getTime();
                            if (reduceTime < 24 * 60 * 60 * 1000 && getActivity() instanceof MainActivity) {  // 进行跳转
                                ((MainActivity) getActivity()).intoMapAndShowDisaster(newHomeBottom.getId(), "4");
                                // Returning here skips the detail fallback below, but only when
                                // the map jump was actually made.
                                return;
                            }
                        } else if (((newHomeBottom.getType() == 2 && (newHomeBottom.getFireType().equals("林火") || newHomeBottom.getFireType().equals("草原火") || newHomeBottom.getFireType().equals("待核查") ||
                                newHomeBottom.getFireType().equals("核查中") || newHomeBottom.getFireType().equals("火情"))))) {
                            // 判断时间是否一天之内
                            Date accTime = DateUtil.getDateByFormat(newHomeBottom.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                            Date date = new Date();
                            long reduceTime = date.getTime() - accTime.getTime();
                            if (reduceTime < 24 * 60 * 60 * 1000 && getActivity() instanceof MainActivity) {
                                // 进行跳转
                                ((MainActivity) getActivity()).intoMapAndShowAlarmHot(newHomeBottom.getId());
                                return;
                            }
                        } else if (newHomeBottom.getType() == 1) {
                            // 判断时间是否一天之内
                            Date accTime = DateUtil.getDateByFormat(newHomeBottom.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                            Date date = new Date();
                            long reduceTime = date.getTime() - accTime.getTime();
                            if (reduceTime < 24 * 60 * 60 * 1000 && getActivity() instanceof MainActivity) {
                                // 进行跳转
                                ((MainActivity) getActivity()).intoMapAndShowAlarmHot(newHomeBottom.getId());
                                return;
                            }
                        }
                        // Reached when the record is a day old or more, when its type or fire type
                        // did not match, or when getActivity() is not a MainActivity.
                        if (newHomeBottom.getType() == 1 || newHomeBottom.getType() == 3 || newHomeBottom.getType() == 4) { // 跳转报警详情页
                            Intent intent = new Intent(getActivity(), AlarmDetailActivity.class);
                            intent.putExtra("data", newHomeBottom.getId());
                            intent.putExtra("type", newHomeBottom.getType());
                            getActivity().startActivityForResult(intent, 1001);
                        } else if (newHomeBottom.getType() == 2) { // 跳转热点详情页
                            Intent intent = new Intent(getActivity(), HotDetailActivity.class);
                            intent.putExtra("data", newHomeBottom.getId());
                            getActivity().startActivityForResult(intent, 1001);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            // Empties the list, so old rows are not shown while the new request runs.
            mAlarmInfosAdapter.setNewData(null);
        }
        initToolBar();
        // flag defaults to 1 when the extra is absent. Flags 1 and 2 ask for today through today;
        // every other value asks from the first of this month through today. With flag 4, the
        // start is built with the pattern "yyyy-MM-01", whose digits are copied as literal text,
        // and flagValue becomes "1". An unknown flag such as 5 keeps the layout's title, sends
        // flagValue "0" and uses the month range.
        int flag = getIntent().getIntExtra("flag", 1);
        String flagValue = "0";
        String startTime = "";
        String endTime = "";
        if (flag == 1 || flag == 2) {
            startTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
            endTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        } else {
            startTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-01");
            endTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        switch (flag) {
            case 1:
                title.setText("今日报警");
                flagValue = "0";
                break;
            case 2:
                title.setText("今日报警（火情火灾）");
                flagValue = "1";
                break;
            case 3:
                title.setText("本月报警");
                flagValue = "0";
                break;
            case 4:
                title.setText("本月报警（火情火灾）");
                flagValue = "1";
                break;
        }

        String finalFlagValue = flagValue;
        String finalStartTime = startTime;
        String finalEndTime = endTime;
        // The request carries the date range, a fixed category text, the root organization's
        // department id and flagValue. It runs on the io scheduler and delivers on the main
        // thread, so the adapter is touched only on the UI thread.
        GetTwentyfourHostpotService.getInstance().getHomeAlarmBottom(finalStartTime, finalEndTime, "报警巡护",
                Organization.getRootOrz().getDepartmentId(), finalFlagValue, 1, 99999)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HomeBottom>>() {
                    @Override
                    public void accept(List<HomeBottom> result) throws Exception {
                        ProgressTools.closeProgressDialog();
                        // The response replaces the whole list; the record count is logged only
                        // when the result is not null.
                        mAlarmInfosAdapter.setNewData(result);
                        if (result != null) {
                            DLog.e("----数据数量" + result.size());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A NumberFormatException's own message is shown to the user; any other
                        // error shows a generic network-failure toast. The dialog is closed in
                        // both cases.
                        if (throwable instanceof NumberFormatException) {
                            ToastUtils.showToastSafe(getActivity(), throwable.getMessage());
                        } else {
                            ToastUtils.showToastSafe(getActivity(), "网络连接失败");
                        }
                        ProgressTools.closeProgressDialog();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion also closes the dialog, which covers a stream that completes
                        // without ever emitting a list.
                        ProgressTools.closeProgressDialog();
                    }
                });
    }

    private void initToolBar() {
        toolbar.setOnMenuItemClickListener(new TotalDetailActivity.MyMenuItemClickListener());
    }

    /**
     * The home item finishes the activity. Every item click returns true, so every menu click
     * counts as handled.
     */
    private class MyMenuItemClickListener implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                finish();
            }
            return true;
        }
    }
}
