/*
 * Connects AddAdminActivity's annotated fields to views in its layout and routes taps on the done
 * view to its tv_done method; unbind reverses this. The constructor looks up each id under the
 * given root and fails if a view is missing or has the wrong type.
 */
package com.zentatix.pandaForestFire.app.hwm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.view.widget.AdminListView;

public class AddAdminActivity_ViewBinding implements Unbinder {
  private AddAdminActivity target;

  private View tvDoneView;

  public AddAdminActivity_ViewBinding(AddAdminActivity target) {
    // Uses the window's decor view as root, so the content view must already be set, as initView
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AddAdminActivity_ViewBinding(final AddAdminActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.hlyListView = Utils.findRequiredViewAsType(source, R.id.hlyListView, "field 'hlyListView'", AdminListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done' and method 'tv_done'");
    target.tv_done = Utils.castView(view, R.id.tv_done, "field 'tv_done'", TextView.class);
    // Kept so unbind can detach the click listener later.
    tvDoneView = view;
    // The debouncing listener passes taps on to tv_done, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_done(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAdminActivity target = this.target;
    // A second unbind is rejected because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.hlyListView = null;
    target.tv_title = null;
    target.tv_done = null;

    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
