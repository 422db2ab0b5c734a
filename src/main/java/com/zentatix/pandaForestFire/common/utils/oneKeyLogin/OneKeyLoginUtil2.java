/*
 * Runs phone-number one-key login through GenAuthnHelper and turns the returned token into a
 * signed-in user. checkAndStartOneKeyActivity first pre-fetches phone info through checkLogin, and
 * it opens the themed authorization page only when that step reports resultCode 103000. The page's
 * token goes to postToken, which sends it with the device ID to the getRangerInfo endpoint and
 * reads back a list of role records addressed by position. The code then shows a role-picker popup
 * or picks a role directly, and each init method fills one UserInfo, sets the global
 * AppConstant.TOKEN and hands off to deNext. destroy clears the helper's theme, its page-in
 * listener and the popup.
 */
package com.zentatix.pandaForestFire.common.utils.oneKeyLogin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenBackPressedListener;
import com.cmic.gen.sdk.view.GenCheckBoxListener;
import com.cmic.gen.sdk.view.GenCheckedChangeListener;
import com.cmic.gen.sdk.view.GenLoginClickListener;
import com.cmic.gen.sdk.view.GenLoginPageInListener;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.DeviceInfoUtils;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.view.activity.BaseLoginActivity;
import com.zentatix.pandaForestFire.view.activity.HlyLoginActivity;
import com.zentatix.pandaForestFire.view.activity.InitDataActivity;
import com.zentatix.pandaForestFire.view.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each instance is bound to one Activity, which receives the final result. rolePopup is the only
 * UI state the instance owns, and destroy releases it.
 */
public class OneKeyLoginUtil2 {
    //管理者token
    public static String glyToken="YOUR_MANAGER_TOKEN";
    //护林员token
    public static String glyhlyToken="YOUR_RANGER_TOKEN";
    //游客token
    public static String ykhlyToken="YOUR_GUEST_TOKEN";
    /**
     * These two values are passed unchanged to every getPhoneInfo and loginAuth call below.
     */
    String APP_ID = "YOUR_APP_ID";
    String APP_KEY = "YOUR_APP_KEY";
    GenAuthnHelper genAuthnHelper;
    Activity activity;
    /**
     * Holds the role picker that postToken opens, so destroy can dismiss it. It stays null until a
     * picker has been shown.
     */
    PopupWindow rolePopup;

    public OneKeyLoginUtil2(Activity activity) {
        // The helper is obtained with the application context rather than with the bound Activity.
        genAuthnHelper = GenAuthnHelper.getInstance(Application.getmAPP());
        this.activity = activity;
        // This listener only logs the vendor. destroy sets it back to null.
        genAuthnHelper.setPageInListener(new GenLoginPageInListener() {
            @Override
            public void onLoginPageInComplete(String vendor, JSONObject result) {
                DLog.e(vendor + "    ");
            }
        });
    }

