// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk), written from the app's
// calls: receives a result JSON ({"resultCode":..,"desc":..,"token":..}) with the call's request code.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {

    void onGetTokenComplete(int requestCode, JSONObject jsonObject);
}
