/*
 * Shows one alarm's detail. It fetches an AlarmDetailInfo using the id in the "data" extra and the
 * message type in the "type" extra, then fills a header placed above a feedback list and a list of
 * phone contacts. The type extra defaults to 1 and is read again in several places to pick the tag
 * background and decide whether phones are shown. The fetch runs on an IO thread and delivers on
 * the main thread. Until then mDetailEntity is null, so each header click handler returns early.
 * onDestroy disposes a pending request and closes the progress dialog it opened.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.AlarmFeedbackAdapter;
import com.zentatix.pandaForestFire.adapter.CallPhoneAdapter;
import com.zentatix.pandaForestFire.app.WeiXin.WeiXinShare;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.AlarmDetailInfo;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@SuppressWarnings("unchecked")
public class AlarmDetailActivity extends FragmentActivity {
    /**
     * Set by the fetch callback; null until the first successful response.
     */
    private AlarmDetailInfo mDetailEntity;
    private Disposable mDisposable;
    /**
     * These views live in the header layout, not the activity layout, so initView looks them up by
     * hand from viewTop instead of binding them by annotation.
     */
    TextView tv_title, tv_tip, tv_subtitle, tv_nav, tv_content, tv_shikuang, tv_shipin;
    @BindView(R.id.rv_feedbacks)
    RecyclerView rv_feedbacks;
    private AlarmFeedbackAdapter mAlarmFeedbackAdapter;
    RecyclerView rv_phone;
    private CallPhoneAdapter callPhoneAdapter;
    /**
     * 该预警没有电话
     */
    TextView tv_noCall;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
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

    private void initView() {
        setContentView(R.layout.activity_alarmdetail);
        ButterKnife.bind(AlarmDetailActivity.this);
        rv_feedbacks.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mAlarmFeedbackAdapter = new AlarmFeedbackAdapter(R.layout.item_alarmfeedback, this);
        View viewTop = View.inflate(this, R.layout.top_alarmdetail, null);
        tv_title = (TextView) viewTop.findViewById(R.id.tv_title);
        tv_tip = (TextView) viewTop.findViewById(R.id.tv_tip);
        tv_subtitle = (TextView) viewTop.findViewById(R.id.tv_subtitle);
        tv_nav = (TextView) viewTop.findViewById(R.id.tv_nav);
        tv_content = (TextView) viewTop.findViewById(R.id.tv_content);
        tv_shikuang = (TextView) viewTop.findViewById(R.id.tv_shikuang);
        tv_shipin = (TextView) viewTop.findViewById(R.id.tv_shipin);
        // The header is added to the feedback adapter, so it scrolls with the feedback rows as the
        // first item of the list.
        mAlarmFeedbackAdapter.addHeaderView(viewTop);
        rv_feedbacks.setAdapter(mAlarmFeedbackAdapter);

        // A second list, nested inside the header, holds the phone contacts.
        rv_phone = viewTop.findViewById(R.id.rv_phone);
        rv_phone.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        callPhoneAdapter = new CallPhoneAdapter(R.layout.item_call_phone, this);
        rv_phone.setAdapter(callPhoneAdapter);

        tv_noCall = viewTop.findViewById(R.id.tv_noCall);
        tv_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailEntity == null) return;
                // Navigation uses the longitude and latitude that the fetch callback fills in from
                // the location string.
                WeiXinShare.daohangHotspot(mDetailEntity.getLongitude(), mDetailEntity.getLatitude(), mDetailEntity.getAddress(), AlarmDetailActivity.this);
            }
        });
        tv_shikuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailEntity == null) return;
                Intent intent = new Intent(AlarmDetailActivity.this, DeviceActivity.class);
                intent.putExtra("x", mDetailEntity.getLongitude());
                intent.putExtra("y", mDetailEntity.getLatitude());
                startActivity(intent);
            }
        });
        // Tapping the address returns the alarm id and the same type to the caller as RESULT_OK
        // and closes this screen.
        tv_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailEntity == null) return;
                Intent intent = new Intent();
                intent.putExtra("showId", mDetailEntity.getId());
                // The type defaults to 1 when the extra is absent, as in every other read of it in
                // this class.
                int type2 = getIntent().getIntExtra("type", 1);
                intent.putExtra("type", type2);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // Builds an AlarmHotspotInfo from the detail's time, coordinates and district and passes
        // it to SendHlysActivity together with the coordinates as separate extras.
        tv_shipin.setOnClickListener(v -> {
            if (mDetailEntity == null) return;
            Intent intent = new Intent(this, SendHlysActivity.class);
            intent.putExtra("longitude", mDetailEntity.getLongitude());
            intent.putExtra("latitude", mDetailEntity.getLatitude());
            AlarmHotspotInfo data = new AlarmHotspotInfo();
            data.setCreateTime(mDetailEntity.getOperateTime());
            data.setLatitude(mDetailEntity.getLatitude());
            data.setLongitude(mDetailEntity.getLongitude());
            data.setDistrictName(mDetailEntity.getDistrictName());
            intent.putExtra("data", data);
            startActivity(intent);
        });
        // When the cached user's isYk flag is set, the tv_shipin and tv_shikuang actions are
        // hidden.
        if (UserCacheImpl.getInstance().getUserCache().isYk()) {
            tv_shipin.setVisibility(View.GONE);
            tv_shikuang.setVisibility(View.GONE);
        }
        // 0-全部、1-热点预警消息、2-常规预警消息、3-基准树种预警、4-地灾预警
        int type = getIntent().getIntExtra("type",1);
        // For types 3 and 4 the no-phone text starts hidden; refreshView shows it again for a type
        // 4 alarm whose level contains "严重" (severe) when no contacts are listed.
        if(type == 3||type ==4){ //基准树种预警、地灾预警  没有电话
            tv_noCall.setVisibility(View.GONE);
        }
    }

    private void initData() {
        //进入这个activity的意图
        Intent intent = getIntent();
        //用一个Bundle封装数据
        Bundle bundle = intent.getExtras();
        // The "data" extra is read as a Serializable and cast to String, so the caller must put
        // the id as a String; the id and type are then passed to GetSubject.
        String Id = (String) bundle.getSerializable("data");
        // The dialog is closed in both the success and error callbacks, and in onDestroy if the
        // request is still pending.
        ProgressTools.showProgressDialog(this, "正在获取警情详情数据");
        mDisposable = GetTwentyfourHostpotService.getInstance()
                .GetSubject(Id, getIntent().getIntExtra("type", 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AlarmDetailInfo>() {
                    @Override
                    public void accept(AlarmDetailInfo alarmDetailInfo) throws Exception {
                        ProgressTools.closeProgressDialog();
                        LogUtil.e("alarmDetailInfo------------- =" + alarmDetailInfo);
                        mDetailEntity = alarmDetailInfo;
                        String location = mDetailEntity.getLocation();
                        if (location == null) {
                            location = "";
                        }
                        // Strips the point wrapper: for example "POINT(104.06 30.67)" becomes
                        // "104.06 30.67", which splits into longitude 104.06 and latitude 30.67. A
                        // null location becomes "", which splits into one part, so the coordinates
                        // are left unchanged.
                        location = location.replace("POINT(", "").replace(")", "");

                        if (location.split(" ").length == 2) {
                            mDetailEntity.setLongitude(Double.parseDouble(location.split(" ")[0]));
                            mDetailEntity.setLatitude(Double.parseDouble(location.split(" ")[1]));
                        }
                        // refreshView runs only after mDetailEntity is assigned, because it reads
                        // every field from it.
                        refreshView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(AlarmDetailActivity.this,"获取警情详情数据失败");
                    }
                }, new Action() {
                    // The completion action does nothing; all success and error handling happens
                    // in the two consumers.
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * 刷新视图
     */
    private void refreshView() {
        tv_title.setText(mDetailEntity.getTitle());
        tv_tip.setText(mDetailEntity.getMessageType());
        // The tag gets the second background when the message type text is "警情" (alarm) or the
        // type is 3, and the first background otherwise.
        if ("警情".equals(mDetailEntity.getMessageType()) || getIntent().getIntExtra("type", 1) == 3) {
            tv_tip.setBackgroundResource(R.drawable.bg_home_tip_2);
        } else {
            tv_tip.setBackgroundResource(R.drawable.bg_home_tip_1);
        }
        tv_subtitle.setText(mDetailEntity.getAddress());
        tv_content.setText(mDetailEntity.getSummary());
        mAlarmFeedbackAdapter.setNewData(mDetailEntity.getAlarmFeedBackList());
        //消息类型 0-全部、1-热点预警消息、2-常规预警消息、3-基准树种预警、4-地灾预警
        int type = getIntent().getIntExtra("type", 1);
        // A type 4 alarm whose level contains "严重" (severe) shows its contacts, or, when there are
        // none, the text saying no disaster-expert phone numbers are available. Other type 3 and
        // type 4 alarms show neither the contacts nor the text. All other types show the contacts,
        // or the default no-phone text when there are none.
        if (type == 4 && mDetailEntity.getAlarmLevel().contains("严重")) {
            if (mDetailEntity.getSsoUserList() != null && mDetailEntity.getSsoUserList().size() != 0) {
                rv_phone.setVisibility(View.VISIBLE);
                tv_noCall.setVisibility(View.GONE);
                callPhoneAdapter.setNewData(mDetailEntity.getSsoUserList());
            } else {
                rv_phone.setVisibility(View.GONE);
                tv_noCall.setVisibility(View.VISIBLE);
                tv_noCall.setText("暂无地灾专家人员电话");
            }
        } else if (type == 3 || type == 4) {
            tv_noCall.setVisibility(View.GONE);
            rv_phone.setVisibility(View.GONE);
        } else {
            if (mDetailEntity.getSsoUserList() != null && mDetailEntity.getSsoUserList().size() != 0) {
                rv_phone.setVisibility(View.VISIBLE);
                tv_noCall.setVisibility(View.GONE);
                callPhoneAdapter.setNewData(mDetailEntity.getSsoUserList());
            } else {
                rv_phone.setVisibility(View.GONE);
                tv_noCall.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the pending callbacks, so they can no longer close the dialog; it is
        // closed here instead. A request that has already finished is disposed and skips this
        // branch.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            ProgressTools.closeProgressDialog();
        }
        super.onDestroy();
    }
}
