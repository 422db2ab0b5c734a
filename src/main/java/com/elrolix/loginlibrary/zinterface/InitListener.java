/*
 * Callback that receives the initialisation result as code and text.
 */
package com.elrolix.loginlibrary.zinterface;

public interface InitListener {
    void initLoginResult(int responseCode, String response);
}
