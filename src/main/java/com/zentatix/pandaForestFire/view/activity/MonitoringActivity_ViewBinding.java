/*
 * Connects MonitoringActivity's views to its fields: the constructor looks up each id under the
 * root view, checks its class and stores it, and wires debounced clicks on iv_setting and
 * iv_xuanji to the activity's handlers. unbind reverses this, nulling every bound field and
 * removing both listeners, and may be called only once.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.CustomMedia.AGVideo;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

import org.angmarch.views.NiceSpinner;

public class MonitoringActivity_ViewBinding implements Unbinder {
  private MonitoringActivity target;

  private View ivSettingView;

  private View ivXuanjiView;

  @UiThread
  public MonitoringActivity_ViewBinding(MonitoringActivity target) {
    // Uses the decor view as root, so setContentView must have run and every id below must exist
    // in that layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitoringActivity_ViewBinding(final MonitoringActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is not of the given class,
    // so binding stops at that line and later fields stay unset.
    View view;
    // Field qsVideoView is bound from id xxx; the field name and the id must be kept in step with
    // the layout separately.
    target.qsVideoView = Utils.findRequiredViewAsType(source, R.id.xxx, "field 'qsVideoView'", AGVideo.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.ct_1 = Utils.findRequiredViewAsType(source, R.id.ct_1, "field 'ct_1'", ImageView.class);
    target.ct_2 = Utils.findRequiredViewAsType(source, R.id.ct_2, "field 'ct_2'", ImageView.class);
    target.ct_3 = Utils.findRequiredViewAsType(source, R.id.ct_3, "field 'ct_3'", ImageView.class);
    target.ct_4 = Utils.findRequiredViewAsType(source, R.id.ct_4, "field 'ct_4'", ImageView.class);
    target.ct_5 = Utils.findRequiredViewAsType(source, R.id.ct_5, "field 'ct_5'", ImageView.class);
    target.ct_6 = Utils.findRequiredViewAsType(source, R.id.ct_6, "field 'ct_6'", ImageView.class);
    target.ct_7 = Utils.findRequiredViewAsType(source, R.id.ct_7, "field 'ct_7'", ImageView.class);
    target.ct_8 = Utils.findRequiredViewAsType(source, R.id.ct_8, "field 'ct_8'", ImageView.class);
    target.sp_qxd = Utils.findRequiredViewAsType(source, R.id.sp_qxd, "field 'sp_qxd'", NiceSpinner.class);
    target.rl_main_setting = Utils.findRequiredViewAsType(source, R.id.rl_main_setting, "field 'rl_main_setting'", RelativeLayout.class);
    target.rl_control = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rl_control'", RelativeLayout.class);
    // iv_setting is both a field and a click source: findRequiredView fetches it once, castView
    // checks its class, and the raw view is kept in ivSettingView so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'iv_settingClick'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    ivSettingView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls iv_settingClick once; no view is passed to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_settingClick();
      }
    });
    target.iv_lock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    target.tv_lock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tv_lock'", TextView.class);
    target.ll_lock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'll_lock'", LinearLayout.class);
    target.tv_lock_info1 = Utils.findRequiredViewAsType(source, R.id.tv_lock_info1, "field 'tv_lock_info1'", TextView.class);
    target.tv_lock_info2 = Utils.findRequiredViewAsType(source, R.id.tv_lock_info2, "field 'tv_lock_info2'", TextView.class);
    target.tv_lock_info3 = Utils.findRequiredViewAsType(source, R.id.tv_lock_info3, "field 'tv_lock_info3'", TextView.class);
    target.ll_lock_info = Utils.findRequiredViewAsType(source, R.id.ll_lock_info, "field 'll_lock_info'", LinearLayout.class);
    target.ll_lock_info1 = Utils.findRequiredViewAsType(source, R.id.ll_lock_info1, "field 'll_lock_info1'", LinearLayout.class);
    // Same pattern for iv_xuanji, except iv_xuanjiclick receives the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_xuanji, "field 'iv_xuanji' and method 'iv_xuanjiclick'");
    target.iv_xuanji = Utils.castView(view, R.id.iv_xuanji, "field 'iv_xuanji'", ImageView.class);
    ivXuanjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_xuanjiclick(p0);
      }
    });
    target.yt_seekBar = Utils.findRequiredViewAsType(source, R.id.yt_seekBar, "field 'yt_seekBar'", SeekBar.class);
    target.tv_seekbar = Utils.findRequiredViewAsType(source, R.id.tv_seekbar, "field 'tv_seekbar'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The map view comes from id mapView_detail_map, not from an id matching the field name.
    target.aMapview = Utils.findRequiredViewAsType(source, R.id.mapView_detail_map, "field 'aMapview'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitoringActivity target = this.target;
    // target is read into a local and cleared first, so a second call throws IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qsVideoView = null;
    target.toolbar = null;
    target.ct_1 = null;
    target.ct_2 = null;
    target.ct_3 = null;
    target.ct_4 = null;
    target.ct_5 = null;
    target.ct_6 = null;
    target.ct_7 = null;
    target.ct_8 = null;
    target.sp_qxd = null;
    target.rl_main_setting = null;
    target.rl_control = null;
    target.iv_setting = null;
    target.iv_lock = null;
    target.tv_lock = null;
    target.ll_lock = null;
    target.tv_lock_info1 = null;
    target.tv_lock_info2 = null;
    target.tv_lock_info3 = null;
    target.ll_lock_info = null;
    target.ll_lock_info1 = null;
    target.iv_xuanji = null;
    target.yt_seekBar = null;
    target.tv_seekbar = null;
    target.tv_title = null;
    target.aMapview = null;

    // Listeners are removed through the saved views because the fields holding the same views were
    // nulled above.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivXuanjiView.setOnClickListener(null);
    ivXuanjiView = null;
  }
}
