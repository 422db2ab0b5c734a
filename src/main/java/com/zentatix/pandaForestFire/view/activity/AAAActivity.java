/*
 * Shows a screen that holds only a toolbar: onCreate inflates the layout, binds the toolbar
 * through ButterKnife, and then calls initDate.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class AAAActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initDate();
    }

    private void initDate() {

    }

    private void initView() {
        // The layout must be set before binding, because the binder looks the toolbar up in the
        // inflated views.
        setContentView(R.layout.activity_aaa);
        ButterKnife.bind(this);
    }

}
