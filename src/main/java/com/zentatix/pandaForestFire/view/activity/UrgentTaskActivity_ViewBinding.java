/*
 * Fills UrgentTaskActivity's toolbar, list and swipe-layout fields by id lookup under a source
 * view, and nulls them in unbind. The one-argument constructor searches the window's decor view,
 * so the content view must be set first, as UrgentTaskActivity.onCreate does before
 * ButterKnife.bind.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.view.customview.refresh.SwipeRefreshLayout;

public class UrgentTaskActivity_ViewBinding implements Unbinder {
  private UrgentTaskActivity target;

  public UrgentTaskActivity_ViewBinding(UrgentTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UrgentTaskActivity_ViewBinding(UrgentTaskActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.rvNoticeSend = Utils.findRequiredViewAsType(source, R.id.rv_notice_send, "field 'rvNoticeSend'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UrgentTaskActivity target = this.target;
    // Only the first unbind passes; target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvNoticeSend = null;
    target.mSwipeLayout = null;
  }
}
