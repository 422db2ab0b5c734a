package com.zentatix.pandaForestFire.view.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.FormatUtils;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.presenter.activityPresenter.PersonSettingPresenter;
import com.zentatix.pandaForestFire.view.popupwindow.ChooseTwoPopupWindow;

/**
 * 个人中心（设置）界面：个人信息、清除缓存、检查更新、客服电话、退出账号
 */
public class PersonSettingActivity extends BaseActivity implements View.OnClickListener {

    private RtlToolbar toolbar;
    private TextView tvAccountPersonseting;
    private TextView tvVersionName;
    private TextView tvPhone;
    private TextView tvCache;

    private PersonSettingPresenter mPersonSettingPresenter;
    /**
     * 当前缓存大小，为0时清除缓存只提示
     */
    private long fileSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.fragment_setting);
        toolbar = findViewById(R.id.toolbar);
        tvAccountPersonseting = findViewById(R.id.tv_account_personseting);
        tvVersionName = findViewById(R.id.tv_versionName);
        tvPhone = findViewById(R.id.tv_phone);
        tvCache = findViewById(R.id.tv_cache);
        findViewById(R.id.ll_get_personInfo).setOnClickListener(this);
        findViewById(R.id.ll_cleanCache).setOnClickListener(this);
        findViewById(R.id.ll_checkVersion).setOnClickListener(this);
        findViewById(R.id.ll_callNum).setOnClickListener(this);
        findViewById(R.id.settings_DropOut).setOnClickListener(this);
    }

    private void initData() {
        mPersonSettingPresenter = new PersonSettingPresenter(this);
        toolbar.setOnMenuItemClickListener(new MyMenuItemClick());

        String userName = UserCacheImpl.getInstance().getUserCache().getUserName();
        tvAccountPersonseting.setText(userName + "");
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersionName.setText("V " + versionName);
        setCacheView(mPersonSettingPresenter.getFileSize());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_get_personInfo) {
            mPersonSettingPresenter.doOpenPersonInfoActivity();
        } else if (id == R.id.ll_cleanCache) {
            if (fileSize > 0) {
                new ChooseTwoPopupWindow(this, "您确定要清除吗?",
                        view -> mPersonSettingPresenter.doCleanCache()).showPopupWindow();
            } else {
                ToastUtils.showToastSafe(this, "没有缓存文件");
            }
        } else if (id == R.id.ll_checkVersion) {
            mPersonSettingPresenter.doUpdate();
        } else if (id == R.id.ll_callNum) {
            mPersonSettingPresenter.doCallPhone(tvPhone);
        } else if (id == R.id.settings_DropOut) {
            mPersonSettingPresenter.doExitAccountAction();
        }
    }

    /**
     * 显示缓存大小
     */
    public void setCacheView(long fileSize) {
        this.fileSize = fileSize;
        tvCache.setText(FormatUtils.getFormatSize(fileSize));
    }

    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                mPersonSettingPresenter.doBackClick();
            }
            return true;
        }
    }
}
