/*
 * Shows a web page in a ByWebView placed inside the R.id.wv container. The title comes from the
 * "title" extra, and the URL from the "url" extra or a fixed privacy agreement address. onResume,
 * onPause and onDestroy pass on to the web view, and the toolbar home item closes the screen.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

import me.jingbin.web.ByWebView;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    RtlToolbar btn_back;
    @BindView(R.id.title)
    TextView title;
    /**
     * Created in initView during onCreate; the lifecycle methods below dereference it and rely on
     * that order.
     */
    private ByWebView byWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        btn_back.setOnMenuItemClickListener(new MyMenuItemClick());
    }

    @Override
    protected void onResume() {
        super.onResume();
        byWebView.onResume();
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own onPause runs.
        byWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        byWebView.onDestroy();
        super.onDestroy();
    }

    private void initView() {
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The title changes only when the extra is present; otherwise the layout's own text stays.
        if(intent.getStringExtra("title") != null){
            title.setText(intent.getStringExtra("title"));
        }

        String url = intent.getStringExtra("url");
        if(url == null){
            //隐私协议
            url = "https://privacy.example:5000/PrivacyAgreement/";
        }

        // The web view fills its parent container and shows a dark red loading progress bar.
        byWebView = ByWebView.with(getActivity())
                .setWebParent((ViewGroup) findViewById(R.id.wv), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useWebProgress(ContextCompat.getColor(getActivity(), android.R.color.holo_red_dark))
                .loadUrl(url);
    }

    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if(item.getItemId() == android.R.id.home) {
                finish();
            }
            // Returns true for every item, so all toolbar menu clicks count as handled.
            return true;
        }
    }
}
