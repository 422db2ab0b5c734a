// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk), written from the app's
// calls: told when the terms box was checked or unchecked.
package com.cmic.gen.sdk.view;

public interface GenCheckedChangeListener {

    void onCheckedChanged(boolean checked);
}
