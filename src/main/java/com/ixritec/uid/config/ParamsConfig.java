package com.ixritec.uid.config;

import android.content.Context;
import android.text.TextUtils;

import com.ixritec.uid.device.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件参数配置：应用编码、应用密钥、服务地址、SDK 版本、应用 ID、SM2 公钥、用户类型和设备信息。
 * configJson 的字段名与 PluginClient.loadConfig 读取的一致。
 */
public class ParamsConfig {

    private final Context context;
    private String appCode = "";
    private String appKey = "";
    private String url = "";
    private String sdkVersion = "";
    private String appId = "";
    private String pubkey = "";
    private String userType = "";
    private DeviceInfo deviceInfo;

    public ParamsConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPubkey() {
        return pubkey;
    }

    public void setPubkey(String pubkey) {
        this.pubkey = pubkey;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * appId 与 sdkVersion 都已设置时为 true，ParamChecks.loadAppMetaData 据此决定是否再从
     * Manifest 的 meta-data 读取。
     */
    public boolean isNullCheck() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(sdkVersion);
    }

    /**
     * 配置的 JSON 文本，PluginClient.setConfig 保存、loadConfig 读回。
     */
    public String configJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("appCode", appCode);
            json.put("appKey", appKey);
            json.put("url", url);
            json.put("sdkVersion", sdkVersion);
            json.put("appId", appId);
            json.put("pubkey", pubkey);
            json.put("userType", userType);
            if (deviceInfo != null) {
                json.put("imei", deviceInfo.getImei());
                json.put("serialNumber", deviceInfo.getSerialNumber());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
