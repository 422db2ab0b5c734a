/*
 * Searches forest rangers by keyword for the current user's department, shows them as a paged
 * list, and lets the user check or uncheck each one. A submitted query, a pull-to-refresh and a
 * load-more all go through searchHlyDataWith, which fetches one page off the main thread and
 * delivers the result back on it. The result callback merges that page into mDatas and redraws
 * through setListData. mKeyWords, mResult and mDatas are the state these paths share. setActivity
 * should be called before any search or tap, and setmListener lets the host fetch data for rangers
 * checked while offline.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.TheNewHlyListAdapter;
import com.zentatix.pandaForestFire.common.cache.ICheckedDataCache;
import com.zentatix.pandaForestFire.common.cache.Impl.CheckedDataCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.model.dao.OnlineRangerSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.ItemData;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;
import com.zentatix.pandaForestFire.view.activity.BaseActivity;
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
import java.util.UUID;

public class HlySearchView extends FrameLayout {

    protected Context context;

    @BindView(R.id.mSearchView)
    SearchView mSearchView;

    @BindView(R.id.tv_total)
    TextView tv_total;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;

    @BindView(R.id.rv_hly_search)
    RecyclerView rv_hly_search;

    TheNewHlyListAdapter mAdapter;

    /**
     * Holds the last page received; its pageNumber starts at 1, so the count label and load-more
     * have a value before any response arrives.
     */
    private HlySearchResult mResult = new HlySearchResult();
    /**
     * Holds the rows from all pages loaded so far; page 1, reSet and reStart replace it with a new
     * list instead of clearing it.
     */
    private List<ItemData> mDatas = new ArrayList<>();

    public HlySearchView(Context context) {
        super(context);
        init(context);
    }

    public HlySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HlySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this; binding must come before the listeners are set, because the
     * listeners use the bound views.
     */
    private void init(Context context) {
        this.context = context;
        checkedDataCache = CheckedDataCacheImpl.getInstance();
        // Inflated without a parent and then added as a child of this frame after binding.
        View view = LayoutInflater.from(context).inflate(R.layout.hly_search_view, null);
        ButterKnife.bind(this, view);
        addView(view);
        LayoutInflater.from(getContext()).inflate(R.layout.none, null);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {       // 搜索相关监听事件
            @Override
            public boolean onQueryTextSubmit(String s) {
                // 文本提交事件
                mKeyWords = s;
                // Every search path uses a page size of 20; a submit always starts again at page
                // 1.
                searchHlyDataWith(s, 1, 20);
                // Returning false leaves SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // 文本改变事件

                return false;
            }
        });

        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新事件
                if (TextUtils.isEmpty(mKeyWords)){
                    // Without a submitted keyword there is nothing to reload, so the refresh
                    // indicator is only stopped.
                    smart_refresh.finishRefresh();
                }else {
                    searchHlyDataWith(mKeyWords, 1, 20);
                }

            }
        });
        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 加载更多事件
                if (TextUtils.isEmpty(mKeyWords) || mDatas.isEmpty()) {
                    // Load-more needs both a keyword and at least one loaded row; otherwise it
                    // only stops the indicator.
                    smart_refresh.finishLoadMore();
                } else if (mResult != null) {
                    // Requests the page after the last one received.
                    searchHlyDataWith(mKeyWords, mResult.getPageNumber() + 1, 20);
                } else {
                    searchHlyDataWith(mKeyWords, 1, 20);
                }
            }
        });
    }

    /**
     * Clears the count label, the query text and the rows but keeps the adapter and its listeners;
     * setListData with an empty list blanks the label.
     */
    public void reSet() {
        tv_total.setText("");
        mSearchView.setQuery("", false);
        mSearchView.clearFocus();
        mDatas = new ArrayList<>();
        setListData(mDatas, "");
    }

    /**
     * Like reSet, but it expands the SearchView instead of clearing its query and focus.
     */
    public void reStart(){
        mSearchView.onActionViewExpanded();
        tv_total.setText("");
        mDatas = new ArrayList<>();
        setListData(mDatas,"");
    };

    private BaseActivity activity;
    public void setActivity(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    private String mKeyWords;

    /**
     * Takes focus from the SearchView, then shows a progress dialog on activity; both the success
     * and the error callbacks close that dialog.
     */
    private void searchHlyDataWith(String keyWords, int pageNumber, int pageSize) {
        mSearchView.clearFocus();
        ProgressTools.showProgressDialog(activity, "正在搜索...");
        UserInfo userCache = UserCacheImpl.getInstance().getUserCache();
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can update views directly.
        GetHLYUsersService.getInstance()
                .GetHLYUserByKeyWords(userCache.getDepartmentCode(), "T", keyWords, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HlySearchResult>() {
                    @Override
                    public void accept(HlySearchResult hlySearchResult) throws Exception {
                        // Stored before the rows are built, so setListData reads this page's
                        // totalRecords.
                        mResult = hlySearchResult;
                        List<HLYUser> list = new ArrayList<>();
                        // Deleted users are dropped here, so a page can add fewer than 20 rows
                        // while the label's total still uses the server's record count.
                        for (HLYUser hly : hlySearchResult.getHlyUsers()) {
                            if (!hly.isDeleted()) {
                                list.add(hly);
                            }
                        }
                        List<ItemData> datas = new ArrayList<>();
                        for (HLYUser hlyUser : list) {
                            // Each row gets a new random id on every fetch, so the same ranger
                            // gets a different id in each search.
                            ItemData itemData = new ItemData(UUID.randomUUID().toString(), 1, null, hlyUser, 0, null, null);
                            itemData.setShow(true);
                            datas.add(itemData);
                        }
                        // Example: pageNumber 3 with totalPages 3 turns load-more off; page 2 of 3
                        // leaves it on.
                        if (hlySearchResult.getPageNumber() == hlySearchResult.getTotalPages()){
                            smart_refresh.setNoMoreData(true);
                        } else {
                            smart_refresh.setNoMoreData(false);
                        }
                        // Page 1 starts a new list, which is how a refresh or a new query replaces
                        // old results; later pages append.
                        if (hlySearchResult.getPageNumber() == 1) {
                            mDatas = new ArrayList<>();
                            mDatas.addAll(datas);
                        } else {
                            mDatas.addAll(datas);
                        }
                        setListData(mDatas, keyWords);
                        ProgressTools.closeProgressDialog();
                        smart_refresh.finishRefresh();
                        smart_refresh.finishLoadMore();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // On failure the current rows and mResult stay as they were; only the
                        // indicators and the dialog are closed, and a toast is shown.
                        smart_refresh.finishRefresh();
                        smart_refresh.finishLoadMore();
                        ToastUtils.showShort("搜索护林员数据失败");
                        ProgressTools.closeProgressDialog();

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    private ICheckedDataCache checkedDataCache;

    /**
     * Creates the adapter, layout manager and listeners on the first call only; later calls only
     * swap the keyword filter and the data.
     */
    private void setListData(List<ItemData> list, String keyWords) {
        if (list.size() == 0) {
            tv_total.setText("");
        } else {
            // Example: 40 rows after page 2 with totalRecords 57 gives the label (40/57).
            tv_total.setText("" + "(" + list.size() + "/" + mResult.getTotalRecords() + ")");
        }
        if (mAdapter == null) {
            mAdapter = new TheNewHlyListAdapter(list);
            mAdapter.setShowDepartmentString(true);
            mAdapter.setSearchFliter(keyWords);
            rv_hly_search.setLayoutManager(new LinearLayoutManager(context));
            rv_hly_search.setAdapter(mAdapter);
            mAdapter.setClickOrganListener(new TheNewHlyListAdapter.ClickOrganListener() {
                @Override
                public void onSetChildCheck(ItemData itemData) {
                    // 选中事件
                    setCheck(itemData);
                }

                @Override
                public void onHideChildren(ItemData itemData) {
                }

                @Override
                public void onExpandChildren(ItemData itemData) {

                }
            });
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on the name or address views react, and only for a ranger who is
                    // checked; activity is used here without a null check, so it must already be
                    // set.
                    if (view.getId() == R.id.tv_name_ranger || view.getId() == R.id.tv_address_ranger) {
                        String rangerId = mAdapter.getItem(position).getHlyUser().getRangerId();
                        if (Boolean.valueOf(checkedDataCache.getCheckState(rangerId))) {  // 是在勾选状态 则居中显示并展开
                            activity.notifyDatasetChanged("DATA_ID_MAP_LONG_CLICK_ZOOM_TO_DETAIL", rangerId);
                        }
                    }
                }
            });
        } else {
            mAdapter.setSearchFliter(keyWords);
            mAdapter.setNewData(list);
        }
    }

    /**
     * The new state is the opposite of the cached one. An offline ranger who becomes checked is
     * stored with false as the third argument, and its id goes to mListener to fetch new data.
     * Every other case, including unchecking, is stored with true, and null items are ignored.
     */
    private void setCheck(ItemData itemData) {
        if (itemData != null) {
            String rangerId = itemData.getHlyUser().getRangerId();
            Boolean newState = !Boolean.valueOf(checkedDataCache.getCheckState(rangerId)); // 新状态与老状态是相反的
            if (!OnlineRangerSqlManager.isHasOnlineRanger(rangerId) & newState) {
                // 未上线 且是选中状态 则获取该护林员的新数据
                checkedDataCache.setCheckState(rangerId, newState, false);
                List<String> strings = new ArrayList<>();
                strings.add(rangerId);
                if (mListener != null) {
                    mListener.getNewDataByIds(strings);
                }
            } else {
                checkedDataCache.setCheckState(rangerId, newState, true);
            }
        }
    }


    /**
     * Holds one page of search results with the paging totals the view uses for the count label
     * and for the no-more-data decision.
     */
    public static class HlySearchResult {
        private List<HLYUser> hlyUsers;
        private int totalRecords;
        private int totalPages;
        private int pageSize;
        private int pageNumber = 1;

        public List<HLYUser> getHlyUsers() {
            return hlyUsers;
        }

        public void setHlyUsers(List<HLYUser> hlyUsers) {
            this.hlyUsers = hlyUsers;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(int totalRecords) {
            this.totalRecords = totalRecords;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }
    }

    /**
     * May be null; in that case checking an offline ranger only updates the cache.
     */
    private HlySearchViewListener mListener;

    public void setmListener(HlySearchViewListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Host callback that gets the ids of rangers that need fresh data; setCheck sends one id per
     * call.
     */
    public interface HlySearchViewListener {
        void getNewDataByIds(List<String> rangerIds);
    }
}
