/*
 * Binds OfflineDetailActivity's annotated views and click handlers in ButterKnife's pattern. The
 * constructor looks up each view by id in the given root, assigns it to the activity's field and
 * routes clicks on the three filter rows to the matching activity methods. It holds the activity
 * and the clicked views so that unbind() can clear every field and remove the listeners; a second
 * unbind throws.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfflineDetailActivity_ViewBinding implements Unbinder {
  private OfflineDetailActivity target;

  private View departmentClickView;

  private View timeClickView;

  private View hlyTypeClickView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public OfflineDetailActivity_ViewBinding(OfflineDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflineDetailActivity_ViewBinding(final OfflineDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has the wrong type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sr = Utils.findRequiredViewAsType(source, R.id.sr, "field 'sr'", SmartRefreshLayout.class);
    View view;
    // The same view is both stored in a field and given a click handler, so the lookup and the
    // cast are separate steps.
    view = Utils.findRequiredView(source, R.id.ll_department, "field 'll_department' and method 'll_department'");
    target.ll_department = Utils.castView(view, R.id.ll_department, "field 'll_department'", LinearLayout.class);
    // Kept so that unbind can detach the listener later.
    departmentClickView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // calls ll_department once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_department(p0);
      }
    });
    target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'll_time'");
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_time(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hly_type, "field 'll_hly_type' and method 'll_hly_type'");
    target.ll_hly_type = Utils.castView(view, R.id.ll_hly_type, "field 'll_hly_type'", LinearLayout.class);
    hlyTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_hly_type(p0);
      }
    });
    target.tv_hly_type = Utils.findRequiredViewAsType(source, R.id.tv_hly_type, "field 'tv_hly_type'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.toolbar = null;
    target.title = null;
    target.sr = null;
    target.ll_department = null;
    target.tv_department = null;
    target.ll_time = null;
    target.tv_time = null;
    target.ll_hly_type = null;
    target.tv_hly_type = null;
    target.tv_number = null;

    // Removing the listeners releases their reference to the activity.
    departmentClickView.setOnClickListener(null);
    departmentClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    hlyTypeClickView.setOnClickListener(null);
    hlyTypeClickView = null;
  }
}
