/*
 * Drives a device-bound login flow: setup derives and persists two device identifiers, configures
 * the plugin holder, downloads its plugin if needed, and then fires a background init request.
 * After setup, two paths run. The login path goes login, then the double-auth result in
 * pluginHandler, then fetchDeviceInfo, then requestAuth. The SMS path goes sendSms, then the same
 * double-auth result, then sendSmsCode, checkSms and postVerifyCode. These steps share state only
 * through the instance fields (ids, initState, authMode, authMsgBuffer, mobile, preAuthTime,
 * initResult), and init2 must run first because the later entry points require initState 1000.
 * Every outcome goes through sendResult to mainHandler, which hands it to the callback stored by
 * the matching entry point.
 */
package app.auth;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.callback.HttpCallback;
import app.callback.AuthCallback;
import app.callback.ClearCacheCallback;
import app.callback.InitCallback;
import app.callback.LoginCallback;
import app.callback.SmsCheckCallback;
import app.callback.SmsSendCallback;
import app.callback.SmsSendResultCallback;

import app.http.ApiConfig;
import app.http.HttpRequester;
import app.http.XHttpClient;
import app.security.SecurityUtils;
import app.util.NonceHelper;

import com.elrolix.loginlibrary.R;
import com.ixritec.uid.config.ParamsConfig;
import com.ixritec.uid.holder.PluginHolder;
import com.ixritec.uid.jni.android.PluginException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance whose public fields carry state between entry points and their asynchronous
 * callbacks. Each callback reads these fields when it fires, so calling an entry point again
 * before an earlier flow has reported overwrites what the pending callbacks will see.
 */
public class AuthManager {
    /**
     * Declared volatile so the unlocked null check in getInstance never sees a partly built
     * instance.
     */
    public static volatile AuthManager instance;
    public Context context;
    /**
     * Gets one line, followed by two newlines, from every logElapsed call; nothing in this class
     * clears it.
     */
    public StringBuilder timeLog = new StringBuilder();
    /**
     * Digest of device info, a timestamp and a random int. It is created once in init2, persisted
     * under "ZIMEI", and reused on later runs until onAuthError blanks the stored value.
     */
    public String zimei;
    /**
     * Digest of zimei and the package name, persisted under "ZUID". It is the key passed to the
     * plugin holder for existence checks, download, lookup and deletion.
     */
    public String zuid;
    public String apiVersion;
    /**
     * Static, so both URLs survive across init2 calls; init2 replaces them from resources only
     * when either one is still empty.
     */
    public static String baseUrl = "";
    public static String authUrl = "";
    public String packageName;
    public String appId;
    public int connectTimeout = 6;
    public boolean debugLog = false;

    /**
     * elapsedRealtime readings taken at the start of each phase and later passed to logElapsed as
     * its start.
     */
    public long startTime;
    public long preAuthStart;
    public long doubleAuthStart;
    public long deviceInfoStart;
    public long pluginDownloadStart;

    /**
     * First '&' field of the decrypted mobile string from fetchDeviceInfo; requestAuth sends it as
     * the token and needs it to be non-empty to return code 1000.
     */
    public String mobileMask;
    public String pluginId;
    public AuthCallback authCallback;
    public LoginCallback loginCallback;
    /**
     * Set to -1 by init2, 1 by login and 2 by sendSms. It decides whether a successful double auth
     * leads to fetchDeviceInfo or sendSmsCode, and which callback uploadLog reports to.
     */
    public int authMode = -1;
    /**
     * 0 until the plugin is known to be present, then 1000. login, sendSms and checkSms refuse to
     * run unless it is 1000.
     */
    public int initState = 0;
    public SmsSendCallback smsSendCallback;
    public SmsSendResultCallback smsSendResultCallback;
    public SmsCheckCallback smsCheckCallback;
    public ClearCacheCallback clearCacheCallback;

    /**
     * Messages loaded from resources in init2; they are used as result text when init is missing,
     * when a token cannot be built, or when there is no pre-auth yet.
     */
    public String initFailMsg;
    public String timeoutMsg;
    public String actionAuthMsg;
    /**
     * Date pattern read from resources in init2 and used to format preAuthTime and the SMS
     * throttle time, which the ApiConfig elapsed-time checks later read back.
     */
    public String timeFormat;
    public String preAuthTime;
    /**
     * Handed to the plugin holder in init2; it is replaced by configFlag only when the base-info
     * override applies.
     */
    public boolean hostnameVerify = true;
    public String smsMobile;
    /**
     * Empty means a first pre-auth, whose results go to the login callback. requestAuth sets "1"
     * when the pre-auth has expired, so fetchDeviceInfo reports to the auth callback instead and
     * checks that the phone number has not changed. Each branch that reports a result clears it
     * back.
     */
    public String authMsgBuffer;
    public String mobile;
    public String lastMobile;
    /**
     * Chooses which of the two plugin credential sets init2 applies.
     */
    public boolean testMode = true;
    public InitTask initTask;
    public TimeoutTimer timeoutTimer;

    public InitCallback initCallback;

    /**
     * Override for the two URLs, applied only when configBaseInfo equals the SET_BASE_INFO
     * resource and both strings are non-empty. configAppId becomes baseUrl, configAppKey becomes
     * authUrl, and configFlag becomes hostnameVerify.
     */
    public String configBaseInfo = "";
    public String configAppId = "";
    public String configAppKey = "";
    public boolean configFlag = false;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads that both passed the first check from creating two instances.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * Resets the session and prepares the plugin. It reports to initCallback right away when the
     * plugin already exists or setup throws. Otherwise it reports later, either from pluginHandler
     * when the download status arrives or from TimeoutTimer after 15 s. initCallback is stored
     * before any path can report, so mainHandler always has it.
     */
    public void init2(Context context, String appId, InitCallback initCallback) {
        // Both clocks start at the same moment: preAuthStart measures up to the end of pre-auth,
        // and startTime measures up to the end of init.
        preAuthStart = SystemClock.elapsedRealtime();
        startTime = SystemClock.elapsedRealtime();
        this.context = context;
        // The override applies only when all three conditions hold; otherwise the URLs keep their
        // earlier values or fall back to resources below.
        if (!TextUtils.isEmpty(configBaseInfo)){
            if (configBaseInfo.equals(this.context.getResources().getString(R.string.SET_BASE_INFO))){
                if (!TextUtils.isEmpty(configAppId) && !TextUtils.isEmpty(configAppKey)){
                    baseUrl = configAppId;
                    authUrl = configAppKey;
                    hostnameVerify = configFlag;
                }
            }
        }
        // An override that was already applied, or URLs set by an earlier call, survive here
        // because the fallback runs only if either URL is empty.
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(authUrl)) {
            baseUrl = this.context.getResources().getString(R.string.BASE_URL_S);
            authUrl = this.context.getResources().getString(R.string.AUTH_URL_S);
        }

