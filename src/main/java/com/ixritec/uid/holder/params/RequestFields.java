package com.ixritec.uid.holder.params;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求公共字段：请求头与用户信息，均为单行 Base64 编码的 JSON（与 busiInfo 相同）。
 */
public class RequestFields {

    /**
     * @param type 请求类型，如 "app.plugin.apply"
     */
    public static String buildHeader(String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return encode(json);
    }

    public static String buildUserInfo(String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return encode(json);
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
    }
}
