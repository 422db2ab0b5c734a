/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's field, and attaches click listeners that forward to reWeather,
 * setting and notice. The three clickable views are kept so unbind can remove their listeners,
 * clear all bound fields, and refuse a second call.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private HomeFragment target;

  private View view7f090658;

  private View view7f090443;

  private View view7f09021b;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.tv_beian = Utils.findRequiredViewAsType(source, R.id.tv_beian, "field 'tv_beian'", TextView.class);
    target.ll_people = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'll_people'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_tem = Utils.findRequiredViewAsType(source, R.id.tv_tem, "field 'tv_tem'", TextView.class);
    target.tv_wind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tv_wind'", TextView.class);
    target.tv_humidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tv_humidity'", TextView.class);
    // tv_weather_state is both a bound field and a click target, so it is found once and then used
    // for the cast, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_weather_state, "field 'tv_weather_state' and method 'reWeather'");
    target.tv_weather_state = Utils.castView(view, R.id.tv_weather_state, "field 'tv_weather_state'", TextView.class);
    view7f090658 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the tap to reWeather.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reWeather(p0);
      }
    });
    target.tv_count_leave = Utils.findRequiredViewAsType(source, R.id.tv_count_leave, "field 'tv_count_leave'", TextView.class);
    target.ll_weather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'll_weather'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setting, "method 'setting'");
    view7f090443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "method 'notice'");
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notice(p0);
      }
    });
  }

  /**
   * Throws if called again. Clearing the fields lets the fragment's null checks see that the views
   * are gone, and removing the listeners stops the views from still pointing at the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll1 = null;
    target.ll2 = null;
    target.tv_beian = null;
    target.ll_people = null;
    target.ll3 = null;
    target.ll4 = null;
    target.tv_time = null;
    target.tv_num = null;
    target.tv_tem = null;
    target.tv_wind = null;
    target.tv_humidity = null;
    target.tv_weather_state = null;
    target.tv_count_leave = null;
    target.ll_weather = null;

    view7f090658.setOnClickListener(null);
    view7f090658 = null;
    view7f090443.setOnClickListener(null);
    view7f090443 = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
  }
}