        this.initCallback = initCallback;
        apiVersion = context.getString(R.string.mv);
        packageName = context.getPackageName();
        this.appId = appId;
        // Reset before the plugin check, so login, sendSms and checkSms called while a download is
        // pending fail with initFailMsg.
        initState = 0;

        // The random int and timestamp make the digest differ per install. Persisting it keeps the
        // same value across restarts, so the plugin keyed by zuid is found again.
        zimei = (String) SecurityUtils.getAuthValue(context, "ZIMEI", "");
        if (TextUtils.isEmpty(zimei)) {
            String deviceInfo = ApiConfig.deviceInfo();
            String timeStamp = SecurityUtils.currentTimestamp();
            Random random = new Random();
            int randomNumber = random.nextInt();
            String data = deviceInfo + "&" + timeStamp + "&" + randomNumber;
            zimei = SecurityUtils.digestHex(data);
            SecurityUtils.putAuthValue(context, "ZIMEI", zimei);
        }
        // Derived from the current zimei only when nothing is stored. onAuthError blanks both
        // stored values together, so the next init2 regenerates them as a pair.
        zuid = (String) SecurityUtils.getAuthValue(context, "ZUID", "");
        if (TextUtils.isEmpty(zuid)) {
            String data = zimei + "&" + packageName;
            zuid = SecurityUtils.digestHex(data);
            SecurityUtils.putAuthValue(context, "ZUID", zuid);
        }
        initFailMsg = context.getResources().getString(R.string.initString);
        timeoutMsg = context.getResources().getString(R.string.outTimeString);
        actionAuthMsg = context.getResources().getString(R.string.actionAuthString);
        timeFormat = context.getResources().getString(R.string.timeType);

        // Clears every per-session field so a phone number, token or pre-auth time from an earlier
        // init cannot reach requestAuth or fetchDeviceInfo.
        authMode = -1;
        pluginId = "";
        preAuthTime = "";
        mobileMask = "";
        smsMobile = "";
        authMsgBuffer = "";
        mobile = "";
        lastMobile = "";
        initResult = "";

        // Created once and reused by later init2 calls: it lasts 15000 ms with 1000 ms ticks, and
        // the ticks do nothing.
        if (timeoutTimer == null) {
            timeoutTimer = new TimeoutTimer(15000, 1000);
        }

