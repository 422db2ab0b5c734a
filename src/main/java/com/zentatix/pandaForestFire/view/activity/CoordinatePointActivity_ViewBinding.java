/*
 * Fills CoordinatePointActivity's title, toolbar, list and count views from its layout by id and
 * clears them again in unbind. There are no click handlers, so the binder only holds the target,
 * which unbind nulls to block a second call.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class CoordinatePointActivity_ViewBinding implements Unbinder {
  private CoordinatePointActivity target;

  public CoordinatePointActivity_ViewBinding(CoordinatePointActivity target) {
    // Uses the window's decor view as the root, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CoordinatePointActivity_ViewBinding(CoordinatePointActivity target, View source) {
    this.target = target;

    // Fails with the quoted field description when an id is absent or its view has another type.
    target.tvTitleCoordinate = Utils.findRequiredViewAsType(source, R.id.tv_title_coordinate, "field 'tvTitleCoordinate'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.rvCoordinate = Utils.findRequiredViewAsType(source, R.id.rv_coordinate, "field 'rvCoordinate'", RecyclerView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tvTotalNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CoordinatePointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCoordinate = null;
    target.toolbar = null;
    target.rvCoordinate = null;
    target.tvTotalNum = null;
  }
}
