/*
 * Callback that receives the SMS code check result as code and text.
 */
package com.elrolix.loginlibrary.zinterface;

public interface CheckLoginSmsListener {

    void checkLoginSmsResult(int responseCode, String response);
}
