/*
 * Wires the widgets of a UavSearchView layout to its fields and click handlers, and undoes that
 * wiring on unbind. The constructor looks up each required view under the source root and casts it
 * to the field's type. For each clickable view it stores the view in a holder field and attaches a
 * DebouncingOnClickListener that forwards to the matching UavSearchView method. unbind clears the
 * target reference first, so a second call throws, then nulls every bound field and removes every
 * stored listener.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class UavSearchView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the already-cleared marker.
   */
  private UavSearchView target;

  /**
   * Each of these eight fields holds a view that received a click listener, kept only so unbind
   * can detach it.
   */
  private View view7f09027f;

  private View view7f0902d9;

  private View view7f0902c9;

  private View view7f090148;

  private View view7f090149;

  private View view7f09014a;

  private View view7f09054b;

  private View view7f09060b;

  /**
   * Uses the target itself as the root to search, for a target whose bound views are its own
   * descendants.
   */
  public UavSearchView_ViewBinding(UavSearchView target) {
    this(target, target);
  }

  /**
   * Every lookup is required, so a layout lacking any of these ids fails here instead of leaving a
   * null field; the description text names the field and method involved.
   */
  public UavSearchView_ViewBinding(final UavSearchView target, View source) {
    this.target = target;

    View view;
    target.iv_Satellite_close = Utils.findRequiredViewAsType(source, R.id.iv_Satellite_close, "field 'iv_Satellite_close'", ImageView.class);
    // For views that are both fields and click targets, the plain View is found first and then
    // cast, so the same instance is stored, assigned and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_district, "field 'll_district' and method 'filter'");
    target.ll_district = Utils.castView(view, R.id.ll_district, "field 'll_district'", LinearLayout.class);
    view7f09027f = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession and passes the
    // accepted one to doClick, which forwards it to filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.filter(clicked);
      }
    });
    target.tv_district = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tv_district'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'll_typeClick'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    view7f0902d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_typeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'll_searchClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view7f0902c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_searchClick(clicked);
      }
    });
    // Each of the three range options forwards to its own handler, which sets the check marks in
    // UavSearchView.
    view = Utils.findRequiredView(source, R.id.ct_time_3, "field 'ct_time_3' and method 'ct_time_3Click'");
    target.ct_time_3 = Utils.castView(view, R.id.ct_time_3, "field 'ct_time_3'", CheckedTextView.class);
    view7f090148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ct_time_3Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_time_7, "field 'ct_time_7' and method 'ct_time_7Click'");
    target.ct_time_7 = Utils.castView(view, R.id.ct_time_7, "field 'ct_time_7'", CheckedTextView.class);
    view7f090149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ct_time_7Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_time_custom, "field 'ct_time_custom' and method 'ct_time_customClick'");
    target.ct_time_custom = Utils.castView(view, R.id.ct_time_custom, "field 'ct_time_custom'", CheckedTextView.class);
    view7f09014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ct_time_customClick(clicked);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'tv_endClick'");
    target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
    view7f09054b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_endClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'tv_startClick'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
    view7f09060b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_startClick(clicked);
      }
    });
    // The name field gets only a reference and no listener; initData reads its text at search
    // time.
    target.tv_uav_name = Utils.findRequiredViewAsType(source, R.id.tv_uav_name, "field 'tv_uav_name'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing makes a second unbind hit the
    // exception instead of repeating the work.
    UavSearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Satellite_close = null;
    target.ll_district = null;
    target.tv_district = null;
    target.ll_type = null;
    target.ll_search = null;
    target.ct_time_3 = null;
    target.ct_time_7 = null;
    target.ct_time_custom = null;
    target.tv_type = null;
    target.tv_end = null;
    target.tv_start = null;
    target.tv_uav_name = null;

    // Each listener is removed before its holder is nulled, so these views no longer call back
    // into the target.
    view7f09027f.setOnClickListener(null);
    view7f09027f = null;
    view7f0902d9.setOnClickListener(null);
    view7f0902d9 = null;
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
    view7f090148.setOnClickListener(null);
    view7f090148 = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
    view7f09054b.setOnClickListener(null);
    view7f09054b = null;
    view7f09060b.setOnClickListener(null);
    view7f09060b = null;
  }
}
