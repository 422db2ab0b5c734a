package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import com.zentatix.pandaForestFire.common.utils.oneKeyLogin.OneKeyLoginUtil3;

public class OneKeyLogin4Activity extends BaseOneKeyLoginActivity implements View.OnClickListener {

    @Override
    void login() {
        // The whole login flow is handed to OneKeyLoginUtil3.
        new OneKeyLoginUtil3(OneKeyLogin4Activity.this).login();
    }

}
