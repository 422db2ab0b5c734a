/*
 * Lists rangers near a location passed in the launching Intent, and from there lets the user start
 * a video meeting or pick rangers to message. initData reads the longitude and latitude extras and
 * shows a progress dialog. It then fetches the list on an io thread and, back on the main thread,
 * drops entries whose name is "*" or a second fixed name before handing the rest to the adapter.
 * Pull-to-refresh reruns initData, and all subscriptions sit in mDisposables until onDestroy
 * clears them. Picking recipients goes through ChooseHlyActivity with request code 2, and its
 * result is passed to SendMessage.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.SendHlyAdapter;
import com.zentatix.pandaForestFire.app.hwm.HWMHelp;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.widget.SendMessage;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
import com.zentatix.pandaForestFire.model.entity.AroundaHlyEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 发送周边护林员
 */
public class SendHlysActivity extends FragmentActivity {


    @BindView(R.id.rv_hlys)
    RecyclerView rv_hlys;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;

    private SendHlyAdapter mSendHlyAdapter;
    /**
     * Holds the last filtered list, or null before the first successful load; SendMessage checks
     * it before opening the picker.
     */
    private List<AroundaHlyEntity> mAroundaHlyEntitys;
    /**
     * Final and reused: clear() in onDestroy disposes pending loads so their callbacks do not
     * touch views after the screen is gone.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView sets the layout and binds views, so it must run before the listener setup below
        // uses toolbar and smart_refresh.
        initView();
        initData();


        toolbar.setOnMenuItemClickListener(new RtlToolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == android.R.id.home)
                    finish();

                return true;
            }
        });

        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reruns the whole load, including the progress dialog; both result
                // callbacks call finishRefresh to end the pull animation.
                initData();
            }
        });
        // Load-more is turned off because each call returns the full list in one go.
        smart_refresh.setEnableLoadMore(false);
    }


    private void initView() {
        setContentView(R.layout.activity_sendhlys);

        ButterKnife.bind(this);
        rv_hlys.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_hlys.addItemDecoration(
                new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 4, getResources().getColor(R.color.gray)));
        mSendHlyAdapter = new SendHlyAdapter(this);
        rv_hlys.setAdapter(mSendHlyAdapter);

        mSendHlyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                AroundaHlyEntity item = mSendHlyAdapter.getItem(position);
            }
        });
    }

    private void initData() {
        // The launching Intent must carry longitude and latitude as Double extras, because both
        // values are cast and unboxed directly.
        Bundle bundle = getIntent().getExtras();// 得到传过来bundle
        double logitude = (Double) bundle.getSerializable("longitude");// 读出数据
        double latitude = (Double) bundle.getSerializable("latitude");// 读出数据

        ProgressTools.showProgressDialog(this, "\u6b63\u5728\u83b7\u53d6\u5468\u8fb9\u5de1\u62a4\u5458\u6570\u636e");
        // The request runs on the io scheduler, and results come back on the main thread so the
        // callbacks can update views and dialogs.
        mDisposables.add(GetTwentyfourHostpotService.getInstance().GetAroundHlys(logitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AroundaHlyEntity>>() {
                    @Override
                    public void accept(List<AroundaHlyEntity> aroundaHlyEntities) throws Exception {
                        smart_refresh.finishRefresh();
                        ProgressTools.closeProgressDialog();
                        // The loop walks a copy, so removing from aroundaHlyEntities does not
                        // break the iteration. For example, [A, "*", B] gives a copy of three, and
                        // removing "*" from the original leaves [A, B].
                        ArrayList<AroundaHlyEntity> aa = new ArrayList<AroundaHlyEntity>();
                        aa.addAll(aroundaHlyEntities);
                        for (AroundaHlyEntity p : aa) {
                            // equals is called on the name itself, so every entry needs a non-null
                            // ranger name; remove(Object) drops the first matching element.
                            if (p.getRangerName().equals("*")) {
                                aroundaHlyEntities.remove(p);
                            }
                            if (p.getRangerName().equals("\u7ba1\u7406\u5458")) {
                                aroundaHlyEntities.remove(p);
                            }
                        }
                        // This same filtered list object is stored for the SendMessage check and
                        // also given to the adapter.
                        mAroundaHlyEntitys = aroundaHlyEntities;
                        refreshView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the pull and the dialog are still ended so the screen is not
                        // left blocked, and the previously shown list stays as it was.
                        smart_refresh.finishRefresh();
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(SendHlysActivity.this, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }

    private void refreshView() {
        // setNewData replaces the whole adapter content with the filtered list.
        mSendHlyAdapter.setNewData(mAroundaHlyEntitys);
    }


    @Override
    protected void onDestroy() {
        // Pending loads are disposed and the dialog closed before super.onDestroy, so no callback
        // runs against a destroyed activity.
        mDisposables.clear();
        ProgressTools.closeProgressDialog();
        super.onDestroy();
    }


    @OnClick(R.id.tv1)
    public void VideoMeeting(View view) {
        // Passes the adapter's current rows (the last filtered list) and the root layout view to
        // HWMHelp.HwycreateConf.
        HWMHelp.HwycreateConf(mSendHlyAdapter.getData(), this, findViewById(R.id.activity_main));
    }

    @OnClick(R.id.tv2)
    public void SendMessage(View view) {
        // With no rangers loaded yet, or an empty result, the picker is not opened and a toast is
        // shown instead.
        if (mAroundaHlyEntitys == null || mAroundaHlyEntitys.size() == 0) {
            ToastUtils.showToastSafe(this, "\u6682\u65e0\u53ef\u9009\u62e9\u4eba\u5458");
            return;
        }
        Intent intent = new Intent(SendHlysActivity.this, ChooseHlyActivity.class);
        // The cast needs the stored list to be Serializable at runtime; a list that is not would
        // throw ClassCastException here.
        intent.putExtra("data", (Serializable) mAroundaHlyEntitys);
        // Request code 2 is the one onActivityResult acts on.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or one with no data is ignored; request code 1 is accepted but does
        // nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    break;
                case 2:
                    List<AroundaHlyEntity> aroundaHlyEntities = (List<AroundaHlyEntity>) data.getSerializableExtra("data");
                    // The SendMessage object is created only for the work its constructor does. It
                    // receives the chosen rangers and the AlarmHotspotInfo from this activity's
                    // own "data" extra.
                    new SendMessage(aroundaHlyEntities, this, findViewById(R.id.activity_main), (AlarmHotspotInfo) getIntent().getSerializableExtra("data"));
                    break;
            }
        }
    }

    /**
     * 调用系统自带短信功能
     */
    private void sendSMS(String number) {
        // An smsto: URI with ACTION_SENDTO opens a messaging app with the number filled in;
        // nothing is sent without the user.
        Uri smsToUri = Uri.parse("smsto:" + number);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);

        startActivity(sendIntent);
    }
}
