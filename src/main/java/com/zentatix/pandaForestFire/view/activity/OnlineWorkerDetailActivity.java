/*
 * Shows a list of organisation rows for a chosen department, each with a daily online worker
 * count, and expands a row to list its workers, fetching them only when first needed. initView
 * binds the views, wires the adapter and its tap handler, takes the starting department code from
 * the cached user, then calls initData for the top-level list. initData either replaces the whole
 * list, when given a null model, or fills in one tapped row's workers. The adapter's opens set,
 * keyed by department code alone, records which rows are expanded and is changed by both the tap
 * handler and initData. A top-level load also opens its first row, and picking a department
 * through ChooseDepartment reloads the list.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.DailyOnlineWorkerAdapter;
import com.zentatix.pandaForestFire.app.ChooseDepartment;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineWorkerOrganModel;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.service.dataService.impl.GetChartDataService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OnlineWorkerDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.online_list)
    RecyclerView online_list;
    @BindView(R.id.ll_chose_area)
    LinearLayout ll_chose_area;
    @BindView(R.id.tv_chose_area)
    TextView tv_chose_area;

    private DailyOnlineWorkerAdapter dailyOnlineAdapter;
    /**
     * Created on the first tap of the area row and reused afterwards, so its listener is
     * registered only once.
     */
    private ChooseDepartment mChooseDepartment;
    /**
     * The department shown at the top level, set from the cached user and replaced when a
     * department is picked.
     */
    private String mDepartmentCode;

    /**
     * Holds every load subscription so onDestroy can cancel a request still in flight.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        mDisposables.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.ll_chose_area)
    public void ll_chose_area(View view) {
        if(mChooseDepartment == null) {
            mChooseDepartment = new ChooseDepartment(this, false, new ChooseDepartment.OnChooseDepartmentListener() {
                @Override
                public void chooseDepartment(Organization organization) {
                    // Only the code is stored, since the displayed name goes straight into the
                    // text view and initData builds names from the response.
                    mDepartmentCode = organization.getDepartmentCode();
                    tv_chose_area.setText(organization.getDepartmentName());
                    // A null model means a full top-level reload, and the position is then
                    // ignored.
                    initData(null, 0);
                }
            });
        }
        mChooseDepartment.showChooseDepartmentView();
    }

    /**
     * The content view must be set before ButterKnife.bind, and the adapter installed before
     * initData delivers data.
     */
    private void initView() {
        setContentView(R.layout.activity_onlineworkerdetail);
        ButterKnife.bind(this);
        toolbar.setOnMenuItemClickListener(new MyMenuItemClickListener());

        online_list.setLayoutManager(new LinearLayoutManager(this));
        dailyOnlineAdapter = new DailyOnlineWorkerAdapter(R.layout.item_dailyonlineworker, this);
        // The adapter shows this view whenever its list is empty, including after a failed load.
        View v = LayoutInflater.from(this).inflate(R.layout.none, null);
        dailyOnlineAdapter.setEmptyView(v);
        dailyOnlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DailyOnlineWorkerOrganModel organModel = dailyOnlineAdapter.getItem(position);
                // A positive count with no workers loaded yet starts a fetch for that row; any
                // other tap only toggles expansion. For example, count 2 with an empty list
                // fetches, while count 0 toggles.
                if (organModel.getCount() > 0 && (organModel.getDailyOnlineWorkers() == null || organModel.getDailyOnlineWorkers().size() == 0)) {
                    initData(organModel, position);
                } else {
                    // Rows are keyed by department code alone here, matching the keys initData
                    // adds.
                    if (dailyOnlineAdapter.getOpens().contains(organModel.getDepartmentCode())) {
                        dailyOnlineAdapter.getOpens().remove(organModel.getDepartmentCode());
                    } else {
                        dailyOnlineAdapter.getOpens().add(organModel.getDepartmentCode());
                    }
                    // Only the tapped row is rebound.
                    dailyOnlineAdapter.notifyItemChanged(position);
                }
            }
        });
        online_list.setAdapter(dailyOnlineAdapter);

        // Expects a cached user to be present, because its department is the starting scope.
        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        tv_chose_area.setText(userInfo.getDepartmentName());
        mDepartmentCode = userInfo.getDepartmentCode();

        initData(null, 0);
    }

    /**
     * A null organModel loads mDepartmentCode and replaces the list. Otherwise, the row's
     * department is loaded and the row at position is updated. The progress dialog is shown on
     * every call and closed in both outcome handlers.
     */
    private void initData(DailyOnlineWorkerOrganModel organModel, final int position) {
        String departmentCode = mDepartmentCode;
        if (organModel != null) {
            departmentCode = organModel.getDepartmentCode();
        }
        ProgressTools.showProgressDialog(this, "正在加载，请稍等...");
        // Copied into a final local so the success callback can compare rows against the requested
        // code.
        final String oldCode = departmentCode;
        // The request runs on the io scheduler and its results arrive on the main thread, where
        // the adapter may be changed.
        mDisposables.add(GetChartDataService.getInstance().getDailyOnlineWorkerRangers(departmentCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DailyOnlineWorkerOrganModel>>() {
                    @Override
                    public void accept(List<DailyOnlineWorkerOrganModel> list) throws Exception {
                        // On any load, if the first row is the requested department, the 直属 suffix
                        // is appended to its name. The endsWith check stops it being added twice,
                        // so a name X becomes X直属 and then stays the same.
                        if (list.size() > 0 && list.get(0).getDepartmentCode().equals(oldCode) && !list.get(0).getDepartmentName().endsWith("直属")) {
                            list.get(0).setDepartmentName(list.get(0).getDepartmentName() + "直属");
                        }
                        if (organModel == null) {
                            if (list.size() > 0) {
                                // The first row of a top-level load is pre-opened, so the
                                // requested department's own workers appear expanded.
                                dailyOnlineAdapter.getOpens().add(list.get(0).getDepartmentCode());
                            }
                            dailyOnlineAdapter.setNewData(list);
                        } else {
                            // Only the returned row whose code matches the tapped row supplies its
                            // workers, and that row is then marked open.
                            for (DailyOnlineWorkerOrganModel model : list) {
                                if (model.getDepartmentCode().equals(organModel.getDepartmentCode())) {
                                    organModel.setDailyOnlineWorkers(model.getDailyOnlineWorkers());
                                    dailyOnlineAdapter.getOpens().add(organModel.getDepartmentCode());
                                }
                            }
                            // Notified even when no row matched, so the tapped row is rebound
                            // either way.
                            dailyOnlineAdapter.notifyItemChanged(position);
                        }
                        ProgressTools.closeProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showLong("获取数据失败！");
                        ProgressTools.closeProgressDialog();
                        // Any failure clears the whole list and brings up the empty view, even
                        // when the call was only expanding one row.
                        dailyOnlineAdapter.setNewData(new ArrayList<DailyOnlineWorkerOrganModel>());
                    }
                }, new Action() {
                    // Completion needs no work because the success and error handlers above cover
                    // both outcomes.
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }

    /**
     * Finishes the activity on the home item and returns true for every item, so every menu click
     * counts as handled.
     */
    private class MyMenuItemClickListener implements RtlToolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                finish();
            }
            return true;
        }
    }
}
