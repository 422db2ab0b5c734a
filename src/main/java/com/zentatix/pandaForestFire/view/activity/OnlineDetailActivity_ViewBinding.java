/*
 * Binds OnlineDetailActivity's toolbar field from the given root view, or from the window's decor
 * view, and clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class OnlineDetailActivity_ViewBinding implements Unbinder {
  private OnlineDetailActivity target;

  public OnlineDetailActivity_ViewBinding(OnlineDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineDetailActivity_ViewBinding(OnlineDetailActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks a toolbar view of type RtlToolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
  }

  @Override
  public void unbind() {
    OnlineDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
