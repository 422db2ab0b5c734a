/*
 * Backs an alarm search screen: it validates the chosen start and end dates, offers an alarm type
 * list and a tree of users with check boxes, then queries alarms and hands any hits back to the
 * calling screen. Dates, type and selected user ids are written into the view through its setters,
 * and the search method reads them back as arguments. The user dialog and its
 * TreeSelectUsersAdapter are built once and reused. On first build the adapter starts empty and is
 * refilled when the asynchronous contact load returns. Search results go back through the static
 * AppConstant.alarmInfos field rather than the result Intent, and releaseData drops the dialog so
 * the next call builds a new one.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.TreeSelectUsersAdapter;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.ChildUsersViewHolder;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.ParentUsersViewHolder;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.SelectChildrenByIdAndTreeDepth;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;
import com.zentatix.pandaForestFire.model.entity.ItemData;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.activity.DetailSearchHomeBottomActivity;
import com.zentatix.pandaForestFire.view.customview.ShowOwnViewDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as a lifecycle observer only when the type list is opened, so the pause handler
 * below only takes effect after doShowSelectAlarmType has run at least once.
 */
public class DetailSearchHomeBottomPresenter extends RxPresenter<DetailSearchHomeBottomActivity> implements LifecycleObserver {

    private TimePickerView pvTime;

    /**
     * Replaced by a new dialog on every doShowSelectAlarmType call; the pause handler dismisses
     * whichever one is current.
     */
    NormalListDialog selectAlarmType;

    /**
     * Created on the first doSetDialogDatasAdapter call and kept; its check map is the source of
     * truth for which users are selected when the dialog is confirmed.
     */
    private TreeSelectUsersAdapter mTreeSelectUsersAdapter;
    /**
     * Built lazily and reused on later calls; releaseData dismisses it and sets it back to null.
     */
    private ShowOwnViewDialog selectHLYUsersDialog;
    /**
     * Reset to an empty list when the dialog is first built and replaced by the confirmed ids on
     * each confirm.
     */
    private List<String> selectedIds;

    public DetailSearchHomeBottomPresenter(DetailSearchHomeBottomActivity view) {
        super(view);
    }

    private final String TAG = "DetailSearchHomeBottomPresenter";

    /**
     * Must be assigned from the inflated dialog layout before doSetDialogDatasAdapter runs,
     * because that method attaches the layout manager and adapter to it.
     */
    private RecyclerView rvContacts;

