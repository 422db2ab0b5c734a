/*
 * ButterKnife binding for DroneHistoryFragment: the constructor finds rv and sr in the inflated
 * view, and unbind nulls both fields.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DroneHistoryFragment_ViewBinding implements Unbinder {
  private DroneHistoryFragment target;

  public DroneHistoryFragment_ViewBinding(DroneHistoryFragment target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a RecyclerView; the message names the
    // field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sr = Utils.findRequiredViewAsType(source, R.id.sr, "field 'sr'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DroneHistoryFragment target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.sr = null;
  }
}
