/*
 * Shows one WLYBEntity, passed in the "data" extra, as a header with its camera name, place and
 * coordinates, followed by a paged list of infrared photo records from
 * GetTwentyfourHostpotService, 20 per request. onCreate runs initView, which builds the list and
 * wires the refresh and load-more listeners; autoRefresh then fires the refresh listener, which
 * runs initData. The shared page field holds the next page to request: initData resets it to 1 and
 * advances it on success, and loadData requests it and advances it. Every request's subscription
 * goes into mDisposables, which onDestroy clears. Tapping an image opens ShowImageActivity with
 * the adapter's full file list.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.WlybDataAdapter_old;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.FileInfo;
import com.zentatix.pandaForestFire.model.entity.WLYBDataEntity_old;
import com.zentatix.pandaForestFire.model.entity.WLYBEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

public class WLYBDetailActivity_old extends FragmentActivity {

    @BindView(R.id.rv_feedbacks)
    RecyclerView rv_feedbacks;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;

    private WLYBEntity mEntity;
    private WlybDataAdapter_old mWlybDataAdapter;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Next page to request: 0 before the first refresh, 1 once a refresh starts, and incremented
     * after each successful load, so after one successful refresh it is 2.
     */
    int page = 0;//页面数
    TextView tv_title, tv_dq, tv_en;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Called after initView, so the refresh listener is already set and the first page loads
        // through initData.
        smart_refresh.autoRefresh();
        toolbar.setOnMenuItemClickListener(new RtlToolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId() == android.R.id.home) {
                    finish();
                }
                // Returns true for every item, so all toolbar menu clicks count as handled even
                // when the id is not home.
                return true;
            }
        });
    }

    private void initView() {
        setContentView(R.layout.activity_wlybdetail);
        ButterKnife.bind(this);
        // The intent must carry a WLYBEntity under "data"; the header text below calls its getters
        // without a null check.
        mEntity = (WLYBEntity) getIntent().getSerializableExtra("data");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_feedbacks.setLayoutManager(linearLayoutManager);
        mWlybDataAdapter = new WlybDataAdapter_old(R.layout.item_wlyb_data_old, this);
        mWlybDataAdapter.setOpenListener(new WlybDataAdapter_old.OpenImageListListener() {
            @Override
            public void openImage(FileInfo fileInfo) {
                // Both the adapter's whole file list and the tapped item go to the viewer, so it
                // receives every image and not only the one tapped.
                List<FileInfo> datas = mWlybDataAdapter.getAllFiles();
                Intent intent = new Intent();
                intent.putExtra("data", (Serializable)datas);
                intent.putExtra("item", fileInfo);
                intent.setClass(WLYBDetailActivity_old.this, ShowImageActivity.class);
                startActivityForResult(intent, 1000);
            }
        });

        //inflate head view
        View headerView = View.inflate(this, R.layout.top_wlybdetail, null);
        tv_title = (TextView) headerView.findViewById(R.id.tv_title);
        tv_dq = (TextView) headerView.findViewById(R.id.tv_dq);
        tv_en = (TextView) headerView.findViewById(R.id.tv_en);
        tv_title.setText(mEntity.getCameraName());
        tv_dq.setText(mEntity.getSmallPlace());
        // Formats the position as "E", the longitude in sexagesimal form, "N", then the latitude.
        tv_en.setText("E" + MathTools.convertToSexagesimal(mEntity.getLng()) + "N" + MathTools.convertToSexagesimal(mEntity.getLat()));
        // The header is set on the adapter before the adapter is attached to the RecyclerView.
        mWlybDataAdapter.setHeaderView(headerView);//add header view
        rv_feedbacks.setAdapter(mWlybDataAdapter);

        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    private void initData() {
        // Saved so that a failed refresh can restore paging. On the first refresh page is 0, so
        // this is 1; after two loaded pages page is 3, so a failure restores 3 and load-more
        // continues from page 3.
        final int previousPage = Math.max(page, 1);
        page = 1;
        // Re-enables load-more, which an earlier empty page may have switched off.
        smart_refresh.setNoMoreData(false);
        mDisposables.add(GetTwentyfourHostpotService.getInstance()
                .GetInfraredPhoto(page, 20, mEntity.getPointNo(), mEntity.getArea())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<WLYBDataEntity_old>>() {
                    @Override
                    public void accept(List<WLYBDataEntity_old> list) throws Exception {
                        // Replaces the whole list, then moves page from 1 to 2 for the next
                        // load-more.
                        mWlybDataAdapter.setNewData(list);
                        smart_refresh.finishRefresh();
                        page++;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        smart_refresh.finishRefresh();
                        // Undoes the reset to 1, so load-more does not request a page that is
                        // already shown.
                        page = previousPage;
                        ToastUtils.showToastSafe(WLYBDetailActivity_old.this, "获取数据失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }

    private void loadData() {
        mDisposables.add(GetTwentyfourHostpotService.getInstance()
                .GetInfraredPhoto(page, 20, mEntity.getPointNo(), mEntity.getArea())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<WLYBDataEntity_old>>() {
                    @Override
                    public void accept(List<WLYBDataEntity_old> list) throws Exception {
                        // Appends the rows. page advances even when the list is empty: with pages
                        // 1 and 2 shown, page is 3; an empty page 3 sets page to 4 and turns
                        // load-more off until the next refresh.
                        mWlybDataAdapter.addData(list);
                        smart_refresh.finishLoadMore();
                        page++;
                        if (list.size() == 0) {
                            smart_refresh.setNoMoreData(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // page is left unchanged, so the next load-more asks for the same page
                        // again.
                        smart_refresh.finishLoadMore();
                        ToastUtils.showToastSafe(WLYBDetailActivity_old.this, "获取数据失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposes any request still in flight, so its callbacks do not touch the adapter or
        // refresh layout after the activity is gone.
        mDisposables.clear();
        super.onDestroy();
    }
}
