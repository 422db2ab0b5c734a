/*
 * Sets the target's rvTwentyTwoHour and smart_refresh fields from the views with ids
 * rv_twenty_two_hour and smart_refresh under the given root. Each lookup fails if the view is
 * missing or has another type, and unbind nulls both fields.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeBottomFragment_ViewBinding implements Unbinder {
  private HomeBottomFragment target;

  public HomeBottomFragment_ViewBinding(HomeBottomFragment target, View source) {
    this.target = target;

    target.rvTwentyTwoHour = Utils.findRequiredViewAsType(source, R.id.rv_twenty_two_hour, "field 'rvTwentyTwoHour'", RecyclerView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeBottomFragment target = this.target;
    // The target is nulled on the first unbind, so each binding can be cleared only once and any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTwentyTwoHour = null;
    target.smart_refresh = null;
  }
}
