/*
 * Shows a paged list of leave records in a RecyclerView, with pull-to-refresh, load-more, a
 * toolbar filter menu and editing of a tapped record. initData wires the toolbar, creates the
 * presenter, installs an empty adapter, requests page 1 and only then sets up the swipe listeners.
 * The field list holds records received through addList. Both the filter menu and the edit-result
 * handler pass list and an approval-status code to the presenter. The public methods take data and
 * loading-state updates from outside, and the presenter is built with a reference to this
 * fragment.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.LeaveDatasAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.model.entity.LeaveEntity;
import com.zentatix.pandaForestFire.presenter.fragmentPresenter.LeaveManagePresenter;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;
import com.zentatix.pandaForestFire.view.customview.refresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LeaveMangeFragment extends BaseFragment {

    @BindView(R.id.rv_leave_data)
    RecyclerView rvLeaveData;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    private LeaveDatasAdapter mLeaveDatasAdapter;
    private LeaveManagePresenter mLeaveManagePresenter;
    /**
     * Last page number requested. getLeaveData increments before it requests, so starting at 0
     * makes the first request page 1 and the first load-more page 2.
     */
    private int pageNo = 0;
    /**
     * Records added through addList. The filter menu resets the adapter from this list, and
     * onActivityResult patches entries in it.
     */
    private List<LeaveEntity> list;
    /**
     * Request code sent when a tapped row is opened for editing. onActivityResult acts only on
     * results that carry this code together with RESULT_OK.
     */
    private int REQUEST_CODE_FOR_UPDATE_LEAVE_DATA = 50001;
    /**
     * Active filter code, set by the menu: "3" for the all item, "1", "2" and "0" for the others.
     * Load-more fetches further pages only while it is "3".
     */
    private String currentState = "3";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_leave, container, false);
        // The @BindView fields stay null until this runs, so initData must not touch the views
        // before the view is created.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        initToolBar();
        // The presenter must exist before setRvAdapter installs the tap handler and before
        // getLeaveData uses it.
        mLeaveManagePresenter = new LeaveManagePresenter(this);
        list = new ArrayList<>();
        // Passing null builds the adapter on an empty list before any data arrives. Later
        // setRvAdapter calls only replace its contents.
        setRvAdapter(null);
        getLeaveData();
        initSwipRefresh();
    }

    private void getLeaveData() {
        // Increments first, so from 0 the call asks for page 1.
        pageNo += 1;
        mLeaveManagePresenter.doGetAllLeaveDatasByPageNo(pageNo);
    }

    private void initSwipRefresh() {
        //Set the colors of the SwipeRefreshLayout progress
        swipeContainer.setColor(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        //Set whether not the whole page to not load
        swipeContainer.setLoadNoFull(true);
        swipeContainer.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Under a status filter no further page is requested and the load indicator is
                // just stopped.
                if (currentState.equals("3")) {
                    getLeaveData();
                } else {
                    doStopLoading();
                }
            }
        });
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks for page 1 directly rather than going through getLeaveData, so a refresh
                // leaves pageNo as it was.
                mLeaveManagePresenter.doGetAllLeaveDatasByPageNo(1);
            }
        });
    }


    /**
     * Turns the pull-to-refresh indicator off by passing false.
     */
    public void setRefreshing() {
        swipeContainer.setRefreshing(false);
    }

    public void doStopLoading() {
        swipeContainer.setLoading(false);
    }

    private void initToolBar() {
        toolbar.setOnMenuItemClickListener(new MyMenuItemClick());
    }

    /**
     * 初始化adapter
     *
     * @param data
     */
    public void setRvAdapter(List<LeaveEntity> data) {
        try {
            // A null argument becomes an empty list, which is how initData can pass null.
            if (data == null) {
                data = new ArrayList<>();
            }
            // The adapter, layout manager, divider and tap handler are set up only on the first
            // call. Later calls swap the data, so decorations and listeners are never added twice.
            if (mLeaveDatasAdapter == null) {
                mLeaveDatasAdapter = new LeaveDatasAdapter(getActivity(), data);
                rvLeaveData.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvLeaveData.setAdapter(mLeaveDatasAdapter);
                //添加分割线
                RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 2, getActivity().getResources().getColor(R.color.divider_gray));
                rvLeaveData.addItemDecoration(divider);
                // Looks up the tapped record by adapter position and has the presenter open it
                // with REQUEST_CODE_FOR_UPDATE_LEAVE_DATA, the code that onActivityResult later
                // matches.
                mLeaveDatasAdapter.setOnItemClickListener((itemView, position) -> {
                    LeaveEntity leaveEntity = mLeaveDatasAdapter.getLeaveEntityByPosition(position);
                    mLeaveManagePresenter.doOpenManageLeaveDataByEntityForResult(leaveEntity, REQUEST_CODE_FOR_UPDATE_LEAVE_DATA);
                });
            } else {
                mLeaveDatasAdapter.resetData(data);
            }

        } catch (Resources.NotFoundException e) {
            // A missing resource, such as the divider colour, is only logged, so setup stops at
            // the failing step.
            e.printStackTrace();
        }
    }

    public void doAddDataAndupDateList(List<LeaveEntity> leaveData) {
        // Null counts as an empty page. If the adapter has not been created yet, the page is not
        // shown.
        if (leaveData == null) {
            leaveData = new ArrayList<>();
        }

        if (mLeaveDatasAdapter != null) {
            mLeaveDatasAdapter.doAddDatasToBottom(leaveData);
        }
    }

    public void addList(List<LeaveEntity> leaveEntities) {
        // Adds to list only. The adapter is not changed here.
        list.addAll(leaveEntities);
    }


    /**
     * Maps each menu item to a status code, stores it in currentState and resets the adapter from
     * list. Items with other ids are only marked checked, and every click returns true.
     */
    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            item.setChecked(true);
            switch (item.getItemId()) {
                case R.id.all_leave_msg:
                    // The presenter gets the whole list plus the code, and the adapter is then
                    // reset with that same list.
                    mLeaveManagePresenter.doGetLeaveDatasByApprovalStatus(list, "3");
                    currentState = "3";
                    mLeaveDatasAdapter.resetData(list);
                    break;
                case R.id.approve_menu:
                    mLeaveManagePresenter.doGetLeaveDatasByApprovalStatus(list, "1");
                    currentState = "1";
                    mLeaveDatasAdapter.resetData(list);
                    break;
                case R.id.not_approve_menu:
                    mLeaveManagePresenter.doGetLeaveDatasByApprovalStatus(list, "2");
                    currentState = "2";
                    mLeaveDatasAdapter.resetData(list);
                    break;
                case R.id.not_approval_menu:
                    mLeaveManagePresenter.doGetLeaveDatasByApprovalStatus(list, "0");
                    currentState = "0";
                    mLeaveDatasAdapter.resetData(list);
                    break;
            }
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores results from other requests and any result that is not RESULT_OK.
        if (requestCode == REQUEST_CODE_FOR_UPDATE_LEAVE_DATA && resultCode == Activity.RESULT_OK) {
            try {
                // A result without data or extras throws here and ends in the outer catch, which
                // logs it and skips the whole update.
                LeaveEntity leaveEntity = (LeaveEntity) data.getExtras().getSerializable("leaveEntity");
                if (mLeaveDatasAdapter != null) {
                    // The adapter receives the returned record first, even when it is null, before
                    // list is patched.
                    mLeaveDatasAdapter.updateDataByLeaveData(leaveEntity);
                    if (leaveEntity != null) {
                        try {
                            String id = leaveEntity.getId();
                            int index = -1;
                            // Linear search by id, where the first match wins. For example, with
                            // ids [a, b, c] and a returned id of b, index becomes 1. A null
                            // returned id throws into the inner catch, and the presenter call
                            // below still runs.
                            for (int i = 0; i < list.size(); i++) {
                                if (id.equals(list.get(i).getId())) {
                                    index = i;
                                    break;
                                }
                            }
                            // Replaces the entry in place so the record keeps its position. If no
                            // id matches, the list is left unchanged.
                            if (index >= 0) {
                                list.remove(index);
                                list.add(index, leaveEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Re-applies the current filter to the patched list through the presenter.
                    // Unlike the menu handler, this path does not reset the adapter from list.
                    mLeaveManagePresenter.doGetLeaveDatasByApprovalStatus(list,currentState);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
