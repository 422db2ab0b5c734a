/*
 * Runs the main screen: a bottom bar built by ToolBarUtil switches among five tab fragments held
 * in mFragments, all shown and hidden inside one container, with only the first added at start and
 * the rest added on first selection. Intents, results for request code 1001 and the home
 * fragment's map click all go through toolbarSelect, then reach the alert or map fragment through
 * Handler delays. The back key either toggles an exit popup or needs a second press within 3000
 * ms, and both paths can end in destroy, which also ends the process. On create it also stops
 * LocationService, may check for an update and chains two background loads, organization then
 * ranger users.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.hwm.HWMHelp;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.utils.ToolBarUtil;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.presenter.activityPresenter.MainPresenter;
import com.zentatix.pandaForestFire.service.LocationService;
import com.zentatix.pandaForestFire.service.NotificationUtils;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetOrganizationService;
import com.zentatix.pandaForestFire.view.fragment.FireAlertFragment;
import com.zentatix.pandaForestFire.view.fragment.HomeFragment;
import com.zentatix.pandaForestFire.view.fragment.MapFragment;
import com.zentatix.pandaForestFire.view.fragment.NewsFragment;
import com.zentatix.pandaForestFire.view.fragment.SettingFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends UpdateActivity {
    private static String OUTOFDATE_APPVERSION = "OUTOFDATE_APPVERSION";

    @BindView(R.id.ll_main_container)
    LinearLayout llMainContainer;

    @BindView(R.id.ll_main_bottom)
    LinearLayout llMainBottom;

    /**
     * Set to true once tab 3 has been selected and never cleared here. Once true,
     * toMapWithDisasterId skips its one-second wait.
     */
    boolean isShowMap;

    /**
     * Tab fragments by fixed index: 0 HomeFragment, 1 NewsFragment, 2 FireAlertFragment, 3
     * MapFragment, 4 SettingFragment; into24alarm, into24alarmHistory, toMapWithId and
     * toMapWithDisasterId cast by these indexes, so reordering the array breaks those casts.
     */
    private Fragment[] mFragments;
    private ToolBarUtil mToolBarUtil;
    private MainPresenter mMainPresenter;

    private final int[] toolbarIconArr =
            new int[]{R.drawable.selector_icon_1, R.drawable.selector_icon_0, R.drawable.selector_icon_2, R.drawable.selector_icon_3, R.drawable.selector_icon_1};

    private final String[] names = {"消息", "政策资讯", "警情", "地图"};

    private final int[] zggbtoolbarIconArr =
            new int[]{R.drawable.selector_icon_1, R.drawable.selector_icon_3
            };

    private final int[] zggbtoolbarIconArr_new =
            new int[]{R.drawable.selector_icon_1_new, R.drawable.selector_icon_3_new
            };

    private final String[] zggbnames = {"首页", "地图"};

    private PopupWindow mPopupWindow;

    /**
     * Index of the fragment now shown; it starts at 0 to match the HomeFragment added in
     * initMainFragments, and toolbarSelect hides this entry before showing the new one.
     */
    private int currentPosition = 0;
    private int selectedPosition = 0;

    private final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come before initData because initBottomBar hands the bound llMainBottom to
        // ToolBarUtil; HWMHelp.initHwy runs here and again in onResume, so it runs twice on first
        // start.
        initView();
        initData();
        HWMHelp.initHwy();
        initOrganizationData();


        stopService(new Intent(MainActivity.this.getActivity(), LocationService.class));

        // The update check runs only when the launching intent carries fromInitData set to true; a
        // missing extra counts as false.
        boolean checkUpdate = getIntent().getBooleanExtra("fromInitData", false);
        if (checkUpdate) {
            checkUpdate();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extra ShowAlarmHistory leads to into24alarmHistory and extra ShowAlarm to into24alarm;
        // if both are true both run, each selecting tab 2 and posting its own click 1000 ms later.
        boolean is24alarm = intent.getBooleanExtra("ShowAlarmHistory", false);
        if (is24alarm) {
            into24alarmHistory();
        }

        boolean is24alarmHistory = intent.getBooleanExtra("ShowAlarm", false);
        if (is24alarmHistory) {
            into24alarm();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HWMHelp.initHwy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with result data is handled, and a null or empty showId is
        // ignored; type defaults to 1, type 4 goes to the disaster path as the string "4", any
        // other type to the hot-spot path, so showId "a1" with type 2 calls
        // intoMapAndShowAlarmHot("a1").
        if (requestCode == 1001 && data != null) {
            String alarmId = data.getStringExtra("showId");
            int type = data.getIntExtra("type", 1);
            if (!TextUtils.isEmpty(alarmId)) {
                if (type == 4) {
                    intoMapAndShowDisaster(alarmId, type + "");
                } else {
                    intoMapAndShowAlarmHot(alarmId);
                }
            }
        }
    }


    /**
     * Switches to tab 2, then 1000 ms later calls doClick24hourAlarm(null) on the
     * FireAlertFragment, giving the asynchronously committed transaction time to run first; the
     * try covers only the switch, the cast and the posting, not the delayed call itself.
     */
    public void into24alarm() {
        try {
            toolbarSelect(2);
            FireAlertFragment fireAlertFragment = (FireAlertFragment) mFragments[2];
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fireAlertFragment.doClick24hourAlarm(null);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as into24alarm, but the delayed call is doClickSeachAlarm(null).
     */
    public void into24alarmHistory() {
        try {
            toolbarSelect(2);
            FireAlertFragment fireAlertFragment = (FireAlertFragment) mFragments[2];
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fireAlertFragment.doClickSeachAlarm(null);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    private void initData() {
        mMainPresenter = new MainPresenter(this);

        initBottomBar();
        initMainFragments();
        initListener();

        mMainPresenter.saveUserLoginLog();

    }

    /**
     * Highlights position 0 so the bar agrees with currentPosition's starting value.
     */
    private void initBottomBar() {
        mToolBarUtil = new ToolBarUtil();
        mToolBarUtil.createToolBar(llMainBottom, toolbarIconArr, names);
        mToolBarUtil.doSetIconSelected(0);
    }

    /**
     * Creates all five fragments but adds only HomeFragment; the home fragment's map click goes
     * through toolbarSelect(3), so it also sets isShowMap and posts the bottom-bar event.
     */
    private void initMainFragments() {
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setOnMapClickListener(new HomeFragment.OnMapClickListener() {
            @Override
            public void OnMapClick() {
                toolbarSelect(3);
            }
        });
        NewsFragment newsFragment = new NewsFragment();
        FireAlertFragment workFragment = new FireAlertFragment();
        MapFragment mapFragment = new MapFragment();
        SettingFragment settingFragment = new SettingFragment();

        mFragments = new Fragment[]{homeFragment, newsFragment, workFragment, mapFragment, settingFragment};

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Tab fragments restored after a re-creation are removed, so the new ones are not added on
        // top of them.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == R.id.ll_main_container) {
                transaction.remove(fragment);
            }
        }
        transaction.add(R.id.ll_main_container, mFragments[0]);
        transaction.show(mFragments[0]);
        transaction.commit();
    }

    /**
     * Waits 200 ms, then selects the map tab and passes the hot-spot id right away, with no extra
     * wait for the map fragment, unlike the disaster path.
     */
    public void intoMapAndShowAlarmHot(final String alarmid) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                toMapWithId(alarmid);
            }
        }, 200);
    }

    private void toMapWithId(String alarmid) {
        try {
            toolbarSelect(3);
            MapFragment mapFragment = (MapFragment) mFragments[3];
            mapFragment.setShowHotId(alarmid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Waits 200 ms before toMapWithDisasterId, so setShowDisasterId runs about 1200 ms after this
     * call the first time the map tab is used and about 200 ms after it later.
     */
    public void intoMapAndShowDisaster(final String alarmid, final String type) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                toMapWithDisasterId(alarmid, type);
            }
        }, 200);
    }

    private void toMapWithDisasterId(String alarmid, String type) {
        // If tab 3 was never shown, waits 1000 ms so the freshly added fragment can come up.
        // Otherwise it runs at once.
        int time = isShowMap == true ? 0 : 1000;
        try {
            toolbarSelect(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike toMapWithId, the cast and the delayed call lie outside the try, so only the tab
        // switch is guarded.
        final MapFragment mapFragment = (MapFragment) mFragments[3];
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mapFragment.setShowDisasterId(alarmid, type);
            }
        }, time);
    }

    private void initListener() {
        // Bottom-bar clicks go straight to toolbarSelect; an exception there is printed and the
        // click is dropped.
        mToolBarUtil.setOnToolBarClickListener(new ToolBarUtil.OnToolBarClickListener() {
            @Override
            public void onToolBarClick(int position) {
                try {
                    toolbarSelect(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Selecting the current position returns early with no event and no transaction. isShowMap is
     * set before that check, so re-selecting 3 still sets it.
     */
    private void toolbarSelect(int position) {
        if (position == 3) {
            isShowMap = true;
        }

        selectedPosition = position;

        if (currentPosition == selectedPosition) {
            return;
        }
        // Each real switch posts one EventBus message: bus_click_main_bottom_alert when the target
        // is 0, bus_click_other_main_bottom_alert for any other target.
        if (selectedPosition == 0) {
            EventBus.getDefault().post(new MessageEvent("bus_click_main_bottom_alert"));
        } else {
            EventBus.getDefault().post(new MessageEvent("bus_click_other_main_bottom_alert"));
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Only the outgoing fragment is hidden; once added, fragments stay added and keep their
        // state across switches.
        transaction.hide(mFragments[currentPosition]);

        // A fragment is added on its first selection only; later selections just show it again.
        if (!mFragments[selectedPosition].isAdded()) {
            transaction.add(R.id.ll_main_container, mFragments[selectedPosition]);
        }

        transaction.show(mFragments[selectedPosition]);
        // commitAllowingStateLoss lets the switch be committed even after state has been saved,
        // for example from the delayed Handler callbacks, where commit would throw
        // IllegalStateException.
        transaction.commitAllowingStateLoss();

        // Example: from 0, selecting 3 sets isShowMap, posts the other event, hides home, adds the
        // map fragment if needed, shows it and sets currentPosition to 3; selecting 3 again then
        // stops at the early return.
        currentPosition = selectedPosition;
        mToolBarUtil.doSetIconSelected(currentPosition);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mFirstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here by returning true, so the default back handling
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isLogin = UserCacheImpl.getInstance().getUserCache() == null ? false : true;
            boolean isHly = !UserCacheImpl.getInstance().getUserCache().isHly() ? false : isLogin;
            boolean isAutoXh = !UserCacheImpl.getInstance().autoXh ? false : isHly;

            // With autoXh set for an isHly user the exit popup is toggled instead of the
            // double-press rule.
            if (isAutoXh) {
                showPopForExit();
            } else {
                long nowTime = System.currentTimeMillis();
                // Presses more than 3000 ms apart only show a toast and restart the window: a
                // press at 1000 then one at 3500 calls destroy, while one at 4500 shows the toast
                // again.
                if (nowTime - mFirstTime > 3000) {
                    ToastUtils.showToastSafe(MainActivity.this, "再按一次退出程序");
                    mFirstTime = nowTime;
                } else {
                    destroy();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void destroy() {
        // Steps run in order: offline, stop the GPS service, finish, then schedule the process
        // kill; an exception in any step skips the steps after it and is swallowed.
        try {
            InitDataActivity.offline();
            InitDataActivity.stopGPSService();
            finish();
            closeApp();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void closeApp() {
        // The process is ended 500 ms after destroy schedules it, on the looper of the calling
        // thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //首先杀死进程
                android.os.Process.killProcess(android.os.Process.myPid());
                //最后通过虚拟机来移除应用
                System.exit(0);
            }

        }, 500);
    }

    private void showPopForExit() {
        // Acts as a toggle: a press while the popup shows only dismisses it; the popup fills the
        // window and is non-focusable, so back presses still reach onKeyDown.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.home_exit_pop, null);
        Button buttonCancel = (Button) view.findViewById(R.id.button_cancel);
        Button buttonBack = (Button) view.findViewById(R.id.button_back);
        Button buttonSure = (Button) view.findViewById(R.id.button_sure);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

        buttonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming updates the notification text and the patrol status to false before
                // dismissing and running destroy.
                NotificationUtils.updateNotificationContentText("巡护已关闭");
                InitDataActivity.synPatrolStatus(false);
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                destroy();
            }
        });

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                // moveTaskToBack(false) sends the task to the background only when this activity
                // is the root of its task; otherwise nothing moves.
                MainActivity.this.moveTaskToBack(false);

            }
        });
    }

    public LocationManager getLocationManager() {
        // Looked up again on each call; nothing is cached in this activity.
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return mLocationManager;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved.
    }

    /**
     * Bound to tv_back through MainActivity_ViewBinding; this only finishes, so destroy's offline
     * and GPS steps do not run.
     */
    @OnClick(R.id.tv_back)
    public void goBack(View view) {
        this.finish();
    }


    public void initOrganizationData(){
        // Loads the organization structure first, then the forest ranger users.
        String departmentId = UserCacheImpl.getInstance().getUserCache().getDepartmentId();
        // Request runs on an io thread with results on the main thread; the list itself is not
        // used, each emission starts the ranger load, and errors and completion are ignored, so
        // after a failed first call the rangers are not requested.
        GetOrganizationService.getInstance().getOrganizationStructure(departmentId, "F")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Organization>>() {
                    @Override
                    public void accept(List<Organization> organizations) throws Exception {
                        initHLYUsersData();
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                },new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    public void initHLYUsersData(){

        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        String departmentLevel = userInfo.getDepartmentLevel();
        String departmentCode = userInfo.getDepartmentCode();
        String param = "";
        String userId = userInfo.getUserId();
        // param stays empty when userId is empty; otherwise departmentLevel is parsed as an int,
        // below 32 giving F and 32 or more giving T, so "31" gives F and "32" gives T, while a
        // non-numeric level makes parseInt throw NumberFormatException.
        if(!userId.equals("")){
            if(Integer.parseInt(departmentLevel) < 32){
                param = "F";
            }else{
                param = "T";
            }
        }
        // The returned rangers, errors and completion are all discarded in this class.
        GetHLYUsersService.getInstance().doGetAllForestRangers(departmentCode, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HLYUser>>() {
                    @Override
                    public void accept(List<HLYUser> hlyUsers) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

}
