/*
 * Connects a MoreFragment to its inflated layout. The constructor finds the toolbar and six
 * buttons in the source view and stores them in the fragment's fields. It also sends every
 * button's clicks through a debouncing listener to the fragment's single onViewClicked handler.
 * unbind reverses this by clearing the fragment fields and detaching each listener, and it can
 * succeed only once per binding.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields. unbind sets it to null, which marks the
   * binding as already cleared.
   */
  private MoreFragment target;

  /**
   * Each of the six view fields keeps one button so unbind can remove its listener after the
   * fragment's own field has been nulled.
   */
  private View view7f09005b;

  private View view7f090094;

  private View view7f090377;

  private View view7f09032e;

  private View view7f090232;

  private View view7f0900f9;

  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls put the quoted text into their failure message, so a layout that
    // lacks one of these views fails here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    view = Utils.findRequiredView(source, R.id.alarmInfo, "field 'alarmInfo' and method 'onViewClicked'");
    target.alarmInfo = Utils.castView(view, R.id.alarmInfo, "field 'alarmInfo'", Button.class);
    view7f09005b = view;
    // DebouncingOnClickListener filters out rapid repeat clicks. All six buttons share
    // onViewClicked, so the handler has to tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.baseInof, "field 'baseInof' and method 'onViewClicked'");
    target.baseInof = Utils.castView(view, R.id.baseInof, "field 'baseInof'", Button.class);
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.patrolInof, "field 'patrolInof' and method 'onViewClicked'");
    target.patrolInof = Utils.castView(view, R.id.patrolInof, "field 'patrolInof'", Button.class);
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.monthCheck, "field 'monthCheck' and method 'onViewClicked'");
    target.monthCheck = Utils.castView(view, R.id.monthCheck, "field 'monthCheck'", Button.class);
    view7f09032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.journal, "field 'journal' and method 'onViewClicked'");
    target.journal = Utils.castView(view, R.id.journal, "field 'journal'", Button.class);
    view7f090232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_work, "field 'check_work' and method 'onViewClicked'");
    target.check_work = Utils.castView(view, R.id.check_work, "field 'check_work'", Button.class);
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // A second call stops here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the binding counts as done even if a later step fails.
    this.target = null;

    target.toolbar = null;
    target.alarmInfo = null;
    target.baseInof = null;
    target.patrolInof = null;
    target.monthCheck = null;
    target.journal = null;
    target.check_work = null;

    // Removing the listeners stops the anonymous classes, which capture the fragment, from keeping
    // it reachable through the views.
    view7f09005b.setOnClickListener(null);
    view7f09005b = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f09032e.setOnClickListener(null);
    view7f09032e = null;
    view7f090232.setOnClickListener(null);
    view7f090232 = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