    /**
     * Calls getPhoneInfo, which reports to listener. On Android M and above, READ_PHONE_STATE must
     * be granted first. If the user refuses it, only a toast is shown and listener is never
     * called. Below M there is no runtime permission, so the call is made directly.
     */
    public void checkLogin(GenTokenListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPhoneStatePermission = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                // The permission result arrives asynchronously, so in this branch getPhoneInfo
                // runs later, inside the subscriber.
                new RxPermissions(activity).request(Manifest.permission.READ_PHONE_STATE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        genAuthnHelper.getPhoneInfo(APP_ID, APP_KEY, listener, CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE);
                    } else {
                        ToastUtils.showShort("请打开读取设备状态权限");
                    }
                });
            } else {
                genAuthnHelper.getPhoneInfo(APP_ID, APP_KEY, listener, CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE);
            }
        } else {
            genAuthnHelper.getPhoneInfo(APP_ID, APP_KEY, listener, CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE);
        }
    }

    /**
     * 配置授权页面
     */
    public void startOneKeyActivity(GenTokenListener listener) {
        // The theme is built and applied on every call, before any loginAuth below, so the
        // authorization page opened here always uses this layout and styling.
        GenAuthThemeConfig.Builder builder = new GenAuthThemeConfig.Builder();
        GenAuthThemeConfig config = builder
                // 导航栏
                .setStatusBar(0xFF65C87A, false)

                 //自定义控件
                .setAuthLayoutResID(R.layout.activity_one_key_login2)

                .setNavTextSize(20)
                .setNavTextColor(0xFF0085D0)
                .setNavColor(0xFF0000FF)

                //手机号码
                .setNumberSize(33, true)
                .setNumberColor(0xff333333)
                .setNumFieldOffsetY_B(100)
                .setNumFieldOffsetY(300)

                //认证按钮
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xffffffff)
                .setLogBtnImgPath("float_newstate_start_bg")
                .setLogBtnText(" ", 0xffffffff, 15, false)
                .setLogBtnOffsetY_B(500)
                .setLogBtnOffsetY(400)
                .setLogBtn(500,50)
                .setLogBtnMargin(30,30)
                .setCheckTipText("")
                .setGenBackPressedListener(new GenBackPressedListener() {
                    @Override
                    public void onBackPressed() {

                    }
                })
                .setLogBtnClickListener(new GenLoginClickListener() {
                    @Override
                    public void onLoginClickStart(Context context, JSONObject jsonObject) {

                    }

                    @Override
                    public void onLoginClickComplete(Context context, JSONObject jsonObject) {

                    }
                })
                .setGenCheckBoxListener(new GenCheckBoxListener() {
                    @Override
                    public void onLoginClick(Context context, JSONObject jsonObject) {
                        Toast.makeText(context, "自定义勾选文本", Toast.LENGTH_LONG).show();
                    }
                })
                .setGenCheckedChangeListener(new GenCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean checked) {
                        Log.d("是否勾选协议", checked + "");
                    }
                })
                .setCheckBoxImgPath("cb_checked", "cb_uncheck", 15, 15)
                .setPrivacyState(true)
                .setPrivacyAlignment("登录即同意$$运营商条款$$\n并使用本机号码校验", "", "", "", "", "", "", "", "")

                        //服务条款
                .setPrivacyText(14, 0xff666666,0xFF0085D0,false,true)
                .setClauseColor(0xff666666, 0xFF0085D0)
                .setPrivacyMargin(30,30)
                .setPrivacyOffsetY(30)
                .setPrivacyOffsetY_B(50)
                .setCheckBoxLocation(1)
                .setAppLanguageType(0)
                .setBackButton(true)
                .setWebDomStorage(true)
                .setPrivacyBookSymbol(true)
                .build();
        // This is the same config that destroy later replaces with null.
        genAuthnHelper.setAuthThemeConfig(config);

        // Follows the same permission pattern as checkLogin but ends in loginAuth. If the user
        // refuses, only a toast is shown and the listener is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPhoneStatePermission = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                new RxPermissions(activity).request(Manifest.permission.READ_PHONE_STATE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        genAuthnHelper.loginAuth(APP_ID, APP_KEY, listener, CMCC_SDK_REQUEST_LOGIN_AUTH_CODE);
                    } else {
                        ToastUtils.showShort("请打开读取设备状态权限");
                    }
                });
            } else {
                genAuthnHelper.loginAuth(APP_ID, APP_KEY, listener, CMCC_SDK_REQUEST_LOGIN_AUTH_CODE);
            }
        } else {
            genAuthnHelper.loginAuth(APP_ID, APP_KEY, listener, CMCC_SDK_REQUEST_LOGIN_AUTH_CODE);
        }

    }

    /**
     * 移动请求码
     */
    private static final int CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE = 1111;
    /**
     * These request codes go as the last argument of each call: 1111 for the phone-info pre-fetch
     * and 3333 for the login.
     */
    private static final int CMCC_SDK_REQUEST_LOGIN_AUTH_CODE = 3333;

    /**
     * The callbacks use this accessor to close the authorization page.
     */
    public GenAuthnHelper getPhoneNumberAuthHelper() {
        return genAuthnHelper;
    }


    /**
     * 销毁资源
     */
    public void destroy() {
        // Clears both the theme and the listener that the constructor registered on the helper. It
        // then dismisses the picker if it is still open and drops the reference, so the popup does
        // not outlive the Activity.
        genAuthnHelper.setAuthThemeConfig(null);
        genAuthnHelper.setPageInListener(null);
        if (rolePopup != null && rolePopup.isShowing()) {
            rolePopup.dismiss();
        }
        rolePopup = null;
    }

    /**
     * 一键登录
     */
    public void checkAndStartOneKeyActivity() {
        // A resultCode other than 103000 shows the returned desc, or the fallback text when desc
        // is absent, and the authorization page is not opened.
        checkLogin(new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int i, JSONObject jsonObj) {
                DLog.e(jsonObj.toString());
                if (jsonObj.optString("resultCode").equals("103000")) {
                    startOneKeyActivity();
                } else {
                    ToastUtils.showShort(jsonObj.optString("desc", "无法使用一键登录，未知问题"));
                }
            }
        });
    }

    /**
     * Opens the authorization page. On resultCode 103000 the token, or an empty string if the
     * token is missing, goes to postToken.
     */
    public void startOneKeyActivity() {
        startOneKeyActivity(new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int code, JSONObject jsonObj) {
                if (jsonObj.optString("resultCode").equals("103000")) {
                    String tocken = jsonObj.optString("token", "");
                    postToken(tocken);
                } else {
                    // A desc equal to the page-closed text gets no toast, so closing the page by
                    // hand stays silent. Every failure is still logged, quits the page and closes
                    // the progress dialog.
                    if(!"登录页面关闭".equals(jsonObj.optString("desc", "无法使用一键登录，未知问题"))) {
                        ToastUtils.showShort(jsonObj.optString("desc", "无法使用一键登录，未知问题"));
                    }
                    DLog.e("----一键登录获取token  error    " + jsonObj.optString("desc", "无法使用一键登录，未知问题"));
                    getPhoneNumberAuthHelper().quitAuthActivity();
                    ProgressTools.closeProgressDialog();
                }
            }
        });
    }

    /**
     * 关闭登录弹窗
     */
    public void finishActivity() {
        // Finishes the bound Activity only when it is a LoginActivity or an HlyLoginActivity. Any
        // other Activity is left open.
        Log.e("一键登录", "" + activity.getClass().toString());
        if (activity instanceof LoginActivity||activity instanceof HlyLoginActivity) {
            activity.finish();
        }
    }

    /**
     * 设备信息校验
     *
     * @param token
     */
    private void postToken(String token) {
        // The request carries three values: the page token, the device unique ID under IMEI, and
        // deviceType 1.
        Map<String, String> loginmap = new HashMap();
        loginmap.put("tocken", token);
        loginmap.put("IMEI", DeviceInfoUtils.getUniqueID());
        loginmap.put("deviceType", "1");
        // 日志中不输出登录token
        Map<String, String> logMap = new HashMap<>(loginmap);
        logMap.remove("tocken");
        DLog.e("设备信息" + new Gson().toJson(logMap));
        // The values are copied into a HashMap<String, Object> because that is the value type
        // HttpUtils.get takes.
        HttpUtils.get(AppConstant.IP + "/Token/getRangerInfo", new HashMap<String, Object>(loginmap), new IHttpCommonCallBack() {
            @Override
            public void success(String code, String errMsg, JSONObject response) {
                try {
                    DLog.e("一键登录检查json", response.toString());
                    // Code 1000 is the only success path. Any other code is passed to failed with
                    // the server message.
                    if (code.equals("1000")) {
                        getPhoneNumberAuthHelper().quitAuthActivity();
                        Gson gson = new Gson();
                        // data is read as a list in which each position holds one role. isNullUser
                        // marks a position that has no account for that role.
                        List<UserInfo> mList = gson.fromJson(response.getJSONArray("data").toString(), new TypeToken<List<UserInfo>>() {
                        }.getType());
                        // One UserInfo is created here and is filled by whichever init method the
                        // picker or the direct branch ends up calling.
                        UserInfo userInfo = new UserInfo();
                        // i counts the filled positions among 0, 1 and 3; position 2 is not
                        // counted. For example, positions 0 and 3 filled gives i = 2, so the
                        // picker is shown. Only position 1 filled gives i = 1, so initHly runs
                        // directly.
                        int i = 0;
                        if (!mList.get(1).isNullUser()) {
                            i++;
                        }
                        if (!mList.get(0).isNullUser()) {
                            i++;
                        }
                        if (!mList.get(3).isNullUser()) {
                            i++;
                        }
                        if (i > 1) {
                            View contentView = LayoutInflater.from(activity).inflate(R.layout.alarm_select_hly,null);
                            Button gly = contentView.findViewById(R.id.button_gly);
                            Button zggb = contentView.findViewById(R.id.button_zggb);
                            Button hly = contentView.findViewById(R.id.button_hly);
                            // Each button is visible only when its position holds a user, so the
                            // picker offers exactly the roles that were counted.
                            if(mList.get(0).isNullUser()){
                                gly.setVisibility(View.GONE);
                            }else {
                                gly.setVisibility(View.VISIBLE);
                            }
                            if(mList.get(3).isNullUser()){
                                zggb.setVisibility(View.GONE);
                            }else {
                                zggb.setVisibility(View.VISIBLE);
                            }
                            if(mList.get(1).isNullUser()){
                                hly.setVisibility(View.GONE);
                            }else {
                                hly.setVisibility(View.VISIBLE);
                            }

                            //创建PopupWindow时，第一个参数contentView，指的是该窗口需要展示的内容是一个View
                            final PopupWindow mPopupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
                            //设置设置显示的动画
                            mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
                            //设置窗口的位置
                            mPopupWindow .showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            // Stored so that destroy can dismiss the popup if the Activity goes
                            // away while it is still open.
                            rolePopup = mPopupWindow;
                            //添加按钮点击事件
                            hly.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                    }
                                    initHly(userInfo, mList);
                                }
                            });
                            gly.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                    }
                                    initGly(userInfo, mList);
                                }
                            });
                            zggb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                    }
                                    initZggb(userInfo, mList);
                                }
                            });
                        } else {
                            // With at most one counted position, the order of priority is position
                            // 3, then 0, then 1. Position 3 is tried only when the list has more
                            // than three entries. When none of these has an account, position 2 is
                            // used, so a list with 0, 1 and 3 all empty goes to initYk.
                            if(mList.size()>3&&!mList.get(3).isNullUser()){//管理员0  护林员1  游客2  指挥管理部3
                                initZggb(userInfo, mList);
                            }else if(!mList.get(0).isNullUser()){
                                initGly(userInfo, mList);
                            }else if(!mList.get(1).isNullUser()){
                                initHly(userInfo, mList);
                            }else {
                                initYk(userInfo, mList);
                            }
                        }
                    } else {
                        failed(new Exception(errMsg));
                    }
                } catch (Exception e) {
                    failed(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Throwable e) {
                // Shows the message and quits the authorization page, leaving the bound Activity
                // open.
                ToastUtils.showShort(e.getMessage());
                getPhoneNumberAuthHelper().quitAuthActivity();
            }

            @Override
            public void finished() {

            }
        });
    }
