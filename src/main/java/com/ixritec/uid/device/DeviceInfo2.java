package com.ixritec.uid.device;

import android.os.Build;

import com.ixritec.uid.config.ParamsConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备环境信息，随插件申请（type 0）和认证（type 1）请求发送。
 */
public class DeviceInfo2 {

    public final ParamsConfig config;

    public DeviceInfo2(ParamsConfig config) {
        this.config = config;
    }

    /**
     * @param type 0 插件申请，1 认证
     * @param userId 用户标识
     * @return 设备信息 JSON 文本
     */
    public String getDeviceInfo(int type, String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("userId", userId);
            json.put("appId", config.getAppId());
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("os", "android");
            json.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
