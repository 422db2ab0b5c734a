/*
 * Attaches MapFragment to its layout by looking up each field by id and casting it to the field's
 * declared class. The constructor also gives eight views click listeners that forward to fragment
 * methods. Four of those clickable views are also stored in fragment fields, and the other four
 * are held only in this object. Each clicked view is kept in a viewSource field so that unbind can
 * detach its listener. unbind then nulls every fragment field the constructor set, so the fragment
 * keeps no view references after unbinding.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.esri.arcgisruntime.mapping.view.MapView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * Views that received click listeners, kept so unbind can remove them. The suffix follows the
   * order in which the constructor attaches the listeners.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  /**
   * Every lookup is a required one. A missing id, or a view of another class, throws during
   * construction instead of leaving that field null.
   */
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once, cast into the
    // field, then given the listener.
    View view;
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.main_title = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'main_title'", TextView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.sc_dzkd = Utils.findRequiredViewAsType(source, R.id.sc_dzkd, "field 'sc_dzkd'", Switch.class);
    target.sc_gjhx = Utils.findRequiredViewAsType(source, R.id.sc_gjhx, "field 'sc_gjhx'", Switch.class);
    target.sc_sjyj = Utils.findRequiredViewAsType(source, R.id.sc_sjyj, "field 'sc_sjyj'", Switch.class);
    target.sc_kphx = Utils.findRequiredViewAsType(source, R.id.sc_kphx, "field 'sc_kphx'", Switch.class);
    target.sc_hot = Utils.findRequiredViewAsType(source, R.id.sc_hot, "field 'sc_hot'", Switch.class);
    target.sc_ydt = Utils.findRequiredViewAsType(source, R.id.sc_ydt, "field 'sc_ydt'", Switch.class);
    target.sc_sxtj = Utils.findRequiredViewAsType(source, R.id.sc_sxtj, "field 'sc_sxtj'", Switch.class);
    target.sc_spjk = Utils.findRequiredViewAsType(source, R.id.sc_spjk, "field 'sc_spjk'", Switch.class);
    target.sc_wlyb = Utils.findRequiredViewAsType(source, R.id.sc_wlyb, "field 'sc_wlyb'", Switch.class);
    target.sc_xmxq = Utils.findRequiredViewAsType(source, R.id.sc_xmxq, "field 'sc_xmxq'", Switch.class);
    target.sc_zrfg = Utils.findRequiredViewAsType(source, R.id.sc_zrfg, "field 'sc_zrfg'", Switch.class);
    target.sc_wxy = Utils.findRequiredViewAsType(source, R.id.sc_wxy, "field 'sc_wxy'", Switch.class);
    target.sc_disaster_1 = Utils.findRequiredViewAsType(source, R.id.sc_disaster_1, "field 'sc_disaster_1'", Switch.class);
    target.sc_disaster_2 = Utils.findRequiredViewAsType(source, R.id.sc_disaster_2, "field 'sc_disaster_2'", Switch.class);
    target.sc_disaster_3 = Utils.findRequiredViewAsType(source, R.id.sc_disaster_3, "field 'sc_disaster_3'", Switch.class);
    target.sc_disaster_4 = Utils.findRequiredViewAsType(source, R.id.sc_disaster_4, "field 'sc_disaster_4'", Switch.class);
    target.sc_disaster_5 = Utils.findRequiredViewAsType(source, R.id.sc_disaster_5, "field 'sc_disaster_5'", Switch.class);
    target.sc_disaster_6 = Utils.findRequiredViewAsType(source, R.id.sc_disaster_6, "field 'sc_disaster_6'", Switch.class);
    target.sc_disaster_7 = Utils.findRequiredViewAsType(source, R.id.sc_disaster_7, "field 'sc_disaster_7'", Switch.class);
    target.ll_btns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'll_btns'", LinearLayout.class);
    target.tv_tag_dzkd = Utils.findRequiredViewAsType(source, R.id.tv_tag_dzkd, "field 'tv_tag_dzkd'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports every use of
    // this id.
    view = Utils.findRequiredView(source, R.id.ct_satellite, "field 'ct_satellite' and method 'ct_satellite'");
    target.ct_satellite = Utils.castView(view, R.id.ct_satellite, "field 'ct_satellite'", CheckedTextView.class);
    viewSource = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a fast double
    // tap reaches the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ct_satellite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_uav, "field 'ct_uav' and method 'ct_uav'");
    target.ct_uav = Utils.castView(view, R.id.ct_uav, "field 'ct_uav'", CheckedTextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ct_uav(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_tuceng, "field 'ct_tuceng' and method 'ct_tuceng'");
    target.ct_tuceng = Utils.castView(view, R.id.ct_tuceng, "field 'ct_tuceng'", CheckedTextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ct_tuceng(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'iv_refresh'");
    target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_refresh(p0);
      }
    });
    // The progress bar is looked up only. It gets no listener and has no viewSource slot.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    // From here on the views are not stored on the fragment. Each only gets a listener and is kept
    // in its viewSource field.
    view = Utils.findRequiredView(source, R.id.iv_location_action, "method 'showLocation'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLocation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_legand, "method 'tv_legand'");
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_legand(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bj, "method 'tv_bj'");
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_bj(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'll_more'");
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_more(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The null check on the local copy guards against a second unbind before anything is cleared.
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field that the constructor set, including the four clickable views.
    target.mapview = null;
    target.main_title = null;
    target.rl_main = null;
    target.tabLayout = null;
    target.sc_dzkd = null;
    target.sc_gjhx = null;
    target.sc_sjyj = null;
    target.sc_kphx = null;
    target.sc_hot = null;
    target.sc_ydt = null;
    target.sc_sxtj = null;
    target.sc_spjk = null;
    target.sc_wlyb = null;
    target.sc_xmxq = null;
    target.sc_zrfg = null;
    target.sc_wxy = null;
    target.sc_disaster_1 = null;
    target.sc_disaster_2 = null;
    target.sc_disaster_3 = null;
    target.sc_disaster_4 = null;
    target.sc_disaster_5 = null;
    target.sc_disaster_6 = null;
    target.sc_disaster_7 = null;
    target.ll_btns = null;
    target.tv_tag_dzkd = null;
    target.ct_satellite = null;
    target.ct_uav = null;
    target.ct_tuceng = null;
    target.iv_refresh = null;
    target.progressbar = null;

    // Each listener is removed before its view reference is dropped, so a view that is still alive
    // no longer calls into the fragment. The order matches the constructor's attachment order.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
  }
}
