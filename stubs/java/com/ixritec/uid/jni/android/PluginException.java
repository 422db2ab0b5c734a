/*
 * Stand-in for com.ixritec.uid.jni.android.PluginException, the exception of the native
 * authentication plugin (a carrier sign-in service that cannot be had here). Only the members the
 * code calls.
 */
package com.ixritec.uid.jni.android;

public class PluginException extends Exception {

    private final int errorCode;
    private final String jniErrorInfo;

    /**
     * @param message "code,context", e.g. "5403,检查参数配置"; the leading number is the error code
     *                (-1 when there is none)
     */
    public PluginException(String message) {
        super(message);
        this.errorCode = parseCode(message);
        this.jniErrorInfo = "";
    }

    public PluginException(int errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
        this.jniErrorInfo = "";
    }

    private static int parseCode(String message) {
        if (message == null) {
            return -1;
        }
        int comma = message.indexOf(',');
        String code = comma < 0 ? message : message.substring(0, comma);
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** Detail reported by the native library; exceptions raised in Java carry none (""). */
    public String getJniErrorInfo() {
        return jniErrorInfo;
    }
}
