/*
 * Paged history of drone tasks loaded from "/Uav/GetHistoryTaskTyDate", ten rows per page.
 * Pull-to-refresh sets page to 1 and load-more increments it; both then call getData. getData
 * builds the query from the filter map set by setData or, when none is set, from a default two-day
 * window and the user's cached district. Page 1 replaces the adapter's rows and later pages are
 * appended. A failed load-more steps page back. Tapping a row opens DeviceControlActivity with
 * that task marked as history.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.DroneHistoryAdapter;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.model.entity.DroneEntity;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.zentatix.pandaForestFire.view.activity.DeviceControlActivity;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 无人机的记录fragment
 */
public class DroneHistoryFragment extends BaseFragment {


    /**
     * rv
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * sr
     */
    @BindView(R.id.sr)
    SmartRefreshLayout sr;

    DroneHistoryAdapter adapter;

    /**
     * Cleared in onDestroyView so callbacks stop before the views go away; clear leaves the
     * container reusable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);

        return view;
    }


    /**
     * Starts at 0, but autoRefresh in initData fires onRefresh, which sets it to 1 before the
     * first request is sent.
     */
    int page = 0;

    @Override
    public void initData() {
        sr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler replace the rows instead of appending.
                page = 1;
                getData();
            }
        });
        sr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; the error handler undoes this so the same page
                // is asked for next time.
                ++page;
                getData();
            }
        });
        sr.setEnableLoadMore(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DroneHistoryAdapter();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.none, null);
        adapter.setEmptyView(view);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), DeviceControlActivity.class);
                // Reads the row from the adapter, because appended pages exist only in the
                // adapter's data.
                DroneEntity droneEntity = DroneHistoryFragment.this.adapter.getData().get(position);
                droneEntity.setHistory(true);
                intent.putExtra("data", droneEntity);
                startActivity(intent);
            }
        });
        //初始化两天前
        sr.autoRefresh();
    }

    /**
     * Search filter passed in through setData, keyed beginDate, endDate, districtCode, taskType
     * and uavName, with dates given without a time. Null means the default window.
     */
    Map<String, String> map;

    /**
     * 拿到数据
     */
    private void getData() {
        String url = ConfigSettings.getUrl() + "/Uav/GetHistoryTaskTyDate";

        Map<String, Object> paramMap = new HashMap<>();
        // Fixed page size, sent with every request.
        Integer pageSize = 10;

        if (map == null) {
            //初始化搜索条件是两天前---至今天
            Calendar now = Calendar.getInstance();
            Calendar before = Calendar.getInstance();
            // If today is day N, the range runs from day N-2 at 00:00:00 to day N at 23:59:59,
            // which covers three calendar days.
            before.add(Calendar.DAY_OF_YEAR, -2);

            paramMap.put("beginDate", DateUtil.getDateFormat(before.getTime()) + " 00:00:00");
            paramMap.put("endDate", DateUtil.getDateFormat(now.getTime()) + " 23:59:59");

            paramMap.put("districtCode", UserCacheImpl.getInstance().getUserCache().getDistrictCode());
            // Empty taskType and uavName mean no filter on those fields.
            paramMap.put("taskType", "");
            paramMap.put("uavName", "");
            paramMap.put("pageNumber", page);
            paramMap.put("pageSize", pageSize);
        } else {
            // A time is appended here, so the map's dates must be date-only strings.
            paramMap.put("beginDate", map.get("beginDate") + " 00:00:00");
            paramMap.put("endDate", map.get("endDate") + " 23:59:59");
            paramMap.put("districtCode", map.get("districtCode"));
            // "全部" is sent as an empty string, the same as the default "no task-type filter". The
            // map must contain taskType, because equals is called on it.
            paramMap.put("taskType", map.get("taskType").equals("全部") ? "" : map.get("taskType"));
            paramMap.put("uavName", map.get("uavName"));
            paramMap.put("pageNumber", page);
            paramMap.put("pageSize", pageSize);
        }

        disposables.add(OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url, paramMap, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject jsonObject = new JSONObject(s);
                        // A missing statusCode becomes "0", which fails the check below.
                        String statusCode = jsonObject.optString("statusCode", "0");
                        // Only "1000" counts as success. The exceptions thrown on the other paths
                        // are passed to the error consumer, which stops the spinners and rolls
                        // back the page.
                        if (statusCode.equals("1000")) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            //成功
                            if (data != null && data.length() > 0) {
                                // The rows sit at data.data, and a missing field parses as an
                                // empty list. Only an empty page stops load-more: with 23 results,
                                // pages 1 to 3 return 10, 10 and 3 rows, and page 4 comes back
                                // empty and sets no-more-data.
                                List<DroneEntity> droneEntityList = GsonUtil.fromJson(data.optString("data", "[]"), new TypeToken<List<DroneEntity>>() {
                                }.getType());
                                //设置是否可以继续加载
                                sr.setNoMoreData(droneEntityList == null || droneEntityList.size() == 0);
                                //设置数据
                                if (page == 1) {
                                    // Page 1 replaces the rows; every later page is appended.
                                    adapter.setNewData(droneEntityList);
                                } else {
                                    adapter.addData(droneEntityList);
                                }
                                //结束刷新
                                sr.finishRefresh(200);
                                // Both the refresh and the load-more are finished, each after 200
                                // ms, whichever one started the request.
                                sr.finishLoadMore(200);
                            } else {//出错
                                // A missing or empty data object is treated the same as a bad
                                // status code.
                                throw new Exception("返回错误");
                            }
                        } else {
                            //状态码错误
                            throw new Exception("返回错误");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DLog.e(throwable);
                        //结束刷新
                        sr.finishRefresh(200);
                        sr.finishLoadMore(200);
                        //设置页码减少
                        if (page > 1) {
                            // Returns to the previous page so the next load-more asks for the
                            // failed page again. Page 1 is never lowered.
                            --page;
                        }
                    }
                }, new Action() {
                    // Completion does nothing; the spinners are stopped in the success and error
                    // callbacks.
                    @Override
                    public void run() throws Exception {
                    }
                }));

    }

    /**
     * Returns the current filter, or null while the default window is in use.
     */
    public Map<String, String> getMap() {
        return map;
    }

    /**
     * Replaces the filter and calls autoRefresh, which resets page to 1 and reloads. sr must
     * already be bound.
     */
    public void setData(Map<String, String> map) {
        this.map = map;
        sr.autoRefresh();
    }
}
