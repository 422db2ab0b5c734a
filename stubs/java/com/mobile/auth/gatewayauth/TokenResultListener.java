// Stand-in for the Aliyun number authentication SDK (com.mobile.auth.gatewayauth), written from
// the app's calls: receives each result as TokenRet JSON ({"code":..,"msg":..,"token":..}).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
