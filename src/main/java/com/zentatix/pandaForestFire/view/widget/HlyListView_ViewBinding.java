/*
 * Binds the views of an HlyListView layout to its fields and sends clicks on three of them to its
 * methods. The constructor looks up each required view by id in the source view, casts it and
 * stores it on the target. For the reset, tv_selected_name_orz and showSearch views it also keeps
 * a private reference and attaches a debouncing click listener. unbind may be called only once; it
 * clears the target's fields and detaches those three listeners.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class HlyListView_ViewBinding implements Unbinder {
  private HlyListView target;

  private View view7f0905ef;

  private View view7f0905ff;

  private View view7f09044b;

  /**
   * Uses the target itself as the lookup root, so every id must exist inside the HlyListView's own
   * view hierarchy.
   */
  public HlyListView_ViewBinding(HlyListView target) {
    this(target, target);
  }

  public HlyListView_ViewBinding(final HlyListView target, View source) {
    this.target = target;

    View view;
    target.rv_hly_list = Utils.findRequiredViewAsType(source, R.id.rv_hly_list, "field 'rv_hly_list'", RecyclerView.class);
    target.tv_online_count_all = Utils.findRequiredViewAsType(source, R.id.tv_online_count_all, "field 'tv_online_count_all'", TextView.class);
    // The description names both the field and the method, so a missing view reports which binding
    // needed it; the lookup fails rather than returning null.
    view = Utils.findRequiredView(source, R.id.tv_reset_data, "field 'tv_reset_data' and method 'reset_data'");
    target.tv_reset_data = Utils.castView(view, R.id.tv_reset_data, "field 'tv_reset_data'", TextView.class);
    // Kept so unbind can remove this listener later; the same pattern repeats for the other two
    // clickable views.
    view7f0905ef = view;
    // The debouncing listener ignores rapid repeat taps, so reset_data runs once for a quick burst
    // of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reset_data(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected_name_orz, "field 'tv_selected_name_orz' and method 'tv_selected_name_orz'");
    target.tv_selected_name_orz = Utils.castView(view, R.id.tv_selected_name_orz, "field 'tv_selected_name_orz'", TextView.class);
    view7f0905ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_selected_name_orz(clicked);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.showSearch, "field 'showSearch' and method 'showSearch'");
    target.showSearch = Utils.castView(view, R.id.showSearch, "field 'showSearch'", ImageView.class);
    view7f09044b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showSearch(clicked);
      }
    });
    target.ll_kg = Utils.findRequiredViewAsType(source, R.id.ll_kg, "field 'll_kg'", LinearLayout.class);
    target.mHlySearchView = Utils.findRequiredViewAsType(source, R.id.mHlySearchView, "field 'mHlySearchView'", HlySearchView.class);
  }

  @Override
  public void unbind() {
    HlyListView target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_hly_list = null;
    target.tv_online_count_all = null;
    target.tv_reset_data = null;
    target.tv_selected_name_orz = null;
    target.mProgressBar = null;
    target.showSearch = null;
    target.ll_kg = null;
    target.mHlySearchView = null;

    // The saved view references do not depend on target, so they can still be used here after the
    // target's fields were cleared.
    view7f0905ef.setOnClickListener(null);
    view7f0905ef = null;
    view7f0905ff.setOnClickListener(null);
    view7f0905ff = null;
    view7f09044b.setOnClickListener(null);
    view7f09044b = null;
  }
}
