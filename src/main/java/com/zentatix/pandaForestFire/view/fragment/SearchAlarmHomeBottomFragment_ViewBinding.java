/*
 * Holds the ButterKnife view binding for SearchAlarmHomeBottomFragment, which ButterKnife.bind
 * creates in onCreateView. The constructor fills the fragment's three @BindView fields from the
 * inflated view, and unbind nulls them again and may run only once.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class SearchAlarmHomeBottomFragment_ViewBinding implements Unbinder {
  private SearchAlarmHomeBottomFragment target;

  public SearchAlarmHomeBottomFragment_ViewBinding(SearchAlarmHomeBottomFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or has
    // a different view type.
    target.tvSearchBtn = Utils.findRequiredViewAsType(source, R.id.tv_search_btn, "field 'tvSearchBtn'", TextView.class);
    target.tvSearchTips = Utils.findRequiredViewAsType(source, R.id.tv_search_tips, "field 'tvSearchTips'", TextView.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchAlarmHomeBottomFragment target = this.target;
    // Because target is cleared before the fields, a second unbind is detected here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchBtn = null;
    target.tvSearchTips = null;
    target.rvSearchResult = null;
  }
}
