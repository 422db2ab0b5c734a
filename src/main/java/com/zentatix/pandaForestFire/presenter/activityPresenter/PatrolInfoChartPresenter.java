/*
 * Loads patrol statistics for one organization and lets the user choose that organization in an
 * address dialog. The chosen organization is kept in orz. The chain from its topmost ancestor down
 * to it is kept in newcheckedlist. Both values seed each dialog and are replaced by every accepted
 * pick. The picked department id is also saved in per-user preferences, and getParentOrz rebuilds
 * the chain from it the first time the dialog opens. Each accepted pick calls getPatrolInfo, which
 * fetches on the io scheduler and fills or clears the view's chart on the main thread.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.text.TextUtils;
import android.view.View;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.SelectAddressDialog;
import com.zentatix.pandaForestFire.common.utils.SpTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.PatrolInfoChartEntity;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.IGetChartDataService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetChartDataService;
import com.zentatix.pandaForestFire.view.activity.PatrolInfoChartActivity;
import com.zentatix.pandaForestFire.view.customview.ShowOwnViewDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PatrolInfoChartPresenter extends RxPresenter<PatrolInfoChartActivity> {
    public PatrolInfoChartPresenter(PatrolInfoChartActivity view) {
        super(view);
    }

    /**
     * 地址信息弹框
     */
    private SelectAddressDialog selectAddressDialog;

    /**
     * Passed unchanged to every dialog as its showbenji flag; nothing in this class changes it.
     */
    private boolean showbenji = false;

    /**
     * The organization last accepted, or the starting one before any pick; it is handed to each
     * new dialog.
     */
    private Organization orz;

    /**
     * Chain of organizations from the topmost ancestor down to orz. A null or empty list means the
     * chain has not been built yet.
     */
    private List<Organization> newcheckedlist;

    /**
     * 获取巡护信息
     *
     * @param id         行政id
     * @param department （区域名称）
     */
    public void getPatrolInfo(String id, final String department) {
        // The progress dialog is closed in both the success and the error callback.
        ProgressTools.showProgressDialog(getView(), "正在加载，请稍等...");
        IGetChartDataService service = GetChartDataService.getInstance();
        service.getPatrolInfoChartData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PatrolInfoChartEntity>>() {
                               @Override
                               public void accept(List<PatrolInfoChartEntity> patrolInfoChartEntityList) throws Exception {
                                   ProgressTools.closeProgressDialog();
                                   // A null or empty list clears the chart and shows only the
                                   // department name.
                                   if (patrolInfoChartEntityList != null && patrolInfoChartEntityList.size() > 0) {
                                       getView().setData(patrolInfoChartEntityList, department);
                                   } else {
                                       getView().cleanChart();
                                       getView().setTextName(department);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   ProgressTools.closeProgressDialog();
                                   // A failure clears the chart like an empty result, and also
                                   // shows a try-again toast.
                                   getView().cleanChart();
                                   getView().setTextName(department);
                                   ToastUtils.showToastSafe(getView(), "加载失败，请稍后重试");
                               }
                           },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        });
    }

    /**
     * 回溯父级 单位
     *
     * @param orz 部门
     */
    public void getParentOrz(Organization orz) {
        // Recursion stops at the first organization whose parent id is null or empty. Each parent
        // is inserted at index 0. For example, if child C is already in the list and has parent P
        // and grandparent G, the list ends as G, P, C.
        String id = orz.getParentId();
        if (!TextUtils.isEmpty(id)) {
            Organization organization = OrganizationSqlManager.getOrganizationById(id);
            newcheckedlist.add(0, organization);
            getParentOrz(organization);
        }
    }

    /**
     * 显示地址弹框
     *
     * @param organization 组织
     */
    public void showSelectAddressDialog(Organization organization) {

        // Any exception while reading the user cache, preferences or database, or while building
        // the dialog, is printed and swallowed, so no dialog is built.
        try {
            // The preferences name is the user name plus "patrolchart", so each account keeps its
            // own saved selection.
            String accountName = UserCacheImpl.getInstance().getUserCache().getUserName();
            SpTools spTools = new SpTools(getView(), accountName + "patrolchart");
            String selectorzid = spTools.getString("patrolchartselectorzid", "");
            // This local orz shadows the field, and the lookup runs even when the saved id is
            // empty.
            Organization orz = OrganizationSqlManager.getOrganizationById(selectorzid);
            // The chain is built only when it is missing or empty. After a pick, doSelect keeps it
            // filled, so later openings reuse the last choice instead of the saved id.
            if (newcheckedlist == null || newcheckedlist.size() == 0) {
                newcheckedlist = new ArrayList<>();
                this.orz = new Organization();
                // With no saved selection, the caller's organization becomes both the whole chain
                // and the selection.
                if (TextUtils.isEmpty(selectorzid)) {
                    newcheckedlist.add(organization);
                    this.orz = organization;
                } else {
                    //已选中id/对象
                    this.orz = orz;
                    // A saved organization with a level above 32 stays selected but is not added
                    // to the chain itself; its ancestors are still added.
                    if (this.orz.getDepartmentLevel() <= 32)
                        newcheckedlist.add(orz);
                    getParentOrz(orz);
                }
            }
            // A new dialog with a freshly inflated landscape layout is built on every call. Only
            // the latest one is held for releaseData.
            final View view = View.inflate(getView(), R.layout.dialog_layout_address_select_landscape, null);
            selectAddressDialog = new SelectAddressDialog(getView(), this.orz, newcheckedlist, showbenji, view, false) {
                @Override
                protected void dismiss() {

                }

                @Override
                public void doSelect(ShowOwnViewDialog dialog, Organization orz, List<Organization> newcheckedlist) {
                    // A pick is rejected with a toast when nothing is chosen.
                    if (orz == null) {
                        ToastUtils.showToastSafe(PatrolInfoChartPresenter.this.getView(), "请选中县级及以上部门");
                        return;
                    }
                    int treevel = orz.getDepartmentLevel();
                    boolean benjiadd = orz.isBenji();
                    // A pick is also rejected when its level is above 32 and its benji flag is
                    // false.
                    if (treevel > 32 && !benjiadd) {
                        ToastUtils.showToastSafe(PatrolInfoChartPresenter.this.getView(), "请选中县级及以上部门");
                        return;
                    }
                    // A pick with level 64 or more reaches this point only with benji set. The
                    // last chain entry is then dropped and the parent is used instead. For
                    // example, a level-64 benji pick resolves to its parent, and the parent's own
                    // benji flag then decides the name suffix.
                    if (orz.getDepartmentLevel() >= 64) {//判断是否选中镇级，选中则取消镇级选中
                        newcheckedlist.remove(newcheckedlist.size() - 1);
                        Organization organization = OrganizationSqlManager.getOrganizationById(orz.getParentId());
                        orz = organization;
                    }
                    // Only an accepted pick overwrites the presenter's chain and selection.
                    PatrolInfoChartPresenter.this.newcheckedlist = newcheckedlist;
                    PatrolInfoChartPresenter.this.orz = orz;
                    //唯一选中部门
                    boolean benji = orz.isBenji();
                    String departmentName = orz.getDepartmentName();
                    if (benji) {
                        departmentName = departmentName + "直属";
                    }
                    ToastUtils.showToastSafe(PatrolInfoChartPresenter.this.getView(), "选中的单位是:" + departmentName);
                    // Loads the data first, then saves the id so that the next newly built chain
                    // starts from it.
                    String id = orz.getDepartmentId();
                    getPatrolInfo(id, departmentName);
                    String accountName = UserCacheImpl.getInstance().getUserCache().getUserName();
                    SpTools spTools = new SpTools(PatrolInfoChartPresenter.this.getView(), accountName + "patrolchart");
                    spTools.putString("patrolchartselectorzid", orz.getDepartmentId());
                    // The dialog is closed with hide; the overridden dismiss above has an empty
                    // body.
                    dialog.hide();
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseData() {
        // Releases only a dialog built by showSelectAddressDialog; before the first opening this
        // does nothing.
        if (selectAddressDialog != null) {
            selectAddressDialog.releaseDialog();
        }
    }
}
