// Stand-in for ByWebView (me.jingbin.web), written from the app's calls:
// ByWebView.with(activity).setWebParent(parent, lp).useWebProgress(color).loadUrl(url) puts a
// platform WebView (with a thin progress bar of that colour above it) into the parent and loads
// the URL; onResume/onPause/onDestroy hand the screen's life on to that WebView.
package me.jingbin.web;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ByWebView {

    private final WebView mWebView;

    private ByWebView(Builder builder) {
        Activity activity = builder.mActivity;
        FrameLayout container = new FrameLayout(activity);
        mWebView = new WebView(activity);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        container.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.mUseProgress) {
            final ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            progressBar.setProgressTintList(ColorStateList.valueOf(builder.mProgressColor));
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            container.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
        }
        if (builder.mWebParent != null) {
            if (builder.mLayoutParams != null) {
                builder.mWebParent.addView(container, builder.mLayoutParams);
            } else {
                builder.mWebParent.addView(container);
            }
        }
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void onDestroy() {
        ViewGroup parent = (ViewGroup) mWebView.getParent();
        if (parent != null) {
            parent.removeView(mWebView);
        }
        mWebView.destroy();
    }

    public static class Builder {
        private final Activity mActivity;
        private ViewGroup mWebParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mUseProgress;
        private int mProgressColor;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setWebParent(ViewGroup webParent, ViewGroup.LayoutParams layoutParams) {
            mWebParent = webParent;
            mLayoutParams = layoutParams;
            return this;
        }

        public Builder useWebProgress(int color) {
            mUseProgress = true;
            mProgressColor = color;
            return this;
        }

        public ByWebView loadUrl(String url) {
            ByWebView byWebView = new ByWebView(this);
            if (url != null) {
                byWebView.mWebView.loadUrl(url);
            }
            return byWebView;
        }
    }
}
