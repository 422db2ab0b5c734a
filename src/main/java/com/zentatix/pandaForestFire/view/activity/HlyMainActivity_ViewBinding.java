/*
 * Binds HlyMainActivity's views: the constructor finds the two LinearLayouts and tv_back in the
 * source view and stores the layouts in the activity's fields. It also wires tv_back clicks to
 * goBack through a debouncing listener. unbind undoes all of this once.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class HlyMainActivity_ViewBinding implements Unbinder {
  private HlyMainActivity target;

  private View view7f090508;

  public HlyMainActivity_ViewBinding(HlyMainActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HlyMainActivity_ViewBinding(final HlyMainActivity target, View source) {
    this.target = target;

    View view;
    target.llMainContainer = Utils.findRequiredViewAsType(source, R.id.ll_main_container, "field 'llMainContainer'", LinearLayout.class);
    target.llMainBottom = Utils.findRequiredViewAsType(source, R.id.ll_main_bottom, "field 'llMainBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'goBack'");
    view7f090508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HlyMainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMainContainer = null;
    target.llMainBottom = null;

    // Removes the click listener so the view no longer refers to the activity.
    view7f090508.setOnClickListener(null);
    view7f090508 = null;
  }
}
