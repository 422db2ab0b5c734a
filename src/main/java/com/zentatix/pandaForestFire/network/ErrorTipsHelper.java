/*
 * Turns failures from network calls into short Chinese messages for display, and separately maps
 * the server's own status codes to text. exceptionTips tests the exception in a fixed order: HTTP
 * status first, then socket timeout, then connection failure, then parse-type errors, with a
 * catch-all last. Both methods are static and keep no state.
 */
package com.zentatix.pandaForestFire.network;

import com.zentatix.pandaForestFire.common.utils.DLog;
import com.google.gson.JsonParseException;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * <p>Description: 解析错误信息
 */

public class ErrorTipsHelper {
    /**
     * Standard HTTP status codes, used only as case labels in exceptionTips.
     */
    private static final int UNAUTHORIZED = 401;//	请求要求身份验证
    private static final int FORBIDDEN = 403;//	服务器拒绝请求
    private static final int NOT_FOUND = 404;//	服务器找不到请求地址
    private static final int REQUEST_TIMEOUT = 408;//	服务器等待客户端发送的请求时超时
    private static final int INTERNAL_SERVER_ERROR = 500;//	服务内部错误
    private static final int BAD_GATEWAY = 502;//	服务器作为网关或代理，从上游服务器收到无效响应
    private static final int SERVICE_UNAVAILABLE = 503;//	服务器目前无法处理请求
    private static final int GATEWAY_TIMEOUT = 504;//	服务器作为网关或代理，但是没有及时从上游服务器收到请求

    /**
     * 错误提示
     */
    public static String exceptionTips(Throwable e){
        // Every branch below assigns this, so it is always set before the return.
        String errorMsg;
        if(e instanceof HttpException){
            // For example, a code of 502 matches BAD_GATEWAY; an unlisted code such as 418 falls
            // to the default network-error text.
            switch (((HttpException) e).code()) {
                //404处理
                case NOT_FOUND:
                    errorMsg = "访问出现错误";
                    break;
                //访问超时
                case REQUEST_TIMEOUT:
                    errorMsg = "访问服务请求超时";
                    break;
                //403
                case FORBIDDEN:
                    errorMsg = "服务器被禁止访问";
                    break;
                //401
                case UNAUTHORIZED:
                    // A 401 gives back null rather than text, so callers must be ready for a null
                    // return.
                    errorMsg = null;
                    break;
                //内部错误
                case INTERNAL_SERVER_ERROR:
                    errorMsg = "服务内部错误";
                    break;
                case GATEWAY_TIMEOUT:
                    errorMsg = "访问请求超时";
                    break;
                case BAD_GATEWAY:
                    errorMsg = "服务网关不可用";
                    break;
                case SERVICE_UNAVAILABLE:
                    errorMsg = "服务不可用";
                    break;

                default:
                    errorMsg = "网络错误";
                    break;
            }
        }else if(e instanceof SocketTimeoutException) {    //访问超时
            errorMsg = "网络连接超时";
        }else if(e instanceof ConnectException) { //断网或者网络请求异常
            errorMsg = "网络连接异常";
        }else if(e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof EOFException
                || e instanceof NullPointerException){ //解析错误
            // Any NullPointerException, wherever it was thrown, is reported with the same
            // data-parse message as the JSON and EOF errors.
            errorMsg = "数据解析错误";
        }else{
            errorMsg = "未知错误";
        }
        // Runs for every exception, including the 401 case that returns null.
        DLog.e(e);
        return errorMsg;
    }

    public static String statueCodeConvertStr(int statusCode){
        String msg = null;
        // Codes other than 1000, 1001 and 1002 leave msg null.
        switch (statusCode){
            case 1000:
                msg = "请求成功";
                break;
            case 1001:
                msg = "用户名密码错误";
                break;
            case 1002:
                msg = "token失效，请重新登录";
                break;
        }
        return msg;
    }
}