/**
 * 护林员登陆方法
 *
 *  */
        private void initHly (UserInfo user, List < UserInfo > mList){
            // Position 1's own token becomes both hlyaccessToken and the global AppConstant.TOKEN.
            // accessToken takes the static glyToken, and the account type is set to 1.
            user.setData(mList.get(1));
            user.setHlyaccessToken(mList.get(1).getAccessToken());
            AppConstant.TOKEN=user.getHlyaccessToken();
            user.setAccessToken(glyToken);
            user.setAccountType(1);
            deNext(user, activity);
        }

/**
 * 管理者登陆方法
 *
 *  */
        private void initGly (UserInfo user, List < UserInfo > mList){
            // Position 0's token becomes accessToken, while hlyaccessToken and AppConstant.TOKEN
            // take the static glyhlyToken. The account type is 2, and the department of this
            // position is stored before deNext runs.
            user.setData(mList.get(0));
            user.setAccessToken(mList.get(0).getAccessToken());
            user.setAccountType(2);
            user.setHlyaccessToken(glyhlyToken);
            AppConstant.TOKEN=user.getHlyaccessToken();
            initManager(mList.get(0));
            deNext(user, activity);
        }
    /**
     * 指挥管理部登陆方法
     *
     *  */
    private void initZggb (UserInfo user, List < UserInfo > mList){
        // Follows the same steps as initGly but uses position 3 and account type 4, and stores
        // position 3's department.
        user.setData(mList.get(3));
        user.setAccessToken(mList.get(3).getAccessToken());
        user.setAccountType(4);
        user.setHlyaccessToken(glyhlyToken);
        AppConstant.TOKEN=user.getHlyaccessToken();
        initManager(mList.get(3));
        deNext(user,activity);
    }
