/*
 * Sets up the process and handles app-wide events. Loading the class installs default
 * pull-to-refresh headers and footers, and attachBaseContext applies the saved language and
 * multidex before onCreate runs. onCreate stores the static instance and context, registers with
 * EventBus and then initialises the map, config, crash, device, xUtils, RxJava, crash-reporting
 * and push libraries. After registration, OnGetMessage receives MessageEvent posts from anywhere
 * in the app and turns known message strings into dialogs on the top activity. The static getters
 * only return values once onCreate has run.
 */
package com.zentatix.pandaForestFire.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.widget.PopupWindow;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.MapsInitializer;
import com.blankj.utilcode.util.ActivityUtils;
import com.zentatix.pandaForestFire.app.exception.CrashHandler;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.dialog.HotDialog;
import com.zentatix.pandaForestFire.common.dialog.LocationErrorDialog;
import com.zentatix.pandaForestFire.common.utils.DeviceInfoUtils;
import com.zentatix.pandaForestFire.common.utils.FileUtil;
import com.zentatix.pandaForestFire.common.utils.oneKeyLogin.BaseUI.AppUtils;
import com.zentatix.pandaForestFire.languagelib.MultiLanguageUtil;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.service.dataService.impl.ClearCacheService;
import com.zentatix.pandaForestFire.view.activity.BaseActivity;
import com.zentatix.pandaForestFire.view.activity.HomeMainActivity;
import com.zentatix.pandaForestFire.view.activity.TouristAlarmActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

public class Application extends android.app.Application {

    public static final String TAG = "MApplication";
    private static Application mAPP = null;
    private PopupWindow mPopupWindow = null;
    private static Context mAppContext;

    public static Application getmAPP() {
        return mAPP;
    }

    /**
     * Before onCreate assigns the context this logs an error and still returns null, so early
     * callers such as logout get null.
     */
    public static Context getmAppContext() {
        if (mAppContext == null) {
            Log.e("Application", "Application mAppContext is null");
        }
        return mAppContext;
    }

    /**
     * Runs on the main thread because it shows and updates dialogs. Each message string is checked
     * independently. A null message or any other failure is caught below and only logged, so one
     * bad event does not stop later ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetMessage(MessageEvent event) {
        try {
            if(event.getMessage().equals("locationerror"))
            {
                // If the location dialog is already visible only its text is refreshed, so
                // repeated errors never stack dialogs. In either case nothing happens unless the
                // top activity is a BaseActivity.
                if(LocationErrorDialog.dialog!=null&&LocationErrorDialog.dialog.isShowing()) {
                    if(ActivityUtils.getTopActivity() instanceof BaseActivity)
                    LocationErrorDialog.dialog.setMessage("无法获取到定位，请检查是否开启gps。");
                }  else {
                    if(ActivityUtils.getTopActivity() instanceof BaseActivity)
                    LocationErrorDialog.show(ActivityUtils.getTopActivity(), "无法获取到定位，请检查是否开启gps。");
                }
            }
            // Closes the location dialog once location works again; nothing happens if no dialog
            // is showing.
            if(event.getMessage().equals("nolocationerror"))
            {
                if(LocationErrorDialog.dialog!=null&&LocationErrorDialog.dialog.isShowing())
                {
                    LocationErrorDialog.dialog.dismiss();
                }
            }
            // Alerts and leave requests share the single HotDialog. When one is visible only its
            // message changes; otherwise a new one opens on the top activity with a longer text
            // naming where to look.
            if(event.getMessage().equals("bus_alert"))
            {
                AppUtils.newHotTips(this);
                if(HotDialog.dialog!=null&&HotDialog.dialog.isShowing()) {
                    HotDialog.dialog.setMessage("发现新警情");
                }  else {
                    HotDialog.show(ActivityUtils.getTopActivity(), "发现新警情,请到护林-消息页查看", true);
                }
            }
            if(event.getMessage().equals("bus_new_leave"))
            {
                AppUtils.newHotTips(this);
                if(HotDialog.dialog!=null&&HotDialog.dialog.isShowing()) {
                    HotDialog.dialog.setMessage("新的请假申请");
                }  else {
                    HotDialog.show(ActivityUtils.getTopActivity(), "新的请假申请,请到人员-请假管理查看", true);
                }
            }
            if(event.getMessage().equals("tourist_bus_alert")){
                // Compares the exact class, so a subclass of TouristAlarmActivity on top is not
                // refreshed. The data refresh happens before the notice is shown.
                if(ActivityUtils.getTopActivity().getClass()== TouristAlarmActivity.class)
                {
                    ((TouristAlarmActivity)ActivityUtils.getTopActivity()).getData();
                }
                AppUtils.newHotTips(this);
                if(HotDialog.dialog!=null&&HotDialog.dialog.isShowing()) {
                    HotDialog.dialog.setMessage("您的上报已有新的反馈，请及时查看！");
                }  else {
                    HotDialog.show(ActivityUtils.getTopActivity(), "您的上报已有新的反馈，请及时查看！", true);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "OnGetMessage failed", e);
        }

    }

    /**
     * Set back to true by initLibrary at every process start.
     */
    public boolean isFistIn = true;

