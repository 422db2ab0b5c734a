/*
 * Searches administrator and worker users by keyword and lets the user pick several of them from
 * the results. A submitted query, a pull-to-refresh and a load-more all go through
 * searchHlyDataWith. It asks GetHLYUsersService for one page of 20 under the cached user's
 * department code, then wraps each returned user as an ItemDataAdmin row on the main thread. Rows
 * build up in mDatas, are replaced on page 1 and appended for later pages, and setListData pushes
 * them to the adapter and updates the count label. Tapping a row toggles that user in the selects
 * list.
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
import com.zentatix.pandaForestFire.adapter.TheNewAdminListAdapter;
import com.zentatix.pandaForestFire.common.cache.ICheckedDataCache;
import com.zentatix.pandaForestFire.common.cache.Impl.CheckedDataCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.model.entity.AdminUser;
import com.zentatix.pandaForestFire.model.entity.ItemDataAdmin;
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

public class AdminSearchView extends FrameLayout {
    /**
     * These four view fields are filled by ButterKnife.bind in init from the inflated
     * hly_search_view layout, so they are null until init has run.
     */
    @BindView(R.id.mSearchView)
    SearchView mSearchView;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.rv_hly_search)
    RecyclerView rv_hly_search;
    /**
     * Created lazily by the first setListData call; later calls only swap its data and filter.
     */
    TheNewAdminListAdapter mAdapter;
    private HlySearchViewListener mListener;
    protected Context context;

    /**
     * Last submitted query; refresh and load-more reuse it, and both stop at once while it is
     * empty.
     */
    private String mKeyWords;
    /**
     * Rows accumulated across pages; page 1 starts a fresh list and later pages append to it.
     */
    private List<ItemDataAdmin> mDatas;
    /**
     * Last page result, starting at page 1 with zero totals; load-more reads its page number and
     * the count label reads its total records.
     */
    private AdminSearchResult mResult = new AdminSearchResult();

    /**
     * Selected users; setCheck adds and removes entries in place, and the list is handed to the
     * adapter when it is created and on setSelects.
     */
    private List<AdminUser> selects = new ArrayList<>();

    public List<AdminUser> getSelects() {
        return selects;
    }

    /**
     * If the adapter does not exist yet, setListData hands it this list when it is created.
     */
    public void setSelects(List<AdminUser> selects) {
        this.selects = selects;
        if (mAdapter != null){
            mAdapter.setSelects(selects);
        }
    }

    public AdminSearchView(Context context) {
        super(context);
        mDatas = new ArrayList<>();
        init(context);
    }

    public AdminSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDatas = new ArrayList<>();
        init(context);
    }

    public AdminSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDatas = new ArrayList<>();
        init(context);
    }


    private BaseActivity activity;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The layout must be bound before the listeners are attached, because the listeners are set on
     * the bound mSearchView and smart_refresh fields.
     */
    private void init(Context context1) {
        context = context1;
        checkedDataCache = CheckedDataCacheImpl.getInstance();
        View view = LayoutInflater.from(context1).inflate(R.layout.hly_search_view, null);
        ButterKnife.bind(this, view);
        addView(view);
        LayoutInflater.from(getContext()).inflate(R.layout.none, null);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Storing the query first lets refresh and load-more repeat it; returning false
                // lets SearchView also run its default submit handling.
                mKeyWords = query;
                searchHlyDataWith(query, 1, 20);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no keyword no request is made, so the refresh indicator has to be finished
                // here or it keeps spinning.
                if (TextUtils.isEmpty(mKeyWords)) {
                    smart_refresh.finishRefresh();
                } else {
                    searchHlyDataWith(mKeyWords, 1, 20);
                }
            }
        });
        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Otherwise the next page is requested, so after page 2 has loaded, load-more asks
                // for page 3 of 20 rows.
                if (TextUtils.isEmpty(mKeyWords) || mDatas.isEmpty()) {
                    smart_refresh.finishLoadMore();
                } else if (mResult != null) {
                    searchHlyDataWith(mKeyWords, mResult.getPageNumber() + 1, 20);
                } else {
                    searchHlyDataWith(mKeyWords, 1, 20);
                }
            }
        });
    }

    /**
     * Clears the query, count and rows but keeps selects, so chosen users survive a reset.
     */
    public void reSet(){
        tv_total.setText("");
        mSearchView.setQuery("", false);
        mSearchView.clearFocus();
        mDatas = new ArrayList<>();
        setListData(mDatas,"");
    }

    /**
     * Unlike reSet, this expands the search view and leaves the query text as it is.
     */
    public void reStart(){
        mSearchView.onActionViewExpanded();
        tv_total.setText("");
        mDatas = new ArrayList<>();
        setListData(mDatas,"");
    }

    /**
     * The progress dialog is shown on the activity given to setActivity; both the success and the
     * error handlers close it and finish the refresh and load-more indicators.
     */
    private void searchHlyDataWith(String keys, int pageNumber, int pageSize) {
        mSearchView.clearFocus();
        ProgressTools.showProgressDialog(activity, "正在搜索...");
        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        GetHLYUsersService.getInstance()
                .getAdminAndWorkersByKeyWords(userInfo.getDepartmentCode(),"T", keys, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdminSearchResult>() {
                    @Override
                    public void accept(AdminSearchResult result) throws Exception {
                        mResult = result;
                        List<AdminUser> adminUsers = result.getAdminUsers();
                        List<ItemDataAdmin> hlyUsers =new ArrayList<>();
                        for (AdminUser adminUser : adminUsers) {
                            // Each row gets a fresh random id, so the same user gets a new row id
                            // on every fetch.
                            ItemDataAdmin itemData = new ItemDataAdmin(UUID.randomUUID().toString(), 1,null, adminUser, 0, null, null);
                            itemData.setShow(true);
                            hlyUsers.add(itemData);
                        }
                        // No more data once the returned page reaches the total; for example page
                        // 3 of 3, or page 1 when the total is 0, disables load-more.
                        if (result.getPageNumber() >= result.getTotalPages()) {
                            smart_refresh.setNoMoreData(true);
                        } else {
                            smart_refresh.setNoMoreData(false);
                        }
                        // The page number reported in the response, not the requested one, decides
                        // whether the list is replaced or appended.
                        if (result.getPageNumber() == 1) {
                            mDatas = new ArrayList<>();
                            mDatas.addAll(hlyUsers);
                        } else {
                            mDatas.addAll(hlyUsers);
                        }
                        setListData(mDatas, keys);
                        ProgressTools.closeProgressDialog();
                        smart_refresh.finishRefresh();
                        smart_refresh.finishLoadMore();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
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


    /**
     * The label shows rows loaded over the server total, so 40 rows out of 57 records reads
     * "(40/57)"; an empty list clears it.
     */
    private void setListData(List<ItemDataAdmin> data, String keyWords) {
        if (data.size() == 0) {
            tv_total.setText("");
        }else {
            tv_total.setText("(" + (data.size()) + "/" + mResult.getTotalRecords() + ")");
        }
        if (mAdapter == null) {
            mAdapter = new TheNewAdminListAdapter(data);
            mAdapter.setShowDetaptment(true);
            mAdapter.setSelects(selects);
            mAdapter.setSearchFliter(keyWords);
            rv_hly_search.setLayoutManager(new LinearLayoutManager(context));
            rv_hly_search.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap toggles the user's selection, redraws only that row, then tells the
                    // listener.
                    setCheck(mAdapter.getItem(position));
                    adapter.notifyItemChanged(position);
                    if (mListener != null){
                        mListener.resetSelect();
                    }
                }
            });
        } else {
            mAdapter.setSearchFliter(keyWords);
            mAdapter.setNewData(data);
        }
    }


    /**
     * Users are matched by userId, so a removal deletes the entry already in selects, which may be
     * a different object from the tapped row's user; a null item is ignored.
     */
    private void setCheck(ItemDataAdmin itemData) {
        if (itemData != null) {
            AdminUser check = null;
            for (AdminUser adminUser : selects) {
                if (adminUser.getUserId().equals(itemData.getAdmin().getUserId())) {
                    check = adminUser;
                    break;
                }
            }
            if (check == null) {
                selects.add(itemData.getAdmin());
            } else {
                selects.remove(check);
            }
        }
    }

    /**
     * One page of search results with its paging totals; pageNumber defaults to 1.
     */
    public static class AdminSearchResult {

        private int pageNumber = 1;
        private int pageSize;
        private int totalPages;
        private int totalRecords;
        private List<AdminUser> adminUsers;

        public List<AdminUser> getAdminUsers() {
            return adminUsers;
        }

        public void setAdminUsers(List<AdminUser> adminUsers) {
            this.adminUsers = adminUsers;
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
    private ICheckedDataCache checkedDataCache;


    public void setmListener(HlySearchViewListener mListener) {
        this.mListener = mListener;
    }

    public interface HlySearchViewListener {
        void resetSelect();
        void getNewDataByIds(List<String> ids);
    }
}