    /**
     * Opens a native date picker seeded with the currently chosen start or end date, and writes
     * the picked date back only if it passes the range checks.
     */
    public void doShowDatePickerDialog(boolean isStartTime) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            private String time = null;

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                // The picker reports a zero-based month, which is what Calendar.set expects, so no
                // adjustment is needed; the time of day stays at the current time.
                calendar.set(year, month, day);
                String timeResult = DateTools.getDateYearMonthDayStr(calendar.getTime());
                if (isStartTime) {
                    String date1 = getView().getEndTime();
                    // Dates are compared as integers after removing the dashes, so yyyy-MM-dd
                    // becomes yyyyMMdd and numeric order matches calendar order; this relies on
                    // both strings having the same digit layout, and parseInt throws
                    // NumberFormatException if anything besides digits remains.
                    String sDate1 = date1.replace("-", "");
                    String sDate2 = timeResult.replace("-", "");
                    // In this branch intLastDate holds the newly picked start and intStarDate
                    // holds the existing end, so the picked start is rejected if it falls after
                    // the current end.
                    int intLastDate = Integer.parseInt(sDate2);
                    int intStarDate = Integer.parseInt(sDate1);
                    if (intLastDate > intStarDate) {
                        ToastUtils.showToastSafe(getView(), "结束时间不能早于开始时间");
                        return;
                    }
                    // Next, the existing end date is compared with today's date in the same
                    // dash-free integer form, and the new start is not stored if the end is later.
                    String dateCurrentStr = DateTools.getStringDate(System.currentTimeMillis());
                    String stringRemoveSpecial = dateCurrentStr.replace("-", "");
                    int currentIntDate = Integer.parseInt(stringRemoveSpecial);
                    if (intStarDate > currentIntDate) {
                        ToastUtils.showToastSafe(getView(), "结束时间不能晚于当前时间");
                        return;
                    }
                    getView().setStartTimeStr(timeResult);
                } else {
                    // For a new end date, it is rejected if the existing start is later than it,
                    // and again if it is later than today; only then is it stored.
                    String date1 = getView().getStartTime();
                    String sDate1 = date1.replace("-", "");
                    String sDate2 = timeResult.replace("-", "");
                    if (Integer.parseInt(sDate1) > Integer.parseInt(sDate2)) {
                        ToastUtils.showToastSafe(getView(), "结束时间不能早于开始时间");
                        return;
                    }
                    String dateCurrentStr = DateTools.getStringDate(System.currentTimeMillis());
                    String stringRemoveSpecial = dateCurrentStr.replace("-", "");
                    int currentIntDate = Integer.parseInt(stringRemoveSpecial);
                    int intStarDate = Integer.parseInt(sDate2);
                    if (intStarDate > currentIntDate) {
                        ToastUtils.showToastSafe(getView(), "结束时间不能晚于当前时间");
                        return;
                    }
                    getView().setEndTimeStr(timeResult);
                }
            }
        };
        String startTime = getView().getStartTime();
        String endTime = getView().getEndTime();
        // 以当前已选的开始或结束时间作为选择器的初始日期
        String styleTime = !isStartTime ? endTime : startTime;
        // The stored string is parsed with the same yyyy-MM-dd pattern, and Calendar.MONTH is
        // zero-based, which matches the month argument the picker constructor takes.
        Date dateByFormat = DateUtil.getDateByFormat(styleTime, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateByFormat);
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getView(), onDateSetListener, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    /**
     * Runs the alarm query on the io scheduler and handles the outcome on the main thread; the
     * userIds argument is not forwarded to the service call.
     */
    public void doSearchAlarmsByDateAndName(String startTime, String endTime, List<String> userIds, String searchContent, String type) {
        GetTwentyfourHostpotService.getInstance().getHomeAlarmBottom(startTime, endTime,
                searchContent, type, "0", 1, 99999)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HomeBottom>>() {
                    @Override
                    public void accept(List<HomeBottom> alarmInfos) throws Exception {
                        LogUtil.i(TAG, "alarmSearchResult:" + alarmInfos);
                        // A null or empty list leaves the screen open with a no-results toast;
                        // only a non-empty list finishes the activity with RESULT_OK.
                        if (alarmInfos != null && alarmInfos.size() > 0) {
                            ToastUtils.showToastSafe(getView(), "搜索成功");
                            setResultOkAndBackToPre(alarmInfos);
                        } else {
                            ToastUtils.showToastSafe(getView(), "没有搜索结果");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A NumberFormatException has its own message shown to the user, and every
                        // other failure is reported as a network connection failure.
                        if (e instanceof NumberFormatException) {
                            ToastUtils.showToastSafe(getView(), e.getMessage());
                        } else {
                            ToastUtils.showToastSafe(getView(), "网络连接失败");
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * Shows the user picker. The view and adapter are built only on the first call, so userIds is
     * applied only then; later calls re-show the existing dialog with its current check state.
     */
    public void doShowSelectHLYUserDialog(List<String> userIds) {

        try {
            if (null != selectHLYUsersDialog) {
                selectHLYUsersDialog.show();
                return;
            }
            selectedIds = new ArrayList<>();
            View inflate = View.inflate(getView(), R.layout.item_show_contacts_list, null);
            TextView tv_content_adapter = (TextView) inflate.findViewById(R.id.tv_content_parent);
            LinearLayout ll_check_all_group = (LinearLayout) inflate.findViewById(R.id.ll_check_all_group);
            CheckBox cb_check_all = (CheckBox) inflate.findViewById(R.id.cb_check_all);
            // The header shows the department name of the cached current user, looked up through
            // OrganizationSqlManager.
            tv_content_adapter.setText("" + OrganizationSqlManager.getOrganizationById(UserCacheImpl.getInstance().getUserCache().getDepartmentId()).getDepartmentName());

            rvContacts = (RecyclerView) inflate.findViewById(R.id.rv_all_contacts);
            selectHLYUsersDialog = DialogFactory.getInstance().getShowOwnViewDialog(getView(), inflate, null);

            selectHLYUsersDialog.title(getView().getResources().getString(R.string.select_str));
            selectHLYUsersDialog.titleTextColor(Color.BLACK);
            selectHLYUsersDialog.setCancelable(true);
            selectHLYUsersDialog.sureText(getView().getResources().getString(R.string.sure_str));
            selectHLYUsersDialog.setOnSureClickListener(new ShowOwnViewDialog.OnSureClickListener() {
                @Override
                public void doSureClick() {
                    // Confirming hides the dialog instead of dismissing it, so the same instance
                    // and its check state can be shown again by the next call.
                    selectHLYUsersDialog.hide();
                    try {
                        Observable.create(new ObservableOnSubscribe<List<String>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                                // Collects the keys whose check flag is true; the order follows
                                // HashMap iteration, not the order in which users were ticked.
                                HashMap<String, Boolean> mapForCheck = mTreeSelectUsersAdapter.getMapForCheck();
                                List<String> selectedUsers = new ArrayList<String>();
                                for (Map.Entry<String, Boolean> entry : mapForCheck.entrySet()) {
                                    if (entry.getValue()) {
                                        selectedUsers.add(entry.getKey());
                                    }
                                }
                                emitter.onNext(selectedUsers);
                                emitter.onComplete();
                            }
                        }).map(new Function<List<String>, List<String>>() {
                            @Override
                            public List<String> apply(List<String> strings) throws Exception {
                                // Each selected id is resolved to a user name, and ids with no
                                // matching user are skipped, so the name list can be shorter than
                                // the id list. All of the ids still go to the view.
                                if (strings != null) {
                                    selectedIds = strings;
                                    List<String> hlyUserNames = new ArrayList<>();
                                    for (String hlyUserId : strings) {
                                        HLYUser forestRangerById = HLYUserSqlManager.getForestRangerById(hlyUserId);
                                        if (forestRangerById != null) {
                                            hlyUserNames.add(forestRangerById.getUserName());
                                        }
                                    }
                                    getView().setSelectedHLYUserIds(strings);
                                    return hlyUserNames;
                                }
                                return null;
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<List<String>>() {
                                    @Override
                                    public void accept(List<String> hlyUsers) throws Exception {
                                        if (hlyUsers != null && hlyUsers.size() > 0) {
                                            String hlyUserNamesStr = GsonUtil.GsonString(hlyUsers);
                                            if (hlyUserNamesStr != null) {
                                                // If the JSON text is ["a","b"], removing the
                                                // brackets and quotes leaves a,b, which is shown as
                                                // a comma-separated name list.
                                                String strDeleteSpecialChar = hlyUserNamesStr.replace("[", "").replace("]", "").replace("\"", "");
                                                getView().setHlyUserName(strDeleteSpecialChar, false);
                                            }
                                        } else {
                                            // When nothing is ticked, or none of the ids resolve
                                            // to a user, the view's user text is cleared and a
                                            // toast says nothing was selected.
                                            getView().cleanTvHly();
                                            ToastUtils.showToastSafe(getView(), "您没有选中任何内容");
                                        }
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            selectHLYUsersDialog.cancelText(getView().getResources().getString(R.string.cacel_str));
            // The order matters. The dialog is shown first, then doSetDialogDatasAdapter with
            // nulls attaches an empty adapter to rvContacts, then doGetContactsList loads data
            // asynchronously and feeds it to the adapter that now exists.
            selectHLYUsersDialog.show();
            doSetDialogDatasAdapter(null, null, null, cb_check_all);
            doGetContactsList(cb_check_all, userIds);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new type list dialog on each call and reports the picked label and its type code to
     * the view.
     */
    public void doShowSelectAlarmType() {
        try {
            UserCacheImpl userCache = UserCacheImpl.getInstance();
            userCache.getUserCache();
            //全部("") 人工热点(0) 卫星监测(1) 报警巡护(2) 视频监控(3)
            final String[] finalTypes = new String[]{"全部", "人工热点", "卫星监测", "报警巡护", "视频监控"};
            selectAlarmType = DialogFactory.getInstance().getNormalListDialog(getView(), finalTypes);
            selectAlarmType.layoutAnimation(null);
            selectAlarmType.titleBgColor(getView().getResources().getColor(R.color.colorPrimary));

            selectAlarmType.title("类型").show();

            selectAlarmType.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String str = finalTypes[position];
                    String typeInt = "";
                    // Position 0 ("全部") maps to an empty type, and every other position maps to
                    // position minus one; for example, position 2 ("卫星监测") gives "1".
                    if (position != 0) {
                        typeInt = String.valueOf(position - 1);
                    }
                    LogUtil.i(TAG, "str:" + str);
                    getView().setSelectedAlarmTypeStr(str);
                    getView().setSelectedAlarmType(typeInt);
                    selectAlarmType.dismiss();
                }
            });
            selectAlarmType.show();
            // Adding the observer on each call means the pause handler is in place whenever a type
            // dialog could be showing.
            getView().getLifecycle().addObserver(this);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this runs on ON_PAUSE and dismisses the type list if it is still on
     * screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void resume() {
        DLog.e("------隐藏");
        if (selectAlarmType != null) {
            if (selectAlarmType.isShowing()) {
                selectAlarmType.dismiss();
            }
        }
    }

    /**
     * 设置选择护林员对话框中的Adapter的初始数据
     */
    private void doSetDialogDatasAdapter(List<ItemData> datas, HashMap<String, Boolean> hlyUsers, HashMap<String, Boolean> orzs, CheckBox cbCheckAll) {
        // Null arguments become empty collections, so the first call from
        // doShowSelectHLYUserDialog creates an adapter with no rows and no check flags.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (hlyUsers == null) {
            hlyUsers = new HashMap<>();
        }
        if (orzs == null) {
            orzs = new HashMap<>();
        }
        if (mTreeSelectUsersAdapter == null) {
            // Only the first call creates the adapter and wires its listeners, and those listeners
            // keep the cbCheckAll passed at that time; every later call goes to resetData instead.
            mTreeSelectUsersAdapter = new TreeSelectUsersAdapter(getView(), datas, hlyUsers, orzs, true, false);
            rvContacts.setLayoutManager(new LinearLayoutManager(getView()));
            rvContacts.setAdapter(mTreeSelectUsersAdapter);
            mTreeSelectUsersAdapter.setOnChildItemClickListener(new ChildUsersViewHolder.ChildItemClickListener() {
                @Override
                public void doChilItemClick(View itemView, String currentKey) {
                    try {
                        // A child click is traced from its key to an adapter position, then to the
                        // row's ItemData, and then to the user's ranger id, whose check flag is
                        // toggled. Any exception along this path, such as a row without a user, is
                        // printed and ignored.
                        int currentPosition = mTreeSelectUsersAdapter.getCurrentPosition(currentKey);
                        ItemData itemData = mTreeSelectUsersAdapter.getItemDataByCurrentPosition(currentPosition);
                        if (itemData != null) {
                            HLYUser hlyUser = itemData.getHlyUser();
                            String rangerId = hlyUser.getRangerId();
                            mTreeSelectUsersAdapter.setCheckedChangeByKey(rangerId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mTreeSelectUsersAdapter.setOnParentCheckAllListener(new ParentUsersViewHolder.CheckAllParentListener() {
                @Override
                public void doAllParentCheckListener(View itemView, String currentKey) {
                    try {
                        // A parent click is traced the same way to the row's organization, and
                        // every user under that department is switched together; the select-all
                        // box is passed along so the adapter can update it.
                        int currentPosition = mTreeSelectUsersAdapter.getCurrentPosition(currentKey);
                        ItemData itemData = mTreeSelectUsersAdapter.getItemDataByCurrentPosition(currentPosition);
                        if (itemData != null) {
                            Organization organization = itemData.getOrganization();
                            String departmentId = organization.getDepartmentId();
                            mTreeSelectUsersAdapter.doSwitchCheckAllUnderORZ(departmentId, cbCheckAll);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            mTreeSelectUsersAdapter.resetData(datas, hlyUsers, orzs);
        }
    }

    /**
     * Loads the user tree on the io scheduler and, on the main thread, rebuilds the adapter data
     * with every known user and department unchecked except the preselected ids.
     */
    private void doGetContactsList(final CheckBox cb_check_all, List<String> usersId) {
        //查询用户相关的用户信息, 根据层级关系树来组合数据
        GetHLYUsersService.getInstance().doGetAllForestRangersBySqlite()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ItemData>>() {
                    @Override
                    public void accept(List<ItemData> oders) throws Exception {
                        if (oders != null) {
                            // If the user table returns null, the adapter is not reset and keeps
                            // its empty initial data.
                            List<HLYUser> allHLYUsers = HLYUserSqlManager.getAllHLYUsers();
                            if (allHLYUsers != null) {
                                HashMap<String, Boolean> hlyUsers = new HashMap<>();
                                HashMap<String, Boolean> orzs = new HashMap<>();
                                for (HLYUser hlyUser : allHLYUsers) {
                                    hlyUsers.put(hlyUser.getRangerId(), false);
                                }
                                List<Organization> allOrzs = OrganizationSqlManager.getAllOrzs();
                                if (allOrzs != null) {
                                    for (Organization organization : allOrzs) {
                                        orzs.put(organization.getDepartmentId(), false);
                                    }
                                }
                                // The first element is taken as the root; an empty list throws
                                // inside this consumer, which RxJava routes to the error consumer
                                // below, so the load-failure toast is shown.
                                ItemData rootNode = oders.get(0);
                                Organization organization = rootNode.getOrganization();
                                String departmentId = organization.getDepartmentId();
                                // Only the root department's children at depth 1 become the
                                // initial rows.
                                List<ItemData> childrendByIdAndTreeDepth = SelectChildrenByIdAndTreeDepth.getChildrendByIdAndTreeDepth(departmentId, 1);
                                if (usersId != null && usersId.size() > 0) {
                                    //设置选中的用户
                                    for (String userId : usersId) {
                                        // Preselected ids are set to true even if they are not
                                        // among the loaded users, which adds new keys to the map.
                                        hlyUsers.put(userId, true);
                                    }
                                }
                                doSetDialogDatasAdapter(childrendByIdAndTreeDepth, hlyUsers, orzs, cb_check_all);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.i(TAG, "loadRangersError:" + throwable);
                        ToastUtils.showToastSafe(getView(), "加载护林员失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
    }

    /**
     * The result list is passed through the static AppConstant.alarmInfos field and the Intent
     * carries no extras, so the caller has to read that field after receiving RESULT_OK.
     */
    private void setResultOkAndBackToPre(List<HomeBottom> alarmInfos) {
        Intent intent1 = new Intent();
        AppConstant.alarmInfos = alarmInfos;
        getView().setResult(Activity.RESULT_OK, intent1);
        getView().finish();
    }

    /**
     * Dismisses the user dialog and clears the reference, so the next doShowSelectHLYUserDialog
     * call inflates a new view; the adapter field is kept.
     */
    public void releaseData() {
        try {
            if (selectHLYUsersDialog != null) {
                selectHLYUsersDialog.superDismiss();
                selectHLYUsersDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
