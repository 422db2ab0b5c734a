/*
 * Wires the compact home screen's views into HlySmallMainActivity and sends six clickable views to
 * its handler methods through debouncing listeners. Each clicked view is also kept in a field so
 * unbind can detach its listener later. ll_patrol is the only view that is both assigned to an
 * activity field and given a click handler. The one-argument constructor binds against the
 * window's decor view, and unbind throws if it is called a second time.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class HlySmallMainActivity_ViewBinding implements Unbinder {
  private HlySmallMainActivity target;

  /**
   * These six fields keep the clicked views only so that unbind can remove their listeners.
   */
  private View view2131296943;

  private View view2131296963;

  private View view2131296880;

  private View view2131296957;

  private View view2131296984;

  private View view2131296973;

  @UiThread
  public HlySmallMainActivity_ViewBinding(HlySmallMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HlySmallMainActivity_ViewBinding(final HlySmallMainActivity target, View source) {
    this.target = target;

    View view;
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_net_state = Utils.findRequiredViewAsType(source, R.id.tv_net_state, "field 'tv_net_state'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Looked up once as a plain View, then cast for the field and reused for the listener, because
    // it serves as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.ll_patrol, "field 'll_patrol' and method 'll_patrol'");
    target.ll_patrol = Utils.castView(view, R.id.ll_patrol, "field 'll_patrol'", LinearLayout.class);
    view2131296943 = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a double tap cannot open two screens or two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_patrol(p0);
      }
    });
    target.ll_patrol_state = Utils.findRequiredViewAsType(source, R.id.ll_patrol_state, "field 'll_patrol_state'", LinearLayout.class);
    target.iv_patrol = Utils.findRequiredViewAsType(source, R.id.iv_patrol, "field 'iv_patrol'", ImageView.class);
    target.tv_patrol = Utils.findRequiredViewAsType(source, R.id.tv_patrol, "field 'tv_patrol'", TextView.class);
    target.tv_patrol_state = Utils.findRequiredViewAsType(source, R.id.tv_patrol_state, "field 'tv_patrol_state'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The remaining click targets are not kept as activity fields; only the listener is attached,
    // together with the local reference needed for unbind.
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'll_report'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_report(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change, "method 'll_change'");
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_change(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qx, "method 'll_qx'");
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_qx(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_track, "method 'll_track'");
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_track(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'll_sign'");
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_sign(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HlySmallMainActivity target = this.target;
    // After a first unbind the target is null, so a repeat call fails here before touching any
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_state = null;
    target.tv_net_state = null;
    target.tv_name = null;
    target.ll_patrol = null;
    target.ll_patrol_state = null;
    target.iv_patrol = null;
    target.tv_patrol = null;
    target.tv_patrol_state = null;
    target.tv_distance = null;
    target.tv_time = null;

    // Removing each listener breaks the path from the views back to the activity, so the views no
    // longer hold the activity after unbind.
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
  }
}
