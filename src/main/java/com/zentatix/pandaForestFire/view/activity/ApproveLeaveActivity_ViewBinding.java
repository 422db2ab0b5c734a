/*
 * Connects ApproveLeaveActivity to its layout. The constructor looks up each view the activity
 * declares with @BindView, checks its type and assigns it to the matching field. It wires the
 * approve and refuse image views to doApproveLeave and doRefuseLeave through debouncing click
 * listeners and keeps both views. unbind clears every field and detaches those two listeners, and
 * a second call throws.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class ApproveLeaveActivity_ViewBinding implements Unbinder {
  private ApproveLeaveActivity target;

  /**
   * Kept only so unbind can remove the approve view's click listener.
   */
  private View view7f090202;

  private View view7f090226;

  public ApproveLeaveActivity_ViewBinding(ApproveLeaveActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ApproveLeaveActivity_ViewBinding(final ApproveLeaveActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type raises an error, with the quoted text naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvNameApply = Utils.findRequiredViewAsType(source, R.id.tv_name_apply, "field 'tvNameApply'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvLeaveDays = Utils.findRequiredViewAsType(source, R.id.tv_leave_days, "field 'tvLeaveDays'", TextView.class);
    target.tvTypeLeave = Utils.findRequiredViewAsType(source, R.id.tv_type_leave, "field 'tvTypeLeave'", TextView.class);
    target.tvLeaveReason = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason, "field 'tvLeaveReason'", TextView.class);
    target.tvStatusApproval = Utils.findRequiredViewAsType(source, R.id.tv_status_approval, "field 'tvStatusApproval'", TextView.class);
    target.tvNameApproval = Utils.findRequiredViewAsType(source, R.id.tv_name_approval, "field 'tvNameApproval'", TextView.class);
    target.tvTimeApproval = Utils.findRequiredViewAsType(source, R.id.tv_time_approval, "field 'tvTimeApproval'", TextView.class);
    target.tvContentApproval = Utils.findRequiredViewAsType(source, R.id.tv_content_approval, "field 'tvContentApproval'", TextView.class);
    target.llHasApproval = Utils.findRequiredViewAsType(source, R.id.ll_has_approval, "field 'llHasApproval'", LinearLayout.class);
    target.etContentApproval = Utils.findRequiredViewAsType(source, R.id.et_content_approval, "field 'etContentApproval'", EditText.class);
    // The approve view is first found as a plain View so it can serve both as a field and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.iv_approve_leave, "field 'ivApproveLeave' and method 'doApproveLeave'");
    target.ivApproveLeave = Utils.castView(view, R.id.iv_approve_leave, "field 'ivApproveLeave'", ImageView.class);
    view7f090202 = view;
    // The debouncing listener lets one click through at a time and drops quick repeats, so one tap
    // sends one approval request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doApproveLeave(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refuse_leave, "field 'ivRefuseLeave' and method 'doRefuseLeave'");
    target.ivRefuseLeave = Utils.castView(view, R.id.iv_refuse_leave, "field 'ivRefuseLeave'", ImageView.class);
    view7f090226 = view;
    // Same wiring as the approve view, calling doRefuseLeave.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doRefuseLeave(clicked);
      }
    });
    target.llNotApproval = Utils.findRequiredViewAsType(source, R.id.ll_not_approval, "field 'llNotApproval'", LinearLayout.class);
    target.activityApproveLeave = Utils.findRequiredViewAsType(source, R.id.activity_approve_leave, "field 'activityApproveLeave'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApproveLeaveActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the bindings count as released even though the field reset follows.
    this.target = null;

    target.toolbar = null;
    target.tvApplyTime = null;
    target.tvNameApply = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvLeaveDays = null;
    target.tvTypeLeave = null;
    target.tvLeaveReason = null;
    target.tvStatusApproval = null;
    target.tvNameApproval = null;
    target.tvTimeApproval = null;
    target.tvContentApproval = null;
    target.llHasApproval = null;
    target.etContentApproval = null;
    target.ivApproveLeave = null;
    target.ivRefuseLeave = null;
    target.llNotApproval = null;
    target.activityApproveLeave = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
    view7f090226.setOnClickListener(null);
    view7f090226 = null;
  }
}
