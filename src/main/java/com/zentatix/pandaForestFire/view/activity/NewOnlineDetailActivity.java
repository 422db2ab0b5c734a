/*
 * Shows per-department online statistics in an expandable list, filtered by a person type picked
 * from a dialog. onCreate reads an optional "type" extra, inflates the layout, binds views and
 * sets up the RecyclerView and adapter, then loads data. Each load calls
 * GetDepartmentOnlineStatistics on an IO thread with the text currently shown in tv_hly_type and
 * handles the result on the main thread. There, the adapter's set of open department codes decides
 * which rows appear expanded. Tapping a row toggles its code in that set, and choosing a type in
 * the dialog changes the label and loads again.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.NewDailyOnlineAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineDepartMentViewModel;
import com.zentatix.pandaForestFire.service.dataService.impl.GetChartDataService;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NewOnlineDetailActivity extends BaseActivity {

    /**
     * Holds the rows and the set of open department codes, which is read through getOpens().
     */
    private NewDailyOnlineAdapter dailyOnlineAdapter;

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.online_list)
    RecyclerView online_list;
    @BindView(R.id.tv_hly_type)
    TextView tv_hly_type;

    /**
     * Department code from the launching intent. On the first successful load it picks the
     * department that starts expanded, then it is emptied so later reloads open the first row
     * instead.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is missing; TextUtils.isEmpty treats null the
        // same as empty.
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_newonlinedetail);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        toolbar.setOnMenuItemClickListener(new MyMenuItemClickListener());
        online_list.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, notifyItemChanged redraws a toggled row at once, without a change
        // animation.
        online_list.setItemAnimator(null);
        dailyOnlineAdapter = new NewDailyOnlineAdapter(R.layout.item_dailyonline, this);
        dailyOnlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggle: a code that is already open is removed, otherwise it is added, so each
                // tap flips the row; only that position is redrawn.
                DailyOnlineDepartMentViewModel item = dailyOnlineAdapter.getItem(position);
                if (dailyOnlineAdapter.getOpens().contains(item.getDepartmentCode())) {
                    dailyOnlineAdapter.getOpens().remove(item.getDepartmentCode());
                } else {
                    dailyOnlineAdapter.getOpens().add(item.getDepartmentCode());
                }
                dailyOnlineAdapter.notifyItemChanged(position);
            }
        });
        online_list.setAdapter(dailyOnlineAdapter);
        initData();
    }

    private void initData() {
        UserCacheImpl.getInstance().getUserCache().getDepartmentCode();
        // The progress dialog is closed in both the success consumer and the error consumer.
        ProgressTools.showProgressDialog(this,"正在加载，请稍等...");
        // The filter is the label's current text, so the chosen entry string itself is sent, not
        // an index; the first argument is an empty string.
        GetChartDataService.getInstance().GetDepartmentOnlineStatistics("", tv_hly_type.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DailyOnlineDepartMentViewModel>>() {
                    @Override
                    public void accept(List<DailyOnlineDepartMentViewModel> dailyOnlineDepartMentViewModels) throws Exception {
                        dailyOnlineAdapter.setNewData(dailyOnlineDepartMentViewModels);
                        if (!TextUtils.isEmpty(type)) {
                            for (DailyOnlineDepartMentViewModel model : dailyOnlineDepartMentViewModels) {
                                // Every department whose code equals the extra is opened; if none
                                // matches, no row starts expanded. getDepartmentCode must not
                                // return null here.
                                if (model.getDepartmentCode().equals(type)) {
                                    dailyOnlineAdapter.getOpens().add(model.getDepartmentCode());
                                }
                            }
                            type = "";
                        } else {
                            // With no extra, the first row is opened; an empty list opens nothing.
                            if (dailyOnlineDepartMentViewModels.size() > 0)
                                dailyOnlineAdapter.getOpens().add(dailyOnlineDepartMentViewModels.get(0).getDepartmentCode());
                        }
                        // A full refresh is used because both the rows and the open states may
                        // have changed.
                        dailyOnlineAdapter.notifyDataSetChanged();
                        ProgressTools.closeProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showToastSafe(NewOnlineDetailActivity.this, "获取数据失败！");
                        ProgressTools.closeProgressDialog();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }


    /**
     * Bound to taps on ll_hly_type; shows a list dialog of person types.
     */
    @OnClick(R.id.ll_hly_type)
    public void ll_hly_type(View view) {
        try {
            final String[] types = {"全部", "生态护林护草员", "各类林草经营单位巡护员", "火情早期处理队伍", "其他巡护员"};
            final NormalListDialog selectAlarmType = DialogFactory.getInstance().getNormalListDialog(activity, types);
            selectAlarmType.layoutAnimation(null);
            selectAlarmType.titleBgColor(activity.getResources().getColor(R.color.colorPrimary));
            selectAlarmType.title("人员类型").show();

            selectAlarmType.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // position indexes the same types array that was given to the dialog, so the
                    // chosen label is always one of its entries.
                    String hly_type = types[position];
                    String type = "";
                    if (position != 0) {
                        type = String.valueOf(position - 1);
                    }
                    // The label is set before initData runs, because initData reads the filter
                    // from this text.
                    tv_hly_type.setText(hly_type);
                    selectAlarmType.dismiss();
                    initData();
                }
            });
            selectAlarmType.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 菜单项单击事件监听器
     */
    private class MyMenuItemClickListener implements RtlToolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Only the home item finishes the activity; every item is reported as handled by
            // returning true.
            if (item.getItemId() == android.R.id.home) {
                finish();
            }
            return true;
        }
    }
}
