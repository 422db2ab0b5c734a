package com.ixritec.uid.holder.params;

import com.ixritec.uid.utils.Sm3Hasher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 请求签名：按键排序拼成 key=value&...&key=appKey，取 SM3 摘要的十六进制串。
 */
public class RequestSigner {

    public static String sign(HashMap<String, String> params, String appKey) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key).append("=").append(params.get(key)).append("&");
        }
        builder.append("key=").append(appKey);
        return Sm3Hasher.hash(builder.toString());
    }
}
