/*
 * Wires NewAlarmInfoChartActivity's view fields to the views under a given root and routes clicks
 * on six of them back to the activity; unbind undoes both. The constructor looks up each required
 * view by id, casts it to the field's type and assigns it. Views that also take clicks are kept in
 * private fields so unbind can detach their listeners. Five clickable views share the activity's
 * onViewClicked, which receives the clicked view, while the back view calls onBack. unbind may run
 * only once: a second call throws because target has been cleared.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.github.mikephil.charting.charts.PieChart;

public class NewAlarmInfoChartActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null in unbind, which is how a repeated unbind is detected.
   */
  private NewAlarmInfoChartActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners without
   * looking the views up again.
   */
  private View llChoseAreaClickable;
  private View timeQuantumClickable;
  private View tvStartTimeClickable;
  private View tvEndTimeClickable;
  private View searchClickable;
  private View tvBackClickable;

  /**
   * Binds against the window's decor view, so every id must be found somewhere in the activity's
   * whole view tree.
   */
  public NewAlarmInfoChartActivity_ViewBinding(NewAlarmInfoChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewAlarmInfoChartActivity_ViewBinding(final NewAlarmInfoChartActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvChoseArea = Utils.findRequiredViewAsType(source, R.id.tv_chose_area, "field 'tvChoseArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_chose_area, "field 'llChoseArea' and method 'onViewClicked'");
    target.llChoseArea = Utils.castView(view, R.id.ll_chose_area, "field 'llChoseArea'", LinearLayout.class);
    llChoseAreaClickable = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked must tell the five click sources apart
        // by their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeQuantum, "field 'timeQuantum' and method 'onViewClicked'");
    target.timeQuantum = Utils.castView(view, R.id.timeQuantum, "field 'timeQuantum'", TextView.class);
    timeQuantumClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", Button.class);
    searchClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so they are only assigned and need no listener cleanup in
    // unbind.
    target.TvAreaName = Utils.findRequiredViewAsType(source, R.id.Tv_area_name, "field 'TvAreaName'", TextView.class);
    target.chart_top = Utils.findRequiredViewAsType(source, R.id.chart_top, "field 'chart_top'", PieChart.class);
    target.chart_bottom = Utils.findRequiredViewAsType(source, R.id.chart_bottom, "field 'chart_bottom'", PieChart.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", TableLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", TableLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onBack'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back goes to onBack, which takes no argument, instead of to the shared handler.
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    NewAlarmInfoChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above throws on any later call.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvChoseArea = null;
    target.llChoseArea = null;
    target.timeQuantum = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.search = null;
    target.TvAreaName = null;
    target.chart_top = null;
    target.chart_bottom = null;
    target.ll_top = null;
    target.ll_bottom = null;
    target.tvBack = null;

    // Removing each listener breaks the view's reference to the anonymous listener and, through
    // it, to the activity.
    llChoseAreaClickable.setOnClickListener(null);
    llChoseAreaClickable = null;
    timeQuantumClickable.setOnClickListener(null);
    timeQuantumClickable = null;
    tvStartTimeClickable.setOnClickListener(null);
    tvStartTimeClickable = null;
    tvEndTimeClickable.setOnClickListener(null);
    tvEndTimeClickable = null;
    searchClickable.setOnClickListener(null);
    searchClickable = null;
    tvBackClickable.setOnClickListener(null);
    tvBackClickable = null;
  }
}
