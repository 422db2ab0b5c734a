/*
 * A pull-to-refresh list that pages data from an RxJava source supplied by an OnPullListCheck and
 * feeds the results into a BaseQAdapter. setConfig must be called first. Refresh and load-more
 * gestures, start (through autoRefresh) and search all lead to getData, which sets the page
 * counter, subscribes on the io scheduler and applies the result on the main thread. The page
 * number, search key and the two flags are state shared between calls and the response observer.
 * Each subscription is held in one CompositeDisposable, which is cleared before a new request and
 * on detach.
 */
package com.zentatix.pandaForestFire.view.customview.pullView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.model.entity.ApiBean;
import com.zentatix.pandaForestFire.model.entity.Page;
import com.zentatix.pandaForestFire.view.customview.pullView.pullInterface.OnPullListCheck;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PullView<T> extends BasePullView {

    /**
     * Page to request; 1-based, reset to 1 on refresh and incremented before each load-more
     * request.
     */
    private int page = 1;
    private String search = "";
    private CompositeDisposable compositeDisposable;

    private BaseQAdapter adapter;
    private OnPullListCheck onPullList;
    private List<T> mList = new ArrayList<>();
    private boolean isSearch;
    /**
     * Set when a failure left the list empty and load-more was switched off, so the next
     * successful refresh turns load-more back on.
     */
    private boolean loadMoreDisabledByError;
    DataCallBack<List<T>> dataCallBack;

    public PullView(Context context) {
        super(context);
        init();
    }

    public PullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullView setConfig(BaseQAdapter adapter, OnPullListCheck onPullList) {
        this.adapter = adapter;
        this.onPullList = onPullList;
        setDefaultAndAdapter(adapter);
        return this;
    }

    private void init() {
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(false);
            }
        });
    }

    /**
     * true:刷新 false:加载更多
     */
    public void getData(boolean isRefresh) {
        // Fails on the first request if setConfig has not supplied both the adapter and the
        // source.
        if (adapter == null || onPullList == null) {
            throw new NullPointerException("请设置适配器及onPullList");
        }
        if (isRefresh) {
            page = 1;
            resetNoMoreData();
        } else {
            // Incremented before the request, so a load-more after page 1 asks for page 2.
            page++;
        }

        // Disposing cancels a request still in flight so its response cannot land after this one.
        // A fresh container is needed because a disposed CompositeDisposable immediately disposes
        // anything added to it later.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = new CompositeDisposable();
        }
        DisposableObserver<ApiBean<Page<T>>> observer = new DisposableObserver<ApiBean<Page<T>>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ApiBean<Page<T>> iBaseDataApiBean) {
                // The placeholder is chosen before the data is applied, so if the list ends up
                // empty the search variant shows whenever a key is set.
                if (TextUtils.isEmpty(search))
                    adapter.showEmpty();
                else
                    adapter.showSearchEmpty();

                // A missing body or page is routed through onError, which shows the error
                // placeholder only if the list is currently empty.
                if (iBaseDataApiBean == null || iBaseDataApiBean.getData() == null) {
                    onError(new NullPointerException("数据异常"));
                    return;
                }
                List<T> list = iBaseDataApiBean.getData().getList();
                // The source may filter or transform the raw page; a null return keeps the raw
                // list.
                List<T> compare = onPullList.getData(list, search, page);
                if (compare == null) {
                    compare = list;
                }
                if (isRefresh) {
                    finishRefresh(100);
                    if (loadMoreDisabledByError) {
                        loadMoreDisabledByError = false;
                        setEnableLoadMore(true);
                    }
                    adapter.setNewData(compare);
                } else {
                    // The end of data is detected from the raw list, not the transformed one, so a
                    // page filtered down to nothing is still appended and loading continues.
                    if (list == null || list.size() == 0) {
                        finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.addData(compare);
                        finishLoadMore(100);
                    }
                }
                // Reaching the reported total also marks the end of data, for example totalPage 3
                // after loading page 3.
                if (iBaseDataApiBean.getData().getTotalPage() == page) {
                    setNoMoreData(true);
                }
                // 把adapter的数据回调给上层
                if (dataCallBack != null && adapter.getData() != null) {
                    dataCallBack.callback(adapter.getData());
                }
                if (isSearch && TextUtils.isEmpty(search)) {
                    adapter.setNewData(new ArrayList<T>());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, existing rows stay on screen; only an empty list switches to the
                // error placeholder and blocks load-more until a refresh succeeds.
                if (adapter.getData() == null || adapter.getData().size() == 0) {
                    adapter.showNetError();
                    setEnableLoadMore(false);
                    loadMoreDisabledByError = true;
                }
                DLog.e(e);
                // Both finish calls mark the operation as failed; the load-more one waits 100 ms
                // and does not declare the end of data.
                finishRefresh(false);
                finishLoadMore(100, false, false);
            }

        };

        // Covers the first request, when no container exists yet.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observer);
        // The request runs and is unsubscribed on the io scheduler, and results arrive on the main
        // thread because they touch the adapter and the layout.
        onPullList.create(page, search)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    public void search(String searchKey) {
        this.search = searchKey;
        // Clearing the key leaves search mode: pull-to-refresh is re-enabled, pending work is
        // cancelled, and the full list reloads from page 1.
        if (TextUtils.isEmpty(searchKey)) {
            // 由搜索到非搜索，重新获取数据
            setEnableRefresh(true);
            isSearch = false;
            if (compositeDisposable != null) {
                compositeDisposable.dispose();
            }
            compositeDisposable = new CompositeDisposable();
            getData(true);
            finishRefresh(0);
            finishLoadMore(0);
        } else {
            // A non-empty key disables pull-to-refresh but keeps load-more, and restarts from page
            // 1 with the key passed to the source.
            isSearch = true;
            setEnableRefresh(false);
            setEnableLoadMore(true);
            autoRefresh();
            getData(true);
        }
    }

    public PullView start() {
        autoRefresh();
        return this;
    }


    public BaseQAdapter getAdapter() {
        return adapter;
    }

    public PullView<T> setDataCallBack(DataCallBack<List<T>> dataCallBack) {
        this.dataCallBack = dataCallBack;
        return this;
    }

    /**
     * Cancels pending requests so that no response reaches the adapter after the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Applies the same dp value, converted to pixels, as the top and bottom padding of the whole
     * list; for example, 8 dp on a 2x-density screen gives 16 px.
     */
    public PullView<T> setItemPadding(int itemPaddingDp) {
        RecyclerView rv = getRv();
        // 设置rv的上下边距
        rv.setPadding(0, SizeUtils.dp2px(itemPaddingDp), 0, SizeUtils.dp2px(itemPaddingDp));
        return this;
    }
}
