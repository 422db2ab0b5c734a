/*
 * Drives the journal screen: loading journal entries for a date and department, choosing the date,
 * and choosing the department through SelectAddressDialog. The chosen department is stored as Gson
 * JSON under the key "journalselectorzid", in a per-user SpTools file named userId + "journal".
 * The load callback reads it for the button label, the date picker reads it for the department
 * code, and the department dialog both reads and writes it. When no choice is stored, the user's
 * own department from UserCacheImpl is used. orz and newcheckedlist keep the dialog's current
 * department and its ancestor chain between openings.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.IUserCache;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.SelectAddressDialog;
import com.zentatix.pandaForestFire.common.utils.SpTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.JournalEntity;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.GetJournalService;
import com.zentatix.pandaForestFire.view.activity.JournalActivity;
import com.zentatix.pandaForestFire.view.activity.JournalDetailActivity;
import com.zentatix.pandaForestFire.view.customview.MyDPTheme;
import com.zentatix.pandaForestFire.view.customview.ShowOwnViewDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日志界面Presenter
 */
public class JournalPresenter extends RxPresenter<JournalActivity> {
    private final String TAG = "JournalPresenter";
    /**
     * The last list handed to the view; it is empty after an empty or failed load.
     */
    private List<JournalEntity> journalEntities;
    /**
     * The department the selection dialog opens on; it is set on the first opening and after each
     * selection.
     */
    private Organization orz;
    /**
     * The chain of departments from the root down to the selected one; it is rebuilt only when
     * null or empty.
     */
    private List<Organization> newcheckedlist;
    private SelectAddressDialog selectAddressDialog;
    /**
     * Passed unchanged to SelectAddressDialog; no method here changes it.
     */
    private boolean showbenji = true;

    public JournalPresenter(JournalActivity view) {
        super(view);
    }

