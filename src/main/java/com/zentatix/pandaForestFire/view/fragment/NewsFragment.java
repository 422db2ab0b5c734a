package com.zentatix.pandaForestFire.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.NewsAdapter;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.NewsEntity;
import com.zentatix.pandaForestFire.model.entity.Page2;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;
import com.zentatix.pandaForestFire.view.activity.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 政策资讯：分页显示新闻，点击打开文章页面
 */
public class NewsFragment extends BaseFragment {

    /**
     * 政策资讯栏目id
     */
    private static final String CHANNEL_ID = "1";
    /**
     * 每页条数，与getNewsData的pageSize一致
     */
    private static final int PAGE_SIZE = 10;

    private RecyclerView rv;
    private SmartRefreshLayout sr;
    private NewsAdapter adapter;

    /**
     * 当前页，从1开始
     */
    private int page = 1;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        rv = view.findViewById(R.id.rv);
        sr = view.findViewById(R.id.sr);
        return view;
    }

    @Override
    public void initData() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsAdapter(getContext()).setShowImg(true);
        View none = LayoutInflater.from(getContext()).inflate(R.layout.none, null);
        adapter.setEmptyView(none);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                NewsEntity newsEntity = adapter.getData().get(position);
                String url = newsEntity.getUrl();
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showToastSafe(getContext(), "暂无详情");
                    return;
                }
                // 相对地址拼接新闻服务地址
                if (!url.startsWith("http")) {
                    url = ConfigSettings.getUrlHelper().getNewsUrl() + url;
                }
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "政策资讯");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        sr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                disposables.clear();
                page = 1;
                getData();
            }
        });
        sr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
        sr.setEnableLoadMore(true);

        getData();
    }

    /**
     * 获取一页新闻
     */
    private void getData() {
        final int requestPage = page;
        disposables.add(GetHLYUsersService.getInstance().getNewsData(CHANNEL_ID, page + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Page2<NewsEntity>>() {
                    @Override
                    public void accept(Page2<NewsEntity> page2) throws Exception {
                        List<NewsEntity> list = null;
                        if (page2 != null) {
                            // 新闻服务可能放在data或content中
                            list = page2.getData() != null ? page2.getData() : page2.getContent();
                        }
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (requestPage == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // 不足一页或已到最后一页时不再加载
                        boolean noMore = list.size() < PAGE_SIZE
                                || (page2 != null && page2.getTotalPages() > 0 && requestPage >= page2.getTotalPages());
                        sr.setNoMoreData(noMore);
                        sr.finishRefresh(200);
                        sr.finishLoadMore(200);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DLog.e(throwable);
                        sr.finishRefresh(200);
                        sr.finishLoadMore(200);
                        // 加载失败时页码退回
                        if (requestPage > 1) {
                            page--;
                        }
                        ToastUtils.showToastSafe(getContext(), "获取政策资讯失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        sr.finishRefresh(200);
                        sr.finishLoadMore(200);
                    }
                }));
    }
}
