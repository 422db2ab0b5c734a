/*
 * Wraps a server response with a status code, success flag, message and payload of type T.
 * isSuccess and isTokenOut read the code, and success parses JSON into a new wrapper, passing its
 * payload to a callback or toasting its message.
 */
package com.zentatix.pandaForestFire.model.entity;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;

import java.lang.reflect.Type;

public class ApiBean<T> {
    private String statusCode;
    //是否完成功能，true完成;false未完成
    private boolean success;
    //返回信息的概述描述
    private String message;
    //返回的信息集合
    private T data;
    private String code;

    /**
     * The success flag wins; otherwise code is used unless empty, falling back to statusCode, so
     * code "" with statusCode "1000" yields true.
     */
    public boolean isSuccess() {
        if (success) return true;
        String s = TextUtils.isEmpty(code) ? statusCode : code;
        return s != null && s.equals("1000");
    }

    /**
     * 判断是否token过期
     */
    public boolean isTokenOut() {
        String s = TextUtils.isEmpty(code) ? statusCode : code;
        return s != null && s.equals("1010");
    }

    /**
     * 获得访问成功时的数据
     */
    @SuppressWarnings("unchecked")
    public void success(Type type, String data, DataCallBack<T> dataCallBack) {
        // The type must describe the full ApiBean<T> so data is parsed as T; the parsed bean, not
        // this instance, decides the outcome.
        ApiBean<T> bean = (ApiBean<T>) GsonUtil.fromJson(data, type);
        if  (bean.isSuccess()){
            dataCallBack.callback(bean.getData());
        } else {
            // On failure the callback is never invoked.
            ToastUtils.showShort(bean.getMessage());
        }
    }

    public ApiBean() {}

    public String getStatusCode() {
        return statusCode;
    }

    public ApiBean<T> setStatusCode(String statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public ApiBean<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public T getData() {
        return data;
    }

    public ApiBean<T> setData(T data) {
        this.data = data;
        return this;
    }
}
