// Stand-in for the Aliyun number authentication SDK (com.mobile.auth.gatewayauth), written from
// the app's calls: one result, read from / written as JSON {"code","msg","token","vendorName"}.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {

    private String code;
    private String msg;
    private String token;
    private String vendorName;

    public TokenRet() {
    }

    public TokenRet(String code, String msg, String token, String vendorName) {
        this.code = code;
        this.msg = msg;
        this.token = token;
        this.vendorName = vendorName;
    }

    /** Parses a result; a text that is not such JSON gives null. */
    public static TokenRet fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new TokenRet(o.optString("code", null), o.optString("msg", null),
                    o.optString("token", null), o.optString("vendorName", null));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public String toJsonString() {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code);
            o.put("msg", msg);
            if (token != null) {
                o.put("token", token);
            }
            if (vendorName != null) {
                o.put("vendorName", vendorName);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public String getVendorName() {
        return vendorName;
    }
}
