/*
 * Shows the full list of drones in a RecyclerView with pull-to-refresh and no paging. onCreateView
 * binds the views, then initData, called from BaseFragment.onViewCreated, sets up the list and
 * starts the first load. getData asks GetTwentyfourHostpotService for all drones on the io thread,
 * then on the main thread stores the result in mDroneList and replaces the adapter's rows. Tapping
 * a drone that is in flight opens DroneDetailActivity; any other drone only shows a toast. Pending
 * loads are held in mDisposables and cancelled in onDestroyView.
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
import com.zentatix.pandaForestFire.adapter.DroneAdapter;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.DroneEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.activity.DroneDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 无人机的fragment
 */
public class DroneFragment extends BaseFragment {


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
    /**
     * The last list getData delivered. Item clicks index into it by position, so it is assigned in
     * the same step that hands it to the adapter.
     */
    private List<DroneEntity> mDroneList;

    DroneAdapter adapter;

    /**
     * clear, not dispose, is used on it, so the same container can still take new loads if the
     * view is created again.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Fills rv and sr through DroneFragment_ViewBinding; initData relies on this having run.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initData() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        sr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the whole list, because the service returns every drone at
                // once.
                getData();
            }
        });
        // Load-more is off because there are no further pages to fetch.
        sr.setEnableLoadMore(false);

        adapter = new DroneAdapter();
        // The adapter shows this layout whenever the list is empty, including after a load that
        // returns no drones.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.none, null);
        adapter.setEmptyView(view);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DroneEntity droneEntity = mDroneList.get(position);
                // A drone that is not in flight gets a toast and no navigation.
                if (!droneEntity.isInFly()) {
                    ToastUtils.showToastSafe(getContext(), "当前无人机尚未开启执飞");
                } else {
                    Intent intent = new Intent(getContext(), DroneDetailActivity.class);
                    // The entity travels under the key "data", so the receiving activity must read
                    // that key.
                    intent.putExtra("data", droneEntity);
                    startActivity(intent);
                }
            }
        });

        // The first load runs directly, without the refresh animation.
        getData();
    }

    /**
     * 拿到数据
     */
    private void getData() {
        // The request runs on the io thread and both callbacks run on the main thread, so they can
        // touch views.
        mDisposables.add(GetTwentyfourHostpotService.getInstance().getAllDrone().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DroneEntity>>() {
                    @Override
                    public void accept(List<DroneEntity> droneEntityList) throws Exception {
                        //设置数据
                        mDroneList = droneEntityList;
                        // setNewData replaces all rows with the new list.
                        adapter.setNewData(mDroneList);
                        //结束刷新
                        sr.finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the previously shown list stays; only the refresh spinner is
                        // stopped.
                        ToastUtils.showToastSafe(getContext(), "获取无人机实况列表失败");
                        sr.finishRefresh();
                    }
                }, new Action() {
                    // Completion does nothing; the spinner is already stopped in the success
                    // callback.
                    @Override
                    public void run() throws Exception {
                        //结束
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // Runs before super so a late response cannot reach views after they are torn down.
        mDisposables.clear();
        super.onDestroyView();
    }


}