        // 初始化密码组件
        ParamsConfig config = new ParamsConfig(context);
        // Each branch sets app code, key, id and SDK version together; the URL, user type and
        // public key below are the same for both.
        if (testMode) {
            config.setAppCode("10000");
            config.setAppKey("APP_KEY_PLACEHOLDER_A");
            config.setAppId("APP_ID_PLACEHOLDER_A");
            config.setSdkVersion("2.0");
        } else {
            config.setAppCode("10010");
            config.setAppKey("APP_KEY_PLACEHOLDER_B");
            config.setAppId("APP_ID_PLACEHOLDER_B");
            config.setSdkVersion("1.2");
        }
        config.setUrl(authUrl);
        config.setUserType("1");
        config.setPubkey("043f133b4274c78809a6ad14566ace2dbf71790b5db4bda548652ef108f4999d572a52809aa790bc5d6b823bfd66b8b3f56f9e9da3d48ef802d6e92eea04054cce");
        try {
            // The plugin holder is a shared singleton. setHandler routes its download and
            // double-auth status messages to pluginHandler, so it must be set before the download
            // starts.
            PluginHolder.getInstance().init(context).setConfig(config);
            PluginHolder.getInstance().setConnectTimeout(connectTimeout);
            PluginHolder.getInstance().setToastSwitch(false);
            PluginHolder.getInstance().isOpenLog(debugLog);
            PluginHolder.getInstance().setHostnameVerifier(hostnameVerify);
            PluginHolder.getInstance().setHandler(pluginHandler);
            // Missing plugin: the timer starts, then the download; the result arrives later.
            // Present plugin: init succeeds at once, but pluginId stays "" and InitTask does not
            // run, so initResult stays empty and fetchDeviceInfo skips its init-response check.
            if (!PluginHolder.getInstance().isPluginExists(zuid)) {
                timeoutTimer.start();
                pluginDownloadStart = SystemClock.elapsedRealtime();
                PluginHolder.getInstance().downPlgunAndPublicKey(zuid);
            } else {
                if (debugLog) {
                    Log.i("AuthManager调试", "本地有插件-pluginId:" + pluginId);
                }
                initState = 1000;
                sendResult(MSG_TYPE_INIT, 1000, "初始化成功");
                logElapsed(startTime, "初始化未下载插件");
            }
        } catch (PluginException e) {
            e.printStackTrace();
            if (debugLog) {
                Log.e("AuthManager调试", "plugin配置error：" + e.getMessage());
            }
            sendResult(MSG_TYPE_INIT, 1002, "plugin初始配置error：" + e.getMessage());
        }
    }

    /**
     * Turns a download with no status message within 15 s into an init failure. pluginHandler
     * cancels it as soon as any plugin status arrives.
     */
    public class TimeoutTimer extends CountDownTimer {
        public TimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            timeoutTimer.cancel();
            sendResult(MSG_TYPE_INIT, 1002, "下载插件失败：connect timed out");
        }
    }

    /**
     * Created with the no-argument Handler constructor during construction, so it is bound to the
     * Looper of the thread that first calls getInstance; that thread must have one.
     */
    public final Handler pluginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            if (data != null) {
                // One message may carry a download status, a double-auth status or both; the two
                // blocks below run independently.
                String status = data.getString("PLUGIN_STATUS");
                String doubleAuth = data.getString("AUTH_STATUS");
                if (!TextUtils.isEmpty(status)) {
                    // The timer is cancelled before the status is examined, so a failed download
                    // is not reported a second time as a timeout.
                    logElapsed(pluginDownloadStart, "下载插件");
                    timeoutTimer.cancel();
                    if (debugLog) {
                        Log.i("AuthManager调试", "下载插件status:" + status);
                    }
                    // Success is an exact string match with the holder's status text; any other
                    // non-empty status counts as a failed download.
                    if (status.equals("下载插件成功")) {
                        try {
                            initState = 1000;
                            // pluginId is read before InitTask starts because postInit puts it
                            // into the MRID value.
                            pluginId = PluginHolder.getInstance().getPluginId(zuid);
                            if (debugLog) {
                                Log.i("AuthManager调试", "---------下载插件成功-pluginId:" + pluginId + "---------");
                            }
                            // Init is reported as successful without waiting for the server. The
                            // background request only fills initResult, and fetchDeviceInfo checks
                            // that value during the next pre-auth.
                            initTask = new InitTask();
                            initTask.execute(new String[0]);
                            sendResult(MSG_TYPE_INIT, 1000, "初始化成功");
                            logElapsed(startTime, "初始化包含下载插件共计");
                        } catch (PluginException e) {
                            e.printStackTrace();
                            sendResult(MSG_TYPE_INIT, 1002, "初始化失败：下载插件失败");
                        }
                    } else {
                        if (debugLog) {
                            Log.e("AuthManager调试", "---------下载插件失败---------");
                        }
                        sendResult(MSG_TYPE_INIT, 1002, "初始化失败：下载插件失败");
                    }
                }
                // On success the next step depends on authMode: 1 goes to pre-auth and 2 sends the
                // SMS, while any other value does nothing. On failure, onAuthError clears the ids,
                // and uploadLog reports the failure once its request finishes.
                if (!TextUtils.isEmpty(doubleAuth)) {
                    if (debugLog) {
                        Log.i("AuthManager调试", "双向认证status:" + doubleAuth);
                    }
                    logElapsed(doubleAuthStart, "预认证：双向认证成功");
                    if (doubleAuth.equals("双向认证成功")) {
                        if (authMode == 1) {
                            fetchDeviceInfo();
                        } else if (authMode == 2) {
                            sendSmsCode();
                        }
                    } else {
                        String errorMsg = "doubleAuthError: " + doubleAuth + ",请重新初始化或通过其它方式认证";
                        onAuthError(AuthManager.this, errorMsg);
                    }
                }
            }
        }
    };

    /**
     * Raw AsyncTask that calls postInit off the main thread. The returned string is only logged,
     * and the server response reaches initResult through postInit's callback.
     */
    public class InitTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] objects) {
            if (debugLog) {
                Log.d("AuthManager调试", "-----initPost开始异步执行----");
            }
            postInit();
            // Returns a fixed resource string, not the server response.
            return context.getResources().getString(R.string.INIT_RESULT);
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            String result = (String) o;
            if (debugLog) {
                Log.d("AuthManager调试", "-----initPost执行完成: " + result + "-----");
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Empty until postInit's callback runs. It then holds the server body on success, or text
     * starting with "InitError" on failure; fetchDeviceInfo branches on exactly these cases.
     */
    public String initResult = "";

    /**
     * Builds the four base parameters every request carries. Callers that also sign a value
     * containing a timestamp pass that same timestamp here, so the server sees one consistent
     * value; an empty argument means the current timestamp.
     */
    public final Map<String, String> buildParams(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            timeStr = SecurityUtils.currentTimestamp();
        }
        Map<String, String> map = new HashMap<>();
        String timeStamp = timeStr;

        StringBuilder builder = new StringBuilder();
        char[] chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        String nonceStr = "";
        // 6 distinct random characters
        for (int x = 0; x < 6; x++) {
            char aChar = chars[(int) (Math.random() * 36)];
            if (nonceStr.contains(String.valueOf(aChar))) {
                x--;
            } else {
                nonceStr += aChar;
            }
        }
        String nonce = NonceHelper.build(builder, nonceStr, timeStamp);

        // Parameter names come from string resources, so changing a resource changes the name sent
        // to the server.
        map.put(context.getString(R.string.APP_ID), appId);
        map.put(context.getString(R.string.VER), apiVersion);
        map.put(context.getString(R.string.TIME_STAMP), timeStamp);
        map.put(context.getString(R.string.NONCE), nonce);

        return map;
    }

    /**
     * MRID is Base64 of zimei&zuid&pluginId&appId. The signature is a digest of
     * MRID&package&timestamp, and the same timestamp goes into the parameters so the server can
     * recompute it. signParams runs over every parameter, the signature included, and its result
     * is added under SIGN last so it is not part of its own input.
     */
    public final void postInit() {
        String data = zimei + "&" + zuid + "&" + pluginId + "&" + appId;
        String mrid = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
        String timeStamp = SecurityUtils.currentTimestamp();
        data = mrid + "&" + packageName + "&" + timeStamp;
        String signature = SecurityUtils.digestHex(data);
        Map<String, String> map = buildParams(timeStamp);
        map.put("MRID", mrid);
        map.put(context.getString(R.string.DEV_INFO), Base64.encodeToString(buildDeviceInfo().getBytes(), Base64.NO_WRAP));
        map.put(context.getString(R.string.SIGN_ATURE), signature);
        String getSign = SecurityUtils.signParams(map);
        map.put(context.getString(R.string.SIGN), getSign);
        String initUrl = ApiConfig.initUrl;
        // The requester is a shared singleton, so url, params and tag are reset before this
        // request is prepared.
        HttpRequester requester = HttpRequester.getInstance();
        requester.url = "";
        requester.method = "POST";
        requester.params.clear();
        requester.tag = "";
        requester.debug = getInstance().debugLog;
        // An empty init URL throws here, inside InitTask's background thread, before any request
        // is made.
        if (initUrl == null || initUrl.length() <= 0) {
            throw new NullPointerException("Request url is a null object");
        }
        requester.url = initUrl;
        HttpRequester.instance.params = map;
        HttpRequester.instance.tag = "初始化";
        HttpRequester.instance.execute(new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (debugLog) {
                    Log.i("AuthManager调试", "初始化response：" + data);
                }
                // Written from the HTTP callback and read later by fetchDeviceInfo. If pre-auth
                // runs before this callback, initResult is still empty and the check is skipped.
                initResult = data;
            }

            @Override
            public void onFailure(int code, String msg) {
                if (debugLog) {
                    Log.e("AuthManager调试", "初始化Failure：" + msg);
                }
                initResult = "InitError" + "初始化Failure：" + msg;
            }
        });
    }

    /**
     * Sends the SMS step after double auth succeeds with authMode 2. The stored captcha, its time
     * and the mobile are cleared first, so after a failed send checkSms stops at the empty-mobile
     * check instead of matching an old captcha.
     */
    public final void sendSmsCode() {
        String smsHexTimeKey = context.getResources().getString(R.string.smsHexTime);
        SecurityUtils.putAuthValue(context, smsHexTimeKey, "");
        String smsHex = context.getResources().getString(R.string.smsHex);
        SecurityUtils.putAuthValue(context, smsHex, "");
        String smsInputMobile = context.getResources().getString(R.string.smsInputMobile);
        SecurityUtils.putAuthValue(context, smsInputMobile, "");
        // zimei, package and target number joined with '&' and encrypted with the session key,
        // since sm4Encrypt is called with a null key.
        String data = zimei + "&" + packageName + "&" + smsMobile;
        String encryptedData = sm4Encrypt(data, null);
        Map<String, String> map = buildParams("");
        map.put(context.getString(R.string.ZUID), zuid);
        map.put(context.getString(R.string.ENCRYPTED_DATA), encryptedData);
        String getSign = SecurityUtils.signParams(map);
        map.put(context.getString(R.string.SIGN), getSign);
        String authUrl = ApiConfig.smsSendUrl;
        XHttpClient.getInstance().setUrl(authUrl).params = map;
        XHttpClient.instance.tag = "发送验证码";
        XHttpClient.instance.send(new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (debugLog) {
                        Log.i("AuthManager调试", "发送验证码response：" + data);
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.optInt("code");
                    // Code 0 reports success, then stores the returned captcha, the current time
                    // formatted as yyyy-MM-dd HH:mm:ss, and the target mobile; checkSms reads all
                    // three back. Any other code reports that code together with the server's msg.
                    if (code == 0) {
                        sendResult(MSG_TYPE_SMS_SEND2, 1000, "发送成功");
                        JSONObject jsonObject_data = jsonObject.optJSONObject("data");
                        String smchexStr = jsonObject_data.optString("captcha");
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        String timeStr = formatter.format(curDate);
                        String smsHexTimeKey = context.getResources().getString(R.string.smsHexTime);
                        SecurityUtils.putAuthValue(context, smsHexTimeKey, timeStr);
                        String smsHex = context.getResources().getString(R.string.smsHex);
                        SecurityUtils.putAuthValue(context, smsHex, smchexStr);
                        String smsInputMobile = context.getResources().getString(R.string.smsInputMobile);
                        SecurityUtils.putAuthValue(context, smsInputMobile, smsMobile);
                    } else {
                        String msg = jsonObject.optString("msg");
                        sendResult(MSG_TYPE_SMS_SEND2, code, "发送失败code:" + code + ",msg:" + msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (debugLog) {
                        Log.e("AuthManager调试", "发送验证码Exception：" + e.getMessage());
                    }
                    sendResult(MSG_TYPE_SMS_SEND2, 1002, "发送验证码Exception：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (debugLog) {
                    Log.e("AuthManager调试", "发送验证码Failure：" + msg);
                }
                sendResult(MSG_TYPE_SMS_SEND2, 1002, "发送验证码Failure：" + msg);
            }
        });
    }

    /**
     * Uploads the error text and then, on success and on failure alike, reports failure to the
     * callback chosen by authMode and authMsgBuffer. This makes the failure from onAuthError reach
     * the caller only after the upload finishes; with authMode -1 nothing is reported.
     */
    public final void uploadLog(final String actionMsg) {
        String uLogData = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authErrorLog", actionMsg);
            uLogData = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String updateTime = formatter.format(curDate);
        Map<String, String> map = buildParams("");
        // Unlike postInit and fetchDeviceInfo, this sends the device JSON without Base64.
        map.put(context.getString(R.string.DEV_INFO), buildDeviceInfo());
        String logType = context.getString(R.string.LOG_TYPE);
        map.put(logType, context.getString(R.string.LOG_TYPE_VALUE));
        map.put(context.getString(R.string.LOG_DATA), uLogData);
        map.put(context.getString(R.string.U_TIME), updateTime);
        String getSign = SecurityUtils.signParams(map);
        map.put(context.getString(R.string.SIGN), getSign);
        String updateAuthLogUrl = ApiConfig.updateAuthLogUrl;
        XHttpClient.getInstance().setUrl(updateAuthLogUrl).params = map;
        XHttpClient.instance.tag = "上传日志";
        XHttpClient.instance.send(new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // Mode 1 picks the login callback for a first pre-auth and the auth callback for a
                // re-pre-auth, clearing the marker in that case; mode 2 goes to the SMS send
                // callback.
                if (authMode == 1) {
                    if (TextUtils.isEmpty(authMsgBuffer)) {
                        sendResult(MSG_TYPE_LOGIN, 1002, "国密认证失败：" + actionMsg);
                    } else {
                        authMsgBuffer = "";
                        sendResult(MSG_TYPE_AUTH, 1002, "国密二次认证失败：" + actionMsg);
                    }
                } else if (authMode == 2) {
                    sendResult(MSG_TYPE_SMS_SEND2, 1002, "发送验证码失败：" + actionMsg);
                }
                try {
                    if (debugLog) {
                        Log.i("AuthManager调试", "上传日志response：" + data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (debugLog) {
                        Log.e("AuthManager调试", "上传日志Exception：" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (debugLog) {
                    Log.e("AuthManager调试", "上传日志Failure：" + msg);
                }
                if (authMode == 1) {
                    if (TextUtils.isEmpty(authMsgBuffer)) {
                        sendResult(MSG_TYPE_LOGIN, 1002, "国密认证失败：" + actionMsg);
                    } else {
                        authMsgBuffer = "";
                        sendResult(MSG_TYPE_AUTH, 1002, "国密二次认证失败：" + actionMsg);
                    }
                } else if (authMode == 2) {
                    sendResult(MSG_TYPE_SMS_SEND2, 1002, "发送验证码失败：" + actionMsg);
                }
            }
        });
    }

    /**
     * 获取X-Info
     */
    public String getXInfo(String key) {
        if (!TextUtils.isEmpty(key) && key.equals(context.getString(R.string.X_INFO))) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("001", zuid);
                jsonObject.put("002", zimei);
                jsonObject.put("003", packageName);
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * sm4解密
     *
     * @param cipherText 要解密的字符串
     */
    public String sm4Decrypt(String cipherText) {
        byte[] temp = SecurityUtils.hexToBytes(cipherText);
        byte[] bsDecrypt;
        try {
            bsDecrypt = PluginHolder.getInstance().sm4DecMsg(temp, PluginHolder.getInstance().getSessionKey());
            return new String(bsDecrypt);
        } catch (PluginException e) {
            e.printStackTrace();
            return "sm4解密error: " + e.getMessage();
        }
    }

    /**
     * Pre-auth step reached after double auth succeeds with authMode 1. It first checks
     * initResult: empty means no check is done. A value starting with InitError, a non-zero code
     * or unparsable JSON deletes the plugin and reports 1003, which makes the next init2 download
     * the plugin again.
     */
    public final void fetchDeviceInfo() {
        if (debugLog) {
            Log.i("AuthManager调试", "获取设备信息initResult： " + initResult);
        }
        deviceInfoStart = SystemClock.elapsedRealtime();
        if (!TextUtils.isEmpty(initResult)) {
            if (initResult.contains("InitError")){
                try {
                    if (PluginHolder.getInstance().isPluginExists(zuid)) {
                        PluginHolder.getInstance().delPlugin(zuid);
                    }
                } catch (PluginException e) {
                    e.printStackTrace();
                }
                // The callback depends on authMsgBuffer: empty goes to login, otherwise to auth.
                sendResult(TextUtils.isEmpty(authMsgBuffer) ? MSG_TYPE_LOGIN : MSG_TYPE_AUTH,1003,"init_error: "+initResult);
                return;
            }
            try {
                JSONObject jsonObject_init = new JSONObject(initResult);
                if (jsonObject_init.optInt("code") != 0) {
                    try {
                        if (PluginHolder.getInstance().isPluginExists(zuid)) {
                            PluginHolder.getInstance().delPlugin(zuid);
                        }
                    } catch (PluginException e) {
                        e.printStackTrace();
                    }
                    sendResult(TextUtils.isEmpty(authMsgBuffer) ? MSG_TYPE_LOGIN : MSG_TYPE_AUTH,1003,"init_error: "+initResult);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                sendResult(TextUtils.isEmpty(authMsgBuffer) ? MSG_TYPE_LOGIN : MSG_TYPE_AUTH,1003,"init_error: "+initResult);
                return;
            }
        }

        // One timestamp is shared by the encrypted package info and the base parameters.
        String timeStamp = SecurityUtils.currentTimestamp();
        String data = zimei + "&" + packageName + "&" + timeStamp;
        String encryptedData = sm4Encrypt(data, null);
        Map<String, String> map = buildParams(timeStamp);
        map.put(context.getString(R.string.ZUID), zuid);
        map.put(context.getString(R.string.DEV_INFO), Base64.encodeToString(buildDeviceInfo().getBytes(), Base64.NO_WRAP));
        String packageInfo = context.getString(R.string.PACKAGE_INFO);
        map.put(packageInfo, encryptedData);
        String getSign = SecurityUtils.signParams(map);
        map.put(context.getString(R.string.SIGN), getSign);

        String authUrl = ApiConfig.getSettingUrl;
        XHttpClient.getInstance().setUrl(authUrl).params = map;
        XHttpClient.instance.tag = "获取设备信息";
        XHttpClient.instance.send(new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (debugLog) {
                        Log.i("AuthManager调试", "获取设备信息response：" + data);
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.optInt("code");
                    JSONObject jsonObject_data = jsonObject.optJSONObject("data");
                    if (code == 0) {
                        // The mobile field is hex ciphertext that decrypts to "X&Y": X becomes
                        // mobileMask (the token) and Y becomes mobile. An empty field reports
                        // 1001. Text without '&' throws at index 1, and the catch below reports
                        // 1002.
                        String mobileEncryptedData = jsonObject_data.optString("mobile");
                        if (!mobileEncryptedData.equals("")) {
                            byte[] temp = SecurityUtils.hexToBytes(mobileEncryptedData);
                            byte[] bsDecrypt = PluginHolder.getInstance().sm4DecMsg(temp, PluginHolder.getInstance().getSessionKey());
                            String mobileStr = new String(bsDecrypt);
                            mobileMask = mobileStr.split("&")[0];
                            mobile = mobileStr.split("&")[1];
                            String termNameStr = context.getResources().getString(R.string.service);
                            String termAppName = context.getResources().getString(R.string.serviceName);
                            String termAppUrl = context.getResources().getString(R.string.serviceUrl);
                            // The term JSON puts the second field, mobile, under "mask".
                            String loginTermJson = buildTermJson(mobile, termNameStr, termAppName, termAppUrl);
                            SimpleDateFormat formatter = new SimpleDateFormat(timeFormat);
                            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                            // preAuthTime is set only here. requestAuth treats an empty value as
                            // "no pre-auth yet" and a value over an hour old as expired.
                            preAuthTime = formatter.format(curDate);
                            // A first pre-auth returns the term JSON with 1000. A re-pre-auth
                            // compares the new mobile with lastMobile, which requestAuth saved: a
                            // mismatch reports 1001, and a match runs requestAuth again with the
                            // fresh preAuthTime so it can now build the token.
                            if (TextUtils.isEmpty(authMsgBuffer)) {
                                sendResult(MSG_TYPE_LOGIN, 1000, loginTermJson);
                            } else {
                                authMsgBuffer = "";
                                if (!(lastMobile.equals(mobile))) {
                                    sendResult(MSG_TYPE_AUTH, 1001, "二次预认证失败,手机掩码不一致");
                                } else {
                                    requestAuth(authCallback);
                                }
                            }
                            logElapsed(deviceInfoStart, "预认证：获取设备信息");
                            logElapsed(preAuthStart, "初始化-预认证总计");

                        } else {
                            if (TextUtils.isEmpty(authMsgBuffer)) {
                                sendResult(MSG_TYPE_LOGIN, 1001, "预认证失败_获取设备信息：密码模块未激活或已超时");
                            } else {
                                authMsgBuffer = "";
                                sendResult(MSG_TYPE_AUTH, 1001, "预认证失败_获取设备信息：密码模块未激活或已超时");
                            }
                            logElapsed(deviceInfoStart, "预认证：获取设备信息(mobile为空)");
                            logElapsed(preAuthStart, "初始化-预认证(mobile为空)总计");
                        }
                    } else {
                        if (TextUtils.isEmpty(authMsgBuffer)) {
                            sendResult(MSG_TYPE_LOGIN, code, "预认证失败_获取设备信息code：" + code);
                        } else {
                            authMsgBuffer = "";
                            sendResult(MSG_TYPE_AUTH, code, "二次预认证失败_获取设备信息code：" + code);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (debugLog) {
                        Log.e("AuthManager调试", "获取设备信息Exception：" + e.getMessage());
                    }
                    if (TextUtils.isEmpty(authMsgBuffer)) {
                        sendResult(MSG_TYPE_LOGIN, 1002, "预认证失败_获取设备信息Exception：" + e.getMessage());
                    } else {
                        authMsgBuffer = "";
                        sendResult(MSG_TYPE_AUTH, 1002, "二次预认证失败_获取设备信息Exception：" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (debugLog) {
                    Log.e("AuthManager调试", "获取设备信息Failure：" + msg);
                }
                if (TextUtils.isEmpty(authMsgBuffer)) {
                    sendResult(MSG_TYPE_LOGIN, 1002, "预认证失败_获取设备信息Failure：" + msg);
                } else {
                    authMsgBuffer = "";
                    sendResult(MSG_TYPE_AUTH, 1002, "二次预认证失败_获取设备信息Failure：" + msg);
                }
            }
        });
    }

    /**
     * Returns the plugin's hex hash, or error text starting with "sm3Error" when the plugin
     * throws.
     */
    public String sm3Hash(String data) {
        String hash;
        try {
            hash = PluginHolder.getInstance().sm3HexString(data);
            return hash;
        } catch (PluginException e) {
            e.printStackTrace();
            return "sm3Error: " + e.getMessage();
        }
    }

    /**
     * Reports to authCallback with code -100 unless a token can be built. With no pre-auth time
     * the text is actionAuthMsg. When the pre-auth is over an hour old, it marks authMsgBuffer and
     * runs login again, and the result arrives later through fetchDeviceInfo. Otherwise it signs
     * zimei&package&mobileMask and returns 1000; an empty mask or a plugin error keeps -100 with
     * timeoutMsg.
     */
    public void requestAuth(AuthCallback authCallback) {
        authMsgBuffer = "";
        this.authCallback = authCallback;
        // Saved before any re-pre-auth so fetchDeviceInfo can tell whether the phone number
        // changed.
        lastMobile = mobile;
        String action = timeoutMsg;
        int code = -100;
        if (!TextUtils.isEmpty(preAuthTime)) {
            if (ApiConfig.isOneHourElapsed(preAuthTime)) {
                if (debugLog) {
                    Log.e("AuthManager调试", "请求认证：预认证" + preAuthTime + "，已超时");
                }
                authMsgBuffer = "1";
                // Uses the loginCallback stored by the last login call. If init is no longer
                // ready, the 1004 failure goes to that login callback, not to authCallback.
                login(loginCallback);
                return;
            }
            if (!TextUtils.isEmpty(mobileMask)) {
                String tokenStr = mobileMask;
                try {
                    String data = zimei + "&" + packageName + "&" + tokenStr;
                    String signature = PluginHolder.getInstance().sm3HexString(data);
                    action = buildAuthJson(tokenStr, signature);
                    code = 1000;
                } catch (PluginException e) {
                    e.printStackTrace();
                }
            } else {
                if (debugLog) {
                    Log.e("AuthManager调试", "请求认证：生成token失败");
                }
            }
        } else {
            action = actionAuthMsg;
        }
        sendResult(MSG_TYPE_AUTH, code, action);
    }

    /**
     * Deletes the plugin and blanks the stored ZIMEI and ZUID so the next init2 regenerates both.
     * The in-memory values stay until then, so uploadLog still sends the old zimei.
     */
    public static void onAuthError(AuthManager manager, String errorMsg) {
        if (manager.debugLog) {
            Log.e("AuthManager调试", "双向认证Error: " + errorMsg);
        }
        PluginHolder.getInstance().delPlugin(manager.zuid);
        SecurityUtils.putAuthValue(manager.context, "ZIMEI", "");
        SecurityUtils.putAuthValue(manager.context, "ZUID", "");
        manager.uploadLog(errorMsg);
    }

    /**
     * Requires a context, both ids and initState 1000. It sets authMode 1 and posts DoubleAuthTask
     * 20 ms later on a Handler of the calling thread, which must have a Looper; the double-auth
     * outcome is handled in pluginHandler.
     */
    public void login(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        if (context != null && !TextUtils.isEmpty(zimei) && !TextUtils.isEmpty(zuid) && initState == 1000) {
            doubleAuthStart = SystemClock.elapsedRealtime();
            authMode = 1;
            Handler timerDelayHandler = new Handler();
            DoubleAuthTask authTask = new DoubleAuthTask(AuthManager.this);
            timerDelayHandler.postDelayed(authTask, 20);
        } else {
            String actionMsg = initFailMsg;
            sendResult(MSG_TYPE_LOGIN, 1004, actionMsg);
        }
    }

    /**
     * Shared by requestAuth and postVerifyCode, so both return the same four fields; it gives ""
     * only if the JSON build throws.
     */
    public final String buildAuthJson(String mobileMask, String mobileSign) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("zuid", zuid);
            jsonObject.put("token", mobileMask);
            jsonObject.put("signature", mobileSign);
            jsonObject.put("apiVersion", apiVersion);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Device summary with field b always empty; a JSON error gives "".
     */
    public final String buildDeviceInfo() {
        String info = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("a", zimei);
            jsonObject.put("b", "");
            jsonObject.put("c", packageName);
            jsonObject.put("d", "android");
            jsonObject.put("e", Build.MODEL);
            jsonObject.put("f", Build.VERSION.RELEASE);
            info = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public final String buildTermJson(String mobile, String termNameStr, String termAppName, String termAppUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mask", mobile);
            jsonObject.put("authType", "9");
            jsonObject.put("service", termNameStr);
            jsonObject.put("termName", termAppName);
            jsonObject.put("termUrl", termAppUrl);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Checks init, then a one-minute throttle on the stored send time, then requires an
     * 11-character identifier matching phonePattern; "123" fails on length alone. The send time is
     * stored before double auth starts, so the throttle applies even if the send later fails.
     */
    public void sendSms(String identifier, SmsSendResultCallback smsSendResultCallback) {
        this.smsSendResultCallback = smsSendResultCallback;
        if (context != null && initState == 1000) {
            String timeStr = (String) SecurityUtils.getAuthValue(context, context.getResources().getString(R.string.timeKey), "");
            if (ApiConfig.isOneMinuteElapsedOrEmpty(timeStr)) {
                boolean isMobile;
                if (TextUtils.isEmpty(identifier)){
                     isMobile = false;
                }else {
                    if (identifier.length() != 11){
                        isMobile = false;
                    }else {
                        isMobile = ApiConfig.phonePattern.matcher(identifier).matches();
                    }
                }
                if (isMobile) {
                    SimpleDateFormat formatter = new SimpleDateFormat(timeFormat);
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String nowTime = formatter.format(curDate);
                    SecurityUtils.putAuthValue(context, context.getResources().getString(R.string.timeKey), nowTime);//发送验证码时间戳
                    smsMobile = identifier;
                    authMode = 2;
                    Handler timerDelayHandler = new Handler();
                    DoubleAuthTask authTask = new DoubleAuthTask(AuthManager.this);
                    timerDelayHandler.postDelayed(authTask, 20);
                } else {
                    sendResult(MSG_TYPE_SMS_SEND2, 1002, context.getResources().getString(R.string.phoneError));
                }
            } else {
                sendResult(MSG_TYPE_SMS_SEND2, 1002, context.getResources().getString(R.string.timeOut60));
            }
        } else {
            sendResult(MSG_TYPE_SMS_SEND2, 1002, initFailMsg);
        }
    }

    /**
     * Checks run in order and report only the first failure: empty code, empty encrypted code, no
     * stored mobile, expired send time, encrypted code not equal to the stored captcha, and
     * encrypted sms not equal to the encrypted stored mobile. Only when all pass does
     * postVerifyCode contact the server.
     */
    public void checkSms(String sms, String smsEnc, SmsCheckCallback smsCheckCallback) {
        this.smsCheckCallback = smsCheckCallback;
        if (context != null && initState == 1000) {
            String smsHexTimeKey = context.getResources().getString(R.string.smsHexTime);
            String smsHexTime = (String) SecurityUtils.getAuthValue(context, smsHexTimeKey, "");
            String smsHexKey = context.getResources().getString(R.string.smsHex);
            String smsHexValue = (String) SecurityUtils.getAuthValue(context, smsHexKey, "");
            String smsInputMobileKey = context.getResources().getString(R.string.smsInputMobile);
            String smsInputMobile = (String) SecurityUtils.getAuthValue(context, smsInputMobileKey, "");
            if (TextUtils.isEmpty(sms)) {
                sendResult(MSG_TYPE_SMS_CHECK, 1002, context.getResources().getString(R.string.checkSms01));
                return;
            }
            if (TextUtils.isEmpty(smsEnc)) {
                sendResult(MSG_TYPE_SMS_CHECK, 1002, context.getResources().getString(R.string.checkSms02));
                return;
            }
            if (TextUtils.isEmpty(smsInputMobile)) {
                sendResult(MSG_TYPE_SMS_CHECK, 1002, context.getResources().getString(R.string.checkSms03));
                return;
            }
            if (ApiConfig.isFiveMinutesElapsed(smsHexTime)) {
                sendResult(MSG_TYPE_SMS_CHECK, 1002, context.getResources().getString(R.string.checkSms04));
                return;
            }
            // smsEnc is encrypted with the session key and compared as hex with the captcha stored
            // by sendSmsCode, so the session key must be the one in use when the SMS was sent.
            String smsEncSM4 = sm4Encrypt(smsEnc, null);
            if (!(smsEncSM4.equals(smsHexValue))) {
                sendResult(MSG_TYPE_SMS_CHECK, 1002, context.getResources().getString(R.string.checkSms05));
                return;
            }
            String smsSM4 = sm4Encrypt(sms, null);
            String smsInputSM4 = sm4Encrypt(smsInputMobile, null);
            if (!(smsInputSM4.equals(smsSM4))) {
                sendResult(MSG_TYPE_SMS_CHECK, 1002, context.getResources().getString(R.string.checkSms06));
                return;
            }
            postVerifyCode(sms, smsEnc);
        } else {
            sendResult(MSG_TYPE_SMS_CHECK, 1002, initFailMsg);
        }
    }

    /**
     * On code 0 it returns the same token JSON format as requestAuth, with the encrypted sms as
     * token and a hash of zimei&package&encryptedSms as signature. Failures report the server code
     * or 1002.
     */
    public final void postVerifyCode(final String sms, String smsEnc) {
        String data = zimei + "&" + packageName + "&" + sms + "&" + smsEnc;
        String encryptedData = sm4Encrypt(data, null);
        Map<String, String> map = buildParams("");
        map.put(context.getString(R.string.ZUID), zuid);
        map.put(context.getString(R.string.ENCRYPTED_DATA), encryptedData);
        String getSign = SecurityUtils.signParams(map);
        map.put(context.getString(R.string.SIGN), getSign);
        String smsValidateUrl = ApiConfig.validateSmsUrl;
        XHttpClient.getInstance().setUrl(smsValidateUrl).params = map;
        XHttpClient.instance.tag = "校验验证码";
        XHttpClient.instance.send(new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (debugLog) {
                        Log.i("AuthManager调试", "校验验证码response：" + data);
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        String encryptedSms = sm4Encrypt(sms, null);
                        String sign = PluginHolder.getInstance().sm3HexString(zimei + "&" + packageName + "&" + encryptedSms);
                        sendResult(MSG_TYPE_SMS_CHECK, 1000, buildAuthJson(encryptedSms, sign));
                    } else {
                        sendResult(MSG_TYPE_SMS_CHECK, code, "校验验证码失败code:" + code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (debugLog) {
                        Log.e("AuthManager调试", "校验验证码Exception：" + e.getMessage());
                    }
                    sendResult(MSG_TYPE_SMS_CHECK, 1002, "校验验证码Exception：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (debugLog) {
                    Log.e("AuthManager调试", "校验验证码Failure：" + msg);
                }
                sendResult(MSG_TYPE_SMS_CHECK, 1002, "校验验证码Failure：" + msg);
            }
        });
    }

    /**
     * Acts only when clearLibrary equals the LOGIN_LIBRARY resource, and clearMobileUrl replaces
     * the default URL when it is non-empty. Every local failure, including a wrong key, reports
     * -100; a non-zero server code is passed on as is.
     */
    public void clearCache(String clearLibrary, String clearMobileUrl, ClearCacheCallback clearCacheCallback) {
        this.clearCacheCallback = clearCacheCallback;
        if (!TextUtils.isEmpty(clearLibrary) && clearLibrary.equals(context.getString(R.string.LOGIN_LIBRARY))) {
            String clearUrl = TextUtils.isEmpty(clearMobileUrl) ? ApiConfig.clearMobileUrl : clearMobileUrl;
            if (debugLog) {
                Log.i("AuthManager调试", "清缓存clearUrl：" + clearMobileUrl);
            }
            Map<String, String> map = buildParams("");
            map.put(context.getString(R.string.ZUID), zuid);
            map.put(context.getString(R.string.ZIMEI), zimei);
            String getSign = SecurityUtils.signParams(map);
            map.put(context.getString(R.string.SIGN), getSign);
            XHttpClient.getInstance().setUrl(clearUrl).params = map;
            XHttpClient.instance.tag = "清除缓存";
            XHttpClient.instance.send(new HttpCallback() {
                @Override
                public void onSuccess(String data) {
                    try {
                        if (debugLog) {
                            Log.i("AuthManager调试", "清缓存response：" + data);
                        }
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            sendResult(MSG_TYPE_CLEAR, 1000, "清除缓存成功");
                        } else {
                            sendResult(MSG_TYPE_CLEAR, code, "清除缓存失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (debugLog) {
                            Log.e("AuthManager调试", "清缓存Exception：" + e.getMessage());
                        }
                        sendResult(MSG_TYPE_CLEAR, -100, "清除缓存失败");
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (debugLog) {
                        Log.e("AuthManager调试", "清缓存Failure：" + msg);
                    }
                    sendResult(MSG_TYPE_CLEAR, -100, "清除缓存失败");
                }
            });
        } else {
            sendResult(MSG_TYPE_CLEAR, -100, "该接口暂未开发");
        }

    }

    /**
     * Signs the given parameters with signParams when the key matches the LOGIN_LIBRARY resource;
     * otherwise it returns "".
     */
    public String getLoginData(String loginStr, Map<String, String> paramsMap) {
        String getSign = "";
        if (!TextUtils.isEmpty(loginStr) && loginStr.equals(context.getString(R.string.LOGIN_LIBRARY))) {
            getSign = SecurityUtils.signParams(paramsMap);
        }
        return getSign;
    }

    /**
     * 获取预取号或鉴权接口的zuid
     */
    public String getZuidFor(String key) {
        if (context != null && !TextUtils.isEmpty(key) && key.equals(context.getResources().getString(R.string.UID_STR))) {
            return zuid;
        }
        return "";
    }

    /**
     * 获取预取号或鉴权接口的zimei
     */
    public String getZimeiFor(String key) {
        if (context != null && !TextUtils.isEmpty(key) && key.equals(context.getResources().getString(R.string.UID_STR))) {
            return zimei;
        }
        return "";
    }

    /**
     * Returns true when the plugin was already absent or the holder's delete returned true, and
     * false for a wrong key, a missing context or a PluginException.
     */
    public boolean deletePlugin(String key) {
        if (context != null && !TextUtils.isEmpty(key) && key.equals(context.getResources().getString(R.string.DELETE_PLUGIN))) {
            try {
                if (PluginHolder.getInstance().isPluginExists(zuid)) {
                    return PluginHolder.getInstance().delPlugin(zuid);
                } else {
                    return true;
                }
            } catch (PluginException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * sm4加密
     *
     * @param data   要加密的字符串
     * @param sesskey 加密key,传空使用sessionkey加密
     */
    public String sm4Encrypt(String data, byte[] sesskey) {
        if (TextUtils.isEmpty(data)) {
            return "Sm4加密Error: 加密源数据不能为空";
        }
        byte[] bsEncrypt;
        try {
            if (null != sesskey && sesskey.length > 0) {
                bsEncrypt = PluginHolder.getInstance().sm4EncryptMsg(data.getBytes(), sesskey);
            } else {
                sesskey = PluginHolder.getInstance().getSessionKey();
                if (null != sesskey && sesskey.length > 0) {
                    bsEncrypt = PluginHolder.getInstance().sm4EncryptMsg(data.getBytes(), sesskey);
                } else {
                    return "Sm4加密Error: SessionKey为空";
                }
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : bsEncrypt) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (PluginException e) {
            e.printStackTrace();
            return "Sm4加密Error: " + e.getMessage();
        }
    }

    /**
     * Sends the result through mainHandler, so callbacks run on that handler's thread no matter
     * which thread reported, whether an HTTP callback, the timer or the AsyncTask.
     */
    public final void sendResult(int what, int code, String result) {
        android.os.Message message = mainHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("type", what);
        bundle.putInt("code", code);
        bundle.putString("result", result);
        message.setData(bundle);
        mainHandler.sendMessage(message);
    }

    /**
     * Chooses the callback by type. Each type needs its callback field set by the matching entry
     * point before a result of that type is sent. The SMS_SEND branch also blanks the stored
     * "SessionSon" value before calling back.
     */
    public final Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            if (data != null) {
                int msgType = data.getInt("type");
                int msgCode = data.getInt("code");
                String result = data.getString("result");
                if (msgType == MSG_TYPE_INIT) {
                    initCallback.onResult(msgCode, result);
                }
                if (msgType == MSG_TYPE_LOGIN) {
                    loginCallback.onResult(msgCode, result);
                }
                if (msgType == MSG_TYPE_SMS_SEND) {
                    SecurityUtils.putAuthValue(context, "SessionSon", "");
                    smsSendCallback.onResult(msgCode, result);
                }
                if (msgType == MSG_TYPE_SMS_SEND2) {
                    smsSendResultCallback.onResult(msgCode, result);
                }
                if (msgType == MSG_TYPE_SMS_CHECK) {
                    smsCheckCallback.onResult(msgCode, result);
                }
                if (msgType == MSG_TYPE_CLEAR) {
                    clearCacheCallback.onResult(msgCode, result);
                }
                if (msgType == MSG_TYPE_AUTH) {
                    authCallback.onResult(msgCode, result);
                }
            }
        }
    };

    /**
     * Values used only as the "type" entry in the result Bundle.
     */
    private static final int MSG_TYPE_INIT = 1;
    private static final int MSG_TYPE_LOGIN = 2;
    private static final int MSG_TYPE_SMS_SEND = 3;
    private static final int MSG_TYPE_SMS_SEND2 = 4;
    private static final int MSG_TYPE_SMS_CHECK = 5;
    private static final int MSG_TYPE_CLEAR = 6;
    private static final int MSG_TYPE_AUTH = 7;

    /**
     * Below 1000 ms it logs whole milliseconds; from 1000 ms on it logs seconds as a decimal, so
     * 1500 ms gives "1.5s". It logs even when debugLog is false, and it also appends the line to
     * timeLog.
     */
    public final void logElapsed(long start, String msg) {
        long delta = SystemClock.elapsedRealtime() - start;
        String log;
        if (delta < 1000) {
            log = "--" + msg + "耗时：" + delta + "ms";
        } else {
            log = "--" + msg + "耗时：" + (delta / 1000.0) + "s";
        }
        Log.e("耗时统计", log);
        timeLog.append(log).append("\n").append("\n");
    }

    /**
     * Returns a fixed string rather than a value read from resources.
     */
    public String getVersion() {
        return "1.4.1";
    }
}
