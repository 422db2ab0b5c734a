/*
 * A clock-in banner that shows or hides itself and, when tapped, opens a sign-in screen chosen
 * from the cached user's profile. Its visibility is set in two ways: by EventBus messages received
 * while the view is attached to a window, and by a re-check against DutyClockInCheckHelper when
 * the host activity resumes. That re-check is skipped if the pause ended less than 50 seconds
 * earlier. The sign path posts a SignInEntity to the server. Once the request returns, it saves a
 * local record flagged as uploaded or not and marks the key point as signed.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.dao.PatrolPointRecordDao;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.PointInfoRecordEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.SignInEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.view.activity.SignInActivity;
import com.zentatix.pandaForestFire.view.activity.SignInOffLineActivity;
import com.zentatix.pandaForestFire.view.popupwindow.ChooseTwoPopupWindow;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;

import java.util.Date;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DutyClockInView extends RelativeLayout implements LifecycleObserver {

    private TextView tv_sign;

    /**
     * Both fields are filled by the Bus_DutyClockInCheckHelper message and stay empty until one
     * arrives; sign sends whatever they hold at that moment.
     */
    String address = "";
    String keyPointId = "";

    public DutyClockInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DutyClockInView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The lifecycle observer is added to whichever activity is on top when the view is built,
     * which need not be the context passed in, so startResume and ON_PAUSE follow that activity.
     */
    private void initView(Context context) {
        ((AppCompatActivity) ActivityUtils.getTopActivity()).getLifecycle().addObserver(this);
        View view = LayoutInflater.from(context).inflate(R.layout.view_duty_clock_in, this, true);

        tv_sign = view.findViewById(R.id.tv_sign);
        tv_sign.setOnClickListener(view1 -> {
            // Users whose cached profile reports isGzzHly go to SignInOffLineActivity; every other
            // user goes to SignInActivity.
            if (UserCacheImpl.getInstance().getUserCache().isGzzHly()) {
                ActivityUtils.startActivity(SignInOffLineActivity.class);
            } else {
                ActivityUtils.startActivity(SignInActivity.class);
            }
        });
    }

    /**
     * Asks for confirmation in a two-button popup, and its click listener calls sign.
     */
    private void showPop() {
        ChooseTwoPopupWindow twoPopup = new ChooseTwoPopupWindow(getContext(), "当前在打卡点", "是否打卡", new OnClickListener() {
            @Override
            public void onClick(View view) {
                sign();
            }
        });
        twoPopup.setAlphaBg().showPopupWindow();
    }

    private void sign() {
        ProgressTools.showProgressDialog(ActivityUtils.getTopActivity(), "正在上传打卡信息...");

        // A coordinate below 2 on either axis counts as no fix, so an unset 0,0 point fails the
        // check. In that case nothing is built or sent, and the progress dialog is closed before
        // returning.
        if (AppConstant.mPoint == null || AppConstant.mPoint.getX() < 2 || AppConstant.mPoint.getY() < 2) {
            com.blankj.utilcode.util.ToastUtils.showShort("当前无法获取到定位信息，请检查设备是否已开启gps和定位。");
            ProgressTools.closeProgressDialog();
            return;
        }
        SignInEntity signInEntity = new SignInEntity();
        // This random id is only provisional: on an accepted upload it is replaced by the id the
        // server returns.
        signInEntity.setId(UUID.randomUUID().toString());
        signInEntity.setKeyPointId(keyPointId);
        signInEntity.setAddress(address);
        signInEntity.setLongitude(AppConstant.mPoint.getX());
        signInEntity.setLatitude(AppConstant.mPoint.getY());
        signInEntity.setRemark("");
        String signTime = DateUtil.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        signInEntity.setSignInTime(signTime);
        String jsonData = new Gson().toJson(signInEntity);
        // The URL is the configured base address followed by the KEYPOINTSIGNIN path, and the body
        // is the entity serialized by Gson.
        HttpUtils.post(ConfigSettings.gethlyUrl() + AppConstant.KEYPOINTSIGNIN, jsonData, new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject data) {
                ProgressTools.closeProgressDialog();
                // Only code "1000" counts as accepted. The view hides, the helper stores the
                // success time, and the response's "data" value becomes the record id, with a
                // fresh UUID used if that key is absent.
                if (code.equals("1000")) {
                    ToastUtils.showToastSafe(getContext(), "打卡成功");
                    setVisibility(GONE);
                    DutyClockInCheckHelper.getInstance().setSignSuccessTime(System.currentTimeMillis());

                    String id = data.optString("data", UUID.randomUUID().toString());
                    signInEntity.setId(id);
                    saveRecord(true, signInEntity);
                } else {
                    // Any other code shows the server's message and keeps the record locally with
                    // upload flag 0.
                    ToastUtils.showToastSafe(getContext(), msg);
                    saveRecord(false, signInEntity);
                }
            }

            @Override
            public void failed(Throwable e) {
                // A transport failure is reported to the user as a completed clock-in, and the
                // record is stored with upload flag 0.
                ToastUtils.showToastSafe(getContext(), "打卡成功，数据未上传，网络通畅后会自动上传。");
                ProgressTools.closeProgressDialog();
                saveRecord(false, signInEntity);
            }

            @Override
            public void finished() {

            }
        });
    }

    /**
     * A true value stores the record with upload flag 1, and a false value stores it with 0. The
     * point is marked as signed either way, using the record's key point id.
     */
    private void saveRecord(boolean b, SignInEntity signInEntity) {
        PointInfoRecordEntity pointInfoRecordEntity = new PointInfoRecordEntity();
        pointInfoRecordEntity.setAddress(signInEntity.getAddress());
        pointInfoRecordEntity.setId(signInEntity.getId());
        pointInfoRecordEntity.setKeyPointId(signInEntity.getKeyPointId());
        pointInfoRecordEntity.setLongitude(signInEntity.getLongitude());
        pointInfoRecordEntity.setLatitude(signInEntity.getLatitude());
        pointInfoRecordEntity.setSignInTime(signInEntity.getSignInTime());
        pointInfoRecordEntity.setRemark(signInEntity.getRemark());

        if (!b) {
            pointInfoRecordEntity.setIsUpload(0);
        } else {
            pointInfoRecordEntity.setIsUpload(1);
        }
        PatrolPointRecordDao.getInstance().saveOrUpdate(pointInfoRecordEntity);
        SignInPointDataHelper.getInstance().sign(signInEntity.getKeyPointId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetMessage(MessageEvent event) {
        // This message carries the visibility flag in getB, the address in getData and the key
        // point id in getsData. The flag is applied before the two fields are stored.
        if (event.getMessage().equals("Bus_DutyClockInCheckHelper")) {
            setData(event.getB());
            address = event.getData().toString();
            keyPointId = event.getsData();
        } else if (event.getMessage().equals("Bus_SignInActivity_success")) {
            setVisibility(GONE);
        }
    }

    /**
     * Holds the time of the last pause in milliseconds. Because it starts at 0, the first resume
     * always runs the check.
     */
    private Long hideTime = 0L;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void startResume() {
        // Skip the re-check when resumed within 50 seconds of the last pause
        if (System.currentTimeMillis() - hideTime < 50 * 1000) {
            return;
        }
        // The helper's clock-in time is reset to null before it is queried. For example, with a
        // pause at time t, a resume at t+30s returns early, while a resume at t+60s reaches this
        // point and recomputes the visibility.
        DutyClockInCheckHelper.getInstance().setIsDutyClockInTime(null);
        DLog.e("startResume DutyClockInView");
        boolean isClockIn = DutyClockInCheckHelper.getInstance().isDutyClockIn();
        setData(isClockIn);
    }

    NormalDialog dialog;

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void ON_PAUSE() {
        // Closes any dialog that is showing, then records the pause time that startResume compares
        // against.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        hideTime = System.currentTimeMillis();
    }

    private void setData(boolean isClockIn) {
        if (isClockIn) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Registration is tied to window attachment, so messages reach this view only while it is
        // attached. onDetachedFromWindow unregisters it, which keeps the register and unregister
        // calls paired.
        EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
