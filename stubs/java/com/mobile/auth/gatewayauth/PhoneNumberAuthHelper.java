// Stand-in for the Aliyun number authentication SDK (com.mobile.auth.gatewayauth), written from
// the app's calls. Not the carrier service: it answers the calls through the TokenResultListener
// given to the last getInstance, on the main thread, as a carrier would for one phone number.
//
// The phone number of "this device" is read from the Java system property  carrier.phone
// (e.g. -Dcarrier.phone=13800000000).
//  - set: checkEnvAvailable -> onTokenSuccess {"code":"600024"}; getLoginToken -> onTokenSuccess
//    {"code":"600001"} (auth page up) then {"code":"600000","token":"carrier-token:<phone>"}.
//    The token is opaque to the app; the server stand-in maps it back to the number.
//  - not set: the carrier can't verify the number: both calls -> onTokenFailed {"code":"600011"}.
//  - no SDK secret set (setAuthSDKInfo): onTokenFailed {"code":"600017"}.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {

    /** System property holding the phone number the stand-in carrier can verify. */
    public static final String PHONE_PROPERTY = "carrier.phone";

    private static final String VENDOR = "stand-in";
    private static PhoneNumberAuthHelper sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener mListener;
    private String mSdkInfo;
    private boolean mLoginPageShown;

    private PhoneNumberAuthHelper() {
    }

    /** The one helper; its listener becomes the one given (null removes it). */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    public void setAuthSDKInfo(String info) {
        mSdkInfo = info;
    }

    /** Checks whether this device's number can be verified. */
    public void checkEnvAvailable(int type) {
        final String phone = phone();
        if (mSdkInfo == null || mSdkInfo.isEmpty()) {
            fail("600017", "AppID、Appkey解析失败");
        } else if (phone == null) {
            fail("600011", "获取token失败：运营商无法认证本机号码");
        } else {
            succeed(new TokenRet("600024", "终端支持认证", null, VENDOR));
        }
    }

    /** Shows the (stand-in's, invisible) auth page and hands out the login token. */
    public void getLoginToken(Context context, int timeout) {
        final String phone = phone();
        if (mSdkInfo == null || mSdkInfo.isEmpty()) {
            fail("600017", "AppID、Appkey解析失败");
        } else if (phone == null) {
            fail("600011", "获取token失败：运营商无法认证本机号码");
        } else {
            mLoginPageShown = true;
            succeed(new TokenRet("600001", "唤起授权页成功", null, VENDOR));
            succeed(new TokenRet("600000", "获取token成功", "carrier-token:" + phone, VENDOR));
        }
    }

    public void quitLoginPage() {
        mLoginPageShown = false;
    }

    public boolean isLoginPageShown() {
        return mLoginPageShown;
    }

    private static String phone() {
        String phone = System.getProperty(PHONE_PROPERTY);
        return phone == null || phone.trim().isEmpty() ? null : phone.trim();
    }

    private void succeed(final TokenRet ret) {
        final TokenResultListener listener = mListener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTokenSuccess(ret.toJsonString());
                }
            }
        });
    }

    private void fail(String code, String msg) {
        final TokenRet ret = new TokenRet(code, msg, null, VENDOR);
        final TokenResultListener listener = mListener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTokenFailed(ret.toJsonString());
                }
            }
        });
    }
}
