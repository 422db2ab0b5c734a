/*
 * Runs a login screen that takes a phone number and a name, checks the input and posts a login
 * request. The server code decides what happens next: 1000 stores the user and finishes through
 * loginSuccessBack, 1006 shows a verification-code row and starts a resend countdown, and any
 * other code shows the server's message. A separate button asks the server for a code, and the
 * mIsAccessingNet flag lets only one such request run at a time. A single mRunnable posted on
 * mHandler drives the per-second countdown label for both paths. Two other entry points open child
 * screens for a result: one-key login (request 1) and LoginActivity (request 2), whose successful
 * return closes this screen.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.DeviceInfoUtils;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.oneKeyLogin.OneKeyLoginUtil2;
import com.zentatix.pandaForestFire.common.utils.oneKeyLogin.OneKeyLoginUtil3;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.LoginModel_hly;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.model.entity.UserInfo_hly;
import com.zentatix.pandaForestFire.model.entity.VerificationEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.view.customview.photoview.utils.NetWorkUtils;

import org.json.JSONObject;
import org.xutils.common.util.MD5;

/**
 * description 护林系统登录页面
 */
public class HlyLoginActivity extends BaseLoginActivity implements View.OnClickListener {
    /**
     * Both fields are read again from the inputs on every click, and sendLoginRequest reads them
     * later.
     */
    private String phoneNumber;
    private String personName;
    private Button login;
    private Button mBtnRegainVerificationCode;
    private EditText et_phoneNumber;
    private EditText et_login_pwd;
    private TextView tv_privacy;
    /**
     * The visibility of this row decides whether a code is checked and sent. This class only ever
     * makes it visible, after a 1006 reply.
     */
    private LinearLayout mLl_Verification;
    private EditText mEt_Verification;
    private CheckBox cb_privacy;
    /**
     * Seconds left on the resend countdown. The first countdown starts at 60; once it reaches 0
     * the runnable resets it to 90 for later countdowns.
     */
    private int mTimekeeping = 60;
    /**
     * Set when the resend button is clicked. It is cleared when validation fails or the server
     * replies, so the disabled button, not this flag, blocks clicks during the countdown.
     */
    private boolean mIsAccessingNet;
    private Handler mHandler;
    private Runnable mRunnable;
    private ProgressBar progressbar;
    private TextView tv_one_key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hlylogin);
        checkUpdate();
        initView();
        setListener();
        InitDataActivity.openGPSService();
        // The 500 ms delay lets the window attach first, because showAtLocation needs the decor
        // view's window token.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isForecdExitLogin();
            }
        }, 500);
    }

    private void isForecdExitLogin() {
        // A missing extra defaults to 0 and shows nothing. Any non-zero value shows a full-screen
        // (-1 is MATCH_PARENT) popup that closes only through its button.
        int is_forced_exit_login = getIntent().getIntExtra("is_forced_exit_login", 0);
        if (is_forced_exit_login != 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_tab_forec_exit_pop, null);
            PopupWindow pop = new PopupWindow(view, -1, -1);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            view.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });
        }
    }

    private void initView() {
        login = findViewById(R.id.bt_login);
        mBtnRegainVerificationCode = findViewById(R.id.btn_regain_verification_code);
        et_phoneNumber = findViewById(R.id.et_phone_number);
        et_login_pwd = findViewById(R.id.et_login_pwd);
        tv_one_key = findViewById(R.id.tv_one_key);
        mLl_Verification = findViewById(R.id.ll_verification);
        mEt_Verification = findViewById(R.id.et_verification_code);
        progressbar = findViewById(R.id.progressbar);
        mHandler = new Handler();
        // Each run either shows the seconds left, decrements the count and reposts itself one
        // second later, or restores the button once the count is 0. Starting at 60, the label
        // reads 60s through 1s over 60 runs, and the 61st run shows 重新获取 and enables the button
        // again.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mTimekeeping == 0) {
                    mBtnRegainVerificationCode.setText("重新获取");
                    mTimekeeping = 90;
                    // Removes any copy of the runnable that is still queued, so that two loops
                    // never run at once.
                    mHandler.removeCallbacks(mRunnable);
                    mBtnRegainVerificationCode.setEnabled(true);
                    mIsAccessingNet = false;
                } else {
                    mBtnRegainVerificationCode.setEnabled(false);
                    mBtnRegainVerificationCode.setText(mTimekeeping + "s后重新获取");
                    mTimekeeping--;
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        cb_privacy = findViewById(R.id.cb_privacy);
        //隐私协议界面呈现
        tv_privacy = findViewById(R.id.tv_privacy);
        //添加下划线
        tv_privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //点击隐私协议界面跳转
        tv_privacy.setOnClickListener(view -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            startActivity(intent);
        });
        tv_one_key.setOnClickListener(view -> {
            startOneKey();
        });
        // The result comes back as request code 2, which onActivityResult uses to close this
        // screen.
        findViewById(R.id.tv_hlygl).setOnClickListener(view -> {
            startActivityForResult(new Intent(this,LoginActivity.class),2);
        });
    }

    private void setListener() {
        login.setOnClickListener(this);
        mBtnRegainVerificationCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                hideKeyboard();
                //发送请求给服务器登录
                phoneNumber = et_phoneNumber.getText().toString().trim();
                personName = et_login_pwd.getText().toString().trim();
                // Checks run in a fixed order, and each failure shows a toast and returns before
                // any network call.
                if (phoneNumber.equals("")) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                if( personName.equals("")) {
                    ToastUtils.showShort("姓名不能为空");
                    return;
                }
                // A code is required only while its row is visible. Its length of exactly 6 is
                // measured on the untrimmed text.
                if (mLl_Verification.getVisibility()==View.VISIBLE){
                    if (mEt_Verification.getText().toString().trim().equals("")) {
                        ToastUtils.showShort("验证码不能为空");
                        return;
                    }
                    if (mEt_Verification.getText().toString().length() != 6) {
                        ToastUtils.showShort("验证码输入有误");
                        return;
                    }
                }

                // This check uses the project's own ToastUtils rather than the blankj one.
                if (!cb_privacy.isChecked()){
                    com.zentatix.pandaForestFire.common.utils.ToastUtils.showToastSafe(this,"请阅读并同意隐私协议");
                    return;
                }
                // The progress bar replaces the login button until a success or failure callback
                // restores it.
                if (NetWorkUtils.isNetWorkConnection(getApplicationContext())) {
                    showLoginProgress(true);
                    sendLoginRequest();
                } else {
                    ToastUtils.showShort("请确保网络通畅");
                    // Sets a canceled result but leaves the screen open.
                    setResult(RESULT_CANCELED);
                }
                break;
            case R.id.btn_regain_verification_code:
                if (mIsAccessingNet) {
                    //当已经在访问网络，点击按钮直接返回
                    return;
                } else {
                    // Set before validation; sendRegainVerificationCode clears it on every path
                    // that returns early.
                    mIsAccessingNet = true;
                }
                //发送手机号和姓名到服务器以请求发送验证码
                sendRegainVerificationCode();
                break;
            default:
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see its extras.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so the runnable no longer touches views after the activity is
        // destroyed.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    /**
     * Reads the fields again because this path skips the login checks. Each early return clears
     * mIsAccessingNet so the button works again.
     */
    private void sendRegainVerificationCode() {
        phoneNumber = et_phoneNumber.getText().toString().trim();
        personName = et_login_pwd.getText().toString().trim();
        if (phoneNumber.equals("")) {
            ToastUtils.showShort("手机号不能为空");
            mIsAccessingNet = false;
            return;
        }
        if( personName.equals("")) {
            ToastUtils.showShort("密码不能为空");
            mIsAccessingNet = false;
            return;
        }

        VerificationEntity verificationEntity=new VerificationEntity();
        // Sends device type "1" and the ID from getUniqueID; the login request uses getDeviceID
        // instead.
        verificationEntity.setName( personName).setPhoneNumber(phoneNumber).setDeviceType("1").setImei(DeviceInfoUtils.getUniqueID());
        HttpUtils.post(AppConstant.REGAIN_VERIFICATION_CODE, GsonUtil.GsonString(verificationEntity), new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject result) {
                // Only code 1006 starts the countdown. Any other code just clears the flag and
                // shows nothing.
                if (code.equals("1006")){
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.post(mRunnable);
                }
                mIsAccessingNet = false;
            }

            @Override
            public void failed(Throwable throwable) {
                mIsAccessingNet = false;
                ToastUtils.showLong(throwable.getLocalizedMessage());
            }

            @Override
            public void finished() {

            }
        });
    }

    private void sendLoginRequest() {
        LoginModel_hly loginModal = new LoginModel_hly();
        // The trimmed name text is hashed with MD5 and sent in the password field.
        loginModal.setPassword(MD5.md5(personName));
        loginModal.setPhoneNumber(phoneNumber);
        loginModal.setImei(DeviceInfoUtils.getDeviceID());
        // The code is attached only while its row is visible, which is after an earlier 1006
        // reply.
        if (mLl_Verification.getVisibility()==View.VISIBLE){
            loginModal.setVerificationCode(mEt_Verification.getText().toString());
        }
        loginModal.setDeviceType("1");
        loginModal.setDeviceName(DeviceInfoUtils.getDeviceBrand() + DeviceInfoUtils.getSystemModel());
        String json = GsonUtil.GsonString(loginModal);
        HttpUtils.post(AppConstant.LOGIN, json, new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject result) {
                try {
                    // Restores the login button before looking at the code, so every reply ends
                    // the progress state.
                    progressbar.setVisibility(View.GONE);
                    login.setVisibility(View.VISIBLE);
                    if (code.equals("1000")) {
                        // The data string is parsed twice: once as a JSONObject to read
                        // accessToken into AppConstant.TOKEN, and once through Gson into
                        // UserInfo_hly.
                        String data = result.getString("data");
                        JSONObject jsonObject=new JSONObject(data);
                        UserInfo_hly userInfo_hly = (UserInfo_hly) GsonUtil.fromJson(data, UserInfo_hly.class);
                        userInfo_hly.setPhoneNumber(phoneNumber);
                        UserInfo userInfo=new UserInfo();
                        userInfo.setUserId(userInfo_hly.getRangerId());
                        userInfo.setYkphone(phoneNumber);
                        userInfo.setDepartmentCode(userInfo_hly.getDepartmentCode());
                        userInfo.setDepartmentId(userInfo_hly.getDepartmentId());
                        // Account type 1 marks a login made through this screen in the cached
                        // UserInfo.
                        userInfo.setAccountType(1);
                        userInfo.setUserName(userInfo_hly.getUserName());
                        userInfo.setHlyaccessToken(userInfo_hly.getAccessToken());
                        AppConstant.TOKEN=jsonObject.getString("accessToken");
                        // accessToken takes OneKeyLoginUtil2.glyToken, while the token from this
                        // response goes into hlyaccessToken.
                        userInfo.setAccessToken(OneKeyLoginUtil2.glyToken);
                        // The user is cached before userOnline runs and before the result intent
                        // is returned.
                        UserCacheImpl.getInstance().setUserCache(userInfo);
                        InitDataActivity.userOnline();
                        Intent intent = new Intent();
                        intent.putExtra("data",userInfo);
                        setResult(Activity.RESULT_OK,intent);
                        loginSuccessBack(intent);
                    }else if (code.equals("1006")){
                        ToastUtils.showShort("此次登陆需进行验证，验证码将会以短信下发到手机");
                        mLl_Verification.setVisibility(View.VISIBLE);
                        // Restarts the countdown from the current value of mTimekeeping, which is
                        // 60 on the first time.
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.post(mRunnable);
                    } else {
                        ToastUtils.showShort(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Throwable throwable) {
                DLog.e(throwable);
                ToastUtils.showShort("服务器连接失败");
                // Hides the progress bar and brings back the login button after a connection
                // failure.
                showLoginProgress(false);
            }

            @Override
            public void finished() {

            }
        });
    }


    private void showLoginProgress(boolean isShow) {
        if (isShow) {
            progressbar.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
        } else {
            progressbar.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
        }
    }

    private void setResult(String resultCode) {
        Intent intent = new Intent();
        intent.putExtra("status", resultCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 一键登录
     */

    private void startOneKey(){
        // The progress indicator stays up until the one-key callback runs.
        showProgress();
        new OneKeyLoginUtil3(activity).initData(new DataCallBack<Object>(){
            @Override
            public void callback(Object result) {
                hideProgress();
                // A String result is shown as a message, and a JSONObject is passed as a string
                // extra to OneKeyLogin4Activity under request 1. Any other type only hides the
                // progress.
                if (result instanceof String){
                    ToastUtils.showShort((String) result);
                }else if (result instanceof JSONObject){
                    Intent intent = new Intent(activity,OneKeyLogin4Activity.class);
                    intent.putExtra("data",(result.toString()));
                    startActivityForResult(intent,1);
                }
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager mInputKeyBoard = (InputMethodManager) HlyLoginActivity.this.getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view has a window
        // token.
        if (mInputKeyBoard.isActive() && HlyLoginActivity.this.getCurrentFocus() != null) {
            if (HlyLoginActivity.this.getCurrentFocus().getWindowToken() != null) {
                mInputKeyBoard.hideSoftInputFromWindow(HlyLoginActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes only on request 2 with RESULT_OK and a non-null data intent; any other result
        // leaves this screen open.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK){
            if (data!=null){
                finish();
            }
        }
    }
}
