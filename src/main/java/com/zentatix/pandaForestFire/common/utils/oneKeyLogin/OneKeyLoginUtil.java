/*
 * Runs a phone-number one-tap login through PhoneNumberAuthHelper and turns the token it yields
 * into a cached app user. checkAndStartOneKeyActivity checks the environment first, and its
 * success callback calls startOneKeyActivity(), which configures the auth page and asks for a
 * login token. A success code sends that token to the server in postToken. The server answers with
 * a list of UserInfo entries whose positions 0 to 3 decide which init method applies, either
 * picked directly or through a popup of role buttons. Each init method fills one shared UserInfo,
 * sets AppConstant.TOKEN and ends in deNext, which caches the user and hands the result back to
 * the host activity.
 */
package com.zentatix.pandaForestFire.common.utils.oneKeyLogin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ToastUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.DeviceInfoUtils;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.oneKeyLogin.BaseUI.BaseUIConfig;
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
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class OneKeyLoginUtil {
    /**
     * Fixed tokens that the init methods copy into whichever UserInfo token slot the server entry
     * does not fill. They are public, non-final statics, so any assignment elsewhere changes every
     * later login.
     */
    public static String glyToken ="YOUR_MANAGER_ACCESS_TOKEN";
    public static String glyhlyToken ="YOUR_MANAGER_RANGER_ACCESS_TOKEN";
    public static String ykhlyToken ="YOUR_GUEST_RANGER_ACCESS_TOKEN";

    /**
     * Reassigned by the constructor, checkLogin and startOneKeyActivity(listener), each time with
     * that call's listener. getPhoneNumberAuthHelper returns whichever instance was assigned last,
     * and the token callbacks use it to close the login page.
     */
    PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    Activity activity;

    public OneKeyLoginUtil(Activity activity) {
        // Obtained with a null listener; results only reach a listener once checkLogin or
        // startOneKeyActivity fetches the helper again with one.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(activity, null);
        this.activity = activity;
    }

    // 验证号码或者登录第一步：校验手机取号环境
    public void checkLogin(TokenResultListener mTokenListener) {
        // The helper is fetched with this listener before the check, so the outcome of
        // checkEnvAvailable reaches it. The SDK info must be set before the check runs.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(activity, mTokenListener);
        String phoneAppId ="YOUR_AUTH_SDK_SECRET";
        mPhoneNumberAuthHelper.setAuthSDKInfo(phoneAppId);
        mPhoneNumberAuthHelper.checkEnvAvailable(2);
    }

    //登录第三步：调用一键登录方法
    public void startOneKeyActivity(TokenResultListener mTokenListener) {
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(activity, mTokenListener);
        String phoneAppId ="YOUR_AUTH_SDK_SECRET";
        mPhoneNumberAuthHelper.setAuthSDKInfo(phoneAppId);
        mPhoneNumberAuthHelper.checkEnvAvailable(2);
        // BaseUIConfig receives the helper from the line above. The helper is then fetched again
        // with the same listener, so getLoginToken and configAuthPage act on the instance from
        // this last call.
        BaseUIConfig config = BaseUIConfig.init(0, activity, mPhoneNumberAuthHelper);
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(activity, mTokenListener);
        //设置authUi样式
        config.configAuthPage();
        //拉起一键登录授权页
        mPhoneNumberAuthHelper.getLoginToken(activity, 3000);
    }

    public PhoneNumberAuthHelper getPhoneNumberAuthHelper() {
        return mPhoneNumberAuthHelper;
    }

    public void destroy() {
        // Fetches the helper with a null listener and discards the result; mPhoneNumberAuthHelper
        // and activity keep their values.
        PhoneNumberAuthHelper.getInstance(activity, null);
    }

    /**
     * Step one of the flow. Success moves on to startOneKeyActivity(). Failure shows a toast and
     * calls destroy. Both callbacks close the ProgressTools dialog first.
     */
    public void checkAndStartOneKeyActivity() {
        // 验证号码或者登录第一步：校验手机取号环境
        TokenResultListener mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                ProgressTools.closeProgressDialog();
                DLog.e("----一键登录检查  ok    " + s);

                startOneKeyActivity();
            }

            @Override
            public void onTokenFailed(String s) {
                ProgressTools.closeProgressDialog();
                DLog.e("----一键登录检查  error    " + s);

                TokenRet tokenRet = TokenRet.fromJson(s);

                // Only code 600008 gets the prompt to turn on mobile data; every other failure
                // code gets the general not-supported toast.
                if (tokenRet.getCode().equals("600008")) {
                    ToastUtils.showShort("请打开移动数据开关");
                } else {
                    ToastUtils.showShort("暂不支持一键登录");
                }

                destroy();
            }
        };
        checkLogin(mTokenListener);
    }

    /**
     * The success callback can see several codes, and the checks are independent ifs. Codes 700000
     * and 700001 finish the login activity, 600001 is only logged, and 600000 posts the token and
     * calls destroy. Any other code does nothing, and a parse exception is printed and swallowed.
     */
    public void startOneKeyActivity() {
        // 获取一键登录token
        TokenResultListener mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                DLog.e("----一键登录获取token  ok    " + s);
                ProgressTools.closeProgressDialog();
                try {
                    TokenRet ret = TokenRet.fromJson(s);

                    if ("700000".equals(ret.getCode()) || "700001".equals(ret.getCode())) {
                        finishActivity();
                    }
                    if ("600001".equals(ret.getCode())) {
                        DLog.i("TAG", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(ret.getCode())) {
                        postToken(ret.getToken());
                        destroy();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                DLog.e("----一键登录获取token  error    " + s);
                // A token failure closes the auth page and the dialog without showing a toast.
                getPhoneNumberAuthHelper().quitLoginPage();
                ProgressTools.closeProgressDialog();

            }
        };
        startOneKeyActivity(mTokenListener);
    }

    public void finishActivity() {
        Log.e("一键登录", "" + String.valueOf(activity.getClass()));
        // Only LoginActivity and HlyLoginActivity are finished; any other host activity stays
        // open.
        if (activity instanceof LoginActivity || activity instanceof HlyLoginActivity) {
            activity.finish();
        }
    }

    /**
     * Sends IMEI, deviceType "1" and the token under the key "tocken" as a GET to AppConstant.IP
     * plus /Token/getRangerInfo. The log line runs before the token is added, so the logged JSON
     * never contains it.
     */
    private void postToken(String s) {
        HashMap<String, Object> prames = new HashMap<>();
        prames.put("IMEI", DeviceInfoUtils.getUniqueID());
        prames.put("deviceType", "1");
        DLog.e("设备信息" + new Gson().toJson(prames));
        prames.put("tocken", s);
        String url = com.zentatix.pandaForestFire.common.widget.AppConstant.IP + "/Token/getRangerInfo";
        HttpUtils.get(url, prames, new IHttpCommonCallBack() {
            @Override
            public void success(String code, String message, JSONObject json) {
                try {
                    DLog.e("一键登录检查json", json.toString());
                    // Only code "1000" counts as success. Any other code is routed to failed with
                    // the server's message, which then appears as the toast.
                    if (code.equals("1000")) {
                        getPhoneNumberAuthHelper().quitLoginPage();

                        // The data array is parsed by position. Index 0 feeds initGly, 1 feeds
                        // initHly, 2 feeds initYk and 3 feeds initZggb.
                        List<UserInfo> userInfos = (List<UserInfo>) new Gson().fromJson(
                                json.getJSONArray("data").toString(),
                                new TypeToken<List<UserInfo>>() {
                                }.getType());

                        // A single instance that is shared by every popup button and by the init
                        // method that runs.
                        UserInfo userInfo = new UserInfo();
                        // The flags i, j and k mark non-null entries at indexes 0, 1 and 3; index
                        // 3 is counted only when the list has more than 3 entries. Index 2 is
                        // never counted, because it is only the fallback.
                        int j = 0;
                        if (!userInfos.get(1).isNullUser()) {
                            j = 1;
                        }
                        int i = 0;
                        if (!userInfos.get(0).isNullUser()) {
                            i = 1;
                        }
                        int k = 0;
                        if (userInfos.size() > 3 && !userInfos.get(3).isNullUser()) {
                            k = 1;
                        }


                        // Two or more roles lead to a choice. Example: entries 0 and 1 are
                        // non-null and 3 is null, so i=1, j=1, k=0, the sum is 2, and the popup
                        // shows the gly and hly buttons while zggb is hidden. A sum of 0 or 1 goes
                        // to the direct pick below.
                        if (i + j + k > 1) {
                            View view = LayoutInflater.from(activity).inflate(R.layout.alarm_select_hly, null);
                            Button gly_button = (Button)view.findViewById(R.id.button_gly);
                            Button zggb_button = (Button)view.findViewById(R.id.button_zggb);
                            Button hly_button = (Button)view.findViewById(R.id.button_hly);

                            if (i == 0) {
                                gly_button.setVisibility(View.GONE);
                            } else {
                                gly_button.setVisibility(View.VISIBLE);
                            }
                            if (k == 0) {
                                zggb_button.setVisibility(View.GONE);
                            } else {
                                zggb_button.setVisibility(View.VISIBLE);
                            }

                            if (j == 0) {
                                hly_button.setVisibility(View.GONE);
                            } else {
                                hly_button.setVisibility(View.VISIBLE);
                            }

                            // The two -1 sizes are MATCH_PARENT, so the popup covers the window.
                            // It is centred over the decor view, and each button dismisses it
                            // before running its init method.
                            final PopupWindow mPopupWindow = new PopupWindow(view, -1, -1, false);
                            //设置进入退出动画
                            mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
                            mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            //护林员
                            hly_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                    }
                                    initHly(userInfo, userInfos);
                                }
                            });
                            //管理员
                            gly_button.
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mPopupWindow.isShowing()) {
                                                mPopupWindow.dismiss();
                                            }

                                            initGly(userInfo, userInfos);
                                        }
                                    });
                            zggb_button.
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mPopupWindow.isShowing()) {
                                                mPopupWindow.dismiss();
                                            }
                                            initZggb(userInfo, userInfos);
                                        }
                                    });

                        } else {
                            // The direct pick checks index 3 first, then 0, then 1. When none of
                            // these is non-null, initYk runs on index 2; for example, entries 0, 1
                            // and 3 all null lead to initYk.
                            if (userInfos.size() > 3 && !userInfos.get(3).isNullUser()) {
                                initZggb(userInfo, userInfos);
                            } else if (!userInfos.get(0).isNullUser()) {
                                initGly(userInfo, userInfos);
                            } else if (!userInfos.get(1).isNullUser()) {
                                initHly(userInfo, userInfos);
                            } else {
                                initYk(userInfo, userInfos);
                            }
                        }
                    } else {
                        failed(new Exception(message));
                    }
                } catch (Exception e) {
                    // Exceptions thrown on this path, such as JSON or list access errors, end in
                    // failed, which shows the message and closes the login page.
                    failed(e);
                    e.printStackTrace();
                }


            }

            @Override
            public void failed(Throwable t) {
                ToastUtils.showShort(t.getMessage());
                getPhoneNumberAuthHelper().quitLoginPage();
            }


            @Override
            public void finished() {

            }
        });

    }

    //登录不同识别---护林员
    private void initHly(UserInfo userInfo, List<UserInfo> userInfos) {
        // The server token from entry 1 goes into hlyaccessToken and AppConstant.TOKEN.
        // accessToken gets the fixed glyToken, and the account type becomes 1.
        userInfo.setData(userInfos.get(1));
        userInfo.setHlyaccessToken(userInfos.get(1).getAccessToken());   //HlyaccessToken
        AppConstant.TOKEN = userInfo.getHlyaccessToken();
        userInfo.setAccessToken(glyToken);
        userInfo.setAccountType(1);
        deNext(userInfo, activity);
    }

    //登录不同识别---管理司
    private void initGly(UserInfo userInfo, List<UserInfo> userInfos) {
        // The reverse of initHly. The server token from entry 0 goes into accessToken, the fixed
        // glyhlyToken fills hlyaccessToken and AppConstant.TOKEN, the type becomes 2, and the
        // department is stored as an Organization.
        userInfo.setData(userInfos.get(0));
        userInfo.setAccessToken(userInfos.get(0).getAccessToken());
        userInfo.setAccountType(2);
        userInfo.setHlyaccessToken(glyhlyToken);        //HlyaccessToken
        AppConstant.TOKEN = userInfo.getHlyaccessToken();

        initManager(userInfos.get(0));
        deNext(userInfo, activity);

    }

    //登录不同识别---侦查
    private void initZggb(UserInfo userInfo, List<UserInfo> userInfos) {
        // Same steps as initGly, but it uses entry 3 and account type 4.
        userInfo.setData(userInfos.get(3));
        userInfo.setAccessToken(userInfos.get(3).getAccessToken());
        userInfo.setAccountType(4);
        userInfo.setHlyaccessToken(glyhlyToken);        //HlyaccessToken
        AppConstant.TOKEN = userInfo.getHlyaccessToken();

        initManager(userInfos.get(3));
        deNext(userInfo, activity);

    }

    //登录不同识别---游客
    private void initYk(UserInfo userInfo, List<UserInfo> userInfos) {
        // Both token slots get fixed values, AppConstant.TOKEN becomes ykhlyToken, and the type
        // becomes 0. Only the data is copied from entry 2.
        userInfo.setData(userInfos.get(2));
        userInfo.setHlyaccessToken(ykhlyToken);        //HlyaccessToken
        AppConstant.TOKEN = userInfo.getHlyaccessToken();
        userInfo.setAccessToken(glyToken);
        userInfo.setAccountType(0);
        deNext(userInfo, activity);
    }


    /**
     * Caches the user and calls InitDataActivity.userOnline before returning the result. A
     * BaseLoginActivity receives the intent through loginSuccessBack. Any other activity gets
     * RESULT_OK with the user under "data" and is finished.
     */
    private static void deNext(UserInfo userInfo, Activity activity) {
        UserCacheImpl.getInstance().setUserCache(userInfo);
        InitDataActivity.userOnline();
        Intent intent = new Intent();
        intent.putExtra("data", userInfo);
        if (activity instanceof BaseLoginActivity) {
            ((BaseLoginActivity) activity).loginSuccessBack(intent);
        } else {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * 登录，管理司存储
     *
     * @param userInfo
     */
    private void initManager(UserInfo userInfo) {
        // Copies the department fields into a new Organization and inserts it. The level is parsed
        // only when it is non-empty. A non-numeric level throws NumberFormatException, which
        // reaches postToken's catch only on the direct-pick path; it is not caught when a popup
        // button leads here.
        Organization organization = new Organization();
        organization.setDepartmentId(userInfo.getDepartmentId());
        organization.setDepartmentName(userInfo.getDepartmentName());
        organization.setDepartmentCode(userInfo.getDepartmentCode());
        String pDepartmentLevel = userInfo.getDepartmentLevel();
        if (!TextUtils.isEmpty(pDepartmentLevel)) {
            organization.setDepartmentLevel(Integer.parseInt(pDepartmentLevel));
        }

        organization.setParentId("");
        OrganizationSqlManager.insertOrganization(organization);
    }


}
