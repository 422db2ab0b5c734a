/*
 * ButterKnife binding for DroneFragment: the constructor looks up rv and sr in the inflated view,
 * and unbind nulls them again.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DroneFragment_ViewBinding implements Unbinder {
  private DroneFragment target;

  public DroneFragment_ViewBinding(DroneFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has the wrong type, naming the field
    // in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sr = Utils.findRequiredViewAsType(source, R.id.sr, "field 'sr'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DroneFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.sr = null;
  }
}
