/*
 * Connects DeviceNewActivity's annotated fields to the views in its content layout and routes
 * clicks on the right title text to filter. The one-argument constructor searches from the
 * window's decor view, so the content view must be set before binding. unbind reverses this once;
 * a second call throws.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceNewActivity_ViewBinding implements Unbinder {
  private DeviceNewActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view7f09006f;

  public DeviceNewActivity_ViewBinding(DeviceNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceNewActivity_ViewBinding(final DeviceNewActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.all_title, "field 'title'", TextView.class);
    // Throws if the layout lacks this id; the message names both the field and the click method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.all_title_right, "field 'all_title_right' and method 'filter'");
    target.all_title_right = Utils.castView(view, R.id.all_title_right, "field 'all_title_right'", TextView.class);
    view7f09006f = view;
    // The debouncing listener ignores clicks that arrive right after another, so filter cannot run
    // twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter(p0);
      }
    });
    target.all_title_lift = Utils.findRequiredViewAsType(source, R.id.all_title_lift, "field 'all_title_lift'", TextView.class);
    target.sr = Utils.findRequiredViewAsType(source, R.id.sr, "field 'sr'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DeviceNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.rv = null;
    target.title = null;
    target.all_title_right = null;
    target.all_title_lift = null;
    target.sr = null;

    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
  }
}
