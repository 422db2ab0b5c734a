/*
 * Binds the notice screen's toolbar, recycler list and swipe-refresh container from a view tree
 * into the activity's fields, and nulls them again on unbind. The one-argument constructor uses
 * the window's decor view as the root, so it must run after the activity's content view is set.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.view.customview.refresh.SwipeRefreshLayout;

public class HlyNoticeActivity_ViewBinding implements Unbinder {
  private HlyNoticeActivity target;

  @UiThread
  public HlyNoticeActivity_ViewBinding(HlyNoticeActivity target) {
    // Searching from the decor view finds any view in the window, including views inside the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HlyNoticeActivity_ViewBinding(HlyNoticeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.rvNoticeSend = Utils.findRequiredViewAsType(source, R.id.rv_notice_send, "field 'rvNoticeSend'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HlyNoticeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvNoticeSend = null;
    target.mSwipeLayout = null;
  }
}
