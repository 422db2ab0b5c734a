/*
 * Presenter for a search screen: it gathers alarm search criteria, writes them back into the
 * activity, runs the search and returns the results to the calling screen. The criteria are a date
 * range from a time picker, a set of rangers from a tree dialog of departments and users, and an
 * alarm type from a list dialog. The search runs on the io scheduler and delivers on the main
 * thread; a non-empty result finishes the activity with the list as an extra. The ranger dialog,
 * its adapter and its RecyclerView are kept in fields and built once. The adapter is first created
 * with empty data and filled when the asynchronous contact load completes. releaseData tears the
 * dialog down.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.TreeSelectUsersAdapter;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.ChildUsersViewHolder;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.ParentUsersViewHolder;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.SelectChildrenByIdAndTreeDepth;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.AlarmInfo;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.ItemData;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.GetAlarmDataService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;
import com.zentatix.pandaForestFire.view.activity.DetailSearchAlarmActivity;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each screen action lives in a public do* method; the view is reached through getView(), so every
 * callback assumes the activity is still attached when it runs.
 */
public class DetailSearchAlarmPresenter extends RxPresenter<DetailSearchAlarmActivity> {

    private final String TAG = "DetailSearchAlarmPresenter";
    /**
     * Held in a field because the click listeners in the custom picker layout are created before
     * build() returns, and they can reach the picker only through this field.
     */
    private TimePickerView pvTime;
    /**
     * Built on the first doShowSelectHLYUserDialog call and reused afterwards; releaseData
     * dismisses it and sets it back to null.
     */
    private ShowOwnViewDialog selectHLYUsersDialog;
    /**
     * Created once by doSetDialogDatasAdapter; later calls only reset its data, and its check map
     * is the source of the confirmed selection.
     */
    private TreeSelectUsersAdapter mTreeSelectUsersAdapter;
    /**
     * Assigned while the dialog is inflated, and it must be set before doSetDialogDatasAdapter
     * first runs, since that call installs the adapter on it.
     */
    private RecyclerView rvContacts;
    /**
     * Reset to an empty list when the dialog is built; after a confirm it holds the ranger ids
     * that were checked.
     */
    private List<String> selectedIds;

    public DetailSearchAlarmPresenter(DetailSearchAlarmActivity view) {
        super(view);
    }

