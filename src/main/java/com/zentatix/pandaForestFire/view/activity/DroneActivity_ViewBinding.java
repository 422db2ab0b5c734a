/*
 * Connects DroneActivity's toolbar, tabs, sliding background, pager and search card to views in
 * its layout. It wires debounced clicks on tv1, tv2 and iv_search to click1, click2 and search.
 * Binding from the decor view requires the content view to be set first. unbind nulls the six
 * fields and detaches the three listeners, and it throws if called again.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class DroneActivity_ViewBinding implements Unbinder {
  private DroneActivity target;

  /**
   * These three fields keep the clickable views (tv1, tv2 and the search card) so unbind can
   * detach their listeners.
   */
  private View view7f0904e7;

  private View view7f0904e8;

  private View view7f090227;

  public DroneActivity_ViewBinding(DroneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DroneActivity_ViewBinding(final DroneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'click1'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view7f0904e7 = view;
    // Debounced so one quick double tap cannot run click1 twice in a row.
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
    // The pager's layout id is satelliteViewVp, while its field is named vp.
    target.vp = Utils.findRequiredViewAsType(source, R.id.satelliteViewVp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'search'");
    // castView throws if the view with this id is not a CardView.
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", CardView.class);
    view7f090227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DroneActivity target = this.target;
    // Guards against unbinding twice; target is cleared right after, so a second call always
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.fl_bg = null;
    target.vp = null;
    target.iv_search = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // their click handlers.
    view7f0904e7.setOnClickListener(null);
    view7f0904e7 = null;
    view7f0904e8.setOnClickListener(null);
    view7f0904e8 = null;
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
  }
}
