/*
 * Connects the layout to AddLeaveActivity: it fills the activity's @BindView fields with views
 * found in a source view and attaches debounced click listeners that call the activity's matching
 * methods. Views that have a click handler are also kept in private fields so that unbind can
 * detach their listeners. unbind clears every field it set and may run only once.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class AddLeaveActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, and serves as the flag that the bindings are already
   * cleared.
   */
  private AddLeaveActivity target;

  private View view2131296978;

  private View view2131296896;

  private View view2131296448;

  private View view2131296891;

  private View view2131296985;

  private View view2131296948;

  /**
   * Uses the window's decor view as the source, so lookups search the whole activity layout.
   */
  public AddLeaveActivity_ViewBinding(AddLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddLeaveActivity_ViewBinding(final AddLeaveActivity target, View source) {
    this.target = target;

    View view;
    // A required-view lookup throws an exception naming the field when the id is missing, rather
    // than leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'll_start' and method 'll_start'");
    target.ll_start = Utils.castView(view, R.id.ll_start, "field 'll_start'", LinearLayout.class);
    view2131296978 = view;
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // quick double tap calls ll_start once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_start();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end, "field 'll_end' and method 'll_end'");
    target.ll_end = Utils.castView(view, R.id.ll_end, "field 'll_end'", LinearLayout.class);
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_end();
      }
    });
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.tv_daySum = Utils.findRequiredViewAsType(source, R.id.tv_daySum, "field 'tv_daySum'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'bt_send' and method 'bt_send'");
    target.bt_send = Utils.castView(view, R.id.bt_send, "field 'bt_send'", Button.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_send();
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // ll_daySum, ll_type and ll_people have no activity field; their views are kept here only for
    // their listeners.
    view = Utils.findRequiredView(source, R.id.ll_daySum, "method 'll_daySum'");
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_daySum();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'll_type'");
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_people, "method 'll_people'");
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_people();
      }
    });
  }

  @Override
  public void unbind() {
    AddLeaveActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ll_start = null;
    target.ll_end = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_daySum = null;
    target.tv_type = null;
    target.tv_people = null;
    target.bt_send = null;
    target.et_content = null;

    // Detaching the listeners drops the anonymous classes that hold the target, so the views no
    // longer refer to the activity.
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
  }
}
