// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk), written from the app's
// calls: told when the auth page was opened (or not).
package com.cmic.gen.sdk.view;

import org.json.JSONObject;

public interface GenLoginPageInListener {

    void onLoginPageInComplete(String resultCode, JSONObject jsonObject);
}
