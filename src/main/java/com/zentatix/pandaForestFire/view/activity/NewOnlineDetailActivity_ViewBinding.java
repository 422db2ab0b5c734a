/*
 * Binds NewOnlineDetailActivity's toolbar, list and type label from a root view, and forwards
 * clicks on the ll_hly_type container to the activity's ll_hly_type method; unbind reverses both.
 * The container has no field in the activity. Only this binding keeps a reference to it, so its
 * listener can be removed later.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class NewOnlineDetailActivity_ViewBinding implements Unbinder {
  private NewOnlineDetailActivity target;

  private View llHlyTypeClickable;

  /**
   * Uses the decor view as the root, so the ids are searched across the whole window.
   */
  public NewOnlineDetailActivity_ViewBinding(NewOnlineDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewOnlineDetailActivity_ViewBinding(final NewOnlineDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.online_list = Utils.findRequiredViewAsType(source, R.id.online_list, "field 'online_list'", RecyclerView.class);
    target.tv_hly_type = Utils.findRequiredViewAsType(source, R.id.tv_hly_type, "field 'tv_hly_type'", TextView.class);
    // The message names only the method, since this view is looked up for the click alone and is
    // never cast or assigned.
    view = Utils.findRequiredView(source, R.id.ll_hly_type, "method 'll_hly_type'");
    llHlyTypeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_hly_type(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewOnlineDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any later unbind throw.
    this.target = null;

    target.toolbar = null;
    target.online_list = null;
    target.tv_hly_type = null;

    llHlyTypeClickable.setOnClickListener(null);
    llHlyTypeClickable = null;
  }
}
