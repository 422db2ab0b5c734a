/*
 * Assigns TrackActivity's toolbar, map, button and title fields by looking each view up by id
 * under a source view, and clears them again in unbind. The one-argument constructor searches the
 * activity window's decor view, so the layout must already be set. unbind may run only once.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.esri.arcgisruntime.mapping.view.MapView;

public class TrackActivity_ViewBinding implements Unbinder {
  private TrackActivity target;

  public TrackActivity_ViewBinding(TrackActivity target) {
    // The window's decor view holds the whole content tree, so every id below can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public TrackActivity_ViewBinding(TrackActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.mBt_follows = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mBt_follows'", Button.class);
    target.btn_start = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", Button.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    target.all_title_right = Utils.findRequiredViewAsType(source, R.id.all_title_right, "field 'all_title_right'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackActivity target = this.target;
    // target is nulled on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mapview = null;
    target.mBt_follows = null;
    target.btn_start = null;
    target.btn_cancle = null;
    target.all_title_right = null;
  }
}
