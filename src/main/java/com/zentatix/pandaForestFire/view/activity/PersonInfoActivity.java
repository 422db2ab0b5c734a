package com.zentatix.pandaForestFire.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.StringUtil;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.presenter.activityPresenter.PersonInfoPresenter;

/**
 * 个人信息界面：显示当前登录用户的账号、姓名、单位等信息
 */
public class PersonInfoActivity extends BaseActivity {

    private PersonInfoPresenter mPersonInfoPresenter;
    private LinearLayout llContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        llContent = new LinearLayout(this);
        llContent.setOrientation(LinearLayout.VERTICAL);
        llContent.setBackgroundColor(Color.WHITE);
        setContentView(llContent);
    }

    private void initData() {
        mPersonInfoPresenter = new PersonInfoPresenter(this);

        // 返回
        TextView tvBack = addRow("< 个人信息");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersonInfoPresenter.doExitActivity();
            }
        });

        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        if (userInfo == null) {
            addRow("未获取到用户信息");
            return;
        }
        // 护林员登录（HlyLoginActivity）只存手机号和单位编码，没有账号名和单位名
        boolean hly = userInfo.isHly();
        addRow("账号：" + StringUtil.getStringNotNull(hly ? userInfo.getYkphone() : userInfo.getAccount()));
        addRow("姓名：" + StringUtil.getStringNotNull(userInfo.getUserName()));
        addRow("账号类型：" + userInfo.getAccountTypeName());
        addRow("所属单位：" + StringUtil.getStringNotNull(hly ? userInfo.getDepartmentCode() : userInfo.getDepartmentName()));
        addRow("行政区划：" + StringUtil.getStringNotNull(userInfo.getDistrictName()));
    }

    private TextView addRow(String text) {
        TextView textView = new TextView(this);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText(text);
        llContent.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return textView;
    }
}
