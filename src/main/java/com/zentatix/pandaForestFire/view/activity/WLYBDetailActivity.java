/*
 * Shows a paged list of photo records for one camera point, filtered by a time range, a min/max
 * pair that must lie in 0–1, and an animal name. onCreate calls initView, which reads the point
 * entity from the intent, fills a header, sets default times and registers the refresh and
 * load-more listeners; autoRefresh then fires onRefresh, which runs initData. initData checks the
 * filters, resets the shared page counter to 1 and replaces the list, while loadData appends the
 * page that counter names. Picking an animal name fetches the names for the current filters and
 * then reruns initData. Every request is added to mDisposables, which onDestroy clears.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.WlybDataAdapter;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.FileInfo;
import com.zentatix.pandaForestFire.model.entity.WLYBDataEntity;
import com.zentatix.pandaForestFire.model.entity.WLYBEntity;
import com.zentatix.pandaForestFire.service.dataService.IGetTwentyfourHostpotDataService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WLYBDetailActivity extends FragmentActivity {

    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_min)
    EditText tv_min;
    @BindView(R.id.tv_max)
    EditText tv_max;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.search_bar)
    TextView search_bar;
    /**
     * Header views, not bound by ButterKnife; initView assigns them from the inflated header
     * layout.
     */
    TextView tv_title,tv_dq,tv_en;

    @BindView(R.id.rv_feedbacks)
    RecyclerView rv_feedbacks;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;

    /**
     * 动物名称列表
     */
    private List<String> animalNames;
    /**
     * Next page number to request: 0 before any refresh succeeds, then 2 after a successful
     * refresh, since initData sets it to 1 and its success handler increments it; each successful
     * loadData adds one more.
     */
    int page=0;
    private WlybDataAdapter mWlybDataAdapter;
    /**
     * Camera point read from the "data" intent extra; the header and every request dereference it,
     * so the starting intent must carry it.
     */
    private WLYBEntity mEntity;
    /**
     * Holds every request subscription so onDestroy can drop them all at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it binds smart_refresh and registers the refresh listener that
        // autoRefresh triggers.
        initView();
        smart_refresh.autoRefresh();
        // Returns true for every item, so all toolbar menu clicks are consumed; only the home item
        // closes the screen.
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

    /**
     * 动物列表选择
     */
    private void showAnimeList() {
        // Requires animalNames to be filled; initTypeList calls this only after it has set the
        // list.
        final NormalListDialog
                animalAlarmListDialog = DialogFactory.getInstance().getNormalListDialog(this, animalNames.toArray(new String[animalNames.size()]));
        animalAlarmListDialog.layoutAnimation(null)
                .titleBgColor(getResources().getColor(R.color.colorPrimary)).title("类型").show();
        // The listener is attached after the first show call; position indexes animalNames
        // directly, so position 0 is the "全部" entry.
        animalAlarmListDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen name is kept only in search_bar's text, which initData reads and maps
                // "全部" to an empty filter.
                search_bar.setText(animalNames.get(position));
                initData();
                animalAlarmListDialog.dismiss();
            }
        });
        animalAlarmListDialog.show();
    }

    /**
     * 获取动物名称列表，按需显示选择对话框
     */
    private void initTypeList(final boolean isShow) {
        // Asks for the animal names that occur under the current point, area, time text and
        // min/max values, so the choices follow the filters as they stand now.
        IGetTwentyfourHostpotDataService mHostpotService = GetTwentyfourHostpotService.getInstance();
        Date startTime = DateUtil.getDateByFormat(tv_start_time.getText().toString(), "yyyy-MM-dd HH:mm");
        Date endTime = DateUtil.getDateByFormat(tv_end_time.getText().toString(), "yyyy-MM-dd HH:mm");

        mDisposables.add(mHostpotService.getYeboCameraAnimalNames(mEntity.getPointNo(),mEntity.getArea(),tv_start_time.getText().toString(), tv_end_time.getText().toString(), Float.valueOf(tv_min.getText().toString()), Float.valueOf(tv_max.getText().toString())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> strings) throws Exception {
                // The list from the service is modified in place: "全部" goes in at index 0, so each
                // server name shifts down one position in the dialog.
                animalNames = strings;
                animalNames.add(0, "全部");
                // Only the search_bar click passes true; a false call just stores the names.
                if (isShow) {
                    showAnimeList();
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showToastSafe(WLYBDetailActivity.this, "获取动物名称列表失败");
            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        }));
    }

    @OnClick(R.id.search_bar)
    public void search_bar() {
        initTypeList(true);
    }

    @OnClick(R.id.iv_search)
    public void iv_search() {
        if (ll_search.getVisibility() == View.VISIBLE) {
            ll_search.setVisibility(View.GONE);
        } else {
            ll_search.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_search)
    public void tv_search() {
        Date startTime = DateUtil.getDateByFormat(tv_start_time.getText().toString(), "yyyy-MM-dd HH:mm");
        Date endTime = DateUtil.getDateByFormat(tv_end_time.getText().toString(), "yyyy-MM-dd HH:mm");
        if (startTime.after(endTime)) {
            ToastUtils.showToastSafe(WLYBDetailActivity.this, "开始时间不能大于结束时间");
        } else {
            try {
            // Example: min "1.5" fails this first check; min "0.3" with max "0.2" passes both
            // range checks and fails the min > max check; min "" throws NumberFormatException,
            // which is caught below and shows the range message.
            if (Float.parseFloat(tv_min.getText().toString()) > 1 || Float.parseFloat(tv_min.getText().toString()) < 0) {
                ToastUtils.showToastSafe(WLYBDetailActivity.this, "取值范围必须在0-1之间。");
            } else if (Float.parseFloat(tv_max.getText().toString()) > 1 || Float.parseFloat(tv_max.getText().toString()) < 0) {
                ToastUtils.showToastSafe(WLYBDetailActivity.this, "取值范围必须在0-1之间。");
            } else if (Float.parseFloat(tv_min.getText().toString()) > Float.parseFloat(tv_max.getText().toString())) {
                ToastUtils.showToastSafe(WLYBDetailActivity.this, "最大值必须大于最小值。");
            } else {
                smart_refresh.autoRefresh();
            }
            } catch (NumberFormatException e) {
                ToastUtils.showToastSafe(WLYBDetailActivity.this, "取值范围必须在0-1之间。");
            }
        }
    }

    /**
     * Shared by both time pickers, and each click replaces it. The custom Finish and Cancel
     * buttons read this field when clicked, so they act on the picker built last.
     */
    private TimePickerView pvTime;

    @OnClick(R.id.tv_start_time)
    public void tv_start_time() {
        Calendar startSelectedDate = Calendar.getInstance();
        startSelectedDate.setTime(DateTools.getDateDate(tv_start_time.getText().toString(), "yyyy-MM-dd HH:mm"));

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_start_time.setText(DateTools.getFormatDate(date, "yyyy-MM-dd HH:mm"));
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(startSelectedDate)
                .isDialog(true)//是否显示为对话框样式
                .setOutSideColor(Color.parseColor("#00000000"))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(Color.parseColor("#999999"))
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
                        TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData makes the picker call onTimeSelect, which writes the
                                // chosen time into the field; Cancel only dismisses, so the text
                                // stays unchanged.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvTime.show();
    }


    @OnClick(R.id.tv_end_time)
    public void tv_end_time() {
        Calendar startSelectedDate = Calendar.getInstance();
        startSelectedDate.setTime(DateTools.getDateDate(tv_end_time.getText().toString(), "yyyy-MM-dd HH:mm"));

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_end_time.setText(DateTools.getFormatDate(date, "yyyy-MM-dd HH:mm"));
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(startSelectedDate)
                .isDialog(true)//是否显示为对话框样式
                .setOutSideColor(Color.parseColor("#00000000"))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(Color.parseColor("#999999"))
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
                        TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvTime.show();
    }

    private void initView() {
        // The content view must be set before ButterKnife.bind, because binding looks up views in
        // it; mEntity is read next because the header below uses it.
        setContentView(R.layout.activity_wlybdetail);
        ButterKnife.bind(this);
        mEntity=(WLYBEntity)getIntent().getSerializableExtra("data");

        rv_feedbacks.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mWlybDataAdapter = new WlybDataAdapter(R.layout.item_wlyb_data,this);
        // Passes the adapter's full file list and the tapped file to ShowImageActivity, with
        // request code 1000.
        mWlybDataAdapter.setOpenListener(new WlybDataAdapter.OpenImageListListener() {
            @Override
            public void openImage(FileInfo item) {
                List<FileInfo> allImageList = mWlybDataAdapter.getAllFiles();
                Intent intent = new Intent();
                intent.putExtra("data", (Serializable) allImageList);
                intent.putExtra("item",item);
                intent.setClass(WLYBDetailActivity.this, ShowImageActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
        View header = View.inflate(this, R.layout.top_wlybdetail, null);
        tv_title=(TextView)header.findViewById(R.id.tv_title);
        tv_dq=(TextView)header.findViewById(R.id.tv_dq);
        tv_en=(TextView)header.findViewById(R.id.tv_en);
        tv_title.setText(mEntity.getCameraName());
        tv_dq.setText(mEntity.getSmallPlace());
        // Shows longitude and then latitude, each passed through convertToSexagesimal and prefixed
        // with E and N.
        tv_en.setText("E"+ MathTools.convertToSexagesimal(mEntity.getLng())+"N"+MathTools.convertToSexagesimal(mEntity.getLat()));
        mWlybDataAdapter.setHeaderView(header);

        rv_feedbacks.setAdapter(mWlybDataAdapter);
        // Sets default times before any refresh can run, so the first initData finds valid times
        // to parse.
        initSearch();
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    private void initSearch() {
        // Reduces the current time to its year text and parses that back with the "yyyy" pattern,
        // giving a start time at the year's opening; the end time is now, to the minute.
        String nowdate = DateUtil.dateFormat(new Date(), "yyyy");
        Date startdate = DateUtil.getDateByFormat(nowdate, "yyyy");

        tv_start_time.setText(DateUtil.dateFormat(startdate, "yyyy-MM-dd HH:mm"));
        tv_end_time.setText(DateUtil.dateFormat(new Date(), "yyyy-MM-dd HH:mm"));
    }

    private void initData() {
        // Validates like tv_search but also ends the refresh on every failing branch, so the
        // spinner never stays open.
        Date startTime = DateUtil.getDateByFormat(tv_start_time.getText().toString(), "yyyy-MM-dd HH:mm");
        Date endTime = DateUtil.getDateByFormat(tv_end_time.getText().toString(), "yyyy-MM-dd HH:mm");
        if (startTime.after(endTime)) {
            ToastUtils.showToastSafe(WLYBDetailActivity.this, "开始时间不能大于结束时间");
            smart_refresh.finishRefresh();
        } else {
            try {
            if (Float.parseFloat(tv_min.getText().toString()) > 1 || Float.parseFloat(tv_min.getText().toString()) < 0) {
                ToastUtils.showToastSafe(WLYBDetailActivity.this, "取值范围必须在0-1之间。");
                smart_refresh.finishRefresh();
            } else if (Float.parseFloat(tv_max.getText().toString()) > 1 || Float.parseFloat(tv_max.getText().toString()) < 0) {
                ToastUtils.showToastSafe(WLYBDetailActivity.this, "取值范围必须在0-1之间。");
                smart_refresh.finishRefresh();
            } else if (Float.parseFloat(tv_min.getText().toString()) > Float.parseFloat(tv_max.getText().toString())) {
                ToastUtils.showToastSafe(WLYBDetailActivity.this, "最大值必须大于最小值。");
                smart_refresh.finishRefresh();
            } else {
                // Remembers the page to restore on failure. Example: after two successful loads
                // page is 4; if the refresh fails, page goes back to 4 and load-more continues
                // where it was. Before any success, page 0 becomes 1.
                final int previousPage = Math.max(page, 1);
                page=1;
                // Turns load-more back on in case an earlier loadData had marked the end of the
                // list.
                smart_refresh.setNoMoreData(false);
                IGetTwentyfourHostpotDataService mHostpotService = GetTwentyfourHostpotService.getInstance();
                String animalName=search_bar.getText().toString();
                // "全部" is sent as an empty name, which the request uses as no name filter.
                if(animalName.equals("全部")){
                    animalName="";
                }
                // Requests 20 records per page, the same size loadData uses.
                mDisposables.add(mHostpotService.GetInfraredPhoto(page,20,mEntity.getPointNo(),mEntity.getArea(),animalName,tv_start_time.getText().toString(), tv_end_time.getText().toString(), Float.valueOf(tv_min.getText().toString()), Float.valueOf(tv_max.getText().toString())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<WLYBDataEntity>>() {
                    @Override
                    public void accept(List<WLYBDataEntity> entityList) throws Exception {
                        // Replaces the whole list, and page moves to 2 so the next load-more asks
                        // for the second page.
                        mWlybDataAdapter.setNewData(entityList);
                        smart_refresh.finishRefresh();
                      page++;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        smart_refresh.finishRefresh();
                        page = previousPage;
                        ToastUtils.showToastSafe(WLYBDetailActivity.this, "获取数据失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
            }
            } catch (NumberFormatException e) {
                ToastUtils.showToastSafe(WLYBDetailActivity.this, "取值范围必须在0-1之间。");
                smart_refresh.finishRefresh();
            }
        }
    }

    private void loadData(){
        // Reads the filter fields afresh each time and asks for the page named by page.
        IGetTwentyfourHostpotDataService mHostpotService = GetTwentyfourHostpotService.getInstance();
        String animalName=search_bar.getText().toString();
        if(animalName.equals("全部")){
            animalName="";
        }
        mDisposables.add(mHostpotService.GetInfraredPhoto(page,20,mEntity.getPointNo(),mEntity.getArea(),animalName,tv_start_time.getText().toString(), tv_end_time.getText().toString(), Float.valueOf(tv_min.getText().toString()), Float.valueOf(tv_max.getText().toString())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<WLYBDataEntity>>() {
            @Override
            public void accept(List<WLYBDataEntity> entityList) throws Exception {
                // page is incremented even for an empty result. On an error it is left unchanged,
                // so the next load-more asks for the same page again.
                mWlybDataAdapter.addData(entityList);
                smart_refresh.finishLoadMore();
                page++;
                // Only an empty page ends loading, not a short one. Example: with 45 records,
                // pages 1 and 2 give 20 each and page 3 gives 5; page 4 comes back empty and sets
                // no-more-data.
                if(entityList.size()==0){
                    smart_refresh.setNoMoreData(true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                smart_refresh.finishLoadMore();
                ToastUtils.showToastSafe(WLYBDetailActivity.this, "获取数据失败");
            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests so their callbacks do not update views after the activity is
        // destroyed.
        mDisposables.clear();
        super.onDestroy();
    }

}
