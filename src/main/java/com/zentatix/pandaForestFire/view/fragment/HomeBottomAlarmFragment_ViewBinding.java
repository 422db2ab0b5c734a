/*
 * Connects HomeBottomAlarmFragment's list and refresh-layout fields to the views with ids
 * rv_twenty_two_hour and smart_refresh under the given root. Each lookup fails if the view is
 * missing or has another type. unbind sets both fields back to null.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeBottomAlarmFragment_ViewBinding implements Unbinder {
  private HomeBottomAlarmFragment target;

  public HomeBottomAlarmFragment_ViewBinding(HomeBottomAlarmFragment target, View source) {
    this.target = target;

    target.rvTwentyTwoHour = Utils.findRequiredViewAsType(source, R.id.rv_twenty_two_hour, "field 'rvTwentyTwoHour'", RecyclerView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeBottomAlarmFragment target = this.target;
    // The target is cleared on the first unbind, so any second call throws IllegalStateException
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTwentyTwoHour = null;
    target.smart_refresh = null;
  }
}
