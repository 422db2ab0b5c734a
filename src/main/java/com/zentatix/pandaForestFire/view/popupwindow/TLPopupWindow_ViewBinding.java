/*
 * Wires the views of a TLPopupWindow from an inflated view hierarchy into its fields, following
 * the ButterKnife binder contract. The constructor fills every field, and unbind later clears them
 * all; the two must be called in that order, and only once each.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.view.widget.LegendWidget;

public class TLPopupWindow_ViewBinding implements Unbinder {
  private TLPopupWindow target;

  /**
   * Each lookup searches source by ID and casts the result to the field's type. It fails with an
   * exception naming the field when the ID is missing or the type does not match, so a layout
   * without any one of these eight IDs cannot be bound.
   */
  public TLPopupWindow_ViewBinding(TLPopupWindow target, View source) {
    this.target = target;

    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.lw3 = Utils.findRequiredViewAsType(source, R.id.lw3, "field 'lw3'", LegendWidget.class);
    target.lw4 = Utils.findRequiredViewAsType(source, R.id.lw4, "field 'lw4'", LegendWidget.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.lw5 = Utils.findRequiredViewAsType(source, R.id.lw5, "field 'lw5'", LegendWidget.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.lw6 = Utils.findRequiredViewAsType(source, R.id.lw6, "field 'lw6'", LegendWidget.class);
  }

  @Override
  public void unbind() {
    TLPopupWindow target = this.target;
    // A second unbind call, or a call after target was cleared, throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvArrow = null;
    target.lw3 = null;
    target.lw4 = null;
    target.tv4 = null;
    target.lw5 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.lw6 = null;
  }
}
