// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk), written from the app's
// calls: told when the login button on the auth page is pressed and when its handling ends.
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

public interface GenLoginClickListener {

    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
