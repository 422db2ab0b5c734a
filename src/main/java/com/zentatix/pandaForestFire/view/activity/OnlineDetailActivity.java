/*
 * Shows a screen with only a toolbar, whose home item closes it; initView sets and binds the
 * layout before the listener is attached.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.DailyOnlineAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class OnlineDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;

    private DailyOnlineAdapter dailyOnlineAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        // setContentView has to come before ButterKnife.bind, or the toolbar lookup would find no
        // view.
        setContentView(R.layout.activity_onlinedetail);
        ButterKnife.bind(this);
        toolbar.setOnMenuItemClickListener(new MyMenuItemClickListener());
    }

    /**
     * Reports every menu item as handled, but only home finishes the activity.
     */
    private class MyMenuItemClickListener implements RtlToolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == android.R.id.home)
                OnlineDetailActivity.this.finish();
            return true;
        }
    }

}
