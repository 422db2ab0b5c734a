/*
 * Binds the satellite move fragment's list and refresh layout from its root view, and clears both
 * on unbind.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SatelliteMoveFragment_ViewBinding implements Unbinder {
  private SatelliteMoveFragment target;

  @UiThread
  public SatelliteMoveFragment_ViewBinding(SatelliteMoveFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view found has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sr = Utils.findRequiredViewAsType(source, R.id.sr, "field 'sr'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SatelliteMoveFragment target = this.target;
    // Because the target is nulled first, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.sr = null;
  }
}
