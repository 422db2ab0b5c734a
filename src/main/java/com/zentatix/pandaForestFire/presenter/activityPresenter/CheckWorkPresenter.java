package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.Const;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.SelectAddressDialog;
import com.zentatix.pandaForestFire.common.utils.SpTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.PatrolEntity;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.zentatix.pandaForestFire.view.activity.CheckWorkActivity;
import com.zentatix.pandaForestFire.view.activity.DetailCheckWorkActivity;
import com.zentatix.pandaForestFire.view.customview.ShowOwnViewDialog;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 巡护考勤Presenter：按日期和单位查询护林员的巡护情况
 */
public class CheckWorkPresenter extends RxPresenter<CheckWorkActivity> {
    private final String TAG = "CheckWorkPresenter";

    private TimePickerView pvTime;
    private SelectAddressDialog selectAddressDialog;
    private boolean showbenji = false;
    private Organization orz;
    private List<Organization> newcheckedlist;
    /**
     * 当前查询的单位编码
     */
    private String departmentCode;
    private final CompositeDisposable patrolDisposables = new CompositeDisposable();

    public CheckWorkPresenter(CheckWorkActivity view) {
        super(view);
    }

    /**
     * 获取某天某单位的巡护考勤
     *
     * @param date           日期 yyyy-MM-dd
     * @param departmentCode 单位编码
     */
    public void doGetPatrolDatasByDate(String date, String departmentCode) {
        this.departmentCode = departmentCode;
        ProgressTools.showProgressDialog(getView(), "正在加载，请稍等...");
        String url = ConfigSettings.getUrl() + Const.ATTENDANCE_GETATTENDANCE;
        Map<String, Object> params = new HashMap<>();
        params.put("date", date);
        params.put("departmentCode", departmentCode);
        patrolDisposables.add(OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url, params, true)
                .map(new Function<String, List<PatrolEntity>>() {
                    @Override
                    public List<PatrolEntity> apply(String s) throws Exception {
                        JSONObject jsonObject = new JSONObject(s);
                        List<PatrolEntity> list = null;
                        if ("1000".equals(jsonObject.optString("statusCode"))) {
                            String data = jsonObject.optString("data", "[]");
                            if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
                                list = GsonUtil.fromJson(data, new TypeToken<List<PatrolEntity>>() {
                                }.getType());
                            }
                        }
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PatrolEntity>>() {
                    @Override
                    public void accept(List<PatrolEntity> patrolEntities) throws Exception {
                        ProgressTools.closeProgressDialog();
                        getView().setList(patrolEntities);
                        getView().setRvAdapter(patrolEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(getView(), "获取考勤数据失败");
                        getView().setList(new ArrayList<PatrolEntity>());
                        getView().setRvAdapter(null);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtil.i(TAG, "onCompleted");
                    }
                }));
    }

    /**
     * 日期选择对话框，不能选择今天以后的日期
     *
     * @param selectedYearMonthDay 当前日期 yyyy-MM-dd
     * @param dateDigits           当前日期去掉横线 yyyyMMdd
     */
    public void doShowDatePickerDialog(String selectedYearMonthDay, String dateDigits) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar selectedDate = Calendar.getInstance();
        try {
            selectedDate.setTime(format.parse(selectedYearMonthDay));
        } catch (Exception e) {
            e.printStackTrace();
        }
        pvTime = new TimePickerBuilder(getView(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String selectedTime = format.format(date);
                int selectedInt = Integer.parseInt(selectedTime.replace("-", ""));
                int todayInt = Integer.parseInt(format.format(new Date()).replace("-", ""));
                if (selectedInt > todayInt) {
                    ToastUtils.showToastSafe(getView(), "请选择当前日期以前的日期进行查询");
                    return;
                }
                getView().doClearEditText();
                getView().doSetDateStrsAndUpDateUI(selectedTime, DateTools.getDayOfWeek(getView(), date));
                doGetPatrolDatasByDate(selectedTime, departmentCode);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .isDialog(true)
                .setOutSideColor(Color.parseColor("#00000000"))
                .setSubmitColor(getView().getResources().getColor(R.color.colorPrimary))
                .setCancelColor(Color.parseColor("#999999"))
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancle);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
     * 回溯父级单位
     */
    private void getParentOrz(Organization orz) {
        String id = orz.getParentId();
        if (!TextUtils.isEmpty(id)) {
            Organization organization = OrganizationSqlManager.getOrganizationById(id);
            if (organization == null) {
                return;
            }
            newcheckedlist.add(0, organization);
            getParentOrz(organization);
        }
    }

    /**
     * 显示选择单位的弹框，选中后按该单位重新查询
     *
     * @param organization   用户所属单位
     * @param selectedStatus 当前筛选的巡护状态
     */
    public void showSelectAddressDialog(Organization organization, final String selectedStatus) {
        try {
            String accountName = UserCacheImpl.getInstance().getUserCache().getUserName();
            SpTools spTools = new SpTools(getView(), accountName + "checkwork");
            Organization selectorz = GsonUtil.GsonToBean(spTools.getString("checkworkselectorzid", ""), Organization.class);
            if (newcheckedlist == null || newcheckedlist.size() == 0) {
                newcheckedlist = new ArrayList<>();
                Organization saved = selectorz == null ? null : OrganizationSqlManager.getOrganizationById(selectorz.getDepartmentId());
                if (saved == null) {
                    newcheckedlist.add(organization);
                    this.orz = organization;
                } else {
                    this.orz = saved;
                    newcheckedlist.add(saved);
                    getParentOrz(saved);
                }
            }
            final View view = View.inflate(getView(), R.layout.dialog_layout_address_select, null);
            selectAddressDialog = new SelectAddressDialog(getView(), this.orz, newcheckedlist, showbenji, view, false) {
                @Override
                protected void dismiss() {

                }

                @Override
                public void doSelect(ShowOwnViewDialog dialog, Organization orz, List<Organization> newcheckedlist) {
                    if (orz == null) {
                        ToastUtils.showToastSafe(CheckWorkPresenter.this.getView(), "请选择单位");
                        return;
                    }
                    CheckWorkPresenter.this.newcheckedlist = newcheckedlist;
                    CheckWorkPresenter.this.orz = orz;
                    String departmentName = orz.getDepartmentName();
                    getView().setButtonName(departmentName);
                    String accountName = UserCacheImpl.getInstance().getUserCache().getUserName();
                    SpTools spTools = new SpTools(CheckWorkPresenter.this.getView(), accountName + "checkwork");
                    // 保存选中的单位，下次进入界面时恢复
                    spTools.putString("checkworkselectorzid", GsonUtil.GsonString(orz));
                    LogUtil.i(TAG, "selectedStatus:" + selectedStatus);
                    doGetPatrolDatasByDate(getView().getTextViewTime(), orz.getDepartmentCode());
                    dialog.hide();
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开巡护详情
     */
    public void doStartDetailActivityByEntity(PatrolEntity patrolEntity) {
        if (patrolEntity == null) {
            return;
        }
        Intent intent = new Intent(getView(), DetailCheckWorkActivity.class);
        intent.putExtra("PatrolEntity", (Serializable) patrolEntity);
        getView().startActivity(intent);
    }

    public void releaseData() {
        patrolDisposables.clear();
        if (selectAddressDialog != null) {
            selectAddressDialog.releaseDialog();
        }
        if (pvTime != null) {
            pvTime.dismiss();
        }
    }
}
