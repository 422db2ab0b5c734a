/*
 * Shows a lazily loaded tree of organizations and admin users in a RecyclerView and keeps a list
 * of selected users. Rows are toggled in and out of the selection by clicking them. initData
 * builds the root node and calls getChildOrgan, which fetches sub-organizations and then chains
 * into getChildHly to fetch users. Each result is attached to the tree, and refreshList flattens
 * the whole tree with addItemToList and hands the list to setListData. Expand and collapse clicks
 * from the adapter either flip show and expand flags on loaded nodes or start a new fetch for
 * unloaded ones.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.TheNewAdminListAdapter;
import com.zentatix.pandaForestFire.common.cache.ICheckedDataCache;
import com.zentatix.pandaForestFire.common.cache.Impl.CheckedDataCacheImpl;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.model.entity.AdminUser;
import com.zentatix.pandaForestFire.model.entity.ItemDataAdmin;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetOrganizationService;
import com.zentatix.pandaForestFire.view.activity.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AdminListView extends FrameLayout {
    protected Context context;

    @BindView(R.id.rv_hly_list)
    RecyclerView rv_hly_list;
    /**
     * Stays null until the first setListData call, which happens only after the first fetch
     * returns, so every other use checks it for null.
     */
    private TheNewAdminListAdapter treeAdminUsersAllAdapter;

    /**
     * Root of the tree, created in initData; every refresh flattens the tree starting from this
     * node.
     */
    private ItemDataAdmin rootData;

    @BindView(R.id.tv_selected_name_orz)
    TextView tv_selected_name_orz;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.showSearch)
    ImageView showSearch;//显示或隐藏搜索
    @BindView(R.id.mHlySearchView)
    AdminSearchView mHlySearchView;//搜索

    private BaseActivity activity;

    private ICheckedDataCache checkedDataCache;

    /**
     * Starts empty and is changed in place by setCheck when a row is clicked.
     */
    private List<AdminUser> selects = new ArrayList<>();

    private HlyListViewListener mListener;

    public List<AdminUser> getSelects() {
        return selects;
    }

    /**
     * Passes the new list on to the adapter and the search view when they exist, so that all three
     * work from the list given here.
     */
    public void setSelects(List<AdminUser> selects) {
        this.selects = selects;
        if (treeAdminUsersAllAdapter != null) {
            treeAdminUsersAllAdapter.setSelects(selects);
        }
        if (mHlySearchView != null) {
            mHlySearchView.setSelects(selects);
        }
    }

    /**
     * The activity is later used for the progress dialog shown while an unexpanded node loads.
     * From the search view, only its resetSelect callback is passed on to mListener.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
        mHlySearchView.setActivity(activity);
        mHlySearchView.setSelects(selects);
        mHlySearchView.setmListener(new AdminSearchView.HlySearchViewListener() {
            @Override
            public void getNewDataByIds(List<String> dragMapIds) {

            }

            @Override
            public void resetSelect() {
                if (mListener != null) {
                    mListener.resetSelect();
                }
            }
        });
    }

    public interface HlyListViewListener {
        void reset();//初始化

        void resetSelect();//重设选择
    }

    /**
     * Toggles the search view. When the search view is hidden it is reset and every adapter row is
     * redrawn.
     */
    @OnClick(R.id.showSearch)
    public void showSearch(View view) {
        if (mHlySearchView.getVisibility() == View.GONE) {
            mHlySearchView.setVisibility(VISIBLE);
            mHlySearchView.reStart();

        } else {
            mHlySearchView.setVisibility(View.GONE);
            mHlySearchView.reSet();
            if (treeAdminUsersAllAdapter != null) {
                treeAdminUsersAllAdapter.notifyDataSetChanged();
            }
        }


    }

    public AdminListView(Context context) {
        super(context);
        init(context);
    }

    public AdminListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdminListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated without a parent, bound, and then added as the only child. Binding
     * must come before initData, because initData writes to tv_selected_name_orz and mProgressBar.
     */
    private void init(Context context) {
        this.context = context;
        View fragment = LayoutInflater.from(context).inflate(R.layout.admin_list_view, null);
        ButterKnife.bind(this, fragment);
        addView(fragment);
        initData();
    }

    /**
     * The first call creates the adapter and installs its listeners. Later calls pick one of three
     * updates: a full replace, a redraw of the rows after item, or an insert of item's newly
     * loaded subtree. Because the flattened list includes hidden rows, its size changes only when
     * children are loaded.
     */
    private void setListData(List<ItemDataAdmin> rootData, ItemDataAdmin item) {
        if (treeAdminUsersAllAdapter == null) {
            treeAdminUsersAllAdapter = new TheNewAdminListAdapter(rootData);
            treeAdminUsersAllAdapter.setSelects(selects);
            rv_hly_list.setLayoutManager(new LinearLayoutManager(context));
            rv_hly_list.setAdapter(treeAdminUsersAllAdapter);
            treeAdminUsersAllAdapter.setClickOrganListener(new TheNewAdminListAdapter.ClickOrganListener() {
                // Collapses the whole subtree under item, then refreshes starting at that row.
                @Override
                public void onHideChildren(ItemDataAdmin item) {
                    hiddenItem(item);
                    refreshList(item);
                }

                // A node that is not loaded, and is not a benji node, fetches its children with a
                // progress dialog. Otherwise only its direct children are shown again, because
                // expandSub is false.
                @Override
                public void onExpandChildren(ItemDataAdmin item) {
                    if (!item.isLoaded() && !item.getOrganization().isBenji()) {
                        getChildOrgan(item, true);
                    } else {
                        expandItem(item, false);
                        refreshList(item);
                    }
                }
            });
            // Toggles the clicked row's admin in selects and redraws only that row before
            // notifying the listener.
            treeAdminUsersAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    setCheck(treeAdminUsersAllAdapter.getItem(position));
                    adapter.notifyItemChanged(position);
                    if (mListener != null) {
                        mListener.resetSelect();
                    }

                }
            });
        } else {
            // A full replace runs when there is no changed item or the item is not among the
            // current rows.
            if (item == null || !treeAdminUsersAllAdapter.getData().contains(item)) {//全刷
                treeAdminUsersAllAdapter.setNewData(rootData);
            } else {
                // Same size means only flags changed. For example, with item at position 2 of 5
                // rows, notifyItemRangeChanged(3, 2) redraws rows 3 and 4.
                if (treeAdminUsersAllAdapter.getData().size() == rootData.size()) {//数量不变，刷新该项之后的条目
                    int position = treeAdminUsersAllAdapter.getData().indexOf(item);
                    int size = treeAdminUsersAllAdapter.getData().size();
                    treeAdminUsersAllAdapter.notifyItemRangeChanged(position + 1, size - (position + 1));
                } else {
                    // The size changed because children were loaded. item's flattened subtree is
                    // built, item itself is dropped, and the rest is inserted just below it. For
                    // example, item at position 2 that gained 3 users gets them inserted at
                    // positions 3 to 5.
                    int position = treeAdminUsersAllAdapter.getData().indexOf(item);
                    List<ItemDataAdmin> addData = new ArrayList<>();
                    addItemToList(item, addData);
                    addData.remove(item);
                    treeAdminUsersAllAdapter.addData(position + 1, addData);
                }
            }
        }
    }

    /**
     * Matches by user ID rather than object identity, so a stored user with the same ID is removed
     * even when it is a different instance. A null item changes nothing.
     */
    private void setCheck(ItemDataAdmin datax) {
        AdminUser user = null;
        if (datax != null) {
            for (AdminUser userx : selects) {
                if (userx.getUserId().equals(datax.getAdmin().getUserId())) {
                    user = userx;
                    break;
                }
            }
            if (user == null) {//不在已选中
                selects.add(datax.getAdmin());
            } else {//在已选中
                selects.remove(user);
            }
        }
    }

    /**
     * A node without sub-organizations hides its user children. Otherwise each sub-organization is
     * hidden and then recursed into, so every level below item ends up hidden and unexpanded.
     */
    private void hiddenItem(ItemDataAdmin item) {
        item.setExpand(false);
        if (item.getChildrenOrgan().size() == 0) {
            for (ItemDataAdmin child : item.getChildren()) {
                child.setShow(false);
            }
        } else {
            for (ItemDataAdmin child : item.getChildrenOrgan()) {
                child.setShow(false);
                item.setExpand(false);
                hiddenItem(child);
            }
        }
    }


    /**
     * Shows item's direct children. It recurses into sub-organizations only when expandSub is
     * true, and the one caller here passes false.
     */
    private void expandItem(ItemDataAdmin item, boolean expandSub) {
        item.setExpand(true);
        if (item.getChildrenOrgan().size() == 0) {
            for (ItemDataAdmin child : item.getChildren()) {
                child.setShow(true);
            }
        } else {
            for (ItemDataAdmin child : item.getChildrenOrgan()) {
                child.setShow(true);
                if (expandSub) {
                    expandItem(child, expandSub);
                }
            }
        }
    }

    /**
     * 初始化
     */
    private void initData() {
        checkedDataCache = CheckedDataCacheImpl.getInstance();
        checkedDataCache.resetMapState(null);
        Organization organization = Organization.getRootOrz();
        // Organization nodes are built with 0 as the second argument and no admin. User nodes use
        // 1 and carry an AdminUser. The root sits at depth 0.
        rootData = new ItemDataAdmin(UUID.randomUUID().toString(), 0, organization, null, 0, null, null);
        // Strips the "直属" suffix from the name on the Organization object itself, not only from
        // the label.
        if (organization.getDepartmentName().endsWith("直属")) {
            organization.setDepartmentName(organization.getDepartmentName().replace("直属", ""));
        }
        tv_selected_name_orz.setText(organization.getDepartmentName());
        // No progress dialog is shown here: setActivity cannot have run yet, because this is still
        // inside the constructor.
        getChildOrgan(rootData, false);
    }

    public void setmListener(HlyListViewListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Shows the inline progress bar and requests sub-organizations by department ID on an IO
     * thread, handling the result on the main thread. The bar is hidden only when getChildHly
     * finishes or a request fails, so it stays visible across both requests.
     */
    public void getChildOrgan(ItemDataAdmin rootData, boolean showPro) {
        mProgressBar.setVisibility(VISIBLE);
        if (showPro) {
            ProgressTools.showProgressDialog(activity, "正在加载数据...");
        }
        GetOrganizationService.getInstance().getOrganizationById(rootData.getOrganization().getDepartmentId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Organization>>() {
                               @Override
                               public void accept(List<Organization> organizations) throws Exception {
                                   rootData.setExpand(true);
                                   // With no sub-organizations the node is treated as a leaf, and
                                   // its users are loaded directly under it.
                                   if (organizations == null || organizations.size() == 0) {
                                       getChildHly(rootData, true);
                                       return;
                                   }
                                   List<ItemDataAdmin> childItem = new ArrayList<>();
                                   // The benji node is added first, at index 0, and getChildHly
                                   // looks for it at exactly that index. All new children sit one
                                   // level deeper than rootData and are shown.
                                   ItemDataAdmin benji = new ItemDataAdmin(UUID.randomUUID().toString(), 0, rootData.getOrganization().getBenJi(), null, rootData.getTreeDepth() + 1, null, null);
                                   benji.setShow(true);
                                   childItem.add(benji);
                                   for (Organization organization : organizations) {
                                       ItemDataAdmin child = new ItemDataAdmin(UUID.randomUUID().toString(), 0, organization, null, rootData.getTreeDepth() + 1, null, null);
                                       child.setShow(true);
                                       childItem.add(child);
                                   }
                                   rootData.setChildrenOrgan(childItem);
                                   getChildHly(rootData, true);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the tree is left as it was and the node stays
                                // unloaded, so expanding it again retries the fetch.
                                ToastUtils.showShort("获取" + rootData.getOrganization().getDepartmentName() + "下级单位失败");
                                ProgressTools.closeProgressDialog();
                                mProgressBar.setVisibility(GONE);
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        });
    }

    /**
     * Fetches users by department code with the flag "F". Without sub-organizations, the users
     * become shown children at depth plus one and the node is marked loaded. Otherwise they are
     * attached to the benji child at depth plus two: with the root at 0, benji is at 1 and its
     * users at 2.
     */
    public void getChildHly(ItemDataAdmin rootData, boolean showPro) {
        GetHLYUsersService.getInstance().getAdminAndWorkers(rootData.getOrganization().getDepartmentCode(), "F")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AdminUser>>() {
                               @Override
                               public void accept(List<AdminUser> admins) throws Exception {
                                   ProgressTools.closeProgressDialog();
                                   mProgressBar.setVisibility(GONE);
                                   if (rootData.getChildrenOrgan().size() == 0) {
                                       List<ItemDataAdmin> childitem = new ArrayList<>();
                                       for (AdminUser admin : admins) {
                                           ItemDataAdmin child = new ItemDataAdmin(UUID.randomUUID().toString(), 1, null, admin, rootData.getTreeDepth() + 1, null, null);
                                           child.setShow(true);
                                           childitem.add(child);
                                       }
                                       rootData.setChildren(childitem);
                                       rootData.setLoaded(true);
                                   } else {
                                       List<ItemDataAdmin> childItem = new ArrayList<>();
                                       for (AdminUser admin : admins) {
                                           ItemDataAdmin child = new ItemDataAdmin(UUID.randomUUID().toString(), 1, null, admin, rootData.getTreeDepth() + 2, null, null);
                                           childItem.add(child);
                                       }
                                       // Users are attached only if the first sub-organization
                                       // reports isBenji, which holds whenever getChildOrgan built
                                       // the children.
                                       ItemDataAdmin benJiRoot = rootData.getChildrenOrgan().get(0);
                                       if (benJiRoot.getOrganization().isBenji()) {
                                           benJiRoot.setChildren(childItem);
                                           benJiRoot.setShow(true);
                                           benJiRoot.setLoaded(true);
                                       }
                                       // Marked loaded here as well as when users sit directly
                                       // under the node.
                                       rootData.setLoaded(true);
                                   }
                                   // rootData is passed as the changed item, so setListData either
                                   // inserts its new subtree or replaces the whole list when that
                                   // node is not yet a row.
                                   refreshList(rootData);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The list is refreshed even on failure, so sub-organizations
                                // already attached by getChildOrgan still appear.
                                refreshList(rootData);
                                ToastUtils.showShort("获取" + rootData.getOrganization().getDepartmentName() + "下级护林员失败");
                                ProgressTools.closeProgressDialog();
                                mProgressBar.setVisibility(GONE);
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        });
    }


    /**
     * Rebuilds the complete flattened list from the root on every change and passes item along, so
     * setListData can limit the update.
     */
    private void refreshList(ItemDataAdmin item) {
        List<ItemDataAdmin> itemData = new ArrayList<>();
        addItemToList(rootData, itemData);
        setListData(itemData, item);
    }

    /**
     * Walks the tree depth first, adding each node before its descendants. A node adds either its
     * user children or, when it has sub-organizations, each of those recursively. Show flags are
     * not checked. For example, a root with a benji node holding 3 users and one unloaded
     * organization flattens to 6 rows.
     */
    private void addItemToList(ItemDataAdmin item, List<ItemDataAdmin> resultData) {
        resultData.add(item);
        if (item.getChildrenOrgan().size() == 0) {
            resultData.addAll(item.getChildren());
        } else {
            for (ItemDataAdmin child : item.getChildrenOrgan()) {
                addItemToList(child, resultData);
            }
        }
    }

    /**
     * Returns an empty list when nothing is loaded.
     */
    public List<String> getDepartmentCodesWithOpen() {
        List<String> departmentCodes = new ArrayList<>();
        if (rootData != null) {
            getOpen(departmentCodes, rootData);
        }
        return departmentCodes;
    }

    /**
     * Adds a node's code when it has user children and stops descending there; otherwise it
     * recurses into its sub-organizations. It checks whether children are present, not the expand
     * flag.
     */
    private void getOpen(List<String> departmentCodes, ItemDataAdmin item) {
        if (item.getChildren().size() > 0) {
            departmentCodes.add(item.getOrganization().getDepartmentCode());
        } else if (item.getChildrenOrgan().size() > 0) {
            for (ItemDataAdmin itemx : item.getChildrenOrgan()) {
                getOpen(departmentCodes, itemx);
            }
        }
    }
}
