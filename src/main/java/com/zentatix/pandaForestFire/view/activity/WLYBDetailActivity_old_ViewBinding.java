/*
 * Binds WLYBDetailActivity_old's list, refresh layout and toolbar fields to views looked up by id
 * under a root view, and sets them back to null on unbind.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WLYBDetailActivity_old_ViewBinding implements Unbinder {
  private WLYBDetailActivity_old target;

  public WLYBDetailActivity_old_ViewBinding(WLYBDetailActivity_old target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WLYBDetailActivity_old_ViewBinding(WLYBDetailActivity_old target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rv_feedbacks = Utils.findRequiredViewAsType(source, R.id.rv_feedbacks, "field 'rv_feedbacks'", RecyclerView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
  }

  @Override
  public void unbind() {
    WLYBDetailActivity_old target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_feedbacks = null;
    target.smart_refresh = null;
    target.toolbar = null;
  }
}
