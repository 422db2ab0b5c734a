/*
 * Callback that receives the SMS sending result as code and text.
 */
package com.elrolix.loginlibrary.zinterface;

public interface LoginSmsListener {

    void loginSmsResult(int responseCode, String response);
}
