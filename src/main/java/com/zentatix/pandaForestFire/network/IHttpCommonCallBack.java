/*
 * Receives a request's outcome: success with raw text, a code and parsed JSON, or failed, then
 * finished.
 */
package com.zentatix.pandaForestFire.network;

import org.json.JSONObject;

/**
 * 请求回调
 */
public interface IHttpCommonCallBack {

    void success(String resp, String code, JSONObject jsonObject);

    void failed(Throwable ex);

    void finished();

}
