/*
 * Shows an organization tree and its rangers as one flat, expandable RecyclerView list, loading
 * each level from the services only when it is first needed. initData builds a new root ItemData
 * and calls getChildOrgan, which loads sub-organizations and then calls getChildHly for rangers.
 * getChildHly attaches the results to the tree and calls refreshList, which flattens the whole
 * tree depth-first and passes it to setListData to update the adapter. Ranger check marks live in
 * the shared CheckedDataCacheImpl singleton. Users who are both isGly and isSuperAdmin can switch
 * account from a popup on the header, and a switch reloads the whole tree.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.AccountChangeAdapter;
import com.zentatix.pandaForestFire.adapter.TheNewHlyListAdapter;
import com.zentatix.pandaForestFire.common.cache.ICheckedDataCache;
import com.zentatix.pandaForestFire.common.cache.Impl.CheckedDataCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.MyHLYItemCompatator;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.utils.ViewUtil;
import com.zentatix.pandaForestFire.model.dao.OnlineRangerSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.HlyNumber;
import com.zentatix.pandaForestFire.model.entity.ItemData;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.model.entity.UserListEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetOrganizationService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.activity.BaseActivity;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;
import com.zentatix.pandaForestFire.view.fragment.HomeFragment;
import com.zentatix.pandaForestFire.view.popupwindow.ArrowPopupWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 无限级别树形结构
 */
public class HlyListView extends FrameLayout {

    /**
     * Created on the first setListData call and reused after that, so it stays null until the
     * first list arrives; showSearch checks for that.
     */
    private TheNewHlyListAdapter treeHLYUsersAllAdapter;
    /**
     * Replaced by a new object on every initData, which drops the old subtree. getOrganHlyNumber
     * compares against it by identity, so a count request still running for an old root no longer
     * updates the header.
     */
    private ItemData rootData;
    /**
     * Assigned in initData. It maps ranger ids to check states, which are read as strings through
     * Boolean.valueOf.
     */
    private ICheckedDataCache checkedDataCache;
    /**
     * May stay null; every call site checks it before use.
     */
    private HlyListViewListener mListener;

