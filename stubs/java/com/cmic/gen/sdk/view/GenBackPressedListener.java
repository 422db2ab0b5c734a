// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk), written from the app's
// calls: told when the back key is pressed on the auth page.
package com.cmic.gen.sdk.view;

public interface GenBackPressedListener {

    void onBackPressed();
}
