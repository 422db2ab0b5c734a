// Stand-in for the China Unicom account SDK (com.unicom.online.account.shield), written from the
// app's calls. Not the carrier service: cuGetToken answers, on the main thread, as the carrier
// would for one phone number.
//
// The phone number of "this device" is read from the Java system property  carrier.phone
// (e.g. -Dcarrier.phone=13800000000).
//  - set: {"resultCode":100,"resultMsg":"成功","seq":..,"resultData":{"accessCode":
//    "carrier-token:<phone>","fakeMobile":"138****0000","exp":<seconds>}}. The access code is
//    opaque to the app; the server stand-in maps it back to the number (it is the same on every
//    call, so the stand-in keeps no token cache and clearCache has nothing to drop).
//  - not set: the carrier can't verify the number: {"resultCode":101,"resultMsg":
//    "运营商无法认证本机号码","seq":..}.
//  - before init: {"resultCode":101,"resultMsg":"未初始化","seq":..}.
package com.unicom.online.account.shield;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class UniAccountHelper {

    /** System property holding the phone number the stand-in carrier can verify. */
    public static final String PHONE_PROPERTY = "carrier.phone";

    private static final int EXPIRES_SECONDS = 3600;
    private static UniAccountHelper sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private String mAppId;
    private boolean mUseCache;
    private boolean mLogEnabled;

    private UniAccountHelper() {
    }

    public static synchronized UniAccountHelper getInstance() {
        if (sInstance == null) {
            sInstance = new UniAccountHelper();
        }
        return sInstance;
    }

    public void init(Context context, String appId, boolean useTestEnvironment) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mAppId = appId;
    }

    public void setUseCacheFlag(boolean useCache) {
        mUseCache = useCache;
    }

    public void setLogEnable(boolean enabled) {
        mLogEnabled = enabled;
    }

    public void clearCache() {
        if (mLogEnabled) {
            Log.i("UniAccountHelper", "clearCache");
        }
    }

    /** Pre-fetches the number and its access code. */
    public void cuGetToken(int timeoutMillis, final ResultListener listener) {
        final String result = buildResult();
        if (mLogEnabled) {
            Log.i("UniAccountHelper", "cuGetToken -> " + result);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    private String buildResult() {
        JSONObject o = new JSONObject();
        try {
            o.put("seq", UUID.randomUUID().toString());
            if (mContext == null || mAppId == null) {
                o.put("resultCode", 101);
                o.put("resultMsg", "未初始化");
                return o.toString();
            }
            String phone = System.getProperty(PHONE_PROPERTY);
            phone = phone == null || phone.trim().isEmpty() ? null : phone.trim();
            if (phone == null) {
                o.put("resultCode", 101);
                o.put("resultMsg", "运营商无法认证本机号码");
                return o.toString();
            }
            JSONObject data = new JSONObject();
            data.put("accessCode", "carrier-token:" + phone);
            data.put("fakeMobile", phone.length() < 7 ? "****"
                    : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
            data.put("exp", EXPIRES_SECONDS);
            o.put("resultCode", 100);
            o.put("resultMsg", "成功");
            o.put("resultData", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }
}
