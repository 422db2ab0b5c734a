/*
 * Lists alarm records for the current tourist user, fetched with the phone value held in the user
 * cache, with pull-to-refresh and tap-through to AlarmDetailActivity. onCreate binds the layout;
 * initData sets up the back label, the list and its empty view; then onCreate attaches the refresh
 * listener. On each refresh, getData replaces the adapter's data. The refresh indicator is stopped
 * on success, on error and on completion, and the stored subscription is disposed in onDestroy.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.TouristAlarmAdapter;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;
import com.zentatix.pandaForestFire.view.customview.photoview.utils.DensityUtil;
import com.zentatix.pandaForestFire.view.popupwindow.DeviceFilterPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TouristAlarmActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.all_title)
    TextView title;
    @BindView(R.id.all_title_lift)
    TextView all_title_lift;
    @BindView(R.id.sr)
    SmartRefreshLayout sr;

    /**
     * While this popup is showing, dispatchTouchEvent drops every touch to the activity.
     */
    DeviceFilterPopupWindow popupWindow;
    private TouristAlarmAdapter adapter;
    /**
     * Holds the subscription from the latest getData call so onDestroy can dispose it.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // Each pull-down gesture calls getData again, which fetches the full list anew.
        sr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        //禁用上拉加载功能
        sr.setEnableLoadMore(false);
    }

    private void initView() {
        setContentView(R.layout.activity_tourist_alarm);
        ButterKnife.bind(this);
    }

    private void initData() {
        Drawable drawable = getResources().getDrawable(R.drawable.back);
        // setCompoundDrawables draws with the drawable's existing bounds, so the 25 dp square has
        // to be set first or the icon takes no space.
        drawable.setBounds(0, 0, DensityUtil.dip2px(25), DensityUtil.dip2px(25));
        all_title_lift.setCompoundDrawables(null, null, drawable, null);
        all_title_lift.setOnClickListener((View v) -> {
            finish();
        });
        // The cast requires the label's parent to be a LinearLayout; with any other parent it
        // throws a ClassCastException.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) all_title_lift.getLayoutParams();
        param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        all_title_lift.setLayoutParams(param);

        rv.setLayoutManager(new LinearLayoutManager(this));
        RecycleViewDivider divider2 = new RecycleViewDivider(this, 0, 15, getResources().getColor(R.color.chat_background_color));
        rv.addItemDecoration(divider2);
        adapter = new TouristAlarmAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.none, null);
        adapter.setEmptyView(emptyView);
        rv.setAdapter(adapter);
        title.setText("警情列表");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the record id is passed to the detail screen, with no type extra.
                AlarmHotspotInfo data = TouristAlarmActivity.this.adapter.getItem(position);
                Intent intent = new Intent(TouristAlarmActivity.this, AlarmDetailActivity.class);
                intent.putExtra("data", data.getId());
                startActivityForResult(intent, 1001);
            }
        });
        //下拉刷新
        sr.autoRefresh();


    }

    public void getData() {
        // Each call replaces the stored subscription with the new one.
        disposable = GetTwentyfourHostpotService.getInstance().getTouristAlarmList(UserCacheImpl.getInstance().getUserCache().getYkphone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AlarmHotspotInfo>>() {
                               @Override
                               public void accept(List<AlarmHotspotInfo> result) throws Exception {
                                   sr.finishRefresh();
                                   // The fetched list replaces the adapter's data; an empty result
                                   // shows the empty view.
                                   adapter.setNewData(result);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                sr.finishRefresh();//结束刷新
                                ToastUtils.showToastSafe(TouristAlarmActivity.this, "网络连接失败");

                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                sr.finishRefresh();//结束刷新
                                // Completion also closes the progress dialog and stops the refresh
                                // indicator.
                                ProgressTools.closeProgressDialog();
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops later callbacks from reaching sr and the adapter after the activity is
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false means no view in this window gets the touch, so the screen under the
        // popup ignores taps.
        if (popupWindow != null && popupWindow.isShowing()) {
            // 弹窗显示时不再分发触摸事件
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
