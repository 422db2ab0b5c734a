/*
 * Runs a one-tap phone-number login through the login SDK. initData initializes the SDK with the
 * app id and, once that reports 1000, runs advanceLogin and hands the parsed JSON or the error
 * text to the caller's callback. login then fetches device credentials from the SDK, sends them
 * with the device's unique id to the getRangerInfoGM endpoint, and reads the returned user list by
 * position (0, 1, 2, 3). It either shows a chooser popup or picks one record directly, then fills
 * a UserInfo with tokens and an account type, caches it and hands it to the hosting activity. The
 * static token fields and AppConstant.TOKEN are shared by every instance.
 */
package com.zentatix.pandaForestFire.common.utils.oneKeyLogin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ToastUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.DeviceInfoUtils;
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
import com.zentatix.pandaForestFire.view.activity.OneKeyLoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellalix.tools.core.ComponentSdkCore;
import com.elrolix.loginlibrary.LoginManager;
import com.elrolix.loginlibrary.zinterface.AdvanceLoginListener;
import com.elrolix.loginlibrary.zinterface.GetDeviceListener;
import com.elrolix.loginlibrary.zinterface.InitListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginUtil3 {

    private static final int CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE = 1111;
    private static final int CMCC_SDK_REQUEST_LOGIN_AUTH_CODE = 3333;

    /**
     * Fallback tokens written into UserInfo for the account types whose records do not supply that
     * token themselves (see initHly, initGly, initZggb and initYk).
     */
    public static String glyToken;
    public static String glyhlyToken;
    public static String ykhlyToken;

    /**
     * Host activity, used to inflate and anchor the chooser popup, to show progress and toasts,
     * and to receive the login result or be finished.
     */
    Activity activity;
    /**
     * App id passed to LoginManager.init in initData.
     */
    final String APP_ID = "YOUR_APP_ID";

    static {
        glyToken = "YOUR_GLY_TOKEN";
        glyhlyToken = "YOUR_GLY_HLY_TOKEN";
        ykhlyToken = "YOUR_YK_HLY_TOKEN";
    }

    public OneKeyLoginUtil3(Activity activity) {
        this.activity = activity;
    }

    /**
     * The callback gets a JSONObject on full success, a String (msg or desc) on any SDK failure
     * code, and nothing at all if the success payload fails to parse, so callers must check the
     * argument's type.
     */
    public void initData(final DataCallBack<Object> callBack) {
        LoginManager.getInstance().init(ComponentSdkCore.getApplicationContext(), APP_ID, new InitListener() {
            @Override
            public void initLoginResult(int codes, String msg) {
                DLog.e(msg + "   --------------- ");
                // Only init code 1000 goes on to advanceLogin; any other code ends here with msg.
                if (codes == 1000) {
                    //初始化成功，调用后续相关方法
                    Map<String, String> paramMap = new HashMap<>();
                    LoginManager.getInstance().advanceLogin(new AdvanceLoginListener() {
                        @Override
                        public void advanceLoginResult(int code, String desc) {
                            if (code == 1000) {
                                try {
                                    // desc is a JSON string on success; a malformed desc is only
                                    // printed, and callBack is never called in that case.
                                    JSONObject jsonObject = new JSONObject(desc);
                                    String mask = jsonObject.optString("mask");
                                    String authType = jsonObject.optString("authType");
                                    String service = jsonObject.optString("service");
                                    String termName = jsonObject.optString("termName");
                                    String termUrl = jsonObject.optString("termUrl");
                                    if(callBack != null){
                                        callBack.callback(jsonObject);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (code == 1001) {
                                if(callBack != null){
                                    callBack.callback(desc);
                                }
                            } else {
                                if(callBack != null){
                                    callBack.callback(desc);
                                }
                            }
                        }
                    });
                }else {
                    if(callBack != null){
                        callBack.callback(msg);
                    }
                }
            }
        });
    }

    /**
     * On device-info code 1000 the JSON message goes to postToken; any other code shows the
     * message as a toast and stops there.
     */
    public void login() {
        LoginManager.getInstance().getDeviceInfo(new GetDeviceListener() {
            @Override
            public void getDeviceResult(int code, String message) {
                if (code == 1000) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String token = jsonObject.optString("token");
                        String zuid = jsonObject.optString("zuid");
                        String abtouch = jsonObject.optString("signature");
                        String apiVersion = jsonObject.optString("apiVersion");
                        postToken(jsonObject);
                    } catch (JSONException e) {
                        // A parse failure is only printed, so no request is sent and no feedback
                        // reaches the user.
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort(message);
                }
            }
        });
    }

    /**
     * Closes the host only when it is a LoginActivity or HlyLoginActivity; any other host stays
     * open.
     */
    public void finishActivity(){

        Log.e("一键登录", activity.getClass()+"");
        if(activity instanceof LoginActivity || activity instanceof HlyLoginActivity){
            activity.finish();
        }
    }

    /**
     * Builds the request from the SDK's device-info JSON; optString yields an empty value for any
     * missing key rather than failing.
     */
    private void postToken(JSONObject jsonObject)  {
        Map<String, Object> params = new HashMap<>();
        params.put("tocken", jsonObject.optString("token"));
        params.put("zuid", jsonObject.optString("zuid"));
        params.put("signature", jsonObject.optString("signature"));
        params.put("apiVersion", jsonObject.optString("apiVersion"));
        // Adds the device's unique id and a fixed deviceType of "1" to the SDK fields.
        params.put("IMEI", DeviceInfoUtils.getUniqueID());
        params.put("deviceType", "1");
        DLog.e("设备信息"+params.keySet());
        HttpUtils.get(AppConstant.IP + "/Token/getRangerInfoGM", params, new IHttpCommonCallBack() {
            @Override
            public void success(String resultCode, String resultMessage, JSONObject json) {
                try {
                    DLog.e("一键登录检查json", resultCode);
                    // A null resultCode throws here; the catch below then routes it, like every
                    // parse or index error in this block, into failed.
                    if (resultCode.equals("1000")) {
                        Gson gsonUser = new Gson();
                        Type listType = new TypeToken<List<UserInfo>>() {
                        }.getType();
                        // The data array is read by position: index 0 feeds initGly, 1 initHly, 2
                        // initYk and 3 initZggb.
                        List<UserInfo> users = gsonUser.fromJson(json.getJSONArray("data").toString(), listType);

                        UserInfo userInfo = new UserInfo();
                        int size = 0;

                        // Index 1 is read unconditionally, so a list with fewer than two entries
                        // throws and ends in failed; index 3 is optional and guarded by the size
                        // check.
                        int hlySize = users.get(1).isNullUser() ? 0 : 1;
                        int glySize = users.get(0).isNullUser() ? 0 : 1;
                        int zggbSize = users.size() > 3 && !users.get(3).isNullUser() ? 1 : 0;
                        // Counts the real records among indexes 0, 1 and 3. For example, with 0
                        // and 3 real and 1 a null user, size is 2, so the popup shows only the gly
                        // and zggb buttons.
                        size = hlySize + glySize + zggbSize;
                        if (size > 1) {
                            // more than one account type available: let the user choose
                            View contentView = LayoutInflater.from(activity).inflate(
                                    R.layout.alarm_select_hly, null);
                            Button button_gly = contentView.findViewById(R.id.button_gly);
                            Button button_zggb = contentView.findViewById(R.id.button_zggb);
                            Button button_hly = contentView.findViewById(R.id.button_hly);
                            button_gly.setVisibility(glySize == 0 ? View.GONE :View.VISIBLE);
                            button_zggb.setVisibility(zggbSize == 0 ? View.GONE : View.VISIBLE);
                            button_hly.setVisibility(hlySize == 0 ? View.GONE :View.VISIBLE);
                            // Full-screen, non-focusable popup; each button dismisses it before
                            // building the chosen account.
                            final PopupWindow mPopupWindow = new PopupWindow(contentView,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, false);
                            mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
                            mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            // Back reaches the activity, not this popup, so the popup is dismissed
                            // when the activity's window goes away.
                            activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                @Override
                                public void onViewAttachedToWindow(View v) {
                                }

                                @Override
                                public void onViewDetachedFromWindow(View v) {
                                    if (mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                    }
                                }
                            });
                            // These clicks run later, outside the try block, so an exception
                            // thrown while building the account is not sent to failed.
                            button_hly.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                    }
                                    initHly(userInfo, users);

                                }
                            });
                            button_gly.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                    }
                                    initGly(userInfo, users);
                                }
                            });
                            button_zggb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                    }
                                    initZggb(userInfo, users);
                                }
                            });
                        } else if (users.size() > 3 && !users.get(3).isNullUser()) {
                            initZggb(userInfo, users);
                        } else if (!users.get(0).isNullUser()) {
                            initGly(userInfo, users);
                        } else if (!users.get(1).isNullUser()) {
                            initHly(userInfo, users);
                        } else {
                            initYk(userInfo, users);
                        }
                    } else {
                        // Any server code other than 1000 is reported through failed with the
                        // server's message.
                        failed(new Exception(resultMessage));
                    }
                } catch (Exception ex) {
                    failed(ex);
                    ex.printStackTrace();
                }
            }

            // Shows the error text and, for a OneKeyLoginActivity host, turns off its login
            // progress indicator.
            @Override
            public void failed(Throwable throwable) {
                ToastUtils.showShort(throwable.getMessage());
                if(activity instanceof OneKeyLoginActivity){
                    ((OneKeyLoginActivity)activity).showLoginProgress(false);
                }
            }

            @Override
            public void finished() {
            }
        });
    }

    /**
     * Account type 1. The record at index 1 supplies the hly token, which also becomes the global
     * AppConstant.TOKEN, while the main access token comes from the static glyToken.
     */
    private void initHly(UserInfo userInfo, List<UserInfo> data) {

        userInfo.setData(data.get(1));
        userInfo.setHlyaccessToken(data.get(1).getAccessToken());
        AppConstant.TOKEN = userInfo.getHlyaccessToken();
        userInfo.setAccessToken(glyToken);
        userInfo.setAccountType(1);
        deNext(userInfo, activity);
    }


    /**
     * Account type 2. The record at index 0 supplies the main access token, the hly token comes
     * from the static glyhlyToken, and the record's department is also stored as an Organization.
     */
    private void initGly(UserInfo userInfo, List<UserInfo> data) {
        userInfo.setData(data.get(0));
        userInfo.setAccessToken(data.get(0).getAccessToken());
        userInfo.setAccountType(2);
        userInfo.setHlyaccessToken(glyhlyToken);
        AppConstant.TOKEN = userInfo.getHlyaccessToken();

        initManager(data.get(0));
        deNext(userInfo, activity);
    }

    /**
     * Account type 4. Same as initGly but uses the record at index 3, so index 3 must exist, which
     * the callers check before calling.
     */
    private void initZggb(UserInfo userInfo, List<UserInfo> data) {
        userInfo.setData(data.get(3));
        userInfo.setAccessToken(data.get(3).getAccessToken());
        userInfo.setAccountType(4);
        userInfo.setHlyaccessToken(glyhlyToken);
        AppConstant.TOKEN = userInfo.getHlyaccessToken();

        initManager(data.get(3));
        deNext(userInfo, activity);
    }

    /**
     * Account type 0. Both tokens come from the static fields, since only the record at index 2 is
     * used, for its data.
     */
    private void initYk(UserInfo userInfo, List<UserInfo> data) {
        userInfo.setData(data.get(2));
        userInfo.setHlyaccessToken(ykhlyToken);
        AppConstant.TOKEN = userInfo.getHlyaccessToken();
        userInfo.setAccessToken(glyToken);
        userInfo.setAccountType(0);
        deNext(userInfo, activity);
    }

    /**
     * Caches the user and marks it online before notifying the host. BaseLoginActivity hosts
     * receive the intent through loginSuccessBack; any other host gets RESULT_OK with the intent
     * and is finished.
     */
    private static void deNext(UserInfo userInfo, Activity activity) {
        UserCacheImpl.getInstance().setUserCache(userInfo);
        InitDataActivity.userOnline();
        Intent intent = new Intent();
        // The record travels under the "data" extra, so UserInfo has to fit a Serializable or
        // Parcelable putExtra overload.
        intent.putExtra("data", userInfo);
        if (activity instanceof BaseLoginActivity) {
            ((BaseLoginActivity) activity).loginSuccessBack(intent);
        } else {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Stores the account's department as an Organization row with an empty parent id. The level is
     * set only when the text is non-empty, and a non-numeric level throws NumberFormatException.
     */
    private void initManager(UserInfo userInfo) {
        Organization organization = new Organization();
        organization.setDepartmentId(userInfo.getDepartmentId());
        organization.setDepartmentName(userInfo.getDepartmentName());
        organization.setDepartmentCode(userInfo.getDepartmentCode());
        String departmentLevel = userInfo.getDepartmentLevel();
        if (!TextUtils.isEmpty(departmentLevel)) {
            organization.setDepartmentLevel(Integer.parseInt(departmentLevel));
        }
        organization.setParentId("");
        OrganizationSqlManager.insertOrganization(organization);
    }
}
