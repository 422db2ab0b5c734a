package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.DeviceAroundAdapter;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.SPJKEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.customview.photoview.utils.DensityUtil;
import com.esri.arcgisruntime.geometry.Point;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 周边视频监控：列出报警点、灾害点或监测点附近的摄像头，点击进入监控画面。
 * 位置由extra "x"(经度)和"y"(纬度)传入。
 */
public class DeviceActivity extends BaseActivity {

    private RecyclerView rv;
    private TextView title;
    private TextView all_title_right;
    private TextView all_title_lift;
    private SmartRefreshLayout sr;

    private DeviceAroundAdapter adapter;

    private double longitude;
    private double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        longitude = getIntent().getDoubleExtra("x", 0);
        latitude = getIntent().getDoubleExtra("y", 0);
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_device_new);
        rv = findViewById(R.id.rv);
        title = findViewById(R.id.all_title);
        all_title_right = findViewById(R.id.all_title_right);
        all_title_lift = findViewById(R.id.all_title_lift);
        sr = findViewById(R.id.sr);
    }

    private void initData() {
        title.setText("周边视频监控");
        // 周边设备不按区域筛选
        all_title_right.setVisibility(View.INVISIBLE);

        Drawable drawable = getResources().getDrawable(R.drawable.back);
        drawable.setBounds(0, 0, DensityUtil.dip2px(25), DensityUtil.dip2px(25));
        all_title_lift.setCompoundDrawables(null, null, drawable, null);
        all_title_lift.setOnClickListener(v -> finish());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) all_title_lift.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        all_title_lift.setLayoutParams(layoutParams);

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceAroundAdapter();
        View inflate = LayoutInflater.from(this).inflate(R.layout.none, null);
        adapter.setEmptyView(inflate);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // 与视频监控列表一样，以"spjk"传给监控界面
                Intent intent = new Intent(DeviceActivity.this, MonitoringActivity.class);
                intent.putExtra("spjk", (Serializable) adapter.getData().get(position));
                startActivity(intent);
            }
        });

        sr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // 周边设备一次返回全部，不分页
        sr.setEnableLoadMore(false);
        sr.autoRefresh();
    }

    /**
     * 按位置获取周边摄像头
     */
    private void getData() {
        GetTwentyfourHostpotService.getInstance().getAllVideoByLocation(new Point(longitude, latitude))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SPJKEntity>>() {
                    @Override
                    public void accept(List<SPJKEntity> list) throws Exception {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        adapter.setNewData(list);
                        sr.finishRefresh(200);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DLog.e(throwable);
                        sr.finishRefresh(200);
                        ToastUtils.showToastSafe(DeviceActivity.this, "获取周边视频监控失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        sr.finishRefresh(200);
                    }
                });
    }
}
