/*
 * Fills HotDetailActivity's feedback list and toolbar from a root view; the activity looks up its
 * other view fields by hand from its inflated header and footer. unbind clears the two fields and
 * throws if it runs twice.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class HotDetailActivity_ViewBinding implements Unbinder {
  private HotDetailActivity target;

  public HotDetailActivity_ViewBinding(HotDetailActivity target) {
    // The window's decor view serves as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HotDetailActivity_ViewBinding(HotDetailActivity target, View source) {
    this.target = target;

    target.rv_feedbacks = Utils.findRequiredViewAsType(source, R.id.rv_feedbacks, "field 'rv_feedbacks'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
  }

  @Override
  public void unbind() {
    HotDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_feedbacks = null;
    target.toolbar = null;
  }
}
