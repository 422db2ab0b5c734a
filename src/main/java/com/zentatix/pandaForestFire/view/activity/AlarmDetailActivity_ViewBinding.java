/*
 * Binds AlarmDetailActivity's two annotated fields, the feedback list and the toolbar, from the
 * given root, and throws if either is missing or has the wrong type. unbind nulls both fields and
 * may run only once. The header views are not bound here, because the activity looks them up
 * itself.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class AlarmDetailActivity_ViewBinding implements Unbinder {
  private AlarmDetailActivity target;

  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target) {
    // The decor view is searched, so the activity must call setContentView first, which initView
    // does just before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target, View source) {
    this.target = target;

    target.rv_feedbacks = Utils.findRequiredViewAsType(source, R.id.rv_feedbacks, "field 'rv_feedbacks'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
  }

  @Override
  public void unbind() {
    AlarmDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_feedbacks = null;
    target.toolbar = null;
  }
}
