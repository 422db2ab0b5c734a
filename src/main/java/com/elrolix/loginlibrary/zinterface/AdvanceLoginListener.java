/*
 * Callback that receives the number-login outcome as code and text.
 */
package com.elrolix.loginlibrary.zinterface;

public interface AdvanceLoginListener {

    void advanceLoginResult(int responseCode, String response);
}
