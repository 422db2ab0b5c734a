/*
 * Connects LeaveListActivity's toolbar, refresh layout and list fields to views in its layout, and
 * routes clicks on the add button to the activity's iv_add method. The add view is kept so that
 * unbind can remove its listener along with nulling the fields.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeaveListActivity_ViewBinding implements Unbinder {
  private LeaveListActivity target;

  /**
   * Retained only so unbind can detach the click listener set on it.
   */
  private View ivAddView;

  public LeaveListActivity_ViewBinding(LeaveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveListActivity_ViewBinding(final LeaveListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.rv_leave = Utils.findRequiredViewAsType(source, R.id.rv_leave, "field 'rv_leave'", RecyclerView.class);
    View view;
    // findRequiredView fails with an error naming iv_add if that id is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'iv_add'");
    ivAddView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that come in right after one
    // has been handled, so quick repeated taps open a single AddLeaveActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_add();
      }
    });
  }

  @Override
  public void unbind() {
    LeaveListActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.smart_refresh = null;
    target.rv_leave = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
