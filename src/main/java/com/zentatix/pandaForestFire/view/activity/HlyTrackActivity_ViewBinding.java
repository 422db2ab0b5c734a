/*
 * Fills HlyTrackActivity's three view fields from a root view and routes clicks on ct_track to the
 * activity's ct_track method through a DebouncingOnClickListener. unbind undoes both and may run
 * only once.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.view.customview.HlyMainRightView;
import com.esri.arcgisruntime.mapping.view.MapView;

public class HlyTrackActivity_ViewBinding implements Unbinder {
  private HlyTrackActivity target;

  private View view7f09014b;

  public HlyTrackActivity_ViewBinding(HlyTrackActivity target) {
    // The window's decor view serves as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public HlyTrackActivity_ViewBinding(final HlyTrackActivity target, View source) {
    this.target = target;

    View view;
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    // The ct_track view is looked up once and used for both the field and the click listener. It
    // is kept in view7f09014b so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ct_track, "field 'ct_track' and method 'ct_track'");
    target.ct_track = Utils.castView(view, R.id.ct_track, "field 'ct_track'", HlyMainRightView.class);
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ct_track(p0);
      }
    });
    target.iv_location_action = Utils.findRequiredViewAsType(source, R.id.iv_location_action, "field 'iv_location_action'", ImageView.class);
  }

  @Override
  public void unbind() {
    HlyTrackActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapview = null;
    target.ct_track = null;
    target.iv_location_action = null;

    // Detaching the listener drops the reference it holds to the activity.
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
  }
}
