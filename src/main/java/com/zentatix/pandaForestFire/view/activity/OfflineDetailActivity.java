/*
 * Lists OfflineHlyEntity records page by page for a chosen department, day and person type. Each
 * filter control stores its choice in mDepartmentCode or a TextView and then calls
 * sr.autoRefresh(), whose refresh listener reloads page 1. The load-more listener asks for the
 * page after the one held in mResult. initData reads the current filters at call time, queries
 * GetHLYUsersService on the IO thread and, back on the main thread, replaces or extends the
 * adapter's list and updates the count label. init() must set the default filters before the first
 * autoRefresh, because initData reads them.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.OfflineDetailAdapter;
import com.zentatix.pandaForestFire.app.ChooseDepartment;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.OfflineHlyEntity;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OfflineDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sr)
    SmartRefreshLayout sr;
    @BindView(R.id.ll_department)
    LinearLayout ll_department;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_hly_type)
    LinearLayout ll_hly_type;
    @BindView(R.id.tv_hly_type)
    TextView tv_hly_type;
    @BindView(R.id.tv_number)
    TextView tv_number;
    /**
     * Code of the department the list is filtered by; it starts as the root organization's code
     * and is replaced by each ChooseDepartment pick.
     */
    private String mDepartmentCode;

    private OfflineDetailAdapter mAdapter;
    /**
     * Created on the first department tap and reused afterwards.
     */
    private ChooseDepartment mChooseDepartment;
    /**
     * Rows currently shown; rebuilt on page 1, otherwise taken back from the adapter after
     * appending.
     */
    private List<OfflineHlyEntity> mDatas;
    /**
     * Last successful page response; it stays null until one arrives, which makes load-more ask
     * for page 1.
     */
    private OfflineHlySearchResult mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // A pull-down or autoRefresh always restarts from page 1, so the list is replaced, not
        // appended.
        sr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(1);
            }
        });
        sr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mResult == null) {
                    initData(1);
                } else {
                    // Asks for the page after the last one received, e.g. page 2 after page 1;
                    // that result is then appended.
                    initData(mResult.getPageNumber() + 1);
                }
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OfflineDetailAdapter(OfflineDetailActivity.this);
        // Shown by the adapter when its data list is empty, e.g. when page 1 returns no rows.
        View view = LayoutInflater.from(OfflineDetailActivity.this).inflate(R.layout.none, null);
        mAdapter.setEmptyView(view);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Must run before autoRefresh, since the refresh reads mDepartmentCode and tv_time.
        init();
        // Fires the refresh listener, so the first page loads with the default filters.
        sr.autoRefresh();
    }

    private void init() {
        Organization organization = Organization.getRootOrz();
        mDepartmentCode = organization.getDepartmentCode();
        tv_department.setText(organization.getDepartmentName());
        // tv_time always holds yyyy-MM-dd text; ll_time parses it back with that pattern and
        // initData sends it as it is.
        tv_time.setText(DateUtil.dateFormat(new Date(), "yyyy-MM-dd"));
        // The first entry of the type list, meaning all types; initData sends this label text as
        // the type filter.
        tv_hly_type.setText("全部");

    }

    @OnClick({R.id.ll_department})
    public void ll_department(View view) {
        if (mChooseDepartment == null) {
            // Built once; a pick stores the new code and label and reloads from page 1.
            mChooseDepartment = new ChooseDepartment(OfflineDetailActivity.this, false, new ChooseDepartment.OnChooseDepartmentListener() {
                @Override
                public void chooseDepartment(Organization organization) {
                    mDepartmentCode = organization.getDepartmentCode();
                    tv_department.setText(organization.getDepartmentName());
                    sr.autoRefresh();
                }
            });
        }
        mChooseDepartment.showChooseDepartmentView();
    }

    @OnClick(R.id.ll_hly_type)
    public void ll_hly_type(View view) {
        try {
            // Index 0 is the no-filter entry; the chosen label itself, not an index, becomes the
            // filter, because initData reads tv_hly_type's text.
            final String[] types = {"全部", "生态护林护草员", "各类林草经营单位巡护员", "火情早期处理队伍", "其他巡护员"};
            final NormalListDialog selectAlarmType = DialogFactory.getInstance().getNormalListDialog(activity, types);
            selectAlarmType.layoutAnimation(null);
            selectAlarmType.titleBgColor(activity.getResources().getColor(R.color.colorPrimary));
            selectAlarmType.title("人员类型").show();
            selectAlarmType.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes types directly, since the dialog was built from the same
                    // array.
                    String type = types[position];
                    String id_hly = "";
                    if (position != 0) {
                        id_hly = String.valueOf(position - 1);
                    }
                    tv_hly_type.setText(type);
                    selectAlarmType.dismiss();
                    sr.autoRefresh();
                }
            });
            selectAlarmType.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_time})
    public void ll_time(View view) {
        DatePickerDialog.OnDateSetListener d = new DatePickerDialog.OnDateSetListener() {
            private String time = null;

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months run from 0 to 11, so e.g. index 2 becomes month 3.
                month = month + 1;
                // Zero-pads a single-digit month and day to build yyyy-MM-dd, e.g. month 3 and day
                // 7 give year + "-03-07".
                if (month <= 9 && dayOfMonth <= 9) {
                    time = year + "-0" + month + "-0" + dayOfMonth;
                } else if (month > 9 && dayOfMonth <= 9) {
                    time = year + "-" + month + "-0" + dayOfMonth;
                } else if (month <= 9 && dayOfMonth > 9) {
                    time = year + "-0" + month + "-" + dayOfMonth;
                } else {
                    time = year + "-" + month + "-" + dayOfMonth;
                }

                // Removing the dashes turns both dates into eight-digit yyyyMMdd numbers, so a
                // later day compares larger; today itself passes, while a future day is rejected
                // and the filter stays unchanged.
                if (Integer.parseInt(time.replace("-", "")) > Integer.parseInt((DateTools.getStringDate(System.currentTimeMillis())).replace("-", ""))) {
                    ToastUtils.showToastSafe(OfflineDetailActivity.this, "选择时间不能晚于当前时间");
                    return;
                }
                tv_time.setText(time);
                sr.autoRefresh();
            }
        };
        // Opens the picker on the currently selected day, which relies on tv_time holding
        // yyyy-MM-dd.
        String selectDate = tv_time.getText().toString();
        Date date = DateUtil.getDateByFormat(selectDate, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, d, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void initView() {
        setContentView(R.layout.activity_offline_detail);
        ButterKnife.bind(this);
        // Home closes the screen; every menu item is reported as handled.
        toolbar.setOnMenuItemClickListener(new RtlToolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == android.R.id.home) {
                    finish();
                }
                return true;
            }
        });
    }

    private void initData(final int page) {
        // Filters are read at call time, so the request uses whatever the labels show, with 20
        // rows per page.
        GetHLYUsersService.getInstance()
                .GetOffLineHly(mDepartmentCode, tv_time.getText().toString(), tv_hly_type.getText().toString(), page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OfflineHlySearchResult>() {
                               @Override
                               public void accept(OfflineHlySearchResult result) throws Exception {
                                   // Saved first, so load-more can compute the next page number
                                   // from it.
                                   mResult = result;
                                   // Load-more stops once the page number reaches totalPages.
                                   // A result with page 1 and totalPages 0 also stops load-more.
                                   if (result.getPageNumber() >= result.getTotalPages()) {
                                       sr.setNoMoreData(true);
                                   } else {
                                       sr.setNoMoreData(false);
                                   }
                                   // Page 1 starts a fresh list, so a new filter's results replace
                                   // the old ones; later pages append to the adapter's list.
                                   if (result.getPageNumber() == 1) {
                                       mDatas = new ArrayList<>();

                                       mDatas.addAll(mResult.getHlyUsers());

                                       mAdapter.setNewData(mDatas);
                                   } else {

                                       mAdapter.addData(mResult.getHlyUsers());
                                       // Re-read from the adapter so that the count below includes
                                       // the appended rows.
                                       mDatas = mAdapter.getData();
                                   }
                                   if (mDatas.size() == 0) {

                                       tv_number.setText("");
                                       tv_number.setVisibility(View.GONE);
                                   } else {

                                       // Shows loaded/total, e.g. two pages of 20 out of 45
                                       // records give "(40/45)".
                                       tv_number.setText("(" + mDatas.size() + "/" + mResult.getTotalRecords() + ")");
                                       tv_number.setVisibility(View.VISIBLE);
                                   }
                                   // Both indicators are finished whichever action started the
                                   // load; without this the header or footer would keep spinning.
                                   ProgressTools.closeProgressDialog();
                                   sr.finishRefresh();
                                   sr.finishLoadMore();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // On failure mResult keeps the last good page, so the next
                                // load-more asks for the same page again.
                                sr.finishRefresh();
                                sr.finishLoadMore();
                                com.blankj.utilcode.util.ToastUtils.showShort("搜索护林员数据失败");
                                ProgressTools.closeProgressDialog();
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        });
    }

    /**
     * Response to one page query; pageNumber defaults to 1, so a response that never sets it
     * counts as the first page and replaces the list.
     */
    public static class OfflineHlySearchResult {

        private List<OfflineHlyEntity> hlyUsers;
        private int totalRecords;
        private int totalPages;
        private int pageSize;
        private int pageNumber = 1;

        public List<OfflineHlyEntity> getHlyUsers() {
            return hlyUsers;
        }

        public void setHlyUsers(List<OfflineHlyEntity> hlyUsers) {
            this.hlyUsers = hlyUsers;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(int totalRecords) {
            this.totalRecords = totalRecords;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }
    }

}