/**
 * 游客登陆方法
 *
 *  */
        private void initYk (UserInfo user, List < UserInfo > mList){
            // Position 2 supplies the user data, but both tokens come from statics: ykhlyToken for
            // hlyaccessToken and AppConstant.TOKEN, and glyToken for accessToken. The account type
            // is 0, and no department is stored.
            user.setData(mList.get(2));
            user.setHlyaccessToken(ykhlyToken);
            AppConstant.TOKEN=user.getHlyaccessToken();
            user.setAccessToken(glyToken);
            user.setAccountType(0);
            deNext(user, activity);
        }

        /**
         * Caches the user and calls userOnline before delivering the result. A BaseLoginActivity
         * receives the intent through loginSuccessBack and handles it itself. Any other Activity
         * gets RESULT_OK with the user under data and is finished.
         */
        private static void deNext (UserInfo user, Activity activity){
            UserCacheImpl.getInstance().setUserCache(user);
            InitDataActivity.userOnline();

            Intent intent = new Intent();
            intent.putExtra("data", user);
            if (activity instanceof BaseLoginActivity) {
                BaseLoginActivity baseLoginActivity = (BaseLoginActivity) activity;
                baseLoginActivity.loginSuccessBack(intent);
            } else {
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }

    /**
     * Copies the user's department fields into a new Organization with an empty parent ID and
     * inserts it through OrganizationSqlManager.
     */
    private void initManager(UserInfo user){
        Organization organization = new Organization();
        organization.setDepartmentId(user.getDepartmentId());
        organization.setDepartmentName(user.getDepartmentName());
        organization.setDepartmentCode(user.getDepartmentCode());
        String level = user.getDepartmentLevel();
        // An empty or null level is left unset. A non-numeric level throws NumberFormatException,
        // which is caught by postToken's catch and reported through failed.
        if (!TextUtils.isEmpty(level)) {
            organization.setDepartmentLevel(Integer.parseInt(level));
        }
        organization.setParentId("");
        OrganizationSqlManager.insertOrganization(organization);
    }
}
