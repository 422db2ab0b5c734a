/*
 * Connects FireStatisticsActivity's annotated fields and click handler to its inflated views. The
 * constructor looks up each required view by id in the given source view, which defaults to the
 * window's decor view, and stores it in the target field. Both date fields get debounced click
 * listeners that forward to onViewClicked. unbind reverses all of this exactly once.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.github.mikephil.charting.charts.PieChart;

public class FireStatisticsActivity_ViewBinding implements Unbinder {
  private FireStatisticsActivity target;

  private View tvStartTimeView;
  private View tvEndTimeView;

  public FireStatisticsActivity_ViewBinding(FireStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FireStatisticsActivity_ViewBinding(final FireStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time when the id is missing or the view has another
    // type. The quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // The start field's view is kept here so that unbind can detach its listener.
    tvStartTimeView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mPieChart'", PieChart.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TableLayout.class);
  }

  @Override
  public void unbind() {
    FireStatisticsActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.mPieChart = null;
    target.table = null;

    // Removing the click listeners drops their references to the activity.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
  }
}
