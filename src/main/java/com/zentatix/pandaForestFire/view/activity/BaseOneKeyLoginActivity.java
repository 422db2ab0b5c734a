/*
 * Abstract one-key login screen. It shows a masked phone number and a terms link, both read from
 * JSON passed in the "data" extra. Tapping login requires the terms box to be ticked and a network
 * connection; only then does it show the spinner and call the subclass's login. showLoginProgress
 * switches between the spinner and the button, and the result of a successful login goes through
 * BaseLoginActivity.
 */
package com.zentatix.pandaForestFire.view.activity;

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
import com.zentatix.pandaForestFire.view.customview.photoview.utils.NetWorkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseOneKeyLoginActivity extends BaseLoginActivity implements View.OnClickListener {
    private Button login;
    private ProgressBar progressbar;
    private RelativeLayout iv_back;
    private TextView tv_phone;
    private CheckBox cb_privacy;
    private TextView tv_privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_one_key_login);
        initView();
        setListener();

        try {
            // The extra must be a JSON string containing "mask"; getString throws when it is
            // missing, and the rethrow makes onCreate fail instead of showing an empty screen.
            // termName and termUrl are optional and fall back to "".
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("data"));
            tv_phone.setText(jsonObject.getString("mask"));

            // Held in final locals so the click lambda can capture them.
            final String title = jsonObject.optString("termName");
            final String url = jsonObject.optString("termUrl");
            tv_privacy.setText(jsonObject.optString("termName"));
            tv_privacy.setOnClickListener(e -> {

                Intent intent = new Intent(BaseOneKeyLoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                startActivity(intent);
            });

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


        // The terms box starts ticked, so login goes ahead unless the user unticks it.
        cb_privacy.setChecked(true);

    }

    private void initView() {
        login = findViewById(R.id.bt_login);
        progressbar = findViewById(R.id.progressbar);
        tv_phone = findViewById(R.id.tv_phone);
        cb_privacy = findViewById(R.id.cb_privacy);
        tv_privacy = findViewById(R.id.tv_privacy);
        tv_privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(e -> {

            finish();
        });
    }

    private void setListener() {
        login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_login) {
            hideKeyboard();//隐藏软键盘
            // With the box unticked, the spinner never appears and login is not called.
            if (!cb_privacy.isChecked()) {
                ToastUtils.showToastSafe(this, "请阅读并同意协议");
                return;
            }

            if (NetWorkUtils.isNetWorkConnection(getApplicationContext())) {
                showLoginProgress(true);
                login();
            } else {
                // When offline, the activity stays open; only RESULT_CANCELED is recorded for the
                // moment it finishes.
                com.blankj.utilcode.util.ToastUtils.showShort("请确保网络通畅");
                setResult(RESULT_CANCELED);
            }
        }
    }

    /**
     * Package-private, so only subclasses in this package can implement it; it runs with the
     * spinner already showing.
     */
    abstract void login();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, a later getIntent would still return the intent that first started
        // the activity.
        setIntent(intent);
    }

    public void showLoginProgress(boolean show) {
        if (show) {
            progressbar.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
        } else {
            progressbar.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overload of Activity.setResult that sends a "status" extra with RESULT_OK and closes the
     * screen.
     */
    private void setResult(String status) {
        Intent intent = new Intent();
        intent.putExtra("status", status);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus can be null when nothing has focus, and the keyboard is then left alone.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen as well when the activity started with request code 2 returns
        // RESULT_OK with data.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            finish();
        }
    }
}
