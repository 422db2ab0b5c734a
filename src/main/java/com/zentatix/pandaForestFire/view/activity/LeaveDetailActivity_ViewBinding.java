/*
 * Connects LeaveDetailActivity's annotated fields to views from its layout, and later clears them.
 * The constructor looks up each id in a source view, checks the view's type and assigns it
 * straight to the activity's package-visible fields. unbind nulls those same fields and drops the
 * reference to the activity.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class LeaveDetailActivity_ViewBinding implements Unbinder {
  private LeaveDetailActivity target;

  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target) {
    // With no source given, the search starts from the activity window's decor view, so the layout
    // must already be set by then.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // is not of the expected type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.tv_leave_title = Utils.findRequiredViewAsType(source, R.id.tv_leave_title, "field 'tv_leave_title'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_sp_detail = Utils.findRequiredViewAsType(source, R.id.ll_sp_detail, "field 'll_sp_detail'", LinearLayout.class);
    target.tv_noFeed = Utils.findRequiredViewAsType(source, R.id.tv_noFeed, "field 'tv_noFeed'", TextView.class);
    target.tv_reply_people = Utils.findRequiredViewAsType(source, R.id.tv_reply_people, "field 'tv_reply_people'", TextView.class);
    target.tv_reply_time = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tv_reply_time'", TextView.class);
    target.tv_reply_content = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tv_reply_content'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveDetailActivity target = this.target;
    // A second unbind call throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_leave_title = null;
    target.tv_status = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_type = null;
    target.tv_content = null;
    target.ll_sp_detail = null;
    target.tv_noFeed = null;
    target.tv_reply_people = null;
    target.tv_reply_time = null;
    target.tv_reply_content = null;
  }
}
