/*
 * Binds BaseInfoChartActivity's annotated views for ButterKnife. The constructor finds each view
 * by id in the source view, casts it and assigns it to the activity's field. It also attaches
 * debounced click listeners that forward to onViewClicked and onBack. unbind nulls those fields,
 * detaches the listeners and may run only once.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.github.mikephil.charting.charts.CombinedChart;

public class BaseInfoChartActivity_ViewBinding implements Unbinder {
  private BaseInfoChartActivity target;

  private View tvChoseAreaView;
  private View tvBackView;

  /**
   * Uses the decor view as the source, so setContentView must already have run.
   */
  public BaseInfoChartActivity_ViewBinding(BaseInfoChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseInfoChartActivity_ViewBinding(final BaseInfoChartActivity target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the exception that findRequiredView throws when the id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_chose_area, "field 'TvChoseArea' and method 'onViewClicked'");
    target.TvChoseArea = Utils.castView(view, R.id.tv_chose_area, "field 'TvChoseArea'", TextView.class);
    tvChoseAreaView = view;
    // The debouncing listener drops further clicks that come before the main thread's next frame,
    // so a double tap opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.TvAreaName = Utils.findRequiredViewAsType(source, R.id.Tv_area_name, "field 'TvAreaName'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", CombinedChart.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onBack'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.llChoseArea = Utils.findRequiredViewAsType(source, R.id.ll_chose_area, "field 'llChoseArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseInfoChartActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvChoseArea = null;
    target.TvAreaName = null;
    target.mChart = null;
    target.tvBack = null;
    target.llChoseArea = null;

    // The clickable views are kept in fields only so their listeners can be removed here.
    tvChoseAreaView.setOnClickListener(null);
    tvChoseAreaView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
