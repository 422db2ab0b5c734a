/*
 * Fills the three @BindView fields of LeaveMangeFragment from an inflated view and clears them on
 * unbind. Each lookup is required, so a missing id or a view of a different class fails at bind
 * time, and the error names the quoted field.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.view.customview.refresh.SwipeRefreshLayout;

public class LeaveMangeFragment_ViewBinding implements Unbinder {
  private LeaveMangeFragment target;

  public LeaveMangeFragment_ViewBinding(LeaveMangeFragment target, View source) {
    this.target = target;

    target.rvLeaveData = Utils.findRequiredViewAsType(source, R.id.rv_leave_data, "field 'rvLeaveData'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LeaveMangeFragment target = this.target;
    // Because target is cleared on the first unbind, a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeaveData = null;
    target.toolbar = null;
    target.swipeContainer = null;
  }
}
