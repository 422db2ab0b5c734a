package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.SelectAddressDialog;
import com.zentatix.pandaForestFire.common.utils.SpTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.BaseInfoChartEntity;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.IGetChartDataService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetChartDataService;
import com.zentatix.pandaForestFire.view.activity.BaseInfoChartActivity;
import com.zentatix.pandaForestFire.view.customview.ShowOwnViewDialog;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 护林员基本信息统计图Presenter：柱状图为护林员人数（左轴），折线为巡护面积（右轴）。
 * 选中的单位按账号保存，下次打开时恢复。
 */
public class BaseInfoChartPresenter extends RxPresenter<BaseInfoChartActivity> {

    public BaseInfoChartPresenter(BaseInfoChartActivity view) {
        super(view);
    }

    /**
     * 地址信息弹框
     */
    private SelectAddressDialog selectAddressDialog;

    private boolean showbenji = false;

    private Organization orz;

    /**
     * 从最上级到当前选中单位的路径
     */
    private List<Organization> newcheckedlist;

    /**
     * 获取护林员基本信息
     *
     * @param id         单位id
     * @param department 单位名称
     */
    public void getBaseInfoChartData(String id, final String department) {
        ProgressTools.showProgressDialog(getView(), "正在加载，请稍等...");
        IGetChartDataService service = GetChartDataService.getInstance();
        service.getBaseInfoChartData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BaseInfoChartEntity>>() {
                               @Override
                               public void accept(List<BaseInfoChartEntity> baseInfoChartEntities) throws Exception {
                                   ProgressTools.closeProgressDialog();
                                   getView().setChoseName(department);
                                   if (baseInfoChartEntities != null && baseInfoChartEntities.size() > 0) {
                                       getView().setData(baseInfoChartEntities);
                                   } else {
                                       getView().cleanChart();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   ProgressTools.closeProgressDialog();
                                   getView().setChoseName(department);
                                   getView().cleanChart();
                                   ToastUtils.showToastSafe(getView(), "获取数据失败，请稍后重试");
                               }
                           },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        });
    }

    /**
     * 折线：巡护面积，对应右轴
     */
    public LineData generateLineData(List<BaseInfoChartEntity> list) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // 标签居中，数据点放在每格中间
            entries.add(new Entry(i + 0.5f, (float) list.get(i).getPatrolAreaSum()));
        }
        LineDataSet set = new LineDataSet(entries, "巡护面积");
        set.setColor(Color.rgb(240, 238, 70));
        set.setLineWidth(2.5f);
        set.setCircleColor(Color.rgb(240, 238, 70));
        set.setCircleRadius(5f);
        set.setValueTextSize(10f);
        set.setValueTextColor(Color.rgb(240, 238, 70));
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return new LineData(set);
    }

    /**
     * 柱状图：护林员人数，对应左轴
     */
    public BarData generateBarData(List<BaseInfoChartEntity> list) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(new BarEntry(i + 0.5f, (float) list.get(i).getHlyCount()));
        }
        BarDataSet set = new BarDataSet(entries, "护林员人数");
        set.setColor(Color.rgb(60, 220, 78));
        set.setValueTextColor(Color.rgb(60, 220, 78));
        set.setValueTextSize(10f);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData barData = new BarData(set);
        barData.setBarWidth(0.45f);
        return barData;
    }

    /**
     * 回溯父级单位
     */
    public void getParentOrz(Organization orz) {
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
     * 显示地址弹框
     *
     * @param organization 组织
     */
    public void showSelectAddressDialog(Organization organization) {
        try {
            String accountName = UserCacheImpl.getInstance().getUserCache().getUserName();
            SpTools spTools = new SpTools(getView(), accountName + "basechart");
            String selectorzid = spTools.getString("basechartselectorzid", "");
            Organization orz = OrganizationSqlManager.getOrganizationById(selectorzid);
            if (newcheckedlist == null || newcheckedlist.size() == 0) {
                newcheckedlist = new ArrayList<>();
                this.orz = new Organization();
                if (TextUtils.isEmpty(selectorzid) || orz == null) {
                    newcheckedlist.add(organization);
                    this.orz = organization;
                } else {
                    //已选中id/对象
                    this.orz = orz;
                    if (this.orz.getDepartmentLevel() <= 32)
                        newcheckedlist.add(orz);
                    getParentOrz(orz);
                }
            }
            final View view = View.inflate(getView(), R.layout.dialog_layout_address_select_landscape, null);
            selectAddressDialog = new SelectAddressDialog(getView(), this.orz, newcheckedlist, showbenji, view, false) {
                @Override
                protected void dismiss() {

                }

                @Override
                public void doSelect(ShowOwnViewDialog dialog, Organization orz, List<Organization> newcheckedlist) {
                    if (orz == null) {
                        ToastUtils.showToastSafe(BaseInfoChartPresenter.this.getView(), "请选中县级及以上部门");
                        return;
                    }
                    int treevel = orz.getDepartmentLevel();
                    boolean benjiadd = orz.isBenji();
                    if (treevel > 32 && !benjiadd) {
                        ToastUtils.showToastSafe(BaseInfoChartPresenter.this.getView(), "请选中县级及以上部门");
                        return;
                    }
                    BaseInfoChartPresenter.this.newcheckedlist = newcheckedlist;
                    BaseInfoChartPresenter.this.orz = orz;
                    String departmentName = orz.getDepartmentName();
                    if (orz.isBenji()) {
                        departmentName = departmentName + "直属";
                    }
                    ToastUtils.showToastSafe(BaseInfoChartPresenter.this.getView(), "选中的单位是:" + departmentName);
                    getBaseInfoChartData(orz.getDepartmentId(), departmentName);
                    String accountName = UserCacheImpl.getInstance().getUserCache().getUserName();
                    SpTools spTools = new SpTools(BaseInfoChartPresenter.this.getView(), accountName + "basechart");
                    // 保存选中的单位，下次打开时恢复
                    spTools.putString("basechartselectorzid", orz.getDepartmentId());
                    dialog.hide();
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseData() {
        if (selectAddressDialog != null) {
            selectAddressDialog.releaseDialog();
        }
    }
}