    @BindView(R.id.rv_hly_list)
    RecyclerView rv_hly_list;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mHlySearchView)
    HlySearchView mHlySearchView;
    @BindView(R.id.ll_kg)
    LinearLayout ll_kg;
    @BindView(R.id.tv_selected_name_orz)
    TextView tv_selected_name_orz;
    @BindView(R.id.tv_online_count_all)
    TextView tv_online_count_all;
    @BindView(R.id.showSearch)
    ImageView showSearch;
    @BindView(R.id.tv_reset_data)
    TextView tv_reset_data;

    /**
     * init runs inside the constructor, before this setter can be called, so the flag is still
     * false there. The setter has to hide the bar itself.
     */
    private boolean hiddenTopKg;

    /**
     * Only ever hides ll_kg; passing false does not show it again.
     */
    public void setHiddenTopKg(boolean hiddenTopKg) {
        this.hiddenTopKg = hiddenTopKg;
        if (ll_kg != null && hiddenTopKg) {
            ll_kg.setVisibility(View.GONE);
        }
    }

    protected Context context;
    private BaseActivity activity;

    /**
     * activity stays null until this is called. The ranger name click handler calls it directly,
     * and getChildOrgan passes it to the progress dialog. Ids that the search view asks for are
     * forwarded unchanged to mListener.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
        mHlySearchView.setActivity(activity);
        mHlySearchView.setmListener(new HlySearchView.HlySearchViewListener() {
            @Override
            public void getNewDataByIds(List<String> ids) {
                if (mListener != null) {
                    mListener.getNewDataByIds(ids);
                }
            }
        });
    }

    /**
     * Every constructor ends in init, so the layout is inflated and the first network load starts
     * as soon as the view is built.
     */
    public HlyListView(Context context) {
        super(context);
        init(context);
    }

    public HlyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HlyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 点击顶部，先拉取数据
     */
    @OnClick(R.id.tv_selected_name_orz)
    public void tv_selected_name_orz(View view) {
        ViewUtil.doubleClick(view);
        getChangeUserData();
    }

    /**
     * 获取可选择账号集合
     */
    public void getChangeUserData() {
        // Only a user who is both isGly and isSuperAdmin triggers the request. For anyone else,
        // tapping the header does nothing.
        final UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        if (userInfo.isGly() && userInfo.isSuperAdmin()) {
            //只有管理员用户才获取可切换账户列表
            GetTwentyfourHostpotService.getInstance().getdepartmentlist()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<UserListEntity>>() {
                        @Override
                        public void accept(List<UserListEntity> userListEntities) throws Exception {
                            // Runs on the main thread because of observeOn, so building and
                            // showing the popup here is allowed.
                            showChangeUserPop(userListEntities);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.showToastSafe(getContext(), "获取可切换账户列表失败！");
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {

                        }
                    });
        }
    }

    /**
     * Replaced each time the popup opens; the item click handler dismisses whichever one was
     * created last.
     */
    private ArrowPopupWindow mPopupWindow = null;

    /**
     * 弹出可切换账户Pop
     */
    public void showChangeUserPop(List<UserListEntity> dataList) {
        // Fewer than two entries shows a toast and no popup, so a list with one account never
        // offers a switch.
        if (dataList == null || dataList.size() <= 1) {
            ToastUtils.showToastSafe(getContext(), "暂无可切换账户");
        } else {
            //展示pop
            final UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.alarm_pop_arrow, null);
            RecyclerView rv_camera = (RecyclerView) contentView.findViewById(R.id.rv_camera);
            rv_camera.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.white)));
            mPopupWindow = new ArrowPopupWindow(getContext(), contentView);
            mPopupWindow.setOutSideDismiss(true);
            mPopupWindow.setOutSideTouchable(true);
            // The popup is anchored to the header text and shown first; its list is filled in the
            // lines that follow.
            mPopupWindow.showPopupWindow(tv_selected_name_orz);
            rv_camera.setLayoutManager(new LinearLayoutManager(getContext()));
            final AccountChangeAdapter adapter = new AccountChangeAdapter();
            // Marks the current department in the list so the adapter can highlight it.
            adapter.setSelectId(userInfo.getDepartmentId());
            adapter.setNewData(dataList);
            rv_camera.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    mPopupWindow.dismiss();
                    UserListEntity userListEntity = adapter.getItem(position);
                    // Choosing the department already in use only closes the popup, without
                    // sending a request.
                    if (!userListEntity.getId().equals(userInfo.getDepartmentId())) {
                        changeUser(userListEntity);
                    }
                }
            });
        }
    }

    /**
     * 切换账户
     */
    public void changeUser(final UserListEntity userListEntity) {
        //切换账户
        final UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        if (userInfo.isGly() && userInfo.isSuperAdmin()) {
            // Also limited to admins. On success the cached user is updated before the header text
            // is read back from the cache, so the header shows the new department name.
            GetTwentyfourHostpotService.getInstance().changedepartment(userListEntity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UserInfo>() {
                        @Override
                        public void accept(UserInfo userInfo1) throws Exception {
                            userInfo.changeUser(userInfo1);
                            //通过EventBus通知账户已切换
                            EventBus.getDefault().post(new MessageEvent(HomeFragment.SwitchAccount));
                            tv_selected_name_orz.setText(UserCacheImpl.getInstance().getUserCache().getDepartmentName());
                            ToastUtils.showToastSafe(getContext(), "切换账户成功");
                            // Passing null is allowed because reset_data never reads its view
                            // argument. The call closes search, rebuilds the tree and notifies
                            // mListener.
                            reset_data(null);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.showToastSafe(getContext(), "切换账户失败！");
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {

                        }
                    });
        }
    }

    @OnClick(R.id.showSearch)
    public void showSearch(View view) {
        // Toggles the search panel. Hiding it also calls reSet and redraws the tree list so that
        // rows reflect the state after the search.
        if (mHlySearchView.getVisibility() == View.GONE) {
            mHlySearchView.setVisibility(View.VISIBLE);
            mHlySearchView.reStart();
        } else {
            mHlySearchView.setVisibility(View.GONE);
            mHlySearchView.reSet();
            if (treeHLYUsersAllAdapter != null) {
                treeHLYUsersAllAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.tv_reset_data)
    public void reset_data(View view) {
        // showSearch only hides the panel when it is visible, so this check makes sure the call
        // closes search rather than opening it.
        if (mHlySearchView.getVisibility() == View.VISIBLE) {
            showSearch(mHlySearchView);
        }
        // Rebuilds the tree from a new root and clears map check state before mListener.reset is
        // called.
        initData();
        if (mListener != null) {
            mListener.reset();
        }
    }

    /**
     * Waits 500 ms on a Handler bound to the calling thread's Looper, then re-flattens the tree
     * and reloads the root's online/total count. Does nothing if no root exists yet.
     */
    public void notigyChanged() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rootData != null) {
                    refreshList(null);
                    getOrganHlyNumber(rootData, true);
                }
            }
        }, 500);
    }

    /**
     * ButterKnife.bind must come before initData, because initData writes to tv_selected_name_orz
     * and getChildOrgan shows mProgressBar. The inflated layout is added as the only child of this
     * FrameLayout.
     */
    private void init(Context context) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.hly_list_view, null);
        ButterKnife.bind(this, v);
        addView(v);
        //初始化属性
        if (hiddenTopKg) {
            ll_kg.setVisibility(View.GONE);
        }
        initData();
    }

    /**
     * 设置拉取的数据
     */
    private void setListData(List<ItemData> newData, ItemData data) {
        // The first call creates the adapter and wires its listeners. Later calls choose between a
        // partial update and a full replacement, using data as the node that changed.
        if (treeHLYUsersAllAdapter == null) {
            treeHLYUsersAllAdapter = new TheNewHlyListAdapter(newData);
            rv_hly_list.setLayoutManager(new LinearLayoutManager(context));
            rv_hly_list.setAdapter(treeHLYUsersAllAdapter);
            treeHLYUsersAllAdapter.setClickOrganListener(new TheNewHlyListAdapter.ClickOrganListener() {
                @Override
                public void onHideChildren(ItemData data) {
                    //隐藏全部显示列表
                    hiddenItem(data);
                    //刷新数据
                    refreshList(data);
                }

                @Override
                public void onExpandChildren(ItemData data) {
                    // A node that is already loaded, or marked isBenji, expands from memory with
                    // no request. Only one level is shown, because expandItem is called with
                    // isAllShow false.
                    if (data.isLoaded() || data.getOrganization().isBenji()) {
                        //显示直属列表
                        expandItem(data, false);
                        //刷新数据
                        refreshList(data);
                    } else {
                        // Otherwise its children are fetched with a blocking progress dialog, and
                        // the tree is refreshed once the rangers arrive.
                        getChildOrgan(data, true);
                    }
                }

                @Override
                public void onSetChildCheck(ItemData data) {
                    //地图上设置是否选择
                    setCheck(data);
                }
            });

            treeHLYUsersAllAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_name_ranger:
                        case R.id.tv_address_ranger:
                            String id = treeHLYUsersAllAdapter.getItem(position).getHlyUser().getRangerId();
                            // The ranger id comes from the row's HLYUser. Boolean.valueOf is true
                            // only for the string "true", ignoring case, so the map zooms to the
                            // ranger only when that ranger is checked.
                            if (Boolean.valueOf(checkedDataCache.getCheckState(id))) {
                                activity.notifyDatasetChanged("DATA_ID_MAP_LONG_CLICK_ZOOM_TO_DETAIL", id);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // The flattened list holds every item whether shown or not, so collapsing, or
            // expanding an already loaded node, leaves the length unchanged. In that case only the
            // rows after data are rebound. Example: data at index 3 of 10 items gives start 4 and
            // range 6.
            if (data != null && treeHLYUsersAllAdapter.getData().contains(data)) {
                if (treeHLYUsersAllAdapter.getData().size() == newData.size()) {
                    //隐藏某个机构，刷新其下面所有列表
                    int start = treeHLYUsersAllAdapter.getData().indexOf(data) + 1;
                    int range = treeHLYUsersAllAdapter.getData().size() - start;
                    treeHLYUsersAllAdapter.notifyItemRangeChanged(start, range);
                } else {
                    //展开某个机构
                    int start = treeHLYUsersAllAdapter.getData().indexOf(data);
                    List<ItemData> dataList = new ArrayList<>();
                    addItemToList(data, dataList);
                    dataList.remove(data);
                    treeHLYUsersAllAdapter.addData(start + 1, dataList);
                }
            } else {
                // data is null or not in the current list (for example after initData made a new
                // root), so the whole list is replaced.
                treeHLYUsersAllAdapter.setNewData(newData);
            }
        }
    }


    /**
     * 地图上设置是否选择
     */
    private void setCheck(ItemData itemData) {
        // Toggles the ranger's state; isSelect is the opposite of the cached value.
        if (itemData != null) {
            String rangerId = itemData.getHlyUser().getRangerId();
            boolean isSelect = !Boolean.valueOf(checkedDataCache.getCheckState(rangerId));
            // The non-short-circuit & means the local lookup runs even when deselecting. Only a
            // new selection with no local online record stores the state with false and asks
            // mListener to fetch that single id.
            if (!OnlineRangerSqlManager.isHasOnlineRanger(rangerId) & isSelect) {
                //选中但本地无在线数据时，拉取该护林员数据
                checkedDataCache.setCheckState(rangerId, isSelect, false);

                List<String> idList = new ArrayList<>();
                idList.add(rangerId);
                if (mListener != null) {
                    mListener.getNewDataByIds(idList);
                }
            } else {
                // Every other case, deselecting or selecting a ranger that has local online data,
                // stores the state with true.
                checkedDataCache.setCheckState(rangerId, isSelect, true);
            }
        }
    }

    /**
     * 隐藏全部子项目
     */
    private void hiddenItem(ItemData data) {
        // Collapses the whole subtree recursively. A leaf organization hides its rangers.
        // Otherwise each child organization is hidden and collapsed, and rangers kept in
        // getChildren are left alone, since addItemToList does not list them for such nodes.
        data.setExpand(false);
        if (data.getChildrenOrgan().size() == 0) {
            for (ItemData itd : data.getChildren()) {
                itd.setShow(false);
            }
        } else {
            for (ItemData itd : data.getChildrenOrgan()) {
                itd.setShow(false);
                data.setExpand(false);
                hiddenItem(itd);
            }
        }
    }

    /**
     * 展示子项目
     */
    private void expandItem(ItemData data, boolean isAllShow) {
        //显示子项
        data.setExpand(true);
        //如果无子单位，显示护林员项目
        if (data.getChildrenOrgan().size() == 0) {
            // An organization with no sub-organizations shows its rangers directly.
            for (ItemData itd : data.getChildren()) {
                itd.setShow(true);
            }
        } else {
            //如果有子单位，显示子单位项目
            for (ItemData itd : data.getChildrenOrgan()) {
                itd.setShow(true);
                // With isAllShow true the whole subtree opens; with false only the direct children
                // become visible.
                if (isAllShow)
                    expandItem(itd, isAllShow);
            }
        }
    }


    /**
     * 初始化
     */
    private void initData() {
        // Map selection state is reset for every ranger each time the tree is rebuilt.
        checkedDataCache = CheckedDataCacheImpl.getInstance();
        checkedDataCache.resetMapState(null);
        final Organization organization = Organization.getRootOrz();
        // Root has a random id, item type 0 (organization) and tree depth 0; children get depth +
        // 1.
        rootData = new ItemData(UUID.randomUUID().toString(), 0, organization, null, 0, null, null);
        // Removes every occurrence of the suffix word from the root name, and changes the
        // Organization object returned by getRootOrz itself. Example: "X直属" becomes "X".
        if (organization.getDepartmentName().endsWith("直属")) {
            organization.setDepartmentName(organization.getDepartmentName().replace("直属", ""));
        }
        tv_selected_name_orz.setText(organization.getDepartmentName());
        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        // Non-admins lose the header's drawable, because tapping the header does nothing for them.
        if (!(userInfo.isGly() && userInfo.isSuperAdmin())) {
            tv_selected_name_orz.setCompoundDrawables(null, null, null, null);
        }
        // isEven false means no progress dialog, only the inline bar. When this runs from the
        // constructor, activity has not been set yet.
        getChildOrgan(rootData, false);
        getOrganHlyNumber(rootData, true);
    }

    public void setmListener(HlyListViewListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 获取机构下的护林员数量
     */
    public void getOrganHlyNumber(final ItemData data, final boolean isContainChildOrgan) {
        // "T" asks for a count that includes sub-organizations and "F" one without. Errors are
        // ignored, leaving the header as it was.
        GetHLYUsersService.getInstance()
                .getHlyNumberByDepartmentCode(data.getOrganization().getDepartmentCode(), isContainChildOrgan ? "T" : "F")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HlyNumber>() {
                    @Override
                    public void accept(HlyNumber hlyNumber) throws Exception {
                        // Only the root's result is shown, for example "在线(3/10人)" for 3 online
                        // out of 10.
                        if (data == rootData) tv_online_count_all.setText("在线(" + hlyNumber.getOnlineNumber() + "/" + hlyNumber.getAllNumber() + "人)");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
    }

    /**
     * 获取机构下级单位
     */
    public void getChildOrgan(final ItemData data, final boolean isEven) {
        // The inline bar is always shown; the dialog only when isEven is true. Both are hidden in
        // getChildHly or in the error handler below.
        mProgressBar.setVisibility(View.VISIBLE);
        if (isEven) {
            ProgressTools.showProgressDialog(activity, "正在加载数据...");
        }
        GetOrganizationService.getInstance()
                .getOrganizationByIdNoDate(
                        data.getOrganization().getDepartmentId(),
                        data.getOrganization().isRangerTypeNode(),
                        data.getOrganization().getRangerType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Organization>>() {
                    @Override
                    public void accept(List<Organization> organs) throws Exception {
                        // The node is marked expanded even when it has no sub-organizations. In
                        // that case childrenOrgan keeps its old value.
                        data.setExpand(true);
                        if (organs != null && organs.size() != 0) {
                            //下级单位列表
                            List<ItemData> childrenOrgan = new ArrayList<>();
                            for (Organization o : organs) {
                                // Sub-organizations are organization items (type 0), one level
                                // deeper than their parent, and visible from the start.
                                ItemData itemData = new ItemData(UUID.randomUUID().toString(), 0, o, null, data.getTreeDepth() + 1, null, null);
                                itemData.setShow(true);
                                childrenOrgan.add(itemData);
                            }
                            data.setChildrenOrgan(childrenOrgan);
                            //拉取机构下级护林员
                            getChildHly(data, true);
                        } else { //直接拉取自已的护林员
                            // Rangers are fetched in both branches, so the progress indicators are
                            // always closed by getChildHly.
                            getChildHly(data, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure no rangers are requested, so both progress indicators must be
                        // hidden here.
                        com.blankj.utilcode.util.ToastUtils.showShort("获取" + data.getOrganization().getDepartmentName() + "下级单位失败");
                        ProgressTools.closeProgressDialog();
                        mProgressBar.setVisibility(View.GONE);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
    }

    /**
     * 获取直属护林员
     */
    public void getChildHly(final ItemData data, final boolean even) {
        // Requests only the node's direct rangers ("F") for its ranger type.
        GetHLYUsersService.getInstance()
                .doGetAllForestRangersNoDate(data.getOrganization().getDepartmentCode(), "F", data.getOrganization().getRangerType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HLYUser>>() {
                    @Override
                    public void accept(List<HLYUser> hlyUsers) throws Exception {
                        ProgressTools.closeProgressDialog();
                        mProgressBar.setVisibility(View.GONE);
                        // When the node has sub-organizations, its own rangers are placed under
                        // the child whose name ends in "直属" and that is marked isBenji, two levels
                        // below the node. Example: node at depth 1 gives rangers at depth 3. If no
                        // such child exists, the rangers are dropped, but the node is still marked
                        // loaded.
                        if (data.getChildrenOrgan().size() != 0) {
                            //下层嵌套一个直属列表
                            List<ItemData> itemData = new ArrayList<>();
                            for (HLYUser h : hlyUsers) {
                                itemData.add(new ItemData(UUID.randomUUID().toString(), 1, null, h, data.getTreeDepth() + 2, null, null));
                            }
                            ItemData benjiData = null;
                            for (ItemData id : data.getChildrenOrgan()) {
                                if (id.getOrganization().getDepartmentName().endsWith("直属")) {
                                    benjiData = id;
                                    break;
                                }
                            }
                            if (benjiData != null && benjiData.getOrganization().isBenji()) {
                                benjiData.setChildren(itemData);
                                benjiData.setShow(true);
                                benjiData.setLoaded(true);
                            }
                            data.setLoaded(true);
                        } else {
                            // A node without sub-organizations gets its rangers as visible
                            // children one level deeper.
                            List<ItemData> itemData = new ArrayList<>();
                            for (HLYUser h : hlyUsers) {
                                ItemData id = new ItemData(UUID.randomUUID().toString(), 1, null, h, data.getTreeDepth() + 1, null, null);
                                id.setShow(true);
                                itemData.add(id);
                            }
                            data.setChildren(itemData);
                            data.setLoaded(true);
                        }
                        // The flattened list grows here, so setListData inserts the new rows after
                        // data. mListener is then asked to refresh online data.
                        refreshList(data);
                        if (mListener != null) {
                            mListener.refreshOnline();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The list is still refreshed, so sub-organizations loaded just before
                        // this failure appear.
                        refreshList(data);
                        com.blankj.utilcode.util.ToastUtils.showShort("获取" + data.getOrganization().getDepartmentName() + "下级护林员失败");
                        ProgressTools.closeProgressDialog();
                        mProgressBar.setVisibility(View.GONE);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * Always rebuilds the full flat list from rootData; data only tells setListData which node
     * changed.
     */
    private void refreshList(ItemData data) {
        List<ItemData> dataList = new ArrayList<>();
        addItemToList(rootData, dataList);
        setListData(dataList, data);
    }

    /**
     * Pre-order walk: the node itself, then either its sorted rangers or the subtrees of its
     * sub-organizations. Example: root with a leaf A (rangers r1, r2) and a sub-organization B
     * gives [root, A, r1, r2, B].
     */
    private void addItemToList(ItemData data, List<ItemData> dataList) {
        dataList.add(data);
        if (data.getChildrenOrgan().size() == 0) {
            // Sorts the node's own ranger list in place, so the stored order changes as well.
            Collections.sort(data.getChildren(), new MyHLYItemCompatator());
            dataList.addAll(data.getChildren());
        } else {
            for (ItemData dl : data.getChildrenOrgan()) {
                addItemToList(dl, dataList);
            }
        }
    }

    /**
     * Collects the code of each organization that holds rangers and does not descend below it.
     * Nodes with neither rangers nor sub-organizations add nothing.
     */
    private void getOpen(List<String> departmentCode, ItemData data) {
        if (data.getChildren().size() > 0) {
            departmentCode.add(data.getOrganization().getDepartmentCode());
        } else if (data.getChildrenOrgan().size() > 0) {
            for (ItemData dl : data.getChildrenOrgan()) {
                getOpen(departmentCode, dl);
            }
        }
    }

    /**
     * Returns an empty list before any root exists; otherwise it lists the codes of organizations
     * whose rangers have been loaded.
     */
    public List<String> getDepartmentCodesWithOpen() {
        List<String> departmentCodes = new ArrayList<>();
        if (rootData != null) {
            getOpen(departmentCodes, rootData);
        }
        return departmentCodes;
    }


    /**
     * getNewDataByIds is called both for search results and for checking a ranger that has no
     * local online data. reset follows reset_data, and refreshOnline follows each successful
     * ranger load.
     */
    public interface HlyListViewListener {
        void getNewDataByIds(List<String> ids);

        void reset();

        void refreshOnline();
    }


}
