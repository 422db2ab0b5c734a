package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.TreeSelectUsersAdapter;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.ChildUsersViewHolder;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.ParentUsersViewHolder;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.Const;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.SelectChildrenByIdAndTreeDepth;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.CommitNoticeEntity;
import com.zentatix.pandaForestFire.model.entity.DepartmentViewModel;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.ItemData;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.zentatix.pandaForestFire.view.activity.AddNoticeActivity;
import com.zentatix.pandaForestFire.view.customview.ShowOwnViewDialog;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 新增通知Presenter：从组织架构中选择接收人（护林员或整个单位）并发送通知
 */
public class AddNoticePresenter extends RxPresenter<AddNoticeActivity> {
    private final String TAG = "AddNoticePresenter";

    private ShowOwnViewDialog dialog;
    private RecyclerView rvContacts;
    private TreeSelectUsersAdapter mTreeSelectUsersAdapter;

    public AddNoticePresenter(AddNoticeActivity view) {
        super(view);
    }

    /**
     * 显示组织架构的人员列表——接收人多选
     */
    public void showContactsListDialogAction() {
        try {
            // 对话框只创建一次，再次打开时保留上次的选择
            if (dialog != null) {
                dialog.show();
                return;
            }
            View view_contact_list = LayoutInflater.from(getView()).inflate(R.layout.item_show_contacts_list, null);
            TextView tv_content_parent = view_contact_list.findViewById(R.id.tv_content_parent);
            CheckBox cb_check_all = view_contact_list.findViewById(R.id.cb_check_all);
            rvContacts = view_contact_list.findViewById(R.id.rv_all_contacts);

            Organization rootOrz = getView().getRootOrz();
            if (rootOrz != null) {
                tv_content_parent.setText("" + rootOrz.getDepartmentName());
            }

            dialog = DialogFactory.getInstance().getShowOwnViewDialog(getView(), view_contact_list, null);
            dialog.title(getView().getResources().getString(R.string.title_receiver_tips));
            dialog.titleTextColor(Color.BLACK);
            dialog.setCancelable(true);
            dialog.sureText(getView().getResources().getString(R.string.sure_str));
            dialog.setOnSureClickListener(new ShowOwnViewDialog.OnSureClickListener() {
                @Override
                public void doSureClick() {
                    dialog.hide();
                    doSetSelectedReceivers();
                }
            });
            dialog.cancelText(getView().getResources().getString(R.string.cacel_str));
            dialog.show();
            // 先设置空数据的适配器，异步加载后再替换数据
            doSetDialogDatasAdapter(null, null, null, cb_check_all);
            doGetContactsList(cb_check_all);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收集选中的护林员和单位，交给界面显示
     */
    private void doSetSelectedReceivers() {
        if (mTreeSelectUsersAdapter == null) {
            return;
        }
        final HashMap<String, Boolean> mapForCheck = mTreeSelectUsersAdapter.getMapForCheck();
        final HashMap<String, Boolean> orzMap = mTreeSelectUsersAdapter.getOrzMap();
        final List<String> selectedUserIds = new ArrayList<>();
        final List<DepartmentViewModel> selectedDepartments = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> checkedOrzIds = new ArrayList<>();
                if (orzMap != null) {
                    for (Map.Entry<String, Boolean> entry : orzMap.entrySet()) {
                        if (entry.getValue() != null && entry.getValue()) {
                            checkedOrzIds.add(entry.getKey());
                        }
                    }
                }
                for (String orzId : checkedOrzIds) {
                    Organization organization = OrganizationSqlManager.getOrganizationById(orzId);
                    if (organization == null) {
                        continue;
                    }
                    DepartmentViewModel departmentViewModel = new DepartmentViewModel();
                    departmentViewModel.setId(organization.getDepartmentId());
                    departmentViewModel.setName(organization.getDepartmentName());
                    departmentViewModel.setFullName(organization.getDepartmentName());
                    departmentViewModel.setCode(organization.getDepartmentCode());
                    departmentViewModel.setParentId(organization.getParentId());
                    departmentViewModel.setLevel(organization.getDepartmentLevel());
                    selectedDepartments.add(departmentViewModel);
                    // 上级单位也选中时只显示上级单位的名字
                    if (!checkedOrzIds.contains(organization.getParentId())) {
                        names.add(organization.getDepartmentName());
                    }
                }
                if (mapForCheck != null) {
                    for (Map.Entry<String, Boolean> entry : mapForCheck.entrySet()) {
                        if (entry.getValue() != null && entry.getValue()) {
                            selectedUserIds.add(entry.getKey());
                            HLYUser hlyUser = HLYUserSqlManager.getForestRangerById(entry.getKey());
                            // 所在单位已选中的护林员不再单独显示
                            if (hlyUser != null && !checkedOrzIds.contains(hlyUser.getDepartmentId())) {
                                names.add(hlyUser.getUserName());
                            }
                        }
                    }
                }
                return names;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> names) throws Exception {
                        if (selectedUserIds.size() == 0 && selectedDepartments.size() == 0) {
                            getView().cleanTvHly();
                            ToastUtils.showToastSafe(getView(), "您没有选中任何内容");
                            return;
                        }
                        getView().setSelectedHLYUserIds(selectedUserIds, selectedDepartments);
                        getView().setReceiverTextviewContent(TextUtils.join(",", names));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.i(TAG, "onError: " + throwable);
                        ToastUtils.showToastSafe(getView(), "获取接收人失败");
                    }
                });
    }

    /**
     * 从本地数据库获取通讯录人员列表
     */
    private void doGetContactsList(final CheckBox cb_check_all) {
        GetHLYUsersService.getInstance().doGetAllForestRangersBySqlite()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ItemData>>() {
                    @Override
                    public void accept(List<ItemData> itemDataList) throws Exception {
                        if (itemDataList == null || itemDataList.size() == 0) {
                            return;
                        }
                        List<HLYUser> allHLYUsers = HLYUserSqlManager.getAllHLYUsers();
                        if (allHLYUsers == null) return;
                        HashMap<String, Boolean> map_users = new HashMap<>();
                        HashMap<String, Boolean> map_orzs = new HashMap<>();
                        // 所有护林员和单位初始均未选中
                        for (HLYUser hlyUser : allHLYUsers) {
                            map_users.put(hlyUser.getRangerId(), false);
                        }
                        List<Organization> allOrzs = OrganizationSqlManager.getAllOrzs();
                        if (allOrzs != null) {
                            for (Organization organization : allOrzs) {
                                map_orzs.put(organization.getDepartmentId(), false);
                            }
                        }
                        //获取组织列表数据
                        List<ItemData> childrendByIdAndTreeDepth = SelectChildrenByIdAndTreeDepth.getChildrendByIdAndTreeDepth(itemDataList.get(0).getOrganization().getDepartmentId(), 1);
                        doSetDialogDatasAdapter(childrendByIdAndTreeDepth, map_users, map_orzs, cb_check_all);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LogUtil.i(TAG, "onError: " + e);
                        ToastUtils.showToastSafe(getView(), "加载通讯录失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * 第一次创建适配器和点击事件，之后只替换数据
     */
    private void doSetDialogDatasAdapter(List<ItemData> childrendByIdAndTreeDepth, HashMap<String, Boolean> map_users, HashMap<String, Boolean> map_orzs, final CheckBox cb_check_all) {
        if (childrendByIdAndTreeDepth == null)
            childrendByIdAndTreeDepth = new ArrayList<>();
        if (map_users == null) map_users = new HashMap<>();
        if (map_orzs == null) map_orzs = new HashMap<>();
        if (mTreeSelectUsersAdapter == null) {
            mTreeSelectUsersAdapter = new TreeSelectUsersAdapter(getView(), childrendByIdAndTreeDepth, map_users, map_orzs, false, false);
            rvContacts.setLayoutManager(new LinearLayoutManager(getView()));
            rvContacts.setAdapter(mTreeSelectUsersAdapter);
            mTreeSelectUsersAdapter.setOnChildItemClickListener(new ChildUsersViewHolder.ChildItemClickListener() {
                @Override
                public void doChilItemClick(View view, String uuid) {
                    int currentPosition = mTreeSelectUsersAdapter.getCurrentPosition(uuid);
                    ItemData itemData = mTreeSelectUsersAdapter.getItemDataByCurrentPosition(currentPosition);
                    if (itemData != null) {
                        String rangerId = itemData.getHlyUser().getRangerId();
                        mTreeSelectUsersAdapter.setCheckedChangeByKey(rangerId);
                    }
                }
            });
            mTreeSelectUsersAdapter.setOnParentCheckAllListener(new ParentUsersViewHolder.CheckAllParentListener() {
                @Override
                public void doAllParentCheckListener(View view, String uuid) {
                    int currentPosition = mTreeSelectUsersAdapter.getCurrentPosition(uuid);
                    ItemData itemData = mTreeSelectUsersAdapter.getItemDataByCurrentPosition(currentPosition);
                    if (itemData != null) {
                        // 选中或取消该单位下的全部人员
                        String departmentId = itemData.getOrganization().getDepartmentId();
                        mTreeSelectUsersAdapter.doSwitchCheckAllUnderORZ(departmentId, cb_check_all);
                    }
                }
            });
        } else {
            mTreeSelectUsersAdapter.resetData(childrendByIdAndTreeDepth, map_users, map_orzs);
        }
    }

    /**
     * 发送通知
     */
    public void doSendNoticeAction(CommitNoticeEntity commitNoticeEntity) {
        ProgressTools.showProgressDialog(getView(), "正在发送请等待...");
        String url = ConfigSettings.getUrl() + Const.NOTICE_COMMITNOTICE;
        String json = new Gson().toJson(commitNoticeEntity);
        OkhttpServiceImpl.getInstance().asynPostByURLAndJson(url, json, true)
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String response) throws Exception {
                        JSONObject jsonObject = new JSONObject(response);
                        return "1000".equals(jsonObject.optString("statusCode"));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        ProgressTools.closeProgressDialog();
                        if (success) {
                            ToastUtils.showToastSafe(getView(), "发送成功");
                            getView().setResult(Activity.RESULT_OK);
                            doExitActivity();
                        } else {
                            ToastUtils.showToastSafe(getView(), "发送失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(getView(), "发送失败，请检查网络");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        ProgressTools.closeProgressDialog();
                    }
                });
    }

    /**
     * 关闭接收人对话框
     */
    public void closeDialog() {
        try {
            if (dialog != null) {
                dialog.superDismiss();
                dialog = null;
                mTreeSelectUsersAdapter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭界面
     */
    public void doExitActivity() {
        getView().finish();
    }
}
