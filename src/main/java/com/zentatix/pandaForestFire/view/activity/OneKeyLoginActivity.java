/*
 * Shows a one-key login page. onCreate reads a JSON string from the "data" intent extra, displays
 * its masked phone number and term name, and opens the term link in WebViewActivity when that name
 * is tapped. Tapping the login button requires the privacy checkbox and a network connection; it
 * then swaps the button for a progress bar and hands the login to OneKeyLoginUtil3.
 * showLoginProgress is public and switches between those two states.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.utils.oneKeyLogin.OneKeyLoginUtil3;
import com.zentatix.pandaForestFire.view.customview.photoview.utils.NetWorkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginActivity extends BaseLoginActivity implements View.OnClickListener {
    private RelativeLayout iv_back;
    private Button login;
    private ProgressBar progressbar;
    private TextView tv_phone, tv_privacy;
    private CheckBox cb_privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_login);
        initView();
        setListener();
        try {
            // Malformed JSON or a missing "mask" key ends in a RuntimeException, so the activity
            // cannot open without valid data.
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("data"));
            tv_phone.setText(jsonObject.getString("mask"));
            //设置授权协议名称
            String termName = jsonObject.optString("termName");
            //设置授权协议链接
            String termUrl = jsonObject.optString("termUrl");
            //设置运营商隐私协议
            tv_privacy.setText(jsonObject.optString("termName"));
            // optString returns an empty string for a missing key rather than throwing, so the
            // link opens even when the name or URL is absent.
            tv_privacy.setOnClickListener(v -> {
                Intent intent = new Intent(OneKeyLoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", termName);
                intent.putExtra("url", termUrl);
                startActivity(intent);
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Starts checked, so login works without an extra tap unless the user unchecks it.
        cb_privacy.setChecked(true);

    }

    private void initView() {
        login = (Button) findViewById(R.id.bt_login);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        cb_privacy = (CheckBox) findViewById(R.id.cb_privacy);
        tv_privacy = (TextView) findViewById(R.id.tv_privacy);
        // Underlined to mark the term name as a link.
        tv_privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        iv_back =(RelativeLayout) findViewById(R.id.iv_back);
    iv_back.setOnClickListener(v -> {
            finish();
    });
    }

    private void setListener() {
        login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_login) {
            hideKeyboard();
            // Login is refused while the checkbox is cleared.
            if (!cb_privacy.isChecked()) {
               ToastUtils.showToastSafe(OneKeyLoginActivity.this,"请阅读并同意协议");
                return;
            }
            if (NetWorkUtils.isNetWorkConnection(getApplicationContext())) {
                // Hides the button first, so it can't be tapped again while OneKeyLoginUtil3 runs.
                showLoginProgress(true);
                new OneKeyLoginUtil3(OneKeyLoginActivity.this).login();
            } else {
                com.blankj.utilcode.util.ToastUtils.showShort("请确保网络通畅");
                // This calls Activity.setResult(int), not the String overload below, so the page
                // stays open after the toast.
                setResult(RESULT_CANCELED);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newest intent; the texts set in onCreate are not reloaded.
        setIntent(intent);
    }

    /**
     * 控制登录按钮是否显示进度
     * @param isShow
     */
    public void showLoginProgress(boolean isShow) {
        if (isShow) {
            progressbar.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
        } else {
            progressbar.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 返回状态结果并关闭页面
     *
     * @param status
     */
    private void setResult(String status) {
        // Always reports RESULT_OK; the outcome travels in the "status" extra, and then the page
        // closes.
        Intent intent = new Intent();
        intent.putExtra("status", status);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a focused view with a window token exists.
        if (inputMethodManager.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes only on request code 2 with an OK result that carries data; any other result
        // leaves the page open.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            finish();
        }
    }
}
