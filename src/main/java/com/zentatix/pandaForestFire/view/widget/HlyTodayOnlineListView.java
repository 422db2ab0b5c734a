/*
 * Shows a collapsible tree of organizations and the forest rangers under them, loading each level
 * on demand from two services and flattening it into one RecyclerView list. Construction reads the
 * root organization; initData then builds a root node, and getChildOrgan fetches its child
 * organizations before chaining to getChildHly for the rangers. Every load or toggle ends in
 * refreshList, which flattens the tree from rootData in pre-order. setListData then rebinds rows,
 * inserts a newly loaded subtree or replaces all data. Check states live in a shared singleton
 * cache, and the listener is told when ranger data or online status should be refreshed.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.TheNewOnlineHlyListAdapter;
import com.zentatix.pandaForestFire.app.ChooseDepartment;
import com.zentatix.pandaForestFire.common.cache.ICheckedDataCache;
import com.zentatix.pandaForestFire.common.cache.Impl.CheckedDataCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.MyHLYItemCompatator;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.OnlineRangerSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.ItemData;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.model.entity.UserListEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetOrganizationService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.activity.BaseActivity;
import com.zentatix.pandaForestFire.view.fragment.HomeFragment;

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
 * The layout must hold the three bound views, and init starts the first network request during
 * construction, so creating this view already loads data.
 */
public class HlyTodayOnlineListView extends FrameLayout {
    @BindView(R.id.rv_hly_list)
    RecyclerView rv_hly_list;
    @BindView(R.id.ll_chose_area)
    LinearLayout ll_chose_area;
    @BindView(R.id.tv_chose_area)
    TextView     tv_chose_area;
    /**
     * Taken from the top activity in init and replaceable through setActivity; it hosts the
     * progress dialog and receives the zoom-to-detail notification.
     */
    private BaseActivity              activity;
    protected Context                 context;
    /**
     * Created on the first setListData call and reused after that; it stays null until the first
     * ranger load ends, which ll_chose_area checks.
     */
    private   TheNewOnlineHlyListAdapter treeHLYUsersAllAdapter;
    /**
     * Replaced on every initData; its subtree is the only source of each flattened list, and
     * notigyChanged and getDepartmentCodesWithOpen check it for null.
     */
    private   ItemData                rootData;     //根节点
    private   ChooseDepartment        mChooseDepartment;
    private   HlyListViewListener     mListener;
    /**
     * Holds a department id: initData writes it into the root Organization with setDepartmentId,
     * and the area chooser overwrites it.
     */
    private   String                  mDepartmentCode;   //用来记录区域

    /**
     * Shared map from ranger id to a check state read as text; Boolean.valueOf turns any value
     * other than "true" (ignoring case) into false.
     */
    private ICheckedDataCache checkedDataCache;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public HlyTodayOnlineListView(Context context) {
        super(context);
        init(context);
    }

    public HlyTodayOnlineListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HlyTodayOnlineListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Switches the account only when the cached user has both isGly and isSuperAdmin true; for any
     * other user the call does nothing.
     */
    public void changeUser(UserListEntity userListEntity) {
        UserInfo currentUser = UserCacheImpl.getInstance().getUserCache();
        if (currentUser.isGly() && currentUser.isSuperAdmin()) {
            // The request runs on the io scheduler and the result comes back on the main thread,
            // which the label and toast updates below require.
            GetTwentyfourHostpotService.getInstance().changedepartment(userListEntity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UserInfo>() {
                        @Override
                        public void accept(UserInfo userInfo) throws Exception {
                            // The cached user is changed in place before the SwitchAccount event
                            // is posted, so subscribers read the new account and the label reads
                            // the new department from the same cache.
                            currentUser.changeUser(userInfo);
                            EventBus.getDefault().post(new MessageEvent(HomeFragment.SwitchAccount));
                            tv_chose_area.setText(UserCacheImpl.getInstance().getUserCache().getDepartmentName());
                            ToastUtils.showToastSafe(getContext(), "切换账户成功");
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

    /**
     * After 500 ms it calls refreshList(null); a null target sends setListData to setNewData,
     * which replaces every row. new Handler() binds to the calling thread's looper, so the caller
     * needs one.
     */
    public void notigyChanged() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rootData != null)
                    refreshList(null);
            }
        }, 500);
    }

