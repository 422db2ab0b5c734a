/*
 * Checks the old, new and repeated new password, then submits a password change through one of two
 * back ends, chosen by the cached user's isHly flag. With the flag set, MD5 digests of both
 * passwords are posted as JSON through HttpUtils. Otherwise LoginService.changePassword is
 * subscribed on the io scheduler and its result is observed on the main thread. In both paths a
 * true "data" value in the response shows a success toast and calls
 * PersonSettingPresenter.exitAccountLogic, and any other value leaves the user on this screen with
 * an error toast.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.presenter.activityPresenter.PersonSettingPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.LoginService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.MD5;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * Package-private rather than private so the binding class can assign these fields; they are
     * null until ButterKnife.bind runs in initView.
     */
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.et_password_newagain)
    EditText et_password_newagain;
    @BindView(R.id.et_password_new)
    EditText et_password_new;
    @BindView(R.id.et_password_old)
    EditText et_password_old;
    @BindView(R.id.bt_done)
    Button bt_done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks each required id
        // up in the window's views and throws if one is missing.
        setContentView(R.layout.activity_changepassword);
        ButterKnife.bind(this);
        toolbar.setOnMenuItemClickListener(new MyMenuItemClickListener());

        // An int extra "flag" equal to 1 means the change is forced: a toast says the password has
        // expired, and the navigation icon is removed so the toolbar offers no back arrow. A
        // missing extra reads as 0, which is the normal mode.
        if (getIntent().getIntExtra("flag", 0) == 1){
            showToast("您的密码已过期，请修改后重新登陆");
            toolbar.setNavigationIcon(null);
        }
    }

    /**
     * Hides the soft keyboard using the focused view's window token; both null checks keep a null
     * focus or token from reaching hideSoftInputFromWindow.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Only the home item finishes the activity, but every click returns true, so all menu clicks
     * count as handled.
     */
    private class MyMenuItemClickListener implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    break;
            }
            return true;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure with its own toast: old
     * non-empty, new non-empty, new at least 6 characters, repeat non-empty, repeat equal to new,
     * new different from old. For example, a new password of "abc12" stops at the length check (5
     * < 6) before the repeat field is read.
     */
    @OnClick(R.id.bt_done)
    public void bt_done() {
        hideKeyboard();
        if (TextUtils.isEmpty(et_password_old.getText())) {
            ToastUtils.showToastSafe(this, "请输入初始密码。");
            return;
        }
        if (TextUtils.isEmpty(et_password_new.getText())) {
            ToastUtils.showToastSafe(this, "请输入新密码。");
            return;
        }
        if (et_password_new.getText().length() < 6){
            ToastUtils.showToastSafe(this, "新密码长度不能小于6位。");
            return;
        }
        if (TextUtils.isEmpty(et_password_newagain.getText())) {
            ToastUtils.showToastSafe(this, "请再次输入新密码。");
            return;
        }
        if (!et_password_new.getText().toString().equals(et_password_newagain.getText().toString())) {
            ToastUtils.showToastSafe(this, "重复输入的密码有误，请重新输入！");
            return;
        }
        if (et_password_new.getText().toString().equals(et_password_old.getText().toString())) {
            ToastUtils.showToastSafe(this, "新密码不能和旧密码相同！");
            return;
        }

        // The isHly flag picks the back end; the two paths differ in what they send and how they
        // report errors.
        if (UserCacheImpl.getInstance().getUserCache().isHly()){

            Map<String, Object> params = new HashMap<>();
            // Only this path hashes the passwords with MD5 before sending; the other path passes
            // the raw field text to LoginService.
            params.put("currentPwd", MD5.md5(et_password_old.getText().toString()));
            params.put("newPwd", MD5.md5(et_password_new.getText().toString()));
            String postBody = GsonUtil.GsonString(params);
            HttpUtils.post(AppConstant.ChangePassword, postBody, new IHttpCommonCallBack() {

                @Override
                public void success(String code, String message, JSONObject data) {
                    try {
                        // optBoolean with default false turns a missing or non-boolean "data" key
                        // into the failure toast.
                        if (data.optBoolean("data", false)) {
                            ToastUtils.showToastSafe(ChangePasswordActivity.this, "修改成功,请重新登录！");
                            PersonSettingPresenter.exitAccountLogic(ChangePasswordActivity.this);
                        } else {
                            ToastUtils.showToastSafe(ChangePasswordActivity.this, "修改密码失败，请检查初始密码是否输入正确！");
                        }
                    } catch (Exception e) {
                        // Exceptions here are only printed, so the user sees no message for them.
                        e.printStackTrace();
                    }
                }

                @Override
                public void finished() {
                }

                @Override
                public void failed(Throwable ex) {
                    // A transport failure uses the blankj ToastUtils instead of the project's
                    // ToastUtils used elsewhere in this class.
                    com.blankj.utilcode.util.ToastUtils.showShort("服务器连接失败");
                }
            });
        } else {
            // subscribeOn(io) keeps the request off the main thread; observeOn(mainThread) makes
            // the toasts and exitAccountLogic run on the UI thread.
            LoginService.getInstance().changePassword(et_password_old.getText().toString(), et_password_new.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String result) throws Exception {
                            // A result that is not valid JSON makes this constructor throw; RxJava
                            // then routes that exception to the error consumer, which shows the
                            // generic failure toast.
                            JSONObject resultJson = new JSONObject(result);
                            if (resultJson.optBoolean("data")) {
                                ToastUtils.showToastSafe(ChangePasswordActivity.this, "修改成功,请重新登录！");
                                PersonSettingPresenter.exitAccountLogic(ChangePasswordActivity.this);
                            } else {
                                ToastUtils.showToastSafe(ChangePasswordActivity.this, "修改密码失败，请检查初始密码是否输入正确！");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Every error, whether from the request or from parsing the result,
                            // ends in this same toast.
                            ToastUtils.showToastSafe(ChangePasswordActivity.this, "修改密码失败！");
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {

                        }
                    });
        }


    }
}
