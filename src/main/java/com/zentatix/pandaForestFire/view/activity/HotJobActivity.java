/*
 * Shows a paged list of hot-spot check jobs and lets the user open a job or add a new one.
 * onCreate binds the views, builds the adapter over an empty list, creates the presenter and asks
 * it for page 1. Later pages are requested by pulling up at the end of the list. Other code feeds
 * data back through setRvAdapter, doAddDataAndupDateList and doStopLoading. A job returned with
 * RESULT_OK under request code 2005 is inserted at the top of the list.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.HotJobAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.model.entity.HotjobEntity;
import com.zentatix.pandaForestFire.presenter.activityPresenter.HotJobPresenter;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;
import com.zentatix.pandaForestFire.view.customview.refresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理热点核查下发的功能
 *
 */
public class HotJobActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;


    @BindView(R.id.rv_hot_job)
    RecyclerView rvHotJob;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    private HotJobPresenter hotJobPresenter;
    private HotJobAdapter hotJobAdapter;

   /**
    * onActivityResult acts only when a result carries this code together with RESULT_OK.
    */
   private final int REQUEST_CODE_FOR_SEND_NOTICE = 2005;
    /**
     * Passed to the adapter's constructor once. It is not changed anywhere in this class.
     */
    private boolean isRead = false;
    /**
     * Holds the last page requested. It starts at 0 because getHotjobData increments it before
     * each request.
     */
    private int pageNo=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData uses the bound rvHotJob and swipeContainer.
        initView();
        initData();
    }

    private void initView(){
        setContentView(R.layout.activity_hot_job);
        ButterKnife.bind(this);
    }

    private void initData(){
        //创建Adapter
        setRvAdapter(null);

        //创建Presenter
        hotJobPresenter=new HotJobPresenter(this);

        //请求第一页数据
        getHotjobData();

        //初始化ToolBar；
        initToolBar();

        //设置上拉加载功能
        initSwipRefresh();


    }

    /**
     * Pages are numbered from 1. The first call asks for page 1 and each pull-up load asks for the
     * next (2, 3, ...). The counter is not rolled back here if a request returns nothing.
     */
    private  void  getHotjobData(){
        pageNo++;
        hotJobPresenter.getTwentyfourHotjob(pageNo);
    }

    private void  initSwipRefresh(){
        // The colours are used by the refresh layout's progress indicator.
        swipeContainer.setColor(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // 设置模式
        swipeContainer.setMode(SwipeRefreshLayout.Mode.PULL_FROM_END);

        // 列表无法完全充满父布局时也允许加载
        swipeContainer.setLoadNoFull(true);

        // 设置加载监听
        swipeContainer.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                getHotjobData();
            }
        });
    }


    /**
     * 停止 刷新
     */
    public void doStopLoading() {
        // The load listener never clears the loading state itself, so the indicator stays until
        // this is called.
        swipeContainer.setLoading(false);
    }



    /**
     * Appends a page below the existing rows. A null page is treated as empty, and nothing happens
     * if the adapter has not been built yet.
     */
    public void doAddDataAndupDateList(List<HotjobEntity> list_hotjob) {
        if (list_hotjob==null){
            list_hotjob=new ArrayList<HotjobEntity>();
        }
        if (hotJobAdapter!=null){
            hotJobAdapter.doAddDatasToBottom(list_hotjob);
        }
    }

    /**
     * 为热点任务Rv设置适配器
     *
     */
    public void setRvAdapter(List<HotjobEntity> list_hotjob)
    {
        // A null list is replaced with an empty one so the adapter never receives null.
        if (list_hotjob==null){
            list_hotjob=new ArrayList<HotjobEntity>();
        }
        //判断adapter是否已经绑定
        if (hotJobAdapter == null) {
            hotJobAdapter = new HotJobAdapter(this, list_hotjob, isRead);
            rvHotJob.setLayoutManager(new LinearLayoutManager(this));
            RecyclerView.ItemDecoration
                    itemDecoration = new
                    RecycleViewDivider(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    2,
                    getResources().getColor( R.color.divider_gray));
            rvHotJob.addItemDecoration(itemDecoration);//添加分割线
            rvHotJob.setAdapter(hotJobAdapter);
            //设置Adapter的item点击事件
            hotJobAdapter.setOnLocationInfoClick(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Any exception from the position lookup or the presenter is printed and
                    // swallowed, so a bad click does not crash the screen.
                    try {

                        //取热点任务信息
                        HotjobEntity hotjobEntity = hotJobAdapter
                                .getHotJobEntityByPosition(position);

                        hotJobPresenter.doOpenShowHotjob(hotjobEntity);

                        //更新适配器
                        hotJobAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            //重置适配器数据
            hotJobAdapter.resetData(list_hotjob);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_FOR_SEND_NOTICE&&resultCode==Activity.RESULT_OK) {
            // A missing Intent or missing extras throws here, and the catch below swallows it.
            try {
                Bundle extras = data.getExtras();
                HotjobEntity hotjobEntity = (HotjobEntity) extras.getSerializable("hotjobentity");
                // Puts the returned job at the head of the list, above the loaded pages.
                hotJobAdapter.doInsertNoticeEntityAtFirst(hotjobEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置toolBar的监听内容
     */
    private void initToolBar() {
        //设置toolba的左右边监听事件
        toolbar.setOnMenuItemClickListener(new MyMenuItemClickListener());
    }

    /**
     * toolba的左右边监听类
     *
     *
     */
    private class MyMenuItemClickListener implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // add_notice hands navigation to the presenter, and the home arrow closes the screen.
            switch (item.getItemId()) {
                case R.id.add_notice:
                        //处理界面跳转
                        hotJobPresenter.doOpenAddHotjob();
                    break;
                case android.R.id.home:
                    finish();
                    break;
            }
            // Returns true for every item, including ids that are not matched, so the click always
            // counts as handled.
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
