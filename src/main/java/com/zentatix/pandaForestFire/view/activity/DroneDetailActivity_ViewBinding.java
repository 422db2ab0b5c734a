/*
 * Connects the layout's views to DroneDetailActivity's fields by id and routes clicks on ll1, ll2
 * and ll3 to click1, click2 and click3 through debouncing listeners. The constructor does every
 * lookup at once and keeps the three clicked views so unbind can later detach their listeners.
 * unbind then nulls every bound field and can run only once per binding.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.CustomMedia.AGVideo;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class DroneDetailActivity_ViewBinding implements Unbinder {
  private DroneDetailActivity target;

  private View ll1ClickView;
  private View ll2ClickView;
  private View ll3ClickView;

  @UiThread
  public DroneDetailActivity_ViewBinding(DroneDetailActivity target) {
    // Uses the window's decor view as the lookup root, so each id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DroneDetailActivity_ViewBinding(final DroneDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // the wrong type, so layout changes show up at bind time rather than as later null
    // dereferences.
    target.qsVideoView = Utils.findRequiredViewAsType(source, R.id.xxx, "field 'qsVideoView'", AGVideo.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    // The same view serves as field ll1 and as the click source. It is kept in ll1ClickView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'click1'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    ll1ClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap calls click1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'click2'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    ll2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'click3'");
    target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", LinearLayout.class);
    ll3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click3();
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.rt_url = Utils.findRequiredViewAsType(source, R.id.rt_url, "field 'rt_url'", EditText.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DroneDetailActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qsVideoView = null;
    target.toolbar = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.rt_url = null;
    target.tv_done = null;

    // Removing the listeners stops these views from holding the activity through their click
    // callbacks after unbind.
    ll1ClickView.setOnClickListener(null);
    ll1ClickView = null;
    ll2ClickView.setOnClickListener(null);
    ll2ClickView = null;
    ll3ClickView.setOnClickListener(null);
    ll3ClickView = null;
  }
}
