/*
 * Binds WebViewCanCloseActivity's toolbar, title and web view fields by id under a root view, and
 * sets the close view's click handler to call close(). On unbind, the fields are set to null and
 * that handler is removed.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.ycbjie.webviewlib.X5WebView;

public class WebViewCanCloseActivity_ViewBinding implements Unbinder {
  private WebViewCanCloseActivity target;

  /**
   * Keeps the close view so unbind can remove its click listener.
   */
  private View view7f090116;

  public WebViewCanCloseActivity_ViewBinding(WebViewCanCloseActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewCanCloseActivity_ViewBinding(WebViewCanCloseActivity target, View source) {
    this.target = target;

    View view;
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", RtlToolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", X5WebView.class);
    // The close view is required; the quoted text names the method that needs it in the lookup
    // error.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view7f090116 = view;
    // ButterKnife's debouncing listener drops a second click that comes right after the first, so
    // close() is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewCanCloseActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.title = null;
    target.wv = null;

    // Removes the handler so the view no longer holds a listener that refers to the activity.
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
  }
}
