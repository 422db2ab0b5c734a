/*
 * Connects WLYBDetailActivity's view fields to views found under a root view, and routes clicks on
 * five of them to the handler methods of the same names. unbind reverses this: it nulls the fields
 * and removes the listeners. Each lookup fails with its description string if the id is missing or
 * the view has the wrong type.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WLYBDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WLYBDetailActivity target;

  /**
   * These five views are kept only so unbind can remove their click listeners.
   */
  private View tvSearchView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View ivSearchView;
  private View searchBarView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public WLYBDetailActivity_ViewBinding(WLYBDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WLYBDetailActivity_ViewBinding(final WLYBDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each description names the field and method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'tv_search'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    // The debouncing listener filters repeated rapid taps before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_search();
      }
    });
    // Views without click handlers are only looked up and cast to their field type.
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'tv_start_time'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_start_time();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'tv_end_time'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_end_time();
      }
    });
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", EditText.class);
    target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'iv_search'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'search_bar' and method 'search_bar'");
    target.search_bar = Utils.castView(view, R.id.search_bar, "field 'search_bar'", TextView.class);
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_bar();
      }
    });
    target.rv_feedbacks = Utils.findRequiredViewAsType(source, R.id.rv_feedbacks, "field 'rv_feedbacks'", RecyclerView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
  }

  @Override
  public void unbind() {
    WLYBDetailActivity target = this.target;
    // A second call throws rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to these views.
    target.tv_search = null;
    target.ll_search = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_min = null;
    target.tv_max = null;
    target.iv_search = null;
    target.search_bar = null;
    target.rv_feedbacks = null;
    target.smart_refresh = null;
    target.toolbar = null;

    // Removing the listeners stops these views from calling back into the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
