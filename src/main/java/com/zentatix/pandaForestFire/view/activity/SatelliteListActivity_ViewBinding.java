/*
 * Binds SatelliteListActivity's view fields from a root view and sends taps on tv1 and tv2 to
 * click1 and click2 through debouncing listeners. The two tapped views are also kept here so
 * unbind can detach their listeners and null every field it set.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class SatelliteListActivity_ViewBinding implements Unbinder {
  private SatelliteListActivity target;

  private View view7f0904e7;

  private View view7f0904e8;

  @UiThread
  public SatelliteListActivity_ViewBinding(SatelliteListActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SatelliteListActivity_ViewBinding(SatelliteListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'click1'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    // Keeping this reference lets unbind remove the listener later without looking the view up
    // again.
    view7f0904e7 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, which guards
    // click1 against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'click2'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    view7f0904e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2(p0);
      }
    });
    target.fl_bg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'fl_bg'", FrameLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.satelliteViewVp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SatelliteListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.fl_bg = null;
    target.vp = null;

    // Removing the listeners drops the anonymous classes' hold on the activity once it is unbound.
    view7f0904e7.setOnClickListener(null);
    view7f0904e7 = null;
    view7f0904e8.setOnClickListener(null);
    view7f0904e8 = null;
  }
}
