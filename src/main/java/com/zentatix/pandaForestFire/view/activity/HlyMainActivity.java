/*
 * Runs the main screen: three tab pages switched from a bottom toolbar, a map page chosen by
 * device model, and the exit flow. onCreate lays out the views, builds the toolbar and fragments,
 * registers a network listener, and then asks the server for a list of device models. That list is
 * stored under SP_ERROR_DEVICE_LIST. isGoodDevice reads it when the fragments are built, so a list
 * fetched during this launch only affects later launches. The toolbar listener and
 * initMainFragments share mFragments and currentPosition. The back key either opens an exit popup
 * or needs a second press within 3 seconds before destroy ends the process.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.hwm.HWMHelp;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.utils.ToolBarUtil;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.helper.PatrolAreaHelper;
import com.zentatix.pandaForestFire.model.entity.ErrorDeviceEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.service.NotificationUtils;
import com.zentatix.pandaForestFire.view.fragment.BaseFragment;
import com.zentatix.pandaForestFire.view.fragment.HlySettingFragment;
import com.zentatix.pandaForestFire.view.fragment.NewBaiduHlyMapFragment;
import com.zentatix.pandaForestFire.view.fragment.NewHlyMapFragment;
import com.zentatix.pandaForestFire.view.fragment.NewsFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HlyMainActivity extends UpdateActivity {
    @BindView(R.id.ll_main_container)
    LinearLayout llMainContainer;
    @BindView(R.id.ll_main_bottom)
    LinearLayout llMainBottom;
    /**
     * toolbarIconArr and names are parallel arrays. Index i gives the icon and label of tab i and
     * matches mFragments[i].
     */
    private int[] toolbarIconArr = {R.drawable.selector_icon_3, R.drawable.selector_icon_0, R.drawable.selector_icon_1};
    private String[] names = {"地图", "政策资讯", "我的"};

    /**
     * Filled once in initMainFragments in the order map, news, settings. Toolbar positions index
     * straight into it.
     */
    private Fragment[] mFragments;
    private ToolBarUtil mToolBarUtil;
    /**
     * Index of the fragment now shown. It starts at 0 to match the fragment shown by
     * initMainFragments and the icon selected in initBottomBar.
     */
    private int currentPosition = 0;
    private int selectedPosition = 0;
    private final String TAG = "MainActivity";
    /**
     * Created lazily on the first onResume and reused on later resumes.
     */
    PatrolAreaHelper patrolAreaHelper;
    /**
     * Kept in a field so onDestroy can unregister the same listener instance that was registered.
     */
    private NetworkUtils.OnNetworkStatusChangedListener mNetworkListener;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, because initData uses llMainBottom, which only exists once
        // ButterKnife has bound the layout.
        initView();
        initData();
        HWMHelp.initHwy();
        mNetworkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                // Reruns the same check made at startup each time the network comes back.
                SignInOffLineHistoryActivity.check();
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(mNetworkListener);
        // Also runs once at creation, whatever the network state is.
        SignInOffLineHistoryActivity.check();
        // The update check runs only when the starting intent carries fromInitData set to true. A
        // missing extra counts as false.
        if(getIntent().getBooleanExtra("fromInitData", false)){
            checkUpdate();
        }

        //更新错误设备列表
        updateErrorDeviceList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        HWMHelp.initHwy();
        if (patrolAreaHelper == null) {
            patrolAreaHelper = new PatrolAreaHelper();
        }
        // Runs on every resume, not only the first one.
        patrolAreaHelper.checkUpdate();

    }

    private void initView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }


    private void initData() {
        initBottomBar();            //初始化底部导航栏
        initMainFragments();        //初始化主fragment
        initListener();
    }

    /**
     * 设置底部导航栏图标和文字
     */
    private void initBottomBar() {
        mToolBarUtil = new ToolBarUtil();
        mToolBarUtil.createToolBar(llMainBottom, toolbarIconArr, names);
        // Selects tab 0 so the highlighted icon matches the map fragment that initMainFragments
        // shows first.
        mToolBarUtil.doSetIconSelected(0);
    }

    /**
     * SPUtils key whose value is a JSON array of model strings. updateErrorDeviceList writes it
     * and isGoodDevice reads it.
     */
    public static final String SP_ERROR_DEVICE_LIST = "SP_ERROR_DEVICE_LIST";

    /**
     * Sends the size of the cached list as "count". A success with code "1000" then overwrites the
     * cache with the server's deviceModelList. A failed request, another code or a parse error
     * leaves the old cache as it was.
     */
    private void updateErrorDeviceList() {
        String errorDeviceListStr = SPUtils.getInstance().getString(SP_ERROR_DEVICE_LIST, "[]");
        List<String> list = null;
        // Cached text that does not parse leaves list null, and the count sent is then 0.
        try {
            list = new Gson().fromJson(errorDeviceListStr, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {

        }

        int size = 0;
        if (list != null) {
            size = list.size();
        }
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // For example, a cached ["X","Y"] sends count=2, while an empty or missing entry sends
        // count=0.
        requestMap.put("count", size);
        HttpUtils.get(AppConstant.IP + "/Common/GetDeviceModelList", requestMap, new IHttpCommonCallBack() {

            @Override
            public void failed(Throwable throwable) {

            }

            @Override
            public void success(String code, String attach, JSONObject resultJSON) {
                try {
                    DLog.e("一键登录检查json", resultJSON.toString());
                    if (code.equals("1000")) {
                        String data = resultJSON.getString("data");
                        ErrorDeviceEntity errorDeviceEntity = GsonUtil.fromJson(data, ErrorDeviceEntity.class);
                        List<String> list = errorDeviceEntity.getDeviceModelList();
                        // An empty or absent list from the server does not clear the cache, so the
                        // last non-empty list stays in effect.
                        if (list != null && list.size() > 0) {
                            Gson gson = new Gson();
                            SPUtils.getInstance().put(SP_ERROR_DEVICE_LIST, gson.toJson(list));
                        }
                    }
                } catch (Exception e) {
                    DLog.e(e);
                }


            }

            @Override
            public void finished() {


            }


        });


    }

    /**
     * Returns false when the model list contains "*" or exactly Build.MODEL. The cached list is
     * used unless it is empty, missing or unparseable, in which case getErrorList is used.
     * Example: with an empty cache on a device whose model is "A10", the built-in list matches, so
     * this returns false and initMainFragments picks NewBaiduHlyMapFragment.
     */
    private boolean isGoodDevice() {
        String errorDeviceListStr = SPUtils.getInstance().getString(SP_ERROR_DEVICE_LIST, "[]");
        List<String> list = null;
        try {
            list = new Gson().fromJson(errorDeviceListStr, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {

        }


        if (list == null || list.size() == 0) {
            list = getErrorList();
            DLog.e("----错误设备走代码");
        } else {
            DLog.e("----错误设备走缓存+" + list.size());

        }


        // A "*" entry matches every model, so every device is treated as not good.
        if (list.contains("*")) {
            return false;
        }
        // List.contains compares whole strings with equals, so matching is exact and
        // case-sensitive. A model that only shares a prefix with an entry does not match.
        return !list.contains(getSystemModel());
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Built-in fallback used only when the cached list is empty. A new list is built on each call.
     */
    private List<String> getErrorList() {
        List<String> list = new ArrayList<>();
        list.add("DRA-AL00");
        list.add("MI PLAY");
        list.add("PCDM00");
        list.add("BOS-A0");
        list.add("DRA-TL00");
        list.add("DUA-AL00");
        list.add("20190618G");
        list.add("MP1605");
        list.add("AGM H2");
        list.add("vivo Y83A");
        list.add("JAT-AL00");
        list.add("Redmi 6A");
        list.add("A10");
        list.add("V1818CA");
        list.add("V1901A");
        list.add("PCDT00");
        list.add("shb202066");
        list.add("OYSIN X60");
        list.add("V1732A");
        list.add("KSA-AL00");
        list.add("TAS-AN00");
        list.add("V1732T");
        list.add("PDBM00");
        list.add("MRD-AL00");
        list.add("20200519");
        list.add("M1813");
        list.add("SCL-CL00");
        return list;
    }

    /**
     * 初始化主fragment
     * 地图为0号fragment，政策资讯为fragment1，设置为fragment2
     */
    private void initMainFragments() {


        // The choice is made once per activity creation. A cache refresh later in this session
        // does not swap the map fragment.
        BaseFragment mapFragment;
        if (isGoodDevice()) {
            mapFragment = new NewHlyMapFragment();
        } else {
            mapFragment = new NewBaiduHlyMapFragment();
        }
        NewsFragment newsFragment = new NewsFragment();
        HlySettingFragment settingFragment = new HlySettingFragment();
        mFragments = new Fragment[]{mapFragment, newsFragment, settingFragment};

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the map fragment is added here. The other two are added the first time their tab is
        // picked.
        transaction.add(R.id.ll_main_container, mFragments[0]);
        transaction.show(mFragments[0]);
        transaction.commit();
    }

    /**
     * 切换主fragment
     */
    private void initListener() {
        mToolBarUtil.setOnToolBarClickListener(new ToolBarUtil.OnToolBarClickListener() {

            @Override
            public void onToolBarClick(int position) {
                try {
                    selectedPosition = position;
                    // Tapping the tab that is already shown does nothing.
                    if (currentPosition == selectedPosition) {
                        return;
                    }

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.hide(mFragments[currentPosition]);
                    // A fragment is added only on its first selection. After that it is hidden and
                    // shown, so the same instance keeps its state.
                    if (!mFragments[selectedPosition].isAdded()) {
                        transaction.add(R.id.ll_main_container, mFragments[selectedPosition]);
                    }
                    transaction.show(mFragments[selectedPosition]);

                    transaction.commit();
                    // currentPosition moves only after the commit. An exception thrown earlier is
                    // printed and leaves both the shown fragment and the icon on the old tab.
                    currentPosition = selectedPosition;
                    mToolBarUtil.doSetIconSelected(currentPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Because super is not called, the fragment manager's state is not written to the bundle. A
     * recreated activity therefore builds fresh fragments in initMainFragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存界面状态
    }

    private long first_pressed_time = 0;
    /**
     * Time of the back press that last showed the toast. Its start value of 0 means the first
     * press always shows the toast.
     */
    private long mFirstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:


                // The exit popup is used only when a cached user exists, isHly() is true and
                // autoXh is set. Every other case uses the double-press rule.
                boolean isAutoLogin = UserCacheImpl.getInstance().getUserCache() != null;
                final boolean isHWYAutoLogin = isAutoLogin && UserCacheImpl.getInstance().getUserCache().isHly();
                if (isHWYAutoLogin && UserCacheImpl.getInstance().autoXh) {
                    showPopForExit();
                } else {
                    long mCurrentTime = System.currentTimeMillis();
                    // Example: a press at 10000 ms shows the toast and stores 10000. A press at
                    // 12000 is 2000 ms later, so destroy runs. A press at 14000 instead would be
                    // 4000 ms later and would show the toast again.
                    if (mCurrentTime - mFirstTime > 3000) {
                        ToastUtils.showToastSafe(this, "再按一次退出程序");
                        mFirstTime = mCurrentTime;
                    } else {
                        destroy();
                    }
                }
                // The back key is always consumed, so the default back handling never finishes the
                // activity here.
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Steps run in order: offline, stop the GPS service, finish, then schedule the process kill.
     * An exception from any step skips the steps after it.
     */
    @Override
    public void destroy() {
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

        // The Handler is bound to the calling thread's Looper, the main thread for the key and
        // click callers here. The 500 ms delay lets finish proceed before the process is killed.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // 延迟结束进程
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

        }, 500);

    }

    private PopupWindow mPopupWindow;

    /**
     * Calling this while the popup is showing dismisses it instead, so a second back press closes
     * the popup.
     */
    private void showPopForExit() {

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return;
        }
        View mPopupView = LayoutInflater.from(this).inflate(R.layout.home_exit_pop, null);
        Button button_cancel = (Button) mPopupView.findViewById(R.id.button_cancel);
        Button button_back = (Button) mPopupView.findViewById(R.id.button_back);
        Button button_sure = (Button) mPopupView.findViewById(R.id.button_sure);

        // Full-screen and created with focusable set to false.
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                false);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);

        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        button_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // Confirm updates the notification text, syncs the patrol status to false, and then ends
        // the app through destroy.
        button_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NotificationUtils.updateNotificationContentText("巡护已关闭");
                InitDataActivity.synPatrolStatus(false);
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                destroy();
            }
        });
        // This button dismisses the popup and moves the whole task to the background without
        // finishing the activity.
        button_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                moveTaskToBack(true);

            }
        });


    }

    /**
     * Bound to tv_back by the generated binding. It finishes only this activity and does not kill
     * the process the way destroy does.
     */
    @OnClick(R.id.tv_back)
    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops reconnect callbacks from reaching this activity after it is
        // destroyed.
        dismissUpdateDialog();
        NetworkUtils.unregisterNetworkStatusChangedListener(mNetworkListener);
        super.onDestroy();
    }
}
