package com.zentatix.pandaForestFire.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.NoticeSendAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.model.entity.NoticeEntity;
import com.zentatix.pandaForestFire.presenter.fragmentPresenter.NoticePresenter;
import com.zentatix.pandaForestFire.view.activity.AddNoticeActivity;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;
import com.zentatix.pandaForestFire.view.customview.refresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员的通知列表：分页显示已发布的通知，上拉加载下一页，右上角新增通知
 */
public class NoticeFragment extends BaseFragment {

    /**
     * 以下控件由NoticeFragment_ViewBinding绑定
     */
    RtlToolbar toolbar;
    RecyclerView rvNoticeSend;
    SwipeRefreshLayout mSwipeLayout;

    private NoticePresenter mNoticePresenter;
    private NoticeSendAdapter mNoticeSendAdapter;
    private final int REQUEST_CODE_FOR_SEND_NOTICE = 2001;
    /**
     * 当前页，从1开始
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        mNoticePresenter = new NoticePresenter(this);
        toolbar.setOnMenuItemClickListener(new MyMenuItemClick());
        // 先创建空的适配器，之后的数据都通过reSetData进入
        setRvAdapter(null, 0);
        initSwipRefresh();
        mNoticePresenter.doGetSendedNoticeDataAndSetData(page);
    }

    private void initSwipRefresh() {
        mSwipeLayout.setColor(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeLayout.setMode(SwipeRefreshLayout.Mode.PULL_FROM_END);
        mSwipeLayout.setLoadNoFull(false);
        mSwipeLayout.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // 上拉加载下一页
                page++;
                mNoticePresenter.doGetSendedNoticeDataAndSetData(page);
            }
        });
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新从第一页开始
                page = 1;
                mNoticePresenter.doGetSendedNoticeDataAndSetData(page);
            }
        });
    }

    /**
     * 设置通知列表数据，pageNumber为1时替换列表，其余追加
     */
    public void setRvAdapter(List<NoticeEntity> noticeEntities, int pageNumber) {
        if (noticeEntities == null) {
            noticeEntities = new ArrayList<>();
        }
        if (mNoticeSendAdapter == null) {
            mNoticeSendAdapter = new NoticeSendAdapter(getActivity(), noticeEntities);
            rvNoticeSend.setLayoutManager(new LinearLayoutManager(getActivity()));
            RecycleViewDivider recycleViewDivider = new RecycleViewDivider(
                    getActivity(), LinearLayoutManager.HORIZONTAL, 2, getActivity().getResources().getColor(R.color.divider_gray));
            rvNoticeSend.addItemDecoration(recycleViewDivider);
            rvNoticeSend.setAdapter(mNoticeSendAdapter);
            mNoticeSendAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    NoticeEntity noticeEntity = mNoticeSendAdapter.getNoticeEntityByPosition(position);
                    mNoticePresenter.doSeeDetailNoticeAction(noticeEntity);
                }
            });
        } else {
            // 没有更多数据时页码退回，下次上拉仍请求这一页
            if (noticeEntities.size() == 0 && pageNumber > 1) {
                page = pageNumber - 1;
            }
            mNoticeSendAdapter.reSetData(noticeEntities, pageNumber);
        }
        setRefreshing();
    }

    /**
     * 结束刷新和加载状态
     */
    public void setRefreshing() {
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setLoading(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新通知发送成功后重新加载第一页
        if (requestCode == REQUEST_CODE_FOR_SEND_NOTICE && resultCode == Activity.RESULT_OK) {
            page = 1;
            mNoticePresenter.doGetSendedNoticeDataAndSetData(page);
        }
    }

    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.add_notice) {
                Intent intent = new Intent(getActivity(), AddNoticeActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_SEND_NOTICE);
            } else if (id == android.R.id.home) {
                getActivity().finish();
            }
            return true;
        }
    }
}
