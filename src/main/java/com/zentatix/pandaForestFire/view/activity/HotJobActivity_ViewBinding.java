/*
 * Fills HotJobActivity's toolbar, list and refresh-layout fields from the layout and clears them
 * again on unbind.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.view.customview.refresh.SwipeRefreshLayout;

public class HotJobActivity_ViewBinding implements Unbinder {
  private HotJobActivity target;

  public HotJobActivity_ViewBinding(HotJobActivity target) {
    // With no view given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HotJobActivity_ViewBinding(HotJobActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.rvHotJob = Utils.findRequiredViewAsType(source, R.id.rv_hot_job, "field 'rvHotJob'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotJobActivity target = this.target;
    // Unbinding a second time is an error, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvHotJob = null;
    target.swipeContainer = null;
  }
}
