/*
 * Subclass of MainActivity that declares only two private fields, a time value and a popup.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.widget.PopupWindow;

public class HomeMainActivity extends MainActivity {

    private long mFirstTime = 0;

    private PopupWindow mPopupWindow = null;
}
