/*
 * Shows a paged list of urgent tasks from the server, with pull-to-load-more and pull-to-refresh.
 * getData asks for one page, leaving out cancelled tasks, and parses the response's "data" array
 * into entities. It hands them with the page number to setRvAdapter, which builds the adapter once
 * and afterwards passes each page to reSetData. The page field is shared by load-more, refresh,
 * the failure rollback and activity results. Tapping an item opens its detail screen, and
 * returning from any started activity reloads page 1.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.UrgentTaskViewAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.UrgentTaskEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;
import com.zentatix.pandaForestFire.view.customview.refresh.SwipeRefreshLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrgentTaskActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.rv_notice_send)
    RecyclerView rvNoticeSend;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeLayout;
    private UrgentTaskViewAdapter adapter;
    /**
     * onActivityResult never checks this code, so every result reloads the list the same way.
     */
    private final int REQUEST_CODE_FOR_SEND_NOTICE = 2001;
    /**
     * Load-more advances this counter and a failed load moves it back; refresh and returning
     * activities reset it to page 1.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urgent_task);
        // Views must be bound before initView, which uses the toolbar, list and swipe layout.
        ButterKnife.bind(this);

        initView();
    }




    private void initTooBar() {
        toolbar.setOnMenuItemClickListener(new MyMenuItemClick());
    }

    /**
     * Returns true for every item, including ids that match neither case.
     */
    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {

            switch (item.getItemId()) {
                case R.id.add_notice:
                    Intent intent = new Intent(getActivity(), AddNoticeActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_FOR_SEND_NOTICE);
                    break;
                case android.R.id.home:
                    getActivity().finish();
                    break;
            }
            return true;
        }
    }


    private void initView() {

        initTooBar();

        // Creates the empty adapter first, so later loads, even the first page, go through
        // reSetData.
        setRvAdapter(null, 0);
        getData(page);

        mSwipeLayout.setColor(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeLayout.setMode(SwipeRefreshLayout.Mode.PULL_FROM_END);
        mSwipeLayout.setLoadNoFull(false);
        mSwipeLayout.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The counter moves ahead before the request; failed moves it back if this request
                // is still the latest one.
                page += 1;
                getData(page);
                //上拉刷新，通知停止加载数据
                mSwipeLayout.setLoading(false);
            }
        });

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts paging over, so the next load-more asks for page 2.
                page = 1;
                getData(1);
            }
        });

    }


    private void getData(final int page) {

        // Each call shows the progress dialog; success, failed and finished each close it.
        ProgressTools.showProgressDialog(getActivity(), "正在加载，请稍等...");

        // The page parameter hides the field here, so this request keeps the page it was made for
        // even if the field changes meanwhile.
        HashMap<String, Object> s = new HashMap<String, Object>();
        s.put("pageNumber", page);
        s.put("containCanceled", false);
        HttpUtils.get(AppConstant.TASK_GETPAGERESULT, s, new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject data) {
                ProgressTools.closeProgressDialog();
                try {
                    // Only code "1000" updates the list, and any parse exception is swallowed, so
                    // one bad item drops the whole page and leaves the list as it was.
                    if (code.equals("1000")) {
                        String result = data.getString("data");
                        JSONArray jsonArray = new JSONArray(result);
                        List<UrgentTaskEntity> datas = new ArrayList<>();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is turned back into a string and parsed by
                                // Gson into an UrgentTaskEntity.
                                datas.add((UrgentTaskEntity) GsonUtil.fromJson(jsonArray.getJSONObject(i).toString(), new TypeToken<UrgentTaskEntity>() {
                                }.getType()));
                            }
                        }
                        if (datas.size() <= 0) {
                            datas = new ArrayList<>();
                        }
                        // An empty page is still passed on with its page number.
                        setRvAdapter(datas, page);
                    }
                } catch (Exception ignored) {

                }

            }

            @Override
            public void failed(Throwable error) {
                DLog.e(error);
                // Rolls back only if this was the latest page and not page 1. Example: field 3,
                // request for 3 fails, field becomes 2, so the next load-more asks for 3 again. If
                // a refresh had reset the field to 1, the failure leaves it at 1.
                if (page > 1 && page == UrgentTaskActivity.this.page) {
                    UrgentTaskActivity.this.page = page - 1;
                }
                ProgressTools.closeProgressDialog();
            }

            @Override
            public void finished() {
                ProgressTools.closeProgressDialog();
            }
        });
    }


    /**
     * A null list becomes an empty one. The first call sets up the adapter, layout manager,
     * divider and click handler; later calls only pass data and page to reSetData.
     */
    public void setRvAdapter(List<UrgentTaskEntity> datas, int page) {
        if (datas == null) {
            datas = new ArrayList<>();
        }

        if (adapter == null) {
            adapter = new UrgentTaskViewAdapter(getActivity(), datas);
            rvNoticeSend.setLayoutManager(new LinearLayoutManager(getActivity()));
            RecycleViewDivider itemDecoration = new RecycleViewDivider(
                    getActivity(), LinearLayoutManager.HORIZONTAL, 2, getActivity().getResources().getColor(R.color.divider_gray));
            rvNoticeSend.addItemDecoration(itemDecoration);
            rvNoticeSend.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The item is read by position from the adapter's current data when it is
                    // tapped.
                    UrgentTaskEntity noticeEntity = adapter.getData().get(position);
                    doSeeDetailNoticeAction(noticeEntity);
                }
            });
        } else {
            adapter.reSetData(datas, page);
        }
    }

    public void doSeeDetailNoticeAction(UrgentTaskEntity entity) {

        Intent intent = new Intent(getActivity(), UrgentTaskDetailActivity.class);
        intent.putExtra("noticeEntity", entity);
        // Opened with request code 1; the result triggers the same page-1 reload as any other.
        startActivityForResult(intent, 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request and result code, a cancelled one included.
        page = 1;
        getData(1);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

}