    /**
     * Order matters: views must be bound before tv_chose_area is set, and mDepartmentCode must be
     * set before initData copies it into the root node.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.hly_today_online_list_view, this, true);
        ButterKnife.bind(this, view);
        // This cast throws ClassCastException unless the top activity is a BaseActivity.
        this.activity = (BaseActivity) ActivityUtils.getTopActivity();
        Organization org = Organization.getRootOrz();
        this.mDepartmentCode = org.getDepartmentId();
        tv_chose_area.setText(org.getDepartmentName());
        initData();
    }

    /**
     * 显示列表数据
     */
    private void setListData(List<ItemData> itemData, ItemData target) {
        // First call: the adapter, layout manager and click listeners are built once; later calls
        // reuse them.
        if (treeHLYUsersAllAdapter == null) {
            treeHLYUsersAllAdapter = new TheNewOnlineHlyListAdapter(itemData);

            rv_hly_list.setLayoutManager(new LinearLayoutManager(context));
            rv_hly_list.setAdapter(treeHLYUsersAllAdapter);

            this.treeHLYUsersAllAdapter.setClickOrganListener(new TheNewOnlineHlyListAdapter.ClickOrganListener() {
                @Override
                public void onHideChildren(ItemData itemData) {

                    // Hiding only changes show flags and removes no node, so the flattened list
                    // keeps its size and setListData only rebinds the rows after itemData.
                    hiddenItem(itemData);
                    refreshList(itemData);

                }

                @Override
                public void onExpandChildren(ItemData itemData) {
                    // Loaded nodes and isBenji nodes are expanded from memory one level deep with
                    // no request; any other node is fetched with the progress dialog shown.
                    if (itemData.isLoaded() || itemData.getOrganization().isBenji()) {
                        expandItem(itemData, false);
                        refreshList(itemData);
                        return;
                    }
                    getChildOrgan(itemData, true);
                }

                @Override
                public void onSetChildCheck(ItemData itemData) {
                    setCheck(itemData);
                }
            });
            treeHLYUsersAllAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int i = view.getId();
                    // Only taps on a ranger row's name or address act, and the zoom request is
                    // sent only when that ranger's cached state reads true.
                    if (i == R.id.tv_name_ranger || i == R.id.tv_address_ranger) {
                        ItemData itemData = treeHLYUsersAllAdapter.getItem(position);
                        String userid = itemData.getHlyUser().getRangerId();
                        boolean isOnline = Boolean.valueOf(checkedDataCache.getCheckState(userid));
                        if (isOnline) {
                            activity.notifyDatasetChanged("DATA_ID_MAP_LONG_CLICK_ZOOM_TO_DETAIL", userid);
                        }
                    }
                }
            });

        } else {
            // Target is still shown, so either only visibility changed or target's children were
            // just loaded; a null target or a rebuilt root replaces all data instead.
            if (target != null && treeHLYUsersAllAdapter.getData().contains(target)) {
                // Equal sizes mean no node was added, because the flat list also holds hidden
                // nodes. For example, target at index 2 of 10 rows rebinds positions 3 to 9, a
                // count of 7, so those rows redraw their show state.
                if (treeHLYUsersAllAdapter.getData().size() == itemData.size()) {
                    int position = treeHLYUsersAllAdapter.getData().indexOf(target);
                    int count = treeHLYUsersAllAdapter.getData().size();

                    //这行代码很重要
                    treeHLYUsersAllAdapter.notifyItemRangeChanged(position + 1, count - (position + 1));
                } else {
                    // A longer list means target's children were just loaded, so only target's
                    // flattened subtree, minus target itself, is inserted after it. For example,
                    // target at index 4 with 3 new rangers puts them at 5, 6 and 7.
                    int position = treeHLYUsersAllAdapter.getData().indexOf(target);
                    List<ItemData> list = new ArrayList<>();
                    addItemToList(target, list);
                    list.remove(target);
                    treeHLYUsersAllAdapter.addData(position + 1, list);
                }
            } else {
                treeHLYUsersAllAdapter.setNewData(itemData);
            }
        }
    }

    /**
     * 设置选中状态
     *
     * @param itemData
     */

    private void setCheck(ItemData itemData) {
        // Toggles the state: the new value is the negation of the cached one, so a missing state
        // becomes true.
        if (itemData != null) {
            String rangerId = itemData.getHlyUser().getRangerId();
            Boolean state = !Boolean.valueOf(checkedDataCache.getCheckState(rangerId));
            // A ranger who is newly checked but not in the online-ranger table is stored with
            // false as the last argument, and the id is sent to the listener to fetch data. Every
            // other toggle, unchecking included, is stored with true.
            if (!OnlineRangerSqlManager.isHasOnlineRanger(rangerId) & state) {
                checkedDataCache.setCheckState(rangerId, state, false);
                List<String> tmps = new ArrayList<>();
                tmps.add(rangerId);
                if (mListener != null) {
                    mListener.getNewDataByIds(tmps);
                }
            } else {
                checkedDataCache.setCheckState(rangerId, state, true);
            }
        }
    }

    /**
     * 影藏子项
     */
    private void hiddenItem(ItemData itemData) {
        // Collapses recursively. A node without child organizations hides its ranger rows;
        // otherwise each child organization is hidden and collapsed in turn. Rangers held by a
        // node that also has child organizations are left as they are.
        itemData.setExpand(false);
        if (itemData.getChildrenOrgan().size() == 0) {
            List<ItemData> mHLYUsers = itemData.getChildren();
            for (ItemData sHLYUser : mHLYUsers) {
                sHLYUser.setShow(false);
            }
        } else {
            List<ItemData> mHLYUsers = itemData.getChildrenOrgan();
            for (ItemData sHLYUser : mHLYUsers) {
                sHLYUser.setShow(false);
                itemData.setExpand(false);
                hiddenItem(sHLYUser);
            }
        }
    }

    /**
     * 展开子项
     *
     * @param recursive 是否遍历子节点
     */
    private void expandItem(ItemData itemData, boolean recursive) {
        // With recursive false only the direct children are shown, and deeper nodes keep whatever
        // show flags they had. With true the whole subtree is shown and expanded.
        itemData.setExpand(true);
        if (itemData.getChildrenOrgan().size() == 0) {
            List<ItemData> mHLYUsers = itemData.getChildren();
            for (ItemData sHLYUser : mHLYUsers) {
                sHLYUser.setShow(true);
            }
        } else {
            List<ItemData> mHLYUsers = itemData.getChildrenOrgan();
            for (ItemData sHLYUser : mHLYUsers) {
                sHLYUser.setShow(true);
                if (recursive) {
                    expandItem(sHLYUser, recursive);
                }
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Runs at construction and again after every area change, so the shared cache is reset
        // each time the tree is rebuilt.
        checkedDataCache = CheckedDataCacheImpl.getInstance();
        checkedDataCache.resetMapState(null);
        Organization rootOrganization = Organization.getRootOrz();
        // The root department comes from mDepartmentCode, so after an area change the tree starts
        // at the chosen department.
        rootOrganization.setDepartmentId(mDepartmentCode);
        // The root sits at depth 0 and holds no ranger; its child organizations get depth 1.
        rootData = new ItemData(UUID.randomUUID().toString(),
                0, rootOrganization, null, 0, null, null);
        // Strips the '直属' text from the root label; getChildHly looks for the same suffix on the
        // names of child organizations.
        if (rootOrganization.getDepartmentName().endsWith("直属"))
            rootOrganization.setDepartmentName(rootOrganization.getDepartmentName().replace("直属", ""));
        // The first load runs without the progress dialog.
        getChildOrgan(rootData, false);

    }

    public void setmListener(HlyListViewListener mListener) {
        this.mListener = mListener;
    }

    /**
     * On success this always chains to getChildHly. The dialog opened here is closed there or in
     * this method's error branch.
     */
    public void getChildOrgan(ItemData parent, boolean showAnim) {
        if (showAnim) {
            ProgressTools.showProgressDialog(activity, "正在加载数据...");
        }
        GetOrganizationService.getInstance()
                .getOrganizationOnlineByIdNoDate(parent.getOrganization().getDepartmentId(), parent.getOrganization().isRangerTypeNode(), parent.getOrganization().getRangerType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Organization>>() {
                    @Override
                    public void accept(List<Organization> organizations) throws Exception {
                        // The node is marked expanded before the ranger request, so it stays open
                        // even when that request fails.
                        parent.setExpand(true);

                        // With no child organizations, the rangers attach straight to parent in
                        // getChildHly's else branch.
                        if (organizations == null || organizations.size() == 0) {
                            getChildHly(parent, true);
                            return;
                        }
                        List<ItemData> organs = new ArrayList<>();
                        for (Organization organization : organizations) {
                            // Each child organization sits one level below parent and is visible
                            // at once.
                            ItemData item = new ItemData(UUID.randomUUID().toString(), 0,
                                    organization, null, parent.getTreeDepth() + 1, null, null);
                            item.setShow(true);
                            organs.add(item);
                        }
                        parent.setChildrenOrgan(organs);
                        getChildHly(parent, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the node is neither expanded nor loaded, so a later expand
                        // tap sends the request again.
                        com.blankj.utilcode.util.ToastUtils.showShort("获取" + parent.getOrganization().getDepartmentName() + "下级单位失败");
                        ProgressTools.closeProgressDialog();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
    }

    /**
     * Rangers are queried by getDepartmentCode, while getChildOrgan queries organizations by
     * getDepartmentId.
     */
    public void getChildHly(ItemData parent, boolean showAnim) {
        GetHLYUsersService.getInstance().
                doGetAllForestRangersOnlineNoDate(parent.getOrganization().getDepartmentCode(), "F", parent.getOrganization().getRangerType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HLYUser>>() {
                    @Override
                    public void accept(List<HLYUser> hlyUsers) throws Exception {
                        ProgressTools.closeProgressDialog();
                        // When parent has child organizations, its rangers go under the first
                        // child whose name ends with '直属', and only if that child is isBenji; if
                        // no such child exists, the list is not attached. Depth is parent+2
                        // because they sit under a parent+1 child.
                        if (parent.getChildrenOrgan().size() != 0) {
                            List<ItemData> mHLYUsers = new ArrayList<>();
                            for (HLYUser hlyUser : hlyUsers) {
                                ItemData item = new ItemData(UUID.randomUUID().toString(), 1, null, hlyUser, parent.getTreeDepth() + 2, null, null);
                                mHLYUsers.add(item);
                            }
                            ItemData temp = null;
                            for (ItemData organ : parent.getChildrenOrgan()) {
                                if (organ.getOrganization().getDepartmentName().endsWith("直属")) {
                                    temp = organ;
                                    break;
                                }
                            }
                            // Marking temp as loaded lets a later expand of it use memory instead
                            // of a request.
                            if (temp != null && temp.getOrganization().isBenji()) {
                                temp.setChildren(mHLYUsers);
                                temp.setShow(true);
                                temp.setLoaded(true);
                            }
                            // The parent is marked loaded so the next expand uses memory.
                            parent.setLoaded(true);
                        } else {
                            // A leaf organization: the rangers become parent's direct children at
                            // depth parent+1 and are visible at once.
                            List<ItemData> mHLYUsers = new ArrayList<>();
                            for (HLYUser hlyUser : hlyUsers) {
                                ItemData item = new ItemData(UUID.randomUUID().toString(), 1, null, hlyUser, parent.getTreeDepth() + 1, null, null);
                                item.setShow(true);
                                mHLYUsers.add(item);
                            }
                            parent.setChildren(mHLYUsers);
                            parent.setLoaded(true);
                        }

                        // With parent as the target, a parent already on screen gets only its new
                        // subtree inserted, not a full reset.
                        refreshList(parent);

                        if (mListener != null) {
                            mListener.refreshOnline();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The list is still redrawn on failure so parent, already marked expanded,
                        // shows its current state.
                        refreshList(parent);
                        com.blankj.utilcode.util.ToastUtils.showShort("获取" + parent.getOrganization().getDepartmentName() + "下级护林员失败");
                        ProgressTools.closeProgressDialog();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
    }

    /**
     * 展开数据
     */
    private void refreshList(ItemData itemData) {
        // Always rebuilds the flat list from rootData; itemData only tells setListData which rows
        // changed.
        List<ItemData> mList = new ArrayList<>();
        addItemToList(rootData, mList);
        setListData(mList, itemData);
    }

    /**
     * 添加数据
     *
     * @param itemData
     * @param list
     */
    private void addItemToList(ItemData itemData, List<ItemData> list) {
        // Pre-order walk that adds every node whatever its show flag. A leaf organization's ranger
        // list is sorted in place before being appended, so the tree's own order changes too.
        // Rangers held by a node with child organizations are not added.
        list.add(itemData);
        if (itemData.getChildrenOrgan().size() == 0) {
            Collections.sort(itemData.getChildren(), new MyHLYItemCompatator());//对查询的数据进行排序

            list.addAll(itemData.getChildren());
        } else {
            List<ItemData> organs = itemData.getChildrenOrgan();
            for (ItemData organ : organs) {
                addItemToList(organ, list);
            }
        }

    }

    /**
     * Returns the department code of each organization that holds loaded rangers, expanded or not;
     * the list is empty while no rangers are loaded.
     */
    public List<String> getDepartmentCodesWithOpen() {
        List<String> list = new ArrayList<>();
        if (rootData != null)
            getOpen(list, rootData);
        return list;
    }


    private void getOpen(List<String> departmentCodes, ItemData itemData) {
        // A node with rangers is reported and not searched further; otherwise its child
        // organizations are searched.
        if (itemData.getChildren().size() > 0) {
            String department_code = itemData.getOrganization().getDepartmentCode();
            departmentCodes.add(department_code);
        } else if (itemData.getChildrenOrgan().size() > 0) {
            for (ItemData organ : itemData.getChildrenOrgan()) {
                getOpen(departmentCodes, organ);
            }
        }
    }

    @OnClick(R.id.ll_chose_area)
    public void ll_chose_area(View view) {
        // The chooser is built on the first tap and reused after that.
        if (mChooseDepartment == null) {
            mChooseDepartment = new ChooseDepartment(ActivityUtils.getTopActivity(), false, new ChooseDepartment.OnChooseDepartmentListener() {
                @Override
                public void chooseDepartment(Organization organization) {
                    // Only the id is kept, and the reload is posted, so the label update, adapter
                    // clear and initData run after this callback returns.
                    mDepartmentCode = organization.getDepartmentId();
                    Handler handler = new Handler();
                    handler.post(() -> {
                        tv_chose_area.setText(organization.getDepartmentName());
                        if (treeHLYUsersAllAdapter != null) {
                            // Clearing first empties the list while the new tree loads; the new
                            // root is then not in the adapter, so setListData replaces all data.
                            treeHLYUsersAllAdapter.setNewData(null);
                        }
                        initData();
                    });
                }
            });
        }
        mChooseDepartment.showChooseDepartmentView();
    }

    /**
     * Host callbacks: getNewDataByIds receives the single ranger id from setCheck, and
     * refreshOnline follows each successful ranger load.
     */
    public interface HlyListViewListener {
        public void getNewDataByIds(List<String> cs);

        public void refreshOnline();

        public void reset();
    }
}
