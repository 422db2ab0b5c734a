/*
 * Runs the login screen: it reads an account and password, requires the privacy checkbox, and
 * picks a login path from the account's format. An account shaped like a mobile number first goes
 * through a lookup request that returns the accounts tied to that phone. One account logs in
 * directly through LoginPresenter.doLogin, and several are offered in a picker dialog. Any other
 * account goes straight to the presenter. showLoginProgress swaps the login button for a progress
 * bar while the lookup request runs. A separate one-key path starts OneKeyLoginUtil3 and, on a
 * JSON result, opens OneKeyLogin4Activity for a result.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.utils.DeviceInfoUtils;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.SHA1;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.utils.oneKeyLogin.OneKeyLoginUtil3;
import com.zentatix.pandaForestFire.model.entity.LoginModel;
import com.zentatix.pandaForestFire.model.entity.PhoneUser;
import com.zentatix.pandaForestFire.presenter.activityPresenter.LoginPresenter;
import com.zentatix.pandaForestFire.service.internetService.IOkhttpService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {
    @BindView(R.id.et_login_account)
    EditText etLoginAccount;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.cb_privacy)
    CheckBox cb_privacy;

    private LoginPresenter mLoginPresenter;
    private String realCode;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: initData touches tv_privacy, which stays null until the views
        // are bound.
        initView();
        initData();
    }


    private void initView() {
        // The layout is set before ButterKnife.bind because binding looks views up in the window's
        // decor view, which is empty until setContentView.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    private void initData() {
        mLoginPresenter = new LoginPresenter(this);
        //设置下划线
        tv_privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Tapping the underlined privacy text opens WebViewActivity.
        tv_privacy.setOnClickListener(v -> {
            startActivity(new Intent(LoginActivity.this, WebViewActivity.class));
        });
    }

    /**
     * 隐藏输入法键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() is null when no view holds focus, so both checks guard against a
        // NullPointerException before hiding the keyboard.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @OnClick(R.id.bt_login)
    public void doLoginClick(View view) {
        hideKeyboard();
        // Both values are trimmed, so whitespace-only input such as "   " becomes "" and counts as
        // empty.
        String account = etLoginAccount.getText().toString().trim();
        String password = etLoginPwd.getText().toString().trim();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            // The checkbox is checked only after both fields are non-empty, so empty fields show
            // the empty-field toast even when the box is unchecked.
            if (!cb_privacy.isChecked()) {
                ToastUtils.showToastSafe(this, "请阅读并同意隐私协议");
                return;
            }
            // A match from RegexUtils.isMobileSimple sends the request through phoneLogin, which
            // re-reads both fields. Any other account goes straight to the presenter with the
            // typed password.
            if (RegexUtils.isMobileSimple(account)) {
                //如果是手机号，执行手机登陆流程
                phoneLogin();
            } else {
                mLoginPresenter.doLogin(account, password);
            }

        } else {
            ToastUtils.showToastSafe(this, "用户名或者密码不能为空");
        }
    }

    /**
     * 手机号登陆流程
     */
    private void phoneLogin() {
        String account = etLoginAccount.getText().toString().trim();
        String password = etLoginPwd.getText().toString().trim();
        String api = "/Account/SysUserLoginMultiple";
        String url = ConfigSettings.getUrl() + api;
        LoginModel model = new LoginModel();
        model.setAccountName(account);
        String userName = account;
        // The hash covers the account followed by the password; for account "abc" and password
        // "123" the hashed text is "abc123", so the order of concatenation matters.
        String pwd = userName + password;
        model.setPassword(SHA1.sha1AndBase64(pwd));
        model.setImei(DeviceInfoUtils.getUniqueID());
        model.setDeviceName(Application.getDeviceBrand() + Application.getSystemModel());
        String jsonStr = new GsonBuilder().disableHtmlEscaping().create().toJson(model);

        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        // The progress bar is shown before subscribing, and the success, error and completion
        // callbacks each hide it again.
        showLoginProgress(true);
        // The request runs on the IO scheduler, and results are delivered on the main thread
        // because the callbacks touch views.
        okhttpService.asynPostByURLAndJson(url, jsonStr, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        showLoginProgress(false);
                        JSONObject jsonObject = new JSONObject(s);
                        // A missing statusCode defaults to "0", so a reply without one takes the
                        // failure branch. Only "1000" is treated as success.
                        String code = jsonObject.optString("statusCode", "0");
                        if (code.equals("1000")) {
                            JSONArray data = jsonObject.optJSONArray("data");
                            // A null or empty data array is reported as a failed login, so the
                            // list parsed below always has at least one entry.
                            if (data == null || data.length() == 0) {
                                showToast("登陆失败");
                                return;
                            }
                            String data1 = jsonObject.optJSONArray("data").toString();
                            List<PhoneUser> list = GsonUtil.fromJson(data1, new TypeToken<List<PhoneUser>>() {
                            }.getType());
                            // With exactly one account, the presenter gets the account name from
                            // the reply, not the typed phone number, plus the typed password. Two
                            // or more accounts go to the picker.
                            if (list.size() == 1) {
                                mLoginPresenter.doLogin(list.get(0).getAccount(), password);
                            } else {
                                chooseUserId(list);
                            }
                        } else {
                            // The server's message is shown when present, otherwise a generic
                            // failure text.
                            String message = jsonObject.optString("message", "获取数据失败");
                            showToast(message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path hides the progress itself, since the completion action
                        // does not run after an error.
                        showLoginProgress(false);
                        showToast("登陆失败" + throwable.getLocalizedMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        showLoginProgress(false);
                    }
                });

    }

    /**
     * 登陆选择用户id
     */
    private void chooseUserId(List<PhoneUser> data) {
        // Account names keep the reply's order, so a dialog position indexes this list directly.
        final List<String> list = new ArrayList<>();

        for (PhoneUser e : data) {
            list.add(e.getAccount());
        }
        final NormalListDialog dialog = DialogFactory.getInstance().getNormalListDialog(this, list.toArray(new String[list.size()]));
        // Passing null turns off the dialog's item layout animation.
        dialog.layoutAnimation(null);
        dialog.titleBgColor(getResources().getColor(R.color.colorPrimary));
        dialog.title("请选择需要登录的账号")
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The password is re-read from the field at click time, so an edit made while the
                // dialog was open is the one sent.
                mLoginPresenter.doLogin(list.get(position), etLoginPwd.getText().toString().trim());
                dialog.dismiss();
            }
        });
    }





    @OnClick(R.id.tv_one_key)
    public void oneKey(View view) {
        // The progress shown here is hidden first thing in the callback, whatever the result type.
        showProgress();
        new OneKeyLoginUtil3(activity).initData(new DataCallBack<Object>() {
            @Override
            public void callback(Object object) {
                hideProgress();
                // A String result is shown as a short toast. A JSONObject is serialized into the
                // "data" extra and starts OneKeyLogin4Activity with request code 1. Any other type
                // only hides the progress.
                if (object instanceof String) {
                    com.blankj.utilcode.util.ToastUtils.showShort((String) object);
                } else if (object instanceof JSONObject) {
                    Intent intent = new Intent(activity, OneKeyLogin4Activity.class);
                    intent.putExtra("data", ((JSONObject) object).toString());
                    startActivityForResult(intent, 1);
                }

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void finish(View view) {
        // This calls Activity's no-argument finish(); the View overload exists only so the back
        // button can be bound to it.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * The button is hidden while the request runs, so it cannot be tapped again until the progress
     * is cleared.
     */
    public void showLoginProgress(boolean showProgress) {
        if (showProgress) {
            progressbar.setVisibility(View.VISIBLE);
            btLogin.setVisibility(View.GONE);
        } else {
            progressbar.setVisibility(View.GONE);
            btLogin.setVisibility(View.VISIBLE);
        }
    }
}