    /**
     * Both the initial picker date and the checks in onTimeSelect depend on the view's start and
     * end strings parsing as yyyy-MM-dd.
     */
    public void doShowDatePickerDialog(final boolean isStartTime) {

        Date dateEnd;
        Date startDate;

        String startTime = getView().getStartTime();
        startDate = DateUtil.getDateByFormat(startTime, "yyyy-MM-dd");

        // When picking the start date, the picker opens on the current start date; when picking
        // the end date, it opens on the current end date.
        if (isStartTime) {
            dateEnd = startDate;
        } else {
            String endTime = getView().getEndTime();
            dateEnd = DateUtil.getDateByFormat(endTime, "yyyy-MM-dd");
        }



        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(dateEnd);

        // 时间选择器
        pvTime = new TimePickerBuilder(getView(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The checks below turn a zero-padded yyyy-MM-dd string into the eight-digit
                // number yyyyMMdd by removing the dashes, so integer order matches calendar order.
                // Any failing check shows a toast and returns without updating the view.
                String selectedTime = DateTools.getDateYearMonthDayStr(date);
                if (isStartTime) {
                    String endTimeDigits = getView().getEndTime().replace("-", "");
                    String selectedTimeDigits = selectedTime.replace("-", "");
                    int startInt = Integer.parseInt(selectedTimeDigits);
                    int endInt = Integer.parseInt(endTimeDigits);
                    // A selected start that is later than the current end is rejected.
                    if (startInt > endInt) {
                        ToastUtils.showToastSafe(getView(), "请选择当前日期以前的日期进行查询");
                        return;
                    }
                    long currentTimeMilliSeconds = System.currentTimeMillis();
                    String currentDate = DateTools.getStringDate(currentTimeMilliSeconds);
                    currentDate = currentDate.replace("-", "");
                    int currentDatedigits = Integer.parseInt(currentDate);
                    // This check reads endInt, which holds the view's existing end date, not the
                    // date just selected.
                    if (endInt > currentDatedigits) {
                        ToastUtils.showToastSafe(getView(), "结束时间不能晚于当前时间");
                        return;
                    }
                    getView().setStartTimeStr(selectedTime);
                } else {
                    String startTimeDigits = getView().getStartTime().replace("-", "");
                    String selectedTimeDigits = selectedTime.replace("-", "");
                    int endInt = Integer.parseInt(selectedTimeDigits);
                    int startInt = Integer.parseInt(startTimeDigits);
                    // A selected end that is earlier than the current start is rejected.
                    if (startInt > endInt) {
                        ToastUtils.showToastSafe(getView(), "请选择当前日期以前的日期进行查询");
                        return;
                    }
                    long currentTimeMilliSeconds = System.currentTimeMillis();
                    String currentDate = DateTools.getStringDate(currentTimeMilliSeconds);
                    currentDate = currentDate.replace("-", "");
                    int currentDatedigits = Integer.parseInt(currentDate);
                    // Here endInt is the newly selected end date, compared against today's date in
                    // the same yyyyMMdd form.
                    if (endInt > currentDatedigits) {
                        ToastUtils.showToastSafe(getView(), "结束时间不能晚于当前时间");
                        return;
                    }
                    getView().setEndTimeStr(selectedTime);
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setDate(selectedDate)
                .isDialog(true)//是否是对话框模式
                .setOutSideColor(Color.parseColor("#00000000"))
                .setSubmitColor(getView().getResources().getColor(R.color.colorPrimary))
                .setCancelColor(Color.parseColor("#999999"))
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancle);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current wheel value to onTimeSelect
                                // before the dialog closes; cancel only dismisses and never calls
                                // onTimeSelect.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .build();

        pvTime.show();
    }

    /**
     * The date strings, ranger ids and type code are passed to the service unchanged. The type
     * code is the string set by doShowSelectAlarmType, where an empty string stands for the first,
     * all-types entry.
     */
    public void doSearchAlarmsByDateAndName(String startTimeStr, String endTimeStr, List<String> selectedHLDYUserIds, String selectedAlarmType) {

        GetAlarmDataService.getInstance().getAlarmDatasByDateAndName(startTimeStr, endTimeStr, selectedHLDYUserIds, selectedAlarmType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AlarmInfo>>() {
                    @Override
                    public void accept(List<AlarmInfo> alarmInfos) throws Exception {
                        LogUtil.i(TAG, "alarmSearchResult:" + alarmInfos);
                        // A null or empty result keeps the screen open with a no-results toast;
                        // only a non-empty list ends the activity.
                        if (alarmInfos != null && alarmInfos.size() > 0) {
                            ToastUtils.showToastSafe(getView(), "搜索成功");

                            setResultOkAndBackToPre(alarmInfos);

                        } else {
                            ToastUtils.showToastSafe(getView(), "没有搜索结果");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the service, whatever its cause, is reported with the
                        // same connection-failure toast.
                        ToastUtils.showToastSafe(getView(), "网络连接失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * The selectedIds parameter hides the field of the same name. It is used only on the first
     * call, to pre-check users when the contact list loads.
     */
    public void doShowSelectHLYUserDialog(List<String> selectedIds) {
        try {
            // Once built, the dialog is just shown again, so the tree keeps whatever checks were
            // left from the last showing and the parameter is ignored.
            if (selectHLYUsersDialog != null) {
                selectHLYUsersDialog.show();
                return;
            }
            this.selectedIds = new ArrayList<>();
            View inflate = View.inflate(getView(), R.layout.item_show_contacts_list, null);
            TextView tv_content_parent = inflate.findViewById(R.id.tv_content_parent);

            LinearLayout ll_check_all_group = inflate.findViewById(R.id.ll_check_all_group);
            CheckBox cb_check_all = inflate.findViewById(R.id.cb_check_all);

            // The header shows the department name of the cached logged-in user. This relies on
            // that department being found in the local organization table.
            tv_content_parent.setText("" + OrganizationSqlManager.getOrganizationById(UserCacheImpl.getInstance().getUserCache().getDepartmentId()).getDepartmentName());
            rvContacts = inflate.findViewById(R.id.rv_all_contacts);

            selectHLYUsersDialog = DialogFactory.getInstance().getShowOwnViewDialog(getView(), inflate, null);
            selectHLYUsersDialog.title(getView().getResources().getString(R.string.select_str));
            selectHLYUsersDialog.titleTextColor(Color.BLACK);
            selectHLYUsersDialog.setCancelable(true);
            selectHLYUsersDialog.sureText(getView().getResources().getString(R.string.sure_str));
            selectHLYUsersDialog.setOnSureClickListener(new ShowOwnViewDialog.OnSureClickListener() {
                @Override
                public void doSureClick() {
                    // hide keeps the dialog instance alive so the early return above can show it
                    // again.
                    selectHLYUsersDialog.hide();
                    try {
                        // The checked ids are collected inside Observable.create. Because of
                        // subscribeOn, this work and the database lookups in map run on the io
                        // scheduler, and only the final consumer runs on the main thread.
                        Observable.create(new ObservableOnSubscribe<List<String>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                                HashMap<String, Boolean> mapForCheck = mTreeSelectUsersAdapter.getMapForCheck();
                                List<String> checkedKeysForRetion = new ArrayList<String>();

                                Set<Map.Entry<String, Boolean>> entries = mapForCheck.entrySet();
                                // Only entries whose value is true are kept; unchecked rangers
                                // stay in the map as false. HashMap iteration means the order of
                                // the ids is not defined.
                                for (Map.Entry<String, Boolean> next : entries) {
                                    if (next.getValue()) {
                                        checkedKeysForRetion.add(next.getKey());
                                    }
                                }
                                emitter.onNext(checkedKeysForRetion);
                                emitter.onComplete();
                            }
                        })
                                .map(new Function<List<String>, List<String>>() {
                                    @Override
                                    public List<String> apply(List<String> strings) throws Exception {
                                        if (strings != null) {
                                            DetailSearchAlarmPresenter.this.selectedIds = strings;
                                            List<String> userNames = new ArrayList<>();
                                            // Ids with no matching ranger row are skipped, so the
                                            // name list can be shorter than the id list passed to
                                            // setSelectedHLYUserIds.
                                            for (String hlyId : strings) {
                                                HLYUser forestRangerById = HLYUserSqlManager.getForestRangerById(hlyId);
                                                if (forestRangerById != null)
                                                    userNames.add(forestRangerById.getUserName());
                                            }
                                            getView().setSelectedHLYUserIds(strings);
                                            return userNames;
                                        }
                                        return null;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<List<String>>() {
                                    @Override
                                    public void accept(List<String> list) throws Exception {
                                        if (list != null && list.size() > 0) {

                                            // Gson serializes the names as a JSON array, for
                                            // example ["A","B"]; removing brackets and quotes
                                            // gives A,B for display.
                                            String s = GsonUtil.GsonString(list);
                                            if (s != null) {
                                                s = s.replace("[", "");
                                                s = s.replace("]", "");
                                                s = s.replace("\"", "");
                                                getView().setHlyUserName(s, false);
                                            }
                                        } else {
                                            // Reached when nothing was checked or none of the
                                            // checked ids matched a stored ranger; the ranger
                                            // field is then cleared.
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
            selectHLYUsersDialog.show();
            // Called first with all nulls, so the adapter and RecyclerView are wired to empty data
            // right away. doGetContactsList later calls it again with the loaded tree, which takes
            // the resetData path.
            doSetDialogDatasAdapter(null, null, null, cb_check_all);
            doGetContactsList(cb_check_all, selectedIds);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void doShowSelectAlarmType() {
        try {
            // The array position maps to the type code passed to the view: position 0 gives an
            // empty string, and position p greater than 0 gives p - 1. For example, position 2
            // yields "1".
            final String[] types = new String[]{"全部", "毁林案件", "火情火灾", "破坏林业设施", "野生动植物", "病虫害", "其他"};
            final NormalListDialog selectAlarmType = DialogFactory.getInstance().getNormalListDialog(getView(), types);
            selectAlarmType.layoutAnimation(null);
            selectAlarmType.titleBgColor(getView().getResources().getColor(R.color.colorPrimary));
            selectAlarmType.title("类型").show();
            selectAlarmType.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String str = types[position];
                    String typeStr = "";
                    if (position == 0) {
                        typeStr = "";
                    } else {
                        typeStr = (position - 1) + "";
                    }
                    LogUtil.i(TAG, "str:" + str);

                    getView().setSelectedAlarmTypeStr(str);
                    getView().setSelectedAlarmType(typeStr);
                    selectAlarmType.dismiss();
                }
            });
            selectAlarmType.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null arguments are replaced by empty collections, so the adapter always receives non-null
     * data and maps.
     */
    private void doSetDialogDatasAdapter(List<ItemData> list, HashMap<String, Boolean> sourchUserIdsMapForCheck,
                                         HashMap<String, Boolean> sourchOrzsIdsMapForCheck,
                                         CheckBox cb_check_all) {

        List<ItemData> currentDatas = list == null ? new ArrayList<ItemData>() : list;
        HashMap<String, Boolean> usersIdToCheck = sourchUserIdsMapForCheck == null ? new HashMap<String, Boolean>() : sourchUserIdsMapForCheck;
        HashMap<String, Boolean> orgIdsToCheck = sourchOrzsIdsMapForCheck == null ? new HashMap<String, Boolean>() : sourchOrzsIdsMapForCheck;

        // Only the first call creates the adapter, attaches it to rvContacts and registers the two
        // click listeners. Every later call swaps the data through resetData, and the listeners
        // keep the cb_check_all from that first call.
        if (mTreeSelectUsersAdapter == null) {
            mTreeSelectUsersAdapter = new TreeSelectUsersAdapter(getView(),
                    currentDatas,
                    usersIdToCheck, orgIdsToCheck, true, false
            );
            rvContacts.setLayoutManager(new LinearLayoutManager(getView()));
            rvContacts.setAdapter(mTreeSelectUsersAdapter);

            mTreeSelectUsersAdapter.setOnChildItemClickListener(new ChildUsersViewHolder.ChildItemClickListener() {
                @Override
                public void doChilItemClick(View itemview, String currentPosition) {
                    try {
                        // The clicked row's position string is converted by the adapter into an
                        // index. The ranger id of that row is then toggled in the adapter's check
                        // map, which is the map doSureClick reads.
                        int parentPos = mTreeSelectUsersAdapter.getCurrentPosition(currentPosition);
                        ItemData itemDataByCurrentPosition = mTreeSelectUsersAdapter.getItemDataByCurrentPosition(parentPos);
                        if (itemDataByCurrentPosition != null) {
                            String rangerId = itemDataByCurrentPosition.getHlyUser().getRangerId();
                            mTreeSelectUsersAdapter.setCheckedChangeByKey(rangerId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mTreeSelectUsersAdapter.setOnParentCheckAllListener(new ParentUsersViewHolder.CheckAllParentListener() {

                @Override
                public void doAllParentCheckListener(View itemView, String currentPosition) {
                    try {
                        // A department row's check-all toggles every user under that department
                        // id. The dialog's check-all box is passed along with it.
                        int parentPos = mTreeSelectUsersAdapter.getCurrentPosition(currentPosition);
                        ItemData itemDataByCurrentPosition = mTreeSelectUsersAdapter.getItemDataByCurrentPosition(parentPos);
                        if (itemDataByCurrentPosition != null) {
                            String departmentId = itemDataByCurrentPosition.getOrganization().getDepartmentId();
                            mTreeSelectUsersAdapter.doSwitchCheckAllUnderORZ(departmentId, cb_check_all);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            //刷新数据集
            mTreeSelectUsersAdapter.resetData(currentDatas, usersIdToCheck, orgIdsToCheck);
        }
    }

    /**
     * Reads the full ranger tree from the local database on the io scheduler and builds the
     * adapter's data on the main thread. Every known ranger id and department id starts unchecked;
     * ids in selectIds are then marked checked.
     */
    private void doGetContactsList(final CheckBox cb_check_all,List<String> selectIds) {
        GetHLYUsersService.getInstance().doGetAllForestRangersBySqlite()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ItemData>>() {
                    @Override
                    public void accept(List<ItemData> listResult) throws Exception {
                        if (listResult != null) {
                            // The check maps are built from separate queries of all rangers and
                            // all organizations, not from listResult. If the ranger query returns
                            // null, the adapter is never refreshed and keeps its empty data.
                            List<HLYUser> allHLYUsers = HLYUserSqlManager.getAllHLYUsers();
                            if (allHLYUsers != null) {
                                HashMap<String, Boolean> sourchUserIdsMapForCheck = new HashMap<String, Boolean>();
                                HashMap<String, Boolean> sourchOrzsIdsMapForCheck = new HashMap<String, Boolean>();
                                for (HLYUser hlyUser : allHLYUsers) {
                                    sourchUserIdsMapForCheck.put(hlyUser.getRangerId(), false);
                                }

                                List<Organization> allOrzs = OrganizationSqlManager.getAllOrzs();
                                if (allOrzs != null) {
                                    for (Organization org : allOrzs) {
                                        sourchOrzsIdsMapForCheck.put(org.getDepartmentId(), false);
                                    }
                                }

                                //得到当前根节点下树深度为1的子节点
                                List<ItemData> children = listResult.isEmpty() ? null : SelectChildrenByIdAndTreeDepth.getChildrendByIdAndTreeDepth(listResult.get(0).getOrganization().getDepartmentId(), 1);
                                //设置选中
                                if (selectIds!=null && selectIds.size()>0){
                                    for (String id:selectIds){
                                        // A pre-selected id missing from the ranger table is still
                                        // added to the map as true.
                                        sourchUserIdsMapForCheck.put(id,true);
                                    }
                                }
                                doSetDialogDatasAdapter(children, sourchUserIdsMapForCheck, sourchOrzsIdsMapForCheck, cb_check_all);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Load errors are dropped without any message, so the dialog stays with its
                    // empty initial data.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    private void setResultOkAndBackToPre(List<AlarmInfo> alarmInfos) {
        Intent intent = new Intent();
        // The cast succeeds only if the list's runtime class implements Serializable. The caller
        // must read the result under this same "alarmInfos" key.
        intent.putExtra("alarmInfos", (Serializable) alarmInfos);
        getView().setResult(Activity.RESULT_OK, intent);
        getView().finish();
    }

    public void releaseData() {
        try {
            if (selectHLYUsersDialog != null) {
                // Setting the field to null makes the next doShowSelectHLYUserDialog call inflate
                // a new dialog and RecyclerView. The existing adapter field is left as it is.
                selectHLYUsersDialog.superDismiss();
                selectHLYUsersDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
