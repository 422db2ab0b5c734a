/*
 * ButterKnife binding for AdminSearchView. The constructor looks up the search box, count label,
 * refresh layout and results list by id inside a source view and assigns them to the target's
 * fields. unbind clears those fields and the reference to the target.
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

public class AdminSearchView_ViewBinding implements Unbinder {
  private AdminSearchView target;

  public AdminSearchView_ViewBinding(AdminSearchView target) {
    // The one-argument form searches the target view itself for the child views.
    this(target, target);
  }

  public AdminSearchView_ViewBinding(AdminSearchView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.mSearchView, "field 'mSearchView'", SearchView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.rv_hly_search = Utils.findRequiredViewAsType(source, R.id.rv_hly_search, "field 'rv_hly_search'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdminSearchView target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.tv_total = null;
    target.smart_refresh = null;
    target.rv_hly_search = null;
  }
}
