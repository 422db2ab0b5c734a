/*
 * Shows the patrol map screen: an AMap view that follows the user's location, plus buttons that
 * open leave, urgent task, alarm, notice and sign-in screens. initData sets up the map, adapts the
 * controls to the cached user role, adds lifecycle observers that push message and urgent-task
 * counts into badges, starts location display and subscribes to EventBus. MapView gets the
 * fragment's create, resume, pause and destroy calls forwarded to it. Patrol state lives in
 * UserCacheImpl.autoXh. The start/stop confirmation popup, the EventBus handler and the refresh
 * button each change or read that flag and then call refreshXhBtn to redraw the two patrol
 * buttons.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.ActivityUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.FirstOpenAurhority;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.listener.MyOrientationListener;
import com.zentatix.pandaForestFire.common.utils.ViewUtil;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.service.LocationService;
import com.zentatix.pandaForestFire.task.LocInfoHelper;
import com.zentatix.pandaForestFire.task.MessageHelper;
import com.zentatix.pandaForestFire.task.UrgentTaskTask;
import com.zentatix.pandaForestFire.view.activity.HlyNoticeActivity;
import com.zentatix.pandaForestFire.view.activity.HlySmallMainActivity;
import com.zentatix.pandaForestFire.view.activity.InitDataActivity;
import com.zentatix.pandaForestFire.view.activity.LeaveListActivity;
import com.zentatix.pandaForestFire.view.activity.SignInActivity;
import com.zentatix.pandaForestFire.view.activity.SignInOffLineActivity;
import com.zentatix.pandaForestFire.view.activity.TouristAlarmActivity;
import com.zentatix.pandaForestFire.view.activity.UrgentTaskActivity;
import com.zentatix.pandaForestFire.view.activity.alarm.ForestAlarmActivity;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewBaiduHlyMapFragment extends BaseFragment {

    /**
     * Latest location from the map's location callback. It is null until the first fix, and
     * showLocation does nothing while it is null.
     */
    private LatLng mCurrentLatlng;//现在的经纬坐标
    private float mCurrentAccuracy;//地图精度范围半径
    private MyOrientationListener myOrientationListener;//传感器
    private int mXDirection;//朝向
    private float mCurrentAccracy;//精确度

    @BindView(R.id.mapview)
    MapView mapview;
    /**
     * Stays true until the first location fix arrives, so the camera jumps to the user once and
     * later fixes do not move it.
     */
    private boolean first = true;
    /**
     * Taken from mapview in initMap. initLocation and showLocation use it without a null check, so
     * initMap must run first.
     */
    private AMap aMap;

    @BindView(R.id.tv_num)
    TextView tv_num;//警情消息数量
    @BindView(R.id.iv_notice)
    ImageView iv_notice;
    @BindView(R.id.main_title)
    TextView main_title;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.tv_urgent_task_num)
    TextView tv_urgent_task_num;
    @BindView(R.id.ll_change)
    LinearLayout ll_change;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.tv_xhz)
    TextView tv_xhz;
    @BindView(R.id.tv_qj)
    TextView tv_qj;
    @BindView(R.id.tv_kqxh)
    TextView tv_kqxh;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_dk)
    TextView tv_dk;
    @BindView(R.id.sc_hot)
    Switch sc_hot;
    @BindView(R.id.iv_tourist_notice)
    ImageView iv_tourist_notice;
    @BindView(R.id.tv_bj)
    TextView tv_bj;
    @BindView(R.id.tv_tag_dzkd)
    TextView tv_tag_dzkd;
    @BindView(R.id.ll_btns)
    LinearLayout ll_btns;
    private FragmentContainerHelper mFramentContainerHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_hly_new_baidu, container, false);
        // The @BindView fields are null until this bind, so it has to come before mapview is used
        // on the next line.
        ButterKnife.bind(this, view);
        mapview.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void initData() {
        FirstOpenAurhority.permissionLocation(null);//判断定位权限
        // Order matters here: initMap creates aMap, which initLocation later configures.
        initMap();
        init();
        initLocation();

        // Registered last, so OnGetMessage receives nothing before the views and map are prepared.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        mapview.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapview.onResume();
        super.onResume();

    }

    @Override
    public void onDestroy() {
        mapview.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void init() {
        // Only users for whom isGzzHly is true see ll_change. Clicking it opens
        // HlySmallMainActivity and finishes this screen.
        if (UserCacheImpl.getInstance().getUserCache().isGzzHly()) {
            //是工作站护林员 就显示切换角色
            ll_change.setVisibility(View.VISIBLE);
        } else {
            ll_change.setVisibility(View.GONE);
        }
        // Sets the patrol buttons from the cached autoXh flag before any click or event can change
        // it.
        refreshXhBtn(UserCacheImpl.getInstance().autoXh);
        //设置动画
        rl_main.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        // One listener serves both tv_xhz and tv_kqxh. It shows a full-screen confirmation popup
        // whose text and confirm action depend on which view was clicked.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is captured as final so the confirm button's listener, which runs later,
                // still knows which button opened the popup.
                final int id = v.getId();
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.alarm_delete_pop, null);
                Button btn1 = contentView.findViewById(R.id.button_cancel);
                Button btn2 = contentView.findViewById(R.id.button_sure);
                TextView textView = contentView.findViewById(R.id.txt_msg);
                if (id == R.id.tv_xhz) {
                    textView.setText("是否结束巡护？");
                } else if (id == R.id.tv_kqxh) {
                    textView.setText("是否开启巡护？");
                }
                final PopupWindow mPopupWindow = new PopupWindow(contentView,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, false);
                //显示PopupWindow
                mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
                mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                //popupWindow上按钮的监听按事件
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                    }
                });
                //popupWindow上按钮的监听按事件
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming a stop clears the cached flag, passes false to
                        // InitDataActivity.synPatrolStatus and redraws the buttons. Confirming a
                        // start does the same with true, but redraws before syncing.
                        if (id == R.id.tv_xhz) {
                            UserCacheImpl.getInstance().setIsAutoXh(false);
                            InitDataActivity.synPatrolStatus(false);
                            refreshXhBtn(false);
                        } else if (id == R.id.tv_kqxh) {
                            UserCacheImpl.getInstance().setIsAutoXh(true);
                            refreshXhBtn(true);
                            InitDataActivity.synPatrolStatus(true);
                        }
                        // Both buttons check isShowing before dismissing, so a popup that is
                        // already closed is left alone.
                        if (mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                    }
                });
            }
        };
        tv_xhz.setOnClickListener(onClickListener);
        tv_kqxh.setOnClickListener(onClickListener);
        // isYk users lose the patrol, sign-in and leave controls, get sc_hot unchecked and hidden,
        // and see the tourist notice icon. isHly users instead get their own title and iv_notice.
        if (UserCacheImpl.getInstance().getUserCache().isYk()) {
            tv_xhz.setVisibility(View.GONE);
            tv_kqxh.setVisibility(View.GONE);
            tv_dk.setVisibility(View.GONE);
            tv_qj.setVisibility(View.GONE);
            main_title.setText("地图(游客)");
            sc_hot.setChecked(false);
            sc_hot.setVisibility(View.GONE);
            tv_dk.setVisibility(View.GONE);
            iv_tourist_notice.setVisibility(View.VISIBLE);
        } else if (UserCacheImpl.getInstance().getUserCache().isHly()) {
            main_title.setText("地图(护林员)");
            iv_notice.setVisibility(View.VISIBLE);
        }

        //消息
        //注册自动更新view
        MessageHelper helper = MessageHelper.getInstance();
        // setCallBack's result goes to addObserver, so the helper follows this fragment's
        // lifecycle. The count is posted to the UI thread before any view is touched.
        getLifecycle().addObserver(helper.setCallBack(num -> {
            getActivity().runOnUiThread(() -> {
                // Drops a count that arrives while tv_num is not bound.
                if (tv_num == null)
                    return;
                // The count arrives as an Object and is cast to Integer. For example, 3 sets "3"
                // and shows the badge, while 0 or any negative value resets the text to "0" and
                // hides it.
                int count = (Integer) num;
                if (count > 0) {
                    tv_num.setText(Integer.toString(count));
                    tv_num.setVisibility(View.VISIBLE);
                } else {
                    tv_num.setText("0");
                    tv_num.setVisibility(View.GONE);
                }
            });
        }));

        //位置信息
        getLifecycle().addObserver(LocInfoHelper.getInstance());
        //紧急任务
        UrgentTaskTask phoneTask = UrgentTaskTask.getInstance();
        // Same pattern for urgent tasks: 2 shows "2" on tv_urgent_task_num, and 0 hides it.
        getLifecycle().addObserver(phoneTask.setCallBack(num -> {
            getActivity().runOnUiThread(() -> {
                if (tv_urgent_task_num == null)
                    return;
                int count = (Integer) num;
                if (count > 0) {
                    tv_urgent_task_num.setText(Integer.toString(count));
                    tv_urgent_task_num.setVisibility(View.VISIBLE);

                } else {
                    tv_urgent_task_num.setText("0");
                    tv_urgent_task_num.setVisibility(View.GONE);
                }
            });
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetMessage(MessageEvent mMessageEvent) {
        // Events can arrive while the views are not bound, and the check skips them then.
        if (tv_xhz == null)
            return;
        // XHStop ends patrol the same way as confirming the stop popup: the cached flag becomes
        // false, false is synced and the buttons are redrawn.
        if (mMessageEvent.getMessage().equals(LocationService.XHStop)) {
            UserCacheImpl.getInstance().setIsAutoXh(false);
            InitDataActivity.synPatrolStatus(false);
            refreshXhBtn(false);
        }
        // XHIsUploadPoint only redraws from the cached flag, so tv_xhz picks up LocationService's
        // current upload and location state.
        if (mMessageEvent.getMessage().equals(LocationService.XHIsUploadPoint)) {
            refreshXhBtn(UserCacheImpl.getInstance().autoXh);
        }
    }

    /**
     * Shows exactly one of tv_kqxh and tv_xhz. While patrolling, the label on tv_xhz has three
     * cases. It reads as plainly in progress once a point has been uploaded after patrol started.
     * Otherwise it says data is not uploaded if a good location exists, or that no location has
     * been obtained yet.
     */
    private void refreshXhBtn(boolean isXh) {
        if (isXh) {
            tv_kqxh.setVisibility(View.GONE);
            tv_xhz.setVisibility(View.VISIBLE);
            if (LocationService.isUploadPointAfterXh()) {
                tv_xhz.setText("＜ 巡护中...＞");
            } else {
                if (LocationService.isHasGoodLocation) {
                    tv_xhz.setText("巡护中(数据未上传)");
                } else {
                    tv_xhz.setText("巡护中(未获取定位)");
                }
            }
        } else {
            tv_xhz.setVisibility(View.GONE);
            tv_kqxh.setVisibility(View.VISIBLE);
        }
    }

    private void initMap() {
        aMap = mapview.getMap();
        aMap.setMyLocationEnabled(true);

        // The compass is enabled again 1000 ms later through a Handler. aMap is checked first
        // because the runnable runs a second after this call.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (aMap != null) {
                    aMap.getUiSettings().setCompassEnabled(true);
                }
            }
        }, 1000);

        // The camera starts at a fixed point at zoom 14 until the first fix moves it to zoom 18 in
        // showLocation.
        LatLng listLatLng = new LatLng(30.66, 104.07);
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(listLatLng, 14);
        aMap.animateCamera(update);

    }


    //初始化定位
    private void initLocation() {
        MyLocationStyle style = new MyLocationStyle();//初始化定位蓝点样式类
        style.interval(5000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        style.myLocationType(6);//设置定位蓝点的Style
        aMap.setMyLocationStyle(style);//设置定位蓝点的style
        aMap.setMyLocationEnabled(true);

        UiSettings uiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        uiSettings.setCompassEnabled(true);//显示指南针

        uiSettings.setMyLocationButtonEnabled(false);//隐藏默认的定位按钮

        // Each fix updates mCurrentLatlng. Only the first one also calls showLocation, passing
        // null because no view was clicked.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // 定位回调监听
                if (location == null) {
                    return;
                }
                double myLatitude = location.getLatitude();
                double myLongitude = location.getLongitude();
                mCurrentLatlng = new LatLng(myLatitude, myLongitude);
                if (first) {
                    showLocation(null);
                    first = false;
                }
            }
        });
    }

    @OnClick(R.id.tv_qj)
    public void tv_qj(View view) {
        startActivity(new Intent(getContext(), LeaveListActivity.class));
    }


    @OnClick(R.id.tv_urgent_task)
    public void tv_urgent_task(View view) {
        startActivity(new Intent(getContext(), UrgentTaskActivity.class));
    }

    @OnClick(R.id.iv_notice)
    public void iv_notice(View view) {
        ViewUtil.doubleClick(view);
        // Only isHly users open the notice list. Their badge is reset to "0" and hidden before the
        // screen opens.
        if (UserCacheImpl.getInstance().getUserCache().isHly()) {
            tv_num.setText("0");
            tv_num.setVisibility(View.GONE);
            startActivity(new Intent(getContext(), HlyNoticeActivity.class));
        }

    }

    @OnClick(R.id.tv_bj)
    public void tv_bj(View view) {
        startActivity(new Intent(getContext(), ForestAlarmActivity.class));
    }

    @OnClick(R.id.iv_tourist_notice)
    public void iv_tourist_notice(View view) {
        if (UserCacheImpl.getInstance().getUserCache().isYk()) {
            startActivity(new Intent(getContext(), TouristAlarmActivity.class));
        }
    }

    @OnClick(R.id.tv_dk)
    public void tv_dk(View view) {
        // isGzzHly users sign in through SignInOffLineActivity and all others through
        // SignInActivity.
        if (UserCacheImpl.getInstance().getUserCache().isGzzHly()) {
            ActivityUtils.startActivity(SignInOffLineActivity.class);
        } else {
            ActivityUtils.startActivity(SignInActivity.class);
        }
    }

    @OnClick(R.id.iv_refresh)
    public void iv_refresh(View view) {
        startProgress(true);
        // refreshXhBtn finishes at once, so the time the spinner stays visible comes entirely from
        // the delay in startProgress.
        refreshXhBtn(UserCacheImpl.getInstance().autoXh);
        startProgress(false);
    }

    private void startProgress(boolean isStart) {
        if (isStart) {
            iv_refresh.setVisibility(View.GONE);
            progressbar.setVisibility(View.VISIBLE);
        } else {
            // Only hiding the progress bar is delayed, by 1000 ms. iv_refresh calls it with true,
            // then false.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    iv_refresh.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                }
            }, 1000);

        }
    }

    @OnClick(R.id.ll_change)
    public void ll_change(View view) {
        ActivityUtils.startActivity(new Intent(getActivity(), HlySmallMainActivity.class));
        // The host activity is finished as well, so going back does not return to this map.
        getActivity().finish();
    }

    @OnClick(R.id.iv_loc)
    public void showLocation(View view) {
        // Both the iv_loc click and the first location callback come here, and neither does
        // anything before a fix exists.
        if (mCurrentLatlng == null) {
            return;
        }

        // Zoom 18 frames the user more closely than the zoom 14 used at start.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLatlng.latitude, mCurrentLatlng.longitude), 18);
        aMap.animateCamera(update);

    }


}
