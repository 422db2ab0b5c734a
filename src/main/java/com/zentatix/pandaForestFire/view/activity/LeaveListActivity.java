/*
 * Lists the user's leave requests, with all unapproved ones first and then the approved ones page
 * by page. onResume and pull-to-refresh both reset the page to 1 and call getUnApprovalLeave. On
 * success that call rebuilds unApprovalList and then chains into getApprovalLeave, which on page 1
 * shows unapproved plus approved entries together. Load-more calls getApprovalLeave directly to
 * append the next approved page. Tapping a row opens LeaveDetailActivity with that entity, and the
 * add button opens AddLeaveActivity. Returning from either screen passes through onResume, which
 * reloads the list.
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
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.LeaveAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.LeaveInfoEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请假列表
 */
public class LeaveListActivity extends FragmentActivity {
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.rv_leave)
    RecyclerView rv_leave;
    /**
     * Holds the next approved page to request. It only advances when a response reports that more
     * pages remain.
     */
    private int mCurPageNumber = 1;
    private LeaveAdapter mAdapter;
    /**
     * Collects every approved entry loaded since the last page-1 reset. The code uses its
     * emptiness to know which entry is the first ever loaded.
     */
    private ArrayList<LeaveInfoEntity> approvalList = new ArrayList<>();
    /**
     * Replaced on each successful unapproved fetch and placed ahead of the approved entries when
     * page 1 is shown.
     */
    private ArrayList<LeaveInfoEntity> unApprovalList = new ArrayList<>();
    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here makes each return to this screen start from the first page instead of
        // continuing a load-more sequence.
        mCurPageNumber = 1;
        getUnApprovalLeave();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_list);
        ButterKnife.bind(this);
        toolbar.setOnMenuItemClickListener(new MyMenuItemClick());
        initView();
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurPageNumber = 1;
                getUnApprovalLeave();
            }
        });

        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getApprovalLeave();
            }
        });

    }

    private void initView() {
        rv_leave.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LeaveAdapter();
        // The layout "none" is shown by the adapter when the data list is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.none,null);
        mAdapter.setEmptyView(view);
        rv_leave.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LeaveInfoEntity item = (LeaveInfoEntity) adapter.getData().get(position);
                Intent intent = new Intent(LeaveListActivity.this, LeaveDetailActivity.class);
                // The "data" key matches the one LeaveDetailActivity reads, and the entity travels
                // as a Serializable.
                intent.putExtra("data",item);
                startActivity(intent);

            }
        });

    }

    @OnClick(R.id.iv_add)
    public void iv_add(){
        Intent intent = new Intent(this, AddLeaveActivity.class);
        startActivity(intent);
    }

    /**
     * 已审批 的请假列表，分页。第一页前面拼接未审批数据
     */
    private void getApprovalLeave() {
        Map<String,Object> map = new HashMap<>();
        map.put("pageNumber",mCurPageNumber);
        // Page 1 starts a new approved list and re-enables load-more, which a previous last page
        // may have turned off.
        if (this.mCurPageNumber == 1){
            approvalList = new ArrayList<>();
            smart_refresh.setNoMoreData(false);
        }
        HttpUtils.get(AppConstant.GETAPPROVEDLEAVES, map, new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject object) {
                // Both refresh and load-more indicators are stopped on every reply, because this
                // method serves both gestures.
                smart_refresh.finishRefresh();
                smart_refresh.finishLoadMore();
                if (code.equals("1000")){
                    try {
                        // The response is nested: the outer "data" is a JSON string of an object
                        // whose own "data" is a JSON array string, next to the paging fields.
                        String data = object.getString("data");
                        JSONObject jsonObject = new JSONObject(data);
                        String data1 = jsonObject.getString("data");
                        JSONArray array = new JSONArray(data1);
                        // optInt yields 0 for a missing field, so a reply without paging fields is
                        // compared as 0 against 0.
                        int pageSize = jsonObject.optInt("pageSize");
                        int totalPages = jsonObject.optInt("totalPages");
                        int pageNumber = jsonObject.optInt("pageNumber");
                        List<LeaveInfoEntity> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            LeaveInfoEntity leaveInfo = GsonUtil.GsonToBean(array.getJSONObject(i).toString(), LeaveInfoEntity.class);
                            // Flags only the first entry of the first approved page loaded since a
                            // reset, because later pages find approvalList already filled.
                            if (i == 0 && approvalList.size() == 0){
                                //第一次加载。  第一条数据  标红
                                leaveInfo.setFirst(true);
                            }
                            list.add(leaveInfo);
                        }
                        approvalList.addAll(list);

                        // On page 1 the adapter's data is replaced with the unapproved entries
                        // followed by the approved ones. Later pages append only the new page.
                        if (mCurPageNumber == 1){
                            List<LeaveInfoEntity> data2 = new ArrayList<>();
                            data2.addAll(unApprovalList);
                            data2.addAll(approvalList);

                            mAdapter.setNewData(data2);
                        }else {
                            mAdapter.addData(list);
                        }

                        // For example, with totalPages 3 a reply for page 1 moves mCurPageNumber
                        // to 2. A reply for page 3 marks no more data and leaves the counter at 3.
                        if (pageNumber == totalPages){
                            smart_refresh.setNoMoreData(true);
                        }else {
                            mCurPageNumber++;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else {
                    ToastUtils.showShort("获取数据失败"+msg);
                }
            }

            @Override
            public void failed(Throwable ex) {
                ToastUtils.showShort("获取数据失败");
                smart_refresh.finishRefresh();
                smart_refresh.finishLoadMore();
            }

            @Override
            public void finished() {

            }
        });

    }

    /**
     * 未审批 的数据
     */
    private void getUnApprovalLeave() {

        // No parameters are sent; unapproved leaves come back as one unpaged array.
        HttpUtils.get(AppConstant.GETUNAPPROVEDLEAVES, null,new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject object) {
                smart_refresh.finishRefresh();
                smart_refresh.finishLoadMore();
                if (code.equals("1000")){
                    try {
                        String data = object.getString("data");
                        JSONArray array = new JSONArray(data);
                        // A new list is made on each success, so the check below always flags the
                        // first entry of a non-empty result.
                        unApprovalList = new ArrayList<>();
                        if (array.length() > 0){
                            for (int i = 0; i < array.length(); i++) {
                               LeaveInfoEntity leaveInfo = GsonUtil.GsonToBean(array.getJSONObject(i).toString(), LeaveInfoEntity.class);
                                if (i == 0 && unApprovalList.size() == 0){
                                    //第一次加载。  第一条数据  标红
                                    leaveInfo.setFirst(true);
                                }
                                unApprovalList.add(leaveInfo);
                            }
                        }
                        // Approved data is loaded only after unapproved data has arrived, because
                        // page 1 merges both. A non-"1000" code or a parse error stops the chain,
                        // so the list is not updated.
                        getApprovalLeave();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }




                }else {
                    ToastUtils.showShort("获取数据失败"+msg);
                }
            }

            @Override
            public void failed(Throwable ex) {
                ToastUtils.showShort("获取数据失败");
                smart_refresh.finishRefresh();
                smart_refresh.finishLoadMore();
            }

            @Override
            public void finished() {

            }
        });
    }

    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Home finishes the activity, and true is returned for any item.
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    break;

            }
            return true;
        }
    }
}
