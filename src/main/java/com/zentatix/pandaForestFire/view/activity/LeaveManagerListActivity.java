/*
 * Lists leave requests from LeaveDatasService one page at a time, with pull-to-refresh and
 * load-more, and opens the detail screen when an item is tapped. mCurPageNumber drives the paging.
 * onResume and refresh reset it to 1, while load-more requests the current value. The first page
 * replaces the adapter's data and later pages are appended. An empty page marks the end of the
 * list; any other page advances the counter. Because onResume reloads, the list is refreshed after
 * returning from the detail screen.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.LeaveManagerAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.model.entity.LeaveEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.LeaveDatasService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LeaveManagerListActivity extends FragmentActivity {
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.rv_leave)
    RecyclerView rv_leave;
    /**
     * The next page to request, starting at 1. It advances only after a non-empty page arrives.
     */
    private int mCurPageNumber = 1;
    private LeaveManagerAdapter mAdapter;
    /**
     * Every item loaded since the last reset to page 1. It is rebuilt whenever page 1 is
     * requested.
     */
    private ArrayList<LeaveEntity> approvalList = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so it does the first load as well as the reload
        // on return.
        mCurPageNumber=1;
        getApprovalLeave();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_manage_list);
        ButterKnife.bind(this);
        toolbar.setOnMenuItemClickListener(new LeaveManagerListActivity.MyMenuItemClick());
        initView();
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurPageNumber=1;
                getApprovalLeave();
            }
        });
        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getApprovalLeave();
            }
        });
    }

    private void initView(){
        rv_leave.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LeaveManagerAdapter();
        // Shown by the adapter whenever it holds no items.
        View view = LayoutInflater.from(this).inflate(R.layout.none, null);
        mAdapter.setEmptyView(view);
        rv_leave.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, so the position matches what is displayed.
                // The entity is passed as the "data" extra, which the detail screen reads.
                LeaveEntity entity = (LeaveEntity) adapter.getData().get(position);
                Intent intent = new Intent(LeaveManagerListActivity.this,LeaveManagerDetailActivity.class);
                intent.putExtra("data",entity);
                startActivity(intent);
            }
        });
    }

    private void getApprovalLeave(){
        // Starting over clears the gathered items and turns load-more back on after an earlier
        // end-of-list.
        if(mCurPageNumber==1){
            approvalList=new ArrayList<>();
            smart_refresh.setNoMoreData(false);
        }
        LeaveDatasService.getInstance().getAllLeaveDatasByPageNo(mCurPageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LeaveEntity>>() {
                    @Override
                    public void accept(List<LeaveEntity> approvals) throws Exception {
                        // Both indicators are stopped, since this callback serves both refresh and
                        // load-more.
                        smart_refresh.finishRefresh();
                        smart_refresh.finishLoadMore();
                        approvalList.addAll(approvals);
                        if(mCurPageNumber==1){
                            // The adapter gets a copy, so the next addAll on approvalList does not
                            // change its list.
                            mAdapter.setNewData(new ArrayList<>(approvalList));
                        }else{
                            mAdapter.addData(approvals);
                        }
                        // Example: if page 3 comes back empty, load-more is disabled and the
                        // counter stays at 3. If it holds items, the counter becomes 4.
                        if(approvals==null||approvals.size()==0){
                            smart_refresh.setNoMoreData(true);
                        }else{
                            mCurPageNumber+=1;
                        }
                    }
                },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The page number is left unchanged, so the next load-more retries
                                // the same page.
                                ToastUtils.showShort("获取数据失败");
                                smart_refresh.finishRefresh();
                                smart_refresh.finishLoadMore();
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        });
    }

    /**
     * Finishes the list on the home item. It returns true, so every toolbar item click is
     * consumed.
     */
    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {

        public MyMenuItemClick() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if(item.getItemId()== android.R.id.home){
                LeaveManagerListActivity.this.finish();
            }
            return true;
        }
    }
}
