/*
 * Assigns TotalDetailActivity's toolbar, title and rvSearchResult fields from views looked up by
 * id, and clears them again in unbind. The one-argument constructor searches the activity's window
 * decor view, so the content view must already be set. findRequiredViewAsType throws, naming the
 * field, if a view is missing or has another type.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class TotalDetailActivity_ViewBinding implements Unbinder {
  private TotalDetailActivity target;

  @UiThread
  public TotalDetailActivity_ViewBinding(TotalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalDetailActivity_ViewBinding(TotalDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalDetailActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.rvSearchResult = null;
  }
}
