/*
 * Binds the AdminListView fields and its search-toggle click handler to views found by ID,
 * following the ButterKnife binder contract. The constructor fills the fields and attaches the
 * listener. unbind clears them and detaches the listener, and throws if it is called a second
 * time.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class AdminListView_ViewBinding implements Unbinder {
  private AdminListView target;

  private View showSearchView;

  /**
   * Uses the target view's own hierarchy as the place to search for the IDs.
   */
  public AdminListView_ViewBinding(AdminListView target) {
    this(target, target);
  }

  public AdminListView_ViewBinding(final AdminListView target, View source) {
    this.target = target;

    target.rv_hly_list = Utils.findRequiredViewAsType(source, R.id.rv_hly_list, "field 'rv_hly_list'", RecyclerView.class);
    target.tv_selected_name_orz = Utils.findRequiredViewAsType(source, R.id.tv_selected_name_orz, "field 'tv_selected_name_orz'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    View view;
    // The view is looked up once, then cast separately, so the same reference can serve both the
    // field and the click listener. It is also stored so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.showSearch, "field 'showSearch' and method 'showSearch'");
    target.showSearch = Utils.castView(view, R.id.showSearch, "field 'showSearch'", ImageView.class);
    showSearchView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the click to
    // showSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showSearch(clickedView);
      }
    });
    target.mHlySearchView = Utils.findRequiredViewAsType(source, R.id.mHlySearchView, "field 'mHlySearchView'", AdminSearchView.class);
  }

  @Override
  public void unbind() {
    AdminListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_hly_list = null;
    target.tv_selected_name_orz = null;
    target.mProgressBar = null;
    target.showSearch = null;
    target.mHlySearchView = null;

    // The listener is detached before the stored reference is dropped, so the view no longer calls
    // back into the cleared target.
    showSearchView.setOnClickListener(null);
    showSearchView = null;
  }
}
