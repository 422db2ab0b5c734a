/*
 * Callback through which UpdateSignInHttpUtils reports a sign-in upload's outcome.
 */
package com.zentatix.pandaForestFire.common.utils;

public interface UpdateSignInListener {
    void success();
    void fail();
    void begin();

}
