/*
 * Callback that receives the login-cache clearing result as code and text.
 */
package com.elrolix.loginlibrary.zinterface;

public interface ClearLoginCacheListener {

    void clearLoginCacheResult(int responseCode, String response);
}
