package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.view.fragment.SettingFragment;

/**
 * 设置界面：在fl容器中显示SettingFragment，由首页的设置按钮打开
 */
public class SettingActivity extends BaseActivity {

    /**
     * 由SettingActivity_ViewBinding绑定
     */
    RtlToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        toolbar.setOnMenuItemClickListener(new MyMenuItemClick());
    }

    private void initData() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl) != null) {
            return;
        }
        SettingFragment settingFragment = new SettingFragment();
        FragmentTransaction fragmentTrans = getSupportFragmentManager().beginTransaction();
        fragmentTrans.add(R.id.fl, settingFragment);
        fragmentTrans.show(settingFragment);
        fragmentTrans.commit();
    }

    /**
     * 返回
     */
    public void setting(View view) {
        finish();
    }

    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                finish();
            }
            return true;
        }
    }
}