    /**
     * The service takes the code first and the date second. On success, the button label is
     * refreshed from the stored choice: with none stored, it shows the user's department name plus
     * "直属", and otherwise the stored name. A non-empty list goes to the adapter and the view. A
     * null or empty list installs an empty adapter and the no-journal state, which the error path
     * also does before its toast. The try covers only building and subscribing, not exceptions
     * thrown later inside the callbacks.
     */
    public void doGetGetJournalDatasByDate(String dateStr, String orzcode) {
        try {
            ProgressTools.showProgressDialog(getView(), "正在加载，请稍等...");
            GetJournalService.getInstance().doGetJournalDatasByDate(orzcode, dateStr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<List<JournalEntity>>() {
                        @Override
                        public void accept(List<JournalEntity> list) throws Exception {
                            ProgressTools.closeProgressDialog();
                            IUserCache iUserCache = UserCacheImpl.getInstance();
                            String userId = iUserCache.getUserCache().getUserName();
                            String orzid = iUserCache.getUserCache().getDepartmentId();
                            String orzname = OrganizationSqlManager.getOrganizationById(orzid).getDepartmentName();
                            SpTools spTools = new SpTools(getView(), userId + "journal");
                            String documentstr = spTools.getString("journalselectorzid", "");
                            Organization doc = GsonUtil.GsonToBean(documentstr, Organization.class);
                            if (doc == null) {
                                getView().setButtonName(orzname + "直属");
                            } else {
                                getView().setButtonName(doc.getDepartmentName());
                            }
                            if (list != null && list.size() > 0) {
                                getView().setRvAdapter(list);
                                getView().setList(list);
                                setListData(list);
                            } else {
                                List<JournalEntity> list1 = new ArrayList<>();
                                getView().setRvAdapter(list1);
                                setListData(list1);
                                getView().setRvNoJournal();
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ProgressTools.closeProgressDialog();
                            List<JournalEntity> list1 = new ArrayList<>();
                            getView().setRvAdapter(list1);
                            setListData(list1);
                            getView().setRvNoJournal();
                            ToastUtils.showToastSafe(getView(), "加载失败，请稍后重试");
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            ProgressTools.closeProgressDialog();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setListData( List<JournalEntity> list){
        this.journalEntities = list;
    }
    public void doShowDatePickerDialog(String dateStr) {
        DPTManager.getInstance().initCalendar(new MyDPTheme());
        View dLayout = View.inflate(getView(), R.layout.dialog_layout_datepicker, null);

        final DatePicker datePicker = (DatePicker) dLayout.findViewById(R.id.datePicker_dialog_checkWork);

        Calendar datetime = Calendar.getInstance();
        Date date = DateTools.getDateDate(dateStr,"yyyy-MM-dd");
        datetime.setTime(date);

        // Calendar.MONTH is zero-based, so 1 is added to give the picker a month from 1 to 12; the
        // picker opens on the month of dateStr.
        datePicker.setDate(datetime.get(Calendar.YEAR), (datetime.get(Calendar.MONTH) +1));
        datePicker.setMode(DPMode.SINGLE);
        /**
         * 自定义组件弹出框
         */
        final ShowOwnViewDialog datePickerDialog = DialogFactory.getInstance().getShowOwnViewDialog(getView(), dLayout, null);
        datePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {

            // Held on the listener and overwritten on every accepted pick.
            private String departmentCode;

            @Override
            public void onDatePicked(String date) {
                Date mDate = DateTools.getDateDate(date, "yyyy-MM-dd");
                final String dateStr = DateTools.getDateYearMonthDayStr(mDate);
                String week = DateTools.getDayOfWeek(getView(), mDate);
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
                String nowDate = df2.format(new Date(System.currentTimeMillis()));
                // Both dates lose their dashes and are compared as integers. For strings in
                // yyyy-MM-dd form this orders by calendar date, so any day after today is rejected
                // with a toast and the dialog stays open.
                int pickdate =  Integer.parseInt(dateStr.replace("-",""));
                int nowtime  =  Integer.parseInt(nowDate.replace("-",""));
                if(pickdate >= nowtime+1){
                    ToastUtils.showToastSafe(getView(), "请选择当天或更早的日期");
                    return;
                }
                getView().doSetDateStrsAndUpDateUI(dateStr, week);
                IUserCache iUserCache = UserCacheImpl.getInstance();
                String userId = iUserCache.getUserCache().getUserName();
                String orzid = iUserCache.getUserCache().getDepartmentId();
                SpTools spTools = new SpTools(getView(), userId + "journal");
                String documentstr = spTools.getString("journalselectorzid", "");
                Organization doc = GsonUtil.GsonToBean(documentstr, Organization.class);
                // A stored choice supplies the department code through its departmentId; otherwise
                // the user's own department is used.
                if(doc == null || "".equals(doc)){
                    departmentCode =OrganizationSqlManager.getOrganizationById(orzid).getDepartmentCode();
                }else {
                    departmentCode =OrganizationSqlManager.getOrganizationById(doc.getDepartmentId()).getDepartmentCode();
                }
                doGetGetJournalDatasByDate(dateStr, departmentCode);
                // The dialog is dismissed only after an accepted date has started its load.
                datePickerDialog.dismiss();
            }
        });
        datePickerDialog.title(getView().getResources().getString(R.string.select_date_str));
        // With no positive button, picking a date is the only way to go on from the dialog.
        datePickerDialog.doSetPositiveButtonVisibility(false);
        datePickerDialog.show();
    }

    public void doStartDetailActivityByEntity(JournalEntity journalEntity) {
        Intent intent = new Intent(getView(), JournalDetailActivity.class);
        intent.putExtra("mJournalEntity", journalEntity);
        getView().startActivity(intent);
    }
    /**
     * Walks up the parentId links and inserts each ancestor at the front of newcheckedlist, so the
     * list ends up root first. For C whose parent is B, whose parent A has no parent, [C] becomes
     * [B, C] and then [A, B, C]. It stops at an empty parentId, and newcheckedlist must be
     * non-null.
     */
    public void getParentOrz(Organization orgN) {
        String pid = orgN.getParentId();
        if (!TextUtils.isEmpty(pid)) {
            Organization or = OrganizationSqlManager.getOrganizationById(pid);
            newcheckedlist.add(0, or);
            getParentOrz(or);
        }
    }

    /**
     * 单位选择对话框
     */
    public void showSelectAddressDialog(Organization mOrganization) {
        // Reuses orz and newcheckedlist when the chain is non-empty, so the dialog reopens at the
        // last selection. Otherwise, when nothing is stored, the chain is just mOrganization. When
        // a choice is stored, that department is added itself only at level 32 or below, and
        // getParentOrz prepends its ancestors.
        try {
            IUserCache iUserCache = UserCacheImpl.getInstance();
            String userId = iUserCache.getUserCache().getUserName();
            SpTools spTools = new SpTools(getView(), userId + "journal");
            String documentstr = spTools.getString("journalselectorzid", "");
            Organization doc = GsonUtil.GsonToBean(documentstr, Organization.class);

            /**
             * 如果选中的部门为空或者长度为0，重新初始化
             */
            if ((newcheckedlist == null) || (newcheckedlist.size() == 0)) {
                newcheckedlist = new ArrayList<Organization>();
                orz = new Organization();
                /*如果查询日记的部门为空 走查询默认部门逻辑  默认部门为用户 当前所在的部门*/
                if (TextUtils.isEmpty(documentstr)) {
                    newcheckedlist.add(mOrganization);
                    orz = mOrganization;
                } else {
                    /*查询部门不为空走查询部门逻辑  查询部门为 查询出来的 spid 的部门  */
                    orz = doc;
                    int level = orz.getDepartmentLevel();
                    if (level <= 32) {
                        newcheckedlist.add(doc);
                    }
                    getParentOrz(doc);
                }
            }
            View mView = View.inflate(getView(), R.layout.dialog_layout_address_select, null);
            selectAddressDialog = new SelectAddressDialog(getView(), orz, newcheckedlist, showbenji, mView, false) {
                @Override
                public void doSelect(ShowOwnViewDialog dialog, Organization doc, List<Organization> checkedlist) {
                    // With no department passed, the last entry of the checked chain is taken; an
                    // empty chain shows a toast and keeps the dialog open.
                    if (doc == null) {
                        if (checkedlist == null || checkedlist.size() == 0) {
                            ToastUtils.showToastSafe(JournalPresenter.this.getView(), "请选中查询部门");
                            return;
                        }
                        doc = checkedlist.get(checkedlist.size() - 1);
                    }
                    // At level 64 or above, the last entry is removed from the chain kept for the
                    // next opening, which then starts from the parent.
                    if (doc.getDepartmentLevel() >= 64) {
                        checkedlist.remove(checkedlist.size() - 1);
                        Organization org = OrganizationSqlManager.getOrganizationById(doc.getParentId());
                        JournalPresenter.this.orz = org;
                    }
                    // The chain is kept for the next opening. orz becomes doc itself below level
                    // 64, and otherwise stays the parent set above.
                    JournalPresenter.this.newcheckedlist = checkedlist;
                    if (doc.getDepartmentLevel() < 64) {
                        JournalPresenter.this.orz = doc;
                    }
                    // When isBenji is true, the name gets the "直属" suffix in both the toast and
                    // the button label.
                    boolean benji = doc.isBenji();
                    String name = doc.getDepartmentName();
                    String textMessage = "选中的单位是:" + (benji ? name + "直属" : name);
                    ToastUtils.showToastSafe(JournalPresenter.this.getView(), textMessage);
                    JournalPresenter.this.getView().setButtonName(benji ? name + "直属" : name);
                    // The date text already in the view is reused, so changing the department
                    // keeps the selected day.
                    String dateStr = JournalPresenter.this.getView().getTextViewTime();
                    // The department is looked up again by id to get the department code used for
                    // the query.
                    Organization organization = OrganizationSqlManager.getOrganizationById(doc.getDepartmentId());
                    doGetGetJournalDatasByDate(dateStr, organization.getDepartmentCode());
                    IUserCache iUserCache = UserCacheImpl.getInstance();
                    String userId = iUserCache.getUserCache().getUserName();
                    SpTools spTools1 = new SpTools(JournalPresenter.this.getView(), userId + "journal");
                    // The stored entry written here is what the date picker and later loads read
                    // back.
                    spTools1.putString("journalselectorzid", GsonUtil.GsonString(doc));
                    dialog.dismiss();
                }

                // Left empty; the dialog is closed through dialog.dismiss() in doSelect.
                @Override
                protected void dismiss() {
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The user's own department, taken from the user cache and looked up in the organization
     * table.
     */
    public Organization getRootOrz() {
        String hlyId = UserCacheImpl.getInstance().getUserCache().getDepartmentId();
        Organization org = OrganizationSqlManager.getOrganizationById(hlyId);
        return org;
    }
    public void releaseData() {
        // Releases the dialog only if showSelectAddressDialog created one.
        if (null != selectAddressDialog) selectAddressDialog.releaseDialog();
    }
}
