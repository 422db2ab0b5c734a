/*
 * Loads a URL from the "url" extra, or a fixed privacy agreement address, into a bound X5WebView.
 * The back key and the toolbar home item step back through the web history and finish only at its
 * first page, while the separate close view finishes at once.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.ycbjie.webviewlib.X5WebUtils;
import com.ycbjie.webviewlib.X5WebView;

/**隐私声明（可关闭当前）*/
public class WebViewCanCloseActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    RtlToolbar btn_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.wv)
    X5WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        btn_back.setOnMenuItemClickListener(new MyMenuItemClick());
    }

    private void initView() {
        setContentView(R.layout.activity_webview_can_close);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if(intent.getStringExtra("title") != null){
            title.setText(intent.getStringExtra("title"));
        }

        String url = intent.getStringExtra("url");
        if(url == null){
            //隐私协议
            url = "https://privacy.example:5000/PrivacyAgreement/";
        }

        // Initialises the X5 web library with the application context before the first page load.
        X5WebUtils.init(getApplicationContext());

        wv.loadUrl(url);
    }

    /**
     * Bound to the close view by the binding class; it closes the screen whatever web history
     * exists.
     */
    @OnClick(R.id.close)
    public void close(){
        finish();
    }

    /**
     * super.onBackPressed is never called: back either steps the web view back one page or
     * finishes.
     */
    @Override
    public void onBackPressed() {
        //返回
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            finish();
        }
    }

    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Same rule as the back key: go back in the web history if possible, otherwise finish.
            if(item.getItemId() == android.R.id.home) {
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
            }
            return true;
        }
    }
}
