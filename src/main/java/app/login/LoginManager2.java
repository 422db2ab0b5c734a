/*
 * Drives a phone-number login in three stages. init3 stores the context and app id, configures
 * SdkCore and starts a background fetch of an API key. prepareCache initialises UniAccountHelper
 * once and prefetches a carrier access code, and exchangeMobile trades that code for a phone
 * number through a signed, encrypted POST. Results are not returned to the caller; sendResult
 * posts them through a Handler to advanceLoginListener (type 1, prefetch) or getDeviceListener
 * (type 2, exchange). The access code and the time it was first stored are persisted through
 * SecurityUtils and cleared after 50 minutes or after any exchange response.
 */
package app.login;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.http2.HttpRequest;
import app.http2.XHttp;
import app.sdk.SdkCore;
import app.sdk.callback.CheckLoginSmsCallback;
import app.sdk.callback.ClearLoginCacheCallback;
import app.callback.HttpCallback;
import app.callback.InitCallback;
import app.sdk.callback.LoginSmsCallback;
import app.security.SecurityUtils;
import app.util.LogUtil2;

import com.elrolix.loginlibrary.R;
import com.elrolix.loginlibrary.zinterface.AdvanceLoginListener;
import com.elrolix.loginlibrary.zinterface.CheckLoginSmsListener;
import com.elrolix.loginlibrary.zinterface.ClearLoginCacheListener;
import com.elrolix.loginlibrary.zinterface.GetDeviceListener;
import com.elrolix.loginlibrary.zinterface.InitListener;
import com.elrolix.loginlibrary.zinterface.LoginSmsListener;
import com.unicom.online.account.shield.ResultListener;
import com.unicom.online.account.shield.UniAccountHelper;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager2 {
    /**
     * Held in a volatile field so the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    public static volatile LoginManager2 instance = null;
    public Context context;
    public String appId;
    public AdvanceLoginListener advanceLoginListener;
    public String advanceLoginParam = "";
    public boolean asyncDeviceInfo = true;
    public GetDeviceListener getDeviceListener;
    /**
     * Created anew on every init3 call, since an AsyncTask can be executed only once.
     */
    public LtTokenTask ltTokenTask;
    /**
     * Code of the last type-1 result: 1000 on success, the library's resultCode on final failure,
     * -100 on an exception.
     */
    public int resultCode;
    /**
     * zuid, xInfo2 and xInfo3 are filled from the SdkCore X_INFO JSON in exchangeMobile and reused
     * by its response callback to sign the returned phone number.
     */
    public String zuid = "";
    public String xInfo2 = "";
    public String xInfo3 = "";
    /**
     * Set from the appInfo of a successful fetchAppInfo response; emptied at the start of each
     * fetch.
     */
    public String apiKey = "";

    /**
     * Handed to SdkCore.configure in init3; the prefetch retry limit in preFetchToken is a
     * separate fixed bound of three attempts.
     */
    public int maxRetryTimes = 6;
    /**
     * Counts prefetch attempts in the current round; prepareCache and init3 reset it,
     * preFetchToken increments it before each attempt.
     */
    public int retryCount = 0;

    /**
     * Set by setConfig; when either URL is empty at init3, both fall back to resource defaults.
     */
    public String baseUrl = "";
    public String authUrl = "";

    public boolean debugEnabled = false;// 日志是否开启


    /**
     * SecurityUtils keys for the stored access code and the yyyy-MM-dd HH:mm:ss time it was
     * stored.
     */
    public String accessCodeTimeKey = "AccessCodeTime";
    public String accessCodeKey = "AccessCode";

    public String apiVersion = "";
    /**
     * Carrier access code from the last successful prefetch; exchangeMobile refuses to run while
     * it is empty.
     */
    public String accessCode;
    /**
     * JSON from buildAuthTerms on success, or an error text on failure; this is what type-1
     * results carry.
     */
    public String maskedPhone = "";

    public boolean initialized;

    /**
     * 0 means prepareCache must still initialise UniAccountHelper, 1 means that was done; init3
     * resets it to 0.
     */
    public int cacheInitStep = 0;

    /**
     * enabled and secure are changed only by setConfig and read by init3 for SdkCore.configure, so
     * setConfig must come before init3 to take effect.
     */
    public boolean enabled = false;
    public boolean secure = true;

    // 耗时统计
    public long fetchStartTime;
    /**
     * fetchStartTime marks the start of a prepareCache call, totalStartTime the start of init3;
     * both feed logElapsed.
     */
    public long totalStartTime;
    public StringBuilder timingLog = new StringBuilder();

    // 点击时间间隔
    public long lastRequestTime = 0;

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that first calls getInstance; network and library callbacks reach the listeners on that
     * thread.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            if (bundle != null) {
                int type = bundle.getInt("type");
                int code = bundle.getInt("code");
                String result = bundle.getString("result");
                // Type 1 carries prefetch results, type 2 exchange results; any other type is
                // dropped.
                if (type == 1) {
                    advanceLoginListener.advanceLoginResult(code, result);
                }
                if (type == 2) {
                    getDeviceListener.getDeviceResult(code, result);
                }
            }
        }
    };

    public static LoginManager2 getInstance() {
        if (instance == null) {
            synchronized (LoginManager2.class) {
                if (instance == null) {
                    instance = new LoginManager2();
                }
            }
        }
        return instance;
    }

    // /预取号
    public final void prepareCache(Context context, String appId) {
        // Each call starts a fresh prefetch round: timing, the last access code, the masked phone
        // and the retry count are reset first.
        fetchStartTime = SystemClock.elapsedRealtime();
        accessCode = "";
        maskedPhone = "";
        retryCount = 0;
        /**
         * 使用缓存的准备阶段，调用一次
         */
        if (cacheInitStep == 0) {
            /**
             * 是否使用缓存步骤，0-初始化缓存，1-预取号
             */
            cacheInitStep = 1;
            /**
             * 初始化
             */
            UniAccountHelper.getInstance().init(context, appId, false);
            /**
             * 设置启用使用缓存
             */
            UniAccountHelper.getInstance().setUseCacheFlag(true);
            /**
             * 开启log
             */
            UniAccountHelper.getInstance().setLogEnable(true);
        }

        // The stored value is the time the current access code was saved by preFetchToken; if it
        // is empty, nothing is cached and the age check is skipped.
        String startTime = (String) SecurityUtils.getLoginValue(context, accessCodeTimeKey, "");
        if (!TextUtils.isEmpty(startTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            boolean isCacheOutTime = false;
            try {
                String acTime = sdf.format(new Date(System.currentTimeMillis()));
                Date d = sdf.parse(startTime);
                Date c = sdf.parse(acTime);
                long diff = c.getTime() - d.getTime();

                // The total elapsed minutes are compared. For example,
                // a 55-minute gap gives day 0, hour 0, min 55, and the cache is cleared. A parse
                // failure leaves isCacheOutTime false and keeps the cache.
                long day = diff / (24 * 60 * 60 * 1000);
                long hour = (diff / (60 * 60 * 1000)) - (day * 24);
                long min = diff / (60 * 1000);

                if (min >= 50) {
                    isCacheOutTime = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isCacheOutTime) {
                // 清理缓存
                String param = context.getResources().getString(R.string.CLEAR_LT_CACHE);
                clearAccessCache(param);
            }
        }

        // 预取号
        preFetchToken(context);
    }

    // /签名
    public final Map<String, String> buildParams(String nonce) {
        Map<String, String> map = new HashMap<>();
        // With no nonce given, the current epoch milliseconds are used; the zero padding
        // guarantees 13 digits.
        if (TextUtils.isEmpty(nonce)) {
            /**
             * 13位时间戳
             */
            nonce = String.valueOf(System.currentTimeMillis());
            while (nonce.length() < 13) {
                nonce = "0" + nonce;
            }
        }

        StringBuilder sb = new StringBuilder();
        String ss = "";
        char[] ch = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        SecureRandom random = new SecureRandom();
        // Draws six distinct characters from the 36-character alphabet: a repeat undoes the step
        // with i-- and draws again, so the loop ends once six different ones are collected.
        for (int i = 0; i < 6; i++) {
            int o = random.nextInt(36);
            if (ss.contains(ch[o] + "")) {
                i--;
            } else {
                ss += ch[o];
            }
        }
        // The value sent as the nonce is the random characters combined with the timestamp by
        // LogUtil2.appendStrings.
        String sign = LogUtil2.appendStrings(sb, ss, nonce);

        // 加签名参数
        map.put(context.getString(R.string.APP_ID), appId);
        map.put(context.getString(R.string.VER), apiVersion);
        map.put(context.getString(R.string.TIME_STAMP), nonce);
        map.put(context.getString(R.string.NONCE), sign);
        return map;
    }

    // 外部调用
    /**
     * SDK加密
     */
    public String encrypt(String paramString) {
        return SdkCore.getInstance().encrypt(paramString);
    }

    /**
     * SDK解密
     */
    public String decrypt(String paramString) {
        return SdkCore.getInstance().decrypt(paramString);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 对外配置
     */
    public void setConfig(Context context, String paramString, String baseUrl, String authUrl, boolean enable, boolean secure) {

        // Both URLs are cleared on every call, so a non-matching key or a single empty URL leaves
        // init3 to use the resource defaults.
        this.baseUrl = "";
        this.authUrl = "";

        if (!TextUtils.isEmpty(paramString)
                && paramString.equals(context.getResources().getString(R.string.SET_SDK_URL))) {
            // URLs are kept only as a pair; the flags are applied whenever the key matches, even
            // if the URLs are not kept.
            if (!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(authUrl)) {
                this.baseUrl = baseUrl;
                this.authUrl = authUrl;
            }
            this.enabled = enable;
            this.secure = secure;
        }
    }

    /**
     * 初始化
     *
     * @param context
     *            context
     * @param appId
     *            AppId
     * @param initListener
     *            初始化监听
     */
    public void init3(Context context, String appId, InitListener initListener) {
        // Resets per-session state: cacheInitStep so the next prepareCache re-initialises
        // UniAccountHelper, and lastRequestTime so the first exchange is not throttled.
        totalStartTime = SystemClock.elapsedRealtime();
        maskedPhone = "";
        cacheInitStep = 0;
        lastRequestTime = 0;


        // Read later by buildParams, fetchAppInfo, exchangeMobile and clearAccessCache.
        this.context = context;
        apiVersion = context.getResources().getString(R.string.mv);

        /** 域名获取 */
        if (TextUtils.isEmpty(this.baseUrl) || TextUtils.isEmpty(this.authUrl)) {
            this.baseUrl = context.getResources().getString(R.string.BASE_URL_S);
            this.authUrl = context.getResources().getString(R.string.AUTH_URL_S);
        }

        this.appId = appId;

        accessCode = "";
        retryCount = 0;

        // Configuration reaches SdkCore before its init below, with the URLs settled above and the
        // flags from setConfig.
        SdkCore.getInstance().configure(context.getResources().getString(R.string.URL_SET_Z), this.baseUrl, this.authUrl,
                enabled, maxRetryTimes, secure);

        // The API key fetch runs in the background alongside SdkCore init, and nothing here waits
        // for it.
        ltTokenTask = new LtTokenTask();
        ltTokenTask.execute();

        // The caller's listener receives SdkCore's init code and message unchanged.
        SdkCore.getInstance().init(context, appId, new InitCallback() {
            @Override
            public void onResult(int code, String result) {
                initListener.initLoginResult(code, result);
            }
        });

    }

    public boolean checkSupport(String paramString) {
        return SdkCore.getInstance().checkSupport(paramString);
    }

    public void sendLoginSms(String paramString, LoginSmsListener loginSmsListener) {
        SdkCore.getInstance().sendLoginSms(paramString, new LoginSmsCallback() {
        });
    }

    public void checkLoginSms(String paramString1, String paramString2, CheckLoginSmsListener paramCheckLoginSmsListener) {
        SdkCore.getInstance().checkLoginSms(paramString1, paramString2, new CheckLoginSmsCallback() {
        });
    }

    public void clearLoginCache(String paramString1, String paramString2, ClearLoginCacheListener paramClearLoginCacheListener) {
        SdkCore.getInstance().clearLoginCache(paramString1, paramString2, new ClearLoginCacheCallback() {
        });
    }

    public String getVersion() {
        SdkCore.getInstance().getVersion();
        return "1.4.1";
    }

    public String getDebugLog() {
        return SdkCore.getInstance().getLog() + "\n\n===========\n\n" + timingLog.toString();
    }

    // 提前获取LT服务信息

    public final void fetchAppInfo() {
        if (debugEnabled) {
            Log.i("LoginManager调试", "获取LT服务信息-发起请求");
        }

        // Cleared first, so a failed or unusable response leaves apiKey empty rather than stale.
        apiKey = "";
        Map<String, String> map = buildParams("");
        map.put(context.getString(R.string.APP_ID), appId);
        // The signature covers every parameter collected so far and is then added under the SIGN
        // key.
        String encrypt = SdkCore.getInstance().sign(context.getString(R.string.LOGIN_LIBRARY), map);
        map.put(context.getString(R.string.SIGN), encrypt);

        // XHttp is a shared instance, so url, method, params and tag are reset before each
        // request; params is then replaced outright by the signed map.
        XHttp builder = XHttp.getInstance();
        String url = LogUtil2.appendStrings(new StringBuilder(), baseUrl, "getUnicomSDKInfo");
        builder.url="";
        builder.method ="POST";
        builder.params.clear();
        builder.TAG="";
        builder.debug = getInstance().debugEnabled;

        // An empty URL throws here, before any request is sent.
        if (url == null || url.length() <= 0) {
            throw new NullPointerException("Request url is a null object");
        }
        builder.url = url;
        XHttp.instance.params = map;
        XHttp.instance.TAG=("获取LT服务信息");
        XHttp.instance.request(new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    if (debugEnabled) {
                        Log.i("LoginManager调试", "获取LT服务信息response：" + response);
                    }
                    JSONObject json = new JSONObject(response);
                    int code = json.optInt("code");
                    if (code == 0) {
                        // appInfo is a JSON string nested inside data; a missing data object
                        // throws inside the try and is only logged, leaving apiKey empty.
                        JSONObject data = json.optJSONObject("data");
                        String appInfo = data.optString("appInfo");
                        if (!TextUtils.isEmpty(appInfo)) {
                            JSONObject appInfoJ = new JSONObject(appInfo);
                            apiKey = appInfoJ.getString("apiKey");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (debugEnabled) {
                        Log.e("LoginManager调试",
                                LogUtil2.startBuilder("获取LT服务信息Exception：").append(e.getMessage()).toString());
                    }
                }
            };

            @Override
            public void onFailure(int errorNo, String strMsg) {
                if (debugEnabled) {
                    Log.e("LoginManager调试", "获取LT服务信息Failure：" + strMsg);
                }
            };

        });

    }

    // 置换手机号
    public final synchronized void exchangeMobile() {
        // Throttle: the first call records the time, and a later call within 3000 ms of the last
        // accepted one is rejected with -100. For example, calls at 10000 and 11500 ms are 1500 ms
        // apart, so the second is rejected; a gap of 3200 ms is accepted and becomes the new
        // reference. The failure paths below set lastRequestTime back to 0 so a retry is not
        // throttled.
        if (lastRequestTime == 0) {
            lastRequestTime = SystemClock.elapsedRealtime();
        } else {
            if (SystemClock.elapsedRealtime() - lastRequestTime < 3000) {
                // 点击太过频繁
                sendResult(2, -100,
                        context.getResources().getString(R.string.GET_LT_TIME));
                return;
            } else {
                lastRequestTime = SystemClock.elapsedRealtime();
            }
        }


        // Requires an access code from a successful prefetch; without one the call reports 1105
        // and ends.
        if (TextUtils.isEmpty(accessCode)) {
            lastRequestTime = 0;
            if (debugEnabled) {
                Log.e("LoginManager调试", "LT_AccessCode为空");
            }
            sendResult(2, 1105, "LT_AccessCode为空");
            return;
        }

        try {
            // Fields 001 to 003 of the SdkCore info JSON become zuid and the two values used in
            // the encrypted payload and in the response signature. On a parse error the previous
            // values stay and the request still goes ahead.
            String xInfo = SdkCore.getInstance().getInfo(context.getString(R.string.X_INFO));
            JSONObject json = new JSONObject(xInfo);
            zuid = json.optString("001");
            xInfo2 = json.optString("002");
            xInfo3 = json.optString("003");
        } catch (JSONException e1) {
            lastRequestTime = 0;
            e1.printStackTrace();
        }

        // 签名
        Map<String, String> map = buildParams("");
        map.put(context.getString(R.string.ZUID), zuid);
        // 加密
        String content = accessCode + "&" + xInfo2 + "&" + xInfo3;
        byte[] bytes = null;
        String encryptedData = SdkCore.getInstance().sm4Encrypt(content, bytes);
        // sm4Encrypt reports failure as a result text containing error, not as an exception.
        if (encryptedData.contains("error")) {
            lastRequestTime = 0;
            if (debugEnabled) {
                Log.e("LoginManager调试", "LT置换手机号sm4加密error：" + encryptedData);
            }
            sendResult(2, -100, "LT置换手机号sm4加密error：" + encryptedData);
            return;
        }
        map.put(context.getString(R.string.ENCRYPTED_DATA), encryptedData);

        String signData = SdkCore.getInstance().sign(context.getString(R.string.LOGIN_LIBRARY), map);// 签名，区别于sm4加密
        // The signature is taken after the encrypted data is in the map, so it covers that too,
        // and is itself added last.
        map.put(context.getString(R.string.SIGN), signData);

        // HttpRequest is reused the same way as XHttp: its fields are reset, the URL is checked,
        // and params is replaced with the signed map.
        HttpRequest builder = HttpRequest.getInstance();
        String url = LogUtil2.appendStrings(new StringBuilder(), baseUrl, "exchangePhone");
        builder.url="";
        builder.method ="POST";
        builder.params.clear();
        builder.tag="";
        builder.debug = getInstance().debugEnabled;

        if (url == null || url.length() <= 0) {
            throw new NullPointerException("Request url is a null object");
        }
        builder.url = url;
        HttpRequest.instance.params = map;
        HttpRequest.instance.tag=("置换手机号");
        HttpRequest.instance.send(new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    if (debugEnabled) {
                        Log.i("LoginManager调试", "LT置换手机号response：" + response);
                    }
                    JSONObject json = new JSONObject(response);
                    int code = json.optInt("code");
                    // On code 0 the data string holds JSON whose mobileInfo decrypts to
                    // &-separated text; the phone number is the part before the first &.
                    if (code == 0) {
                        String str = json.optString("data");
                        JSONObject jsonObj = new JSONObject(str);
                        String mobileInfo = jsonObj.optString("mobileInfo");
                        String decryptedData = SdkCore.getInstance().decryptData(mobileInfo);
                        String phoneNumber = decryptedData.split("&")[0];

                        // The phone number is signed together with the xInfo2 and xInfo3 read
                        // before the request, and the JSON goes out as type 2 with code 1000.
                        String signSm4Content = xInfo2 + "&" + xInfo3 + "&" + phoneNumber;
                        String encrypto2 = SdkCore.getInstance().signContent(signSm4Content);

                        String exchangeJson = buildExchangeJson(zuid, phoneNumber, encrypto2);
                        sendResult(2, 1000, exchangeJson);
                    } else {
                        // A non-zero server code is passed on as the result code, together with
                        // the server message.
                        lastRequestTime = 0;
                        String msg = json.optString("msg");
                        sendResult(2, code, "LT置换手机号code：" + code + ", msg:" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    lastRequestTime = 0;
                    if (debugEnabled) {
                        Log.e("LoginManager调试", LogUtil2.startBuilder("LT置换手机号Exception：").append(e.getMessage()).toString());
                    }
                    sendResult(2, -100,
                            LogUtil2.startBuilder("LT置换手机号error：").append(e.getMessage()).toString());
                }
                // 清理缓存
                String param = context.getResources().getString(R.string.CLEAR_LT_CACHE);
                // Runs after every handled response, success or not, and wipes UniAccountHelper's
                // cache and the stored access code and time; the accessCode field keeps its value.
                clearAccessCache(param);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A transport failure reports -100 and clears the cache in the same way as a
                // handled response.
                lastRequestTime = 0;
                if (debugEnabled) {
                    Log.e("LoginManager调试", "LT置换手机号Failure：" + strMsg);
                }
                sendResult(2, -100, "LT置换手机号Failure：" + strMsg);
                // 清理缓存
                String param = context.getResources().getString(R.string.CLEAR_LT_CACHE);
                clearAccessCache(param);
            }

        });

    }

    public final void preFetchToken(final Context context) {
        // Incremented before the request, so the retry check below counts the attempt being
        // answered.
        retryCount += 1;
        maskedPhone = "";
        /**
         * 一键登录预取号
         */
        UniAccountHelper.getInstance().cuGetToken(5000, new ResultListener() {
            /**
             * 返回预取号结果
             */
            @Override
            public void onResult(String result) {
                if (debugEnabled) {
                    Log.i("LoginManager调试", "LT预取号result:" + result);
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("resultCode");
                    // Code 100 means success: the access code is kept, and the masked number from
                    // fakeMobile is wrapped with carrier service terms by buildAuthTerms.
                    if (code == 100) {
                        JSONObject dataObj = json.optJSONObject("resultData");
                        accessCode = dataObj.optString("accessCode");
                        String phone = dataObj.optString("fakeMobile");
                        maskedPhone = buildAuthTerms(context, phone);

                        resultCode = 1000;
                        sendResult(1, resultCode, maskedPhone);

                        String startTime = (String) SecurityUtils.getLoginValue(context,
                                accessCodeKey, "");// accessCode不一样就重新保存
                        // The time is saved only when the access code differs from the stored one.
                        // Repeated prefetches that return the same code keep its first saved time,
                        // so prepareCache's 50-minute check measures from then.
                        if (TextUtils.isEmpty(startTime) || !accessCode.equals(startTime)) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String time = sdf.format(new Date(System.currentTimeMillis()));
                            SecurityUtils.putLoginValue(context, accessCodeTimeKey, time);
                            SecurityUtils.putLoginValue(context, accessCodeKey, accessCode);
                        }
                        logElapsed(fetchStartTime, "LT预取号");
                        logElapsed(totalStartTime, "走LT-总计");
                    } else {
                        // Retries while fewer than three attempts have run, unless the code is
                        // 111. Trace: attempts 1 and 2 fail with retryCount 1 and 2 and retry;
                        // attempt 3 fails with 3, which is not below 3, so it is reported.
                        if (retryCount < 3 && code != 111) {
                            // 最多尝试三次
                            maskedPhone = "";
                            preFetchToken(context);
                        } else {
                            String msg = json.optString("resultMsg");
                            String seq = json.optString("seq");
                            // The final failure reports the library's code, with its message and
                            // seq in place of the masked number.
                            maskedPhone = "LT预取号失败msg:" + msg + ", seq:" + seq;
                            resultCode = code;
                            sendResult(1, resultCode, maskedPhone);

                            logElapsed(fetchStartTime, "LT预取号" + retryCount + "次失败");
                            logElapsed(totalStartTime, "走LT失败-总计");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed result, including a missing resultData on code 100, ends the
                    // round with -100 and no retry.
                    maskedPhone = LogUtil2.startBuilder("LT预取号Exception: ").append(e.getMessage()).toString();
                    resultCode = -100;
                    sendResult(1, resultCode, maskedPhone);

                }
            }
        });
    }

    public void clearAccessCache(String param) {
        // Acts only when param equals the CLEAR_LT_CACHE resource string, which every call in this
        // class passes. Both stored values are set to empty, which prepareCache and preFetchToken
        // read as nothing stored.
        if (!TextUtils.isEmpty(param) && param.equals(context.getResources().getString(R.string.CLEAR_LT_CACHE))) {
            UniAccountHelper.getInstance().clearCache();
            SecurityUtils.putLoginValue(context, accessCodeTimeKey, "");
            SecurityUtils.putLoginValue(context, accessCodeKey, "");
            if (debugEnabled) {
                Log.e("LoginManager调试", "清除accessCode缓存");
            }
        }
    }

    public final void sendResult(int type, int code, String result) {
        // Packs type, code and result into a Bundle and posts it, so the listeners run on the
        // handler's thread, not on the caller's.
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("type", type);
        data.putInt("code", code);
        data.putString("result", result);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    public final String buildAuthTerms(Context context, String securityphone) {
        try {

            String s;
            String s1,s2,s3;
            // Carrier types 1 to 3 get their own service text and terms link; any other value gets
            // authType 9 with default texts.
            int type = SecurityUtils.getCarrierType(context);
            if (debugEnabled) {
                Log.i("LoginManager调试", "运营商-type: " + type);
            }
            if (type == 1) {
                s = "1";
                s1 = "中国移动提供认证服务";
                s2 = "中国移动认证服务条款";
                s3 = "https://wap.cmpassport.com/resources/html/contract.html";
            } else if (type == 2) {
                s = "2";
                s1 = "中国联通提供认证服务";
                s2 = "中国联通认证服务协议";
                s3 = "https://msv6.wosms.cn/html/oauth/protocol2.html";
            } else if (type == 3) {
                s = "3";
                s1 = "中国电信提供认证服务";
                s2 = "中国电信认证服务条款";
                s3 = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
            } else {
                s = "9";
                s1 = "示例提供国密安全认证服务";
                s2 = "示例服务协议";
                s3 = "https://terms.example/public/service/us.html";
            }

            // The masked number is returned as JSON with the fields mask, authType, service,
            // termName and termUrl.
            JSONObject json = new JSONObject();
            json.put("mask", securityphone);
            json.put("authType", s);
            json.put("service", s1);
            json.put("termName", s2);
            json.put("termUrl", s3);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // An empty string comes back on a JSON error, so the type-1 result is then empty with
            // code 1000.
            return "";
        }
    }

    /**
     * Builds the type-2 success JSON. token holds the decrypted phone number, signature the signed
     * info-plus-phone text, and apiVersion the resource version read in init3.
     */
    public final String buildExchangeJson(String zuid, String phoneNumber, String signSm4) {
        try {
            JSONObject json = new JSONObject();
            json.put("zuid", zuid);
            json.put("token", phoneNumber);
            json.put("signature", signSm4);
            json.put("apiVersion", this.apiVersion);

            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Runs fetchAppInfo on the AsyncTask background thread, so the request setup stays off the
     * thread that calls init3.
     */
    public class LtTokenTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... params) {
            // 提前获取LT服务信息
            fetchAppInfo();
            return "GetLtOk";
        }

        @Override
        public void onPostExecute(String param) {
            super.onPostExecute(param);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

    }

    public final void logElapsed(long startTime, String tag) {
        // Uses elapsedRealtime, the same clock as the start times. Under one second the value is
        // shown in ms, otherwise in seconds: 850 gives 850ms and 2350 gives 2.35s.
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        String logMsg = (elapsed < 1000) ? ("--" + tag + "耗时：" + elapsed + "ms")
                : ("--" + tag + "耗时：" + (elapsed / 1000.0) + "s");
        Log.e("耗时统计", logMsg);
        // Each line also goes into timingLog, followed by a blank line, and getDebugLog returns
        // it.
        timingLog.append(logMsg).append("\n").append("\n");
    }

}
