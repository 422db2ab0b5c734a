/*
 * Shows a list of organisation rows for a chosen department, each with a daily online count, and
 * expands a row to list its online users, loading them only when first needed. initView binds the
 * views, wires the adapter and its tap handler, takes the starting department code and name from
 * the cached user, then calls initData for the top-level list. initData has two modes: with a null
 * model it replaces the whole list, and with a row model it fetches that row's department and
 * fills in only that row's users. The adapter's opens set records which rows are expanded, keyed
 * by code plus name, and both the tap handler and initData change it. Picking a department through
 * ChooseDepartment replaces the code and name and reloads the top-level list.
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
import com.zentatix.pandaForestFire.adapter.DailyOnlineGlyAdapter;
import com.zentatix.pandaForestFire.app.ChooseDepartment;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineGlyOrganModel;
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

public class OnlineGLYDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.online_list)
    RecyclerView online_list;
    @BindView(R.id.ll_chose_area)
    LinearLayout ll_chose_area;
    @BindView(R.id.tv_chose_area)
    TextView tv_chose_area;

    /**
     * Created on the first tap of the area row and reused afterwards, so its listener is
     * registered only once.
     */
    private ChooseDepartment mChooseDepartment;
    private DailyOnlineGlyAdapter dailyOnlineAdapter;
    /**
     * The department shown at the top level. The code and name are set from the cached user in
     * initView and replaced when a department is picked, and initData reads both.
     */
    private String mDepartmentCode;
    private String mDepartmentName;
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
        // Disposing first stops pending callbacks from touching the adapter or dialog after
        // destruction, and the dialog is then closed in case a load was still running.
        mDisposables.dispose();
        ProgressTools.closeProgressDialog();
        super.onDestroy();
    }

    @OnClick(R.id.ll_chose_area)
    public void ll_chose_area(View view) {
        if(mChooseDepartment == null) {
            mChooseDepartment = new ChooseDepartment(this, false, new ChooseDepartment.OnChooseDepartmentListener() {
                @Override
                public void chooseDepartment(Organization organization) {
                    // Both code and name are updated before the reload, because initData's success
                    // path copies mDepartmentName onto a matching first row.
                    mDepartmentCode = organization.getDepartmentCode();
                    mDepartmentName = organization.getDepartmentName();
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
     * Order matters: the content view must exist before ButterKnife.bind, and the adapter must be
     * installed before initData delivers data into it.
     */
    private void initView() {
        setContentView(R.layout.activity_onlineglydetail);
        ButterKnife.bind(this);
        toolbar.setOnMenuItemClickListener(new MyMenuItemClickListener());

        online_list.setLayoutManager(new LinearLayoutManager(this));
        dailyOnlineAdapter = new DailyOnlineGlyAdapter(R.layout.item_dailyonlinegly, this);
        // The adapter shows this empty view whenever its list is empty, including after a failed
        // load.
        View v = LayoutInflater.from(this).inflate(R.layout.none, null);
        dailyOnlineAdapter.setEmptyView(v);
        dailyOnlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DailyOnlineGlyOrganModel organModel = dailyOnlineAdapter.getItem(position);
                // A row with a positive count but no users loaded yet starts a fetch for that row;
                // any other tap only toggles expansion. For example, count 3 with a null list
                // fetches, while count 0 or a filled list toggles.
                if (organModel.getCount() > 0 && (organModel.getDailyOnlineUsers() == null || organModel.getDailyOnlineUsers().size() == 0)) {
                    initData(organModel, position);
                } else {
                    // The opens key is the code joined to the name, so code A1 with name B gives
                    // A1B. initData adds keys in the same form, so the two places must stay in
                    // step.
                    if (dailyOnlineAdapter.getOpens().contains(organModel.getDepartmentCode() + organModel.getDepartmentName())) {
                        dailyOnlineAdapter.getOpens().remove(organModel.getDepartmentCode() + organModel.getDepartmentName());
                    } else {
                        dailyOnlineAdapter.getOpens().add(organModel.getDepartmentCode() + organModel.getDepartmentName());
                    }
                    // Only this row is rebound, so the rest of the list keeps its state.
                    dailyOnlineAdapter.notifyItemChanged(position);
                }
            }
        });
        online_list.setAdapter(dailyOnlineAdapter);

        // Expects a cached user to be present, because its department is the starting scope.
        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        tv_chose_area.setText(userInfo.getDepartmentName());
        mDepartmentCode = userInfo.getDepartmentCode();
        mDepartmentName = userInfo.getDepartmentName();

        initData(null, 0);
    }

    /**
     * With a null organModel, loads mDepartmentCode and replaces the list. Otherwise, loads that
     * row's department and updates the row at position. The progress dialog is shown on every call
     * and closed in both outcome handlers.
     */
    private void initData(DailyOnlineGlyOrganModel organModel, final int position) {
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
        mDisposables.add(GetChartDataService.getInstance().getDailyOnlineGlyRangers(departmentCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DailyOnlineGlyOrganModel>>() {
                    @Override
                    public void accept(List<DailyOnlineGlyOrganModel> list) throws Exception {
                        // On a top-level load, if the first returned row is the requested
                        // department itself, its name is replaced with the stored name.
                        if (list.size() > 0 && list.get(0).getDepartmentCode().equals(oldCode) && organModel == null) {
                            list.get(0).setDepartmentName(mDepartmentName);
                        }
                        if (organModel == null) {
                            dailyOnlineAdapter.setNewData(list);
                        } else {
                            // A row fetch returns several rows. Only the row whose code matches
                            // the tapped one supplies its users, and that row is then marked open
                            // so it expands.
                            for (DailyOnlineGlyOrganModel model : list) {
                                if (model.getDepartmentCode().equals(organModel.getDepartmentCode())) {
                                    organModel.setDailyOnlineUsers(model.getDailyOnlineUsers());
                                    dailyOnlineAdapter.getOpens().add(organModel.getDepartmentCode() + organModel.getDepartmentName());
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
                        // Any failure clears the whole list and so brings up the empty view, even
                        // when the call was only expanding one row.
                        dailyOnlineAdapter.setNewData(new ArrayList<DailyOnlineGlyOrganModel>());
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
