/*
 * Connects SignInOffLineActivity to its layout. Eleven views are found by id and assigned to the
 * activity's fields, and eight views get tap listeners that call the activity's handler methods.
 * Two of the tapped views, tv_btn_4 and iv_history_offline, are also fields, so each is found once
 * and then cast. The other six are kept only in this class for unbinding. unbind nulls every field
 * the constructor set and removes every listener, and it may be called only once.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zentatix.pandaForestFire.R;

public class SignInOffLineActivity_ViewBinding implements Unbinder {
  private SignInOffLineActivity target;

  private View tv_btn_4View;

  private View iv_history_offlineView;

  private View tv_btn_1View;

  private View tv_btn_3View;

  private View tv_btn_2View;

  private View iv_backView;

  private View iv_historyView;

  private View showLocationView;

  @UiThread
  public SignInOffLineActivity_ViewBinding(SignInOffLineActivity target) {
    // The one-argument form uses the window's decor view as the search root, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInOffLineActivity_ViewBinding(final SignInOffLineActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from the layout or the view is
    // not of the given class. A layout change that drops or retypes one of these views therefore
    // fails here rather than later.
    target.aMapview = Utils.findRequiredViewAsType(source, R.id.mapView_detail_map, "field 'aMapview'", MapView.class);
    target.tv_point_address = Utils.findRequiredViewAsType(source, R.id.tv_point_address, "field 'tv_point_address'", TextView.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
    target.tv_daka = Utils.findRequiredViewAsType(source, R.id.tv_daka, "field 'tv_daka'", TextView.class);
    target.tv_en = Utils.findRequiredViewAsType(source, R.id.tv_en, "field 'tv_en'", TextView.class);
    // The view under the tv_remark id must be an EditText, not a TextView like the ids above.
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", EditText.class);
    target.rv_files = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'rv_files'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn_4, "field 'tv_btn_4' and method 'tv_btn_4'");
    target.tv_btn_4 = Utils.castView(view, R.id.tv_btn_4, "field 'tv_btn_4'", TextView.class);
    tv_btn_4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_btn_4();
      }
    });
    // mRecorderLayout is assigned between listener setups. The order has no effect, because each
    // view is looked up on its own.
    target.mRecorderLayout = Utils.findRequiredViewAsType(source, R.id.recorderLayout, "field 'mRecorderLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_history_offline, "field 'iv_history_offline' and method 'iv_history_offline'");
    target.iv_history_offline = Utils.castView(view, R.id.iv_history_offline, "field 'iv_history_offline'", ImageView.class);
    iv_history_offlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_history_offline();
      }
    });
    // The views from here on are only click targets, so no activity field is set for them and
    // findRequiredView returns an untyped View.
    view = Utils.findRequiredView(source, R.id.tv_btn_1, "method 'tv_btn_1'");
    tv_btn_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_btn_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_3, "method 'tv_btn_3'");
    tv_btn_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_btn_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_2, "method 'tv_btn_2'");
    tv_btn_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_btn_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'close'");
    iv_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "method 'iv_history'");
    iv_historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_history();
      }
    });
    // Only this handler receives the tapped view; the other seven take no argument.
    view = Utils.findRequiredView(source, R.id.iv_location_action, "method 'showLocation'");
    showLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLocation(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInOffLineActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same eleven fields set in the constructor, so a field added there must also be
    // cleared here.
    target.aMapview = null;
    target.tv_point_address = null;
    target.current_time = null;
    target.ll_point = null;
    target.tv_daka = null;
    target.tv_en = null;
    target.tv_remark = null;
    target.rv_files = null;
    target.tv_btn_4 = null;
    target.mRecorderLayout = null;
    target.iv_history_offline = null;

    // The listeners are cleared before the saved views are dropped, so no view keeps a path back
    // to the activity through its anonymous listener.
    tv_btn_4View.setOnClickListener(null);
    tv_btn_4View = null;
    iv_history_offlineView.setOnClickListener(null);
    iv_history_offlineView = null;
    tv_btn_1View.setOnClickListener(null);
    tv_btn_1View = null;
    tv_btn_3View.setOnClickListener(null);
    tv_btn_3View = null;
    tv_btn_2View.setOnClickListener(null);
    tv_btn_2View = null;
    iv_backView.setOnClickListener(null);
    iv_backView = null;
    iv_historyView.setOnClickListener(null);
    iv_historyView = null;
    showLocationView.setOnClickListener(null);
    showLocationView = null;
  }
}
