/*
 * Callback that receives device info as a status and message string.
 */
package com.elrolix.loginlibrary.zinterface;

public interface GetDeviceListener {
    void getDeviceResult(int status, String msg);
}
