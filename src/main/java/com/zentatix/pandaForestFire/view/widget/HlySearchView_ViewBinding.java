/*
 * Binds the four views HlySearchView uses, found by id, and releases them on unbind. HlySearchView
 * uses the two-argument form and passes its inflated layout as the lookup root, because binding
 * runs before that layout is added to the frame. Each lookup fails if its id is missing.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HlySearchView_ViewBinding implements Unbinder {
  private HlySearchView target;

  public HlySearchView_ViewBinding(HlySearchView target) {
    this(target, target);
  }

  public HlySearchView_ViewBinding(HlySearchView target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.mSearchView, "field 'mSearchView'", SearchView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.rv_hly_search = Utils.findRequiredViewAsType(source, R.id.rv_hly_search, "field 'rv_hly_search'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HlySearchView target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.tv_total = null;
    target.smart_refresh = null;
    target.rv_hly_search = null;
  }
}
