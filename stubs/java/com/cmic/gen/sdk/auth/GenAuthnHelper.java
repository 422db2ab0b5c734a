// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk), written from the app's
// calls. Not the carrier service: it answers as the carrier would for one phone number, through
// the GenTokenListener of each call, on the main thread.
//
// The phone number of "this device" is read from the Java system property  carrier.phone
// (e.g. -Dcarrier.phone=13800000000).
//  - set: getPhoneInfo -> {"resultCode":"103000","desc":"true","securityphone":"138****0000"};
//    loginAuth -> the page-in listener gets "200087", the theme's login-click listener is called,
//    then {"resultCode":"103000","desc":"成功","token":"carrier-token:<phone>"}. The token is
//    opaque to the app; the server stand-in maps it back to the number.
//  - not set: the carrier can't verify the number: both calls ->
//    {"resultCode":"200010","desc":"运营商无法认证本机号码"} (loginAuth's page-in listener too).
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginPageInListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {

    /** System property holding the phone number the stand-in carrier can verify. */
    public static final String PHONE_PROPERTY = "carrier.phone";

    private static GenAuthnHelper sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GenLoginPageInListener mPageInListener;
    private GenAuthThemeConfig mThemeConfig;
    private boolean mAuthPageShown;

    private GenAuthnHelper(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GenAuthnHelper(context);
        }
        return sInstance;
    }

    public void setPageInListener(GenLoginPageInListener listener) {
        mPageInListener = listener;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        mThemeConfig = config;
    }

    public GenAuthThemeConfig getAuthThemeConfig() {
        return mThemeConfig;
    }

    /** Pre-fetches the number: whether this device's number can be verified. */
    public void getPhoneInfo(String appId, String appKey, final GenTokenListener listener, final int requestCode) {
        String phone = phone();
        final JSONObject result = phone == null
                ? failure()
                : json("resultCode", "103000", "desc", "true", "securityphone", mask(phone));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(requestCode, result);
            }
        });
    }

    /** Opens the (stand-in's, invisible) auth page and hands out the login token. */
    public void loginAuth(String appId, String appKey, final GenTokenListener listener, final int requestCode) {
        final String phone = phone();
        final GenLoginPageInListener pageIn = mPageInListener;
        final GenAuthThemeConfig config = mThemeConfig;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (phone == null) {
                    JSONObject result = failure();
                    if (pageIn != null) {
                        pageIn.onLoginPageInComplete(result.optString("resultCode"), result);
                    }
                    listener.onGetTokenComplete(requestCode, result);
                    return;
                }
                mAuthPageShown = true;
                if (pageIn != null) {
                    pageIn.onLoginPageInComplete("200087", json("resultCode", "200087", "desc", "授权页成功拉起"));
                }
                JSONObject click = json("resultCode", "200060", "desc", "登录按钮点击");
                if (config != null && config.getLoginClickListener() != null) {
                    config.getLoginClickListener().onLoginClickStart(mContext, click);
                }
                JSONObject result = json("resultCode", "103000", "desc", "成功",
                        "token", "carrier-token:" + phone, "authType", "2");
                if (config != null && config.getLoginClickListener() != null) {
                    config.getLoginClickListener().onLoginClickComplete(mContext, result);
                }
                listener.onGetTokenComplete(requestCode, result);
            }
        });
    }

    public void quitAuthActivity() {
        mAuthPageShown = false;
    }

    public boolean isAuthPageShown() {
        return mAuthPageShown;
    }

    private static String phone() {
        String phone = System.getProperty(PHONE_PROPERTY);
        return phone == null || phone.trim().isEmpty() ? null : phone.trim();
    }

    private static String mask(String phone) {
        if (phone.length() < 7) {
            return "****";
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static JSONObject failure() {
        return json("resultCode", "200010", "desc", "运营商无法认证本机号码");
    }

    private static JSONObject json(String... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                o.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }
}
