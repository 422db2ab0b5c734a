/*
 * Shows a paged list of video surveillance entries for one district, loaded by POST from the
 * server into a RecyclerView inside a SmartRefreshLayout. Pull-to-refresh sets page to 1 and
 * load-more raises it by one. Both then call getData with the shared districtCode field. That
 * field starts as the cached user's district and is replaced when a district is picked in the
 * filter popup. Page 1 replaces the adapter's data and later pages are appended. Tapping an item
 * opens MonitoringActivity with that entry, and every request subscription is kept in one
 * CompositeDisposable that onDestroy clears.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.DeviceNewAdapter;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.DeviceFilterOrganization;
import com.zentatix.pandaForestFire.model.entity.SPJKEntity;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.zentatix.pandaForestFire.view.customview.photoview.utils.DensityUtil;
import com.zentatix.pandaForestFire.view.popupwindow.DeviceFilterPopupWindow;
import com.google.gson.reflect.TypeToken;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DeviceNewActivity extends BaseActivity {


    /**
     * Created lazily on the first filter tap and reused afterwards; dispatchTouchEvent reads it to
     * block touches while it is showing.
     */
    DeviceFilterPopupWindow popupWindow;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.all_title)
    TextView title;

    @BindView(R.id.all_title_right)
    TextView all_title_right;
    @BindView(R.id.all_title_lift)
    TextView all_title_lift;
    @BindView(R.id.sr)
    SmartRefreshLayout sr;

    private DeviceNewAdapter adapter;

    /**
     * Page number sent as pageNo; the refresh listener sets it to 1 before each refresh, so page 1
     * is the first page and the one that replaces the list.
     */
    int page = 0;

    /**
     * Current district filter, read by both refresh listeners; set from the user cache in initData
     * and overwritten by the filter popup's callback.
     */
    String districtCode;

    /**
     * Holds every request subscription so they can all be dropped in onDestroy, keeping late
     * responses from touching views after destroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first, because ButterKnife.bind fills the view fields that initData
        // uses.
        initView();
        initData();

        sr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData(districtCode);
            }
        });
        sr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request; the error handler steps it back, so after page 3
                // fails, page returns to 2 and the next load-more asks for 3 again.
                page++;
                getData(districtCode);
            }
        });
        sr.setEnableLoadMore(true);
    }


    private void initView() {
        setContentView(R.layout.activity_device_new);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private void initData() {

        all_title_right.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        all_title_right.setText(UserCacheImpl.getInstance().getUserCache().getDistrictName());

        // setCompoundDrawables draws nothing without bounds, so the arrow gets its minimum size as
        // bounds before being attached to the right of the district label.
        Drawable right = getResources().getDrawable(R.drawable.iv_more);
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        all_title_right.setCompoundDrawablePadding(DensityUtil.dip2px(3));
        all_title_right.setCompoundDrawables(null, null, right, null);

        // The back icon is forced to a 25dp square and placed on the right side of the left title
        // view, which then wraps its content.
        Drawable drawable = getResources().getDrawable(R.drawable.back);
        drawable.setBounds(0, 0, DensityUtil.dip2px(25), DensityUtil.dip2px(25));
        all_title_lift.setCompoundDrawables(null, null, drawable, null);
        all_title_right.setCompoundDrawablePadding(DensityUtil.dip2px(3));
        all_title_lift.setOnClickListener(v -> finish());

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) all_title_lift.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        all_title_lift.setLayoutParams(layoutParams);

        rv.setLayoutManager(new LinearLayoutManager(this));

        adapter = new DeviceNewAdapter();
        // The "none" layout is shown by the adapter while it holds no items, including after a
        // page-1 response with an empty list.
        View inflate = LayoutInflater.from(this).inflate(R.layout.none, null);
        adapter.setEmptyView(inflate);
        rv.setAdapter(adapter);

        title.setText("视频监控");

        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    Intent intent = new Intent(DeviceNewActivity.this, MonitoringActivity.class);
                    // Reads the item from this activity's adapter field, not the callback
                    // parameter; the cast requires SPJKEntity to be Serializable, or the tap
                    // throws ClassCastException.
                    intent.putExtra("spjk", (Serializable) DeviceNewActivity.this.adapter.getData().get(position));
                    startActivity(intent);
                }
            });
        }

        // Read before autoRefresh so the first request uses the logged-in user's district.
        districtCode = UserCacheImpl.getInstance().getUserCache().getDistrictCode();

        // Starts the refresh animation, which fires the refresh listener: page becomes 1 and
        // getData runs.
        sr.autoRefresh();
    }

    /**
     * Posts districtCode, pageNo and a fixed pageSize of 10, runs the call on the io scheduler and
     * handles the result on the main thread so views can be updated.
     */
    private void getData(String districtCode) {
        String posturl = ConfigSettings.getUrl() + "/VideoSurveillance/GetAllVideoForPage";

        Map<String, String> params = new HashMap<>();
        params.put("districtCode", districtCode);
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        disposables.add(OkhttpServiceImpl.getInstance().asynPostByURLAndMap(posturl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                        JSONObject jsonObject = new JSONObject(s);
                        // A missing statusCode defaults to "0" and so counts as a failure, like
                        // any code other than "1000".
                        String code = jsonObject.optString("statusCode", "0");
                        if (code.equals("1000")) {
                            // A missing data field defaults to "[]", which parses to an empty list
                            // rather than an error; only an empty string takes the throwing
                            // branch.
                            String data = jsonObject.optString("data", "[]");
                            if (data != null && data.length() != 0) {

                                List<SPJKEntity> list = (List<SPJKEntity>) GsonUtil.fromJson(data, new TypeToken<List<SPJKEntity>>() {
                                }.getType());

                                // Only an empty page marks the end. A final page of, say, 7 items
                                // leaves load-more on, and the next load-more returns an empty
                                // list and sets it. A refresh with items clears the flag again.
                                sr.setNoMoreData(list==null||list.size()==0);

                                if (page == 1)
                                    adapter.setNewData(list);
                                else
                                    adapter.addData(list);

                                // Both indicators are finished because this one method serves both
                                // refresh and load-more, and the 200 ms delay keeps the animation
                                // visible briefly.
                                sr.finishRefresh(200);
                                sr.finishLoadMore(200);

                            } else {
                                // An exception thrown inside the success consumer is sent by
                                // RxJava to the error consumer below, so bad responses get the
                                // same rollback and toast as network failures.
                                throw new Exception("返回错误");
                            }
                        } else {
                            throw new Exception("返回错误");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        DLog.e(throwable);

                        sr.finishRefresh(200);
                        sr.finishLoadMore(200);

                        // Only load-more pages are rolled back; a failed refresh keeps page at 1.
                        if (page > 1) {
                            page--;
                        }


                        ToastUtils.showToastSafe(DeviceNewActivity.this, "获取视频监控列表失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        sr.finishRefresh(200);
                        sr.finishLoadMore(200);
                    }
                }));
    }

    @OnClick(R.id.all_title_right)
    public void filter(View v) {
        if (popupWindow == null) {
            popupWindow = new DeviceFilterPopupWindow(this);
        }


        // The callback is replaced on every tap. A pick shows the chosen name, switches
        // districtCode, and autoRefresh reloads from page 1 with the new code.
        popupWindow.setCallBack(new DataCallBack<DeviceFilterOrganization>() {
            @Override
            public void callback(DeviceFilterOrganization device) {

                all_title_right.setText(device.getName());
                districtCode = device.getCode();

                sr.autoRefresh();
                popupWindow.dismiss();
            }
        });


        popupWindow.showBottomPopupWindow();

        // Dims the activity window to half opacity while the popup is up.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //判断当前是显示popupWindow
        if (popupWindow != null && popupWindow.isShowing()) {
            // Returning false means no view in the activity receives touches while the popup is
            // showing.
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }
}
