// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk), written from the app's
// calls: told when login is pressed while the terms box is unchecked.
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

public interface GenCheckBoxListener {

    void onLoginClick(Context context, JSONObject jsonObject);
}