    static {

        //设置默认刷新的头部（放到这个static{}方法里，我们可以保证运行在Activity之前）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {

                return new ClassicsHeader(context).setTextSizeTitle(14);//指定为经典Header
            }

        });
        //设置默认加载更多的Footer（放到这个static{}方法里，我们可以保证运行在Activity之前）
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20).setTextSizeTitle(14);
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // mAPP is set first so static callers can reach the instance during the rest of
        // initialisation.
        mAPP = this;
        initLibrary();
        EventBus.getDefault().register(this);
        // Assigned before initConfig, CrashHandler, DeviceInfoUtils and Bugly, which all receive
        // mAppContext. Moving those calls above this line would pass them null.
        mAppContext = getApplicationContext();
        // Privacy display and consent are reported to the map SDK before initialize is called. A
        // RemoteException from initialisation is only printed, and startup continues.
        MapsInitializer.updatePrivacyShow(this,true,true);
        MapsInitializer.updatePrivacyAgree(this,true);
        try {
            MapsInitializer.initialize(this);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        initConfig();

        initCatchException();

        DeviceInfoUtils.init(mAppContext);

        //xutils异步任务框架初始化
        x.Ext.init(this);

        setRxJavaErrorHandler();
        BuglyHelper.init(mAppContext);

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    //退出登录
    public static void logout(){
        // Relaunches HomeMainActivity with the AutoLogOut extra. NEW_TASK is needed because the
        // application context is not an Activity.
        Intent intent = new Intent(getmAppContext(), HomeMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AutoLogOut", true);
        getmAppContext().startActivity(intent);
    }

    private void initLibrary() {
        isFistIn = true;
    }

    private void setRxJavaErrorHandler() {
        // Installs the global handler for errors RxJava cannot deliver to a subscriber. Every such
        // throwable is dropped after a fixed debug log, so it never reaches the thread's
        // uncaught-exception handler and its details are not recorded.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.d(TAG, "throw test");
            }
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        // The system language is saved from the raw base context before super attaches it.
        // MultiDex is installed right after attachment, and then the app context gets the chosen
        // language configuration.
        MultiLanguageUtil.getInstance().saveSystemCurrentLanguage(base);
        super.attachBaseContext(base);
        MultiDex.install(base);
        MultiLanguageUtil.getInstance().setConfiguration(getApplicationContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(TAG, "onConfigurationChanged");
        // Reapplies the app's language configuration after every configuration change, such as a
        // system locale switch.
        MultiLanguageUtil.getInstance().setConfiguration(getApplicationContext());
    }

    private void initConfig() {
        ConfigSettings.initConfig(mAppContext);
    }

    private void initCatchException() {
        CrashHandler.getInstance().init(mAppContext);
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    private static void releaseData(Application app) {
        //SharedPreferences文件
        File file = new File("/data/data/" + app.getPackageName().toString() + "/shared_prefs");
        FileUtil.deleteAllFiles(file);
        ClearCacheService.getInstance().clearCacheWhenLoginOut();
    }



}
