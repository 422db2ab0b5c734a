/*
 * Connects DeviceControlActivity's annotated fields to views found under a source view. Clicks on
 * yt_choose, ll1, ll2 and ll3 go through debouncing listeners to selectChange, click1, click2 and
 * click3. The one-argument constructor uses the window's decor view as the source. unbind nulls
 * every bound field and removes the four click listeners. It works only once, and a second call
 * throws.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

import org.angmarch.views.NiceSpinner;

public class DeviceControlActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a repeated unbind.
   */
  private DeviceControlActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners later.
   */
  private View ytChooseView;

  private View ll1View;

  private View ll2View;

  private View ll3View;

  public DeviceControlActivity_ViewBinding(DeviceControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description naming the field, and for the clickable views also the
   * method. That text is used in the error when a required view is missing or has the wrong type.
   */
  public DeviceControlActivity_ViewBinding(final DeviceControlActivity target, View source) {
    this.target = target;

    View view;
    target.qsVideoView = Utils.findRequiredViewAsType(source, R.id.xxx, "field 'qsVideoView'", JzvdStd.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.vv, "field 'videoView'", VideoView.class);
    // The same view instance is both cast into the field and given the listener, so the field and
    // the click target are always one widget.
    view = Utils.findRequiredView(source, R.id.yt_choose, "field 'yt_choose' and method 'selectChange'");
    target.yt_choose = Utils.castView(view, R.id.yt_choose, "field 'yt_choose'", NiceSpinner.class);
    ytChooseView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding the click to the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectChange();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.tv_drone_name = Utils.findRequiredViewAsType(source, R.id.tv_drone_name, "field 'tv_drone_name'", TextView.class);
    target.tv_drone_time = Utils.findRequiredViewAsType(source, R.id.tv_drone_time, "field 'tv_drone_time'", TextView.class);
    target.tv_drone_people = Utils.findRequiredViewAsType(source, R.id.tv_drone_people, "field 'tv_drone_people'", TextView.class);
    target.tv_drone_phone = Utils.findRequiredViewAsType(source, R.id.tv_drone_phone, "field 'tv_drone_phone'", TextView.class);
    target.tv_drone_task = Utils.findRequiredViewAsType(source, R.id.tv_drone_task, "field 'tv_drone_task'", TextView.class);
    target.tv_drone_jwd = Utils.findRequiredViewAsType(source, R.id.tv_drone_jwd, "field 'tv_drone_jwd'", TextView.class);
    target.tv_drone_address = Utils.findRequiredViewAsType(source, R.id.tv_drone_address, "field 'tv_drone_address'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'click1'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'click2'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'click3'");
    target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", LinearLayout.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click3();
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceControlActivity target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind fail here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qsVideoView = null;
    target.videoView = null;
    target.yt_choose = null;
    target.toolbar = null;
    target.tv_drone_name = null;
    target.tv_drone_time = null;
    target.tv_drone_people = null;
    target.tv_drone_phone = null;
    target.tv_drone_task = null;
    target.tv_drone_jwd = null;
    target.tv_drone_address = null;
    target.image = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, from the
    // views. Nulling the fields afterwards prevents a second removal.
    ytChooseView.setOnClickListener(null);
    ytChooseView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
  }
}
