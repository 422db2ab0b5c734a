/*
 * Binds each view field of the timeline adapter's row holder to its view in an inflated row, and
 * clears those fields again on unbind. ButterKnife.bind, called from the holder's constructor,
 * finds this class by the holder's runtime class name plus "_ViewBinding" and invokes its
 * two-argument constructor. That constructor resolves every resource id inside the given row view.
 * unbind nulls the same fields and works only once per instance, because it drops its target
 * reference first.
 */
package com.zentatix.pandaForestFire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.widget.ImaginaryLineView;

/**
 * ButterKnife finds this class by that exact name string at runtime, so this name and the holder's
 * name must change together.
 */
public class HotPointFeedbackTimelineAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is kept so that unbind can null its fields, and it is set to null
   * afterwards to mark the bindings as released.
   */
  private HotPointFeedbackTimelineAdapter.ViewHolder target;

  /**
   * source is the inflated row root. Each lookup searches its view tree and throws
   * IllegalStateException, naming the quoted field, when the id is absent or the view has another
   * type. A layout that lacks any of these ids therefore fails here rather than later in getView.
   */
  public HotPointFeedbackTimelineAdapter$ViewHolder_ViewBinding(HotPointFeedbackTimelineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted string only feeds the error message; it has no effect on which view is found.
    target.tvFeedbackDate = Utils.findRequiredViewAsType(source, R.id.tv_feedback_date, "field 'tvFeedbackDate'", TextView.class);
    target.tvFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_time, "field 'tvFeedbackTime'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvFireReason = Utils.findRequiredViewAsType(source, R.id.tv_fire_reason, "field 'tvFireReason'", TextView.class);
    target.tvFireArea = Utils.findRequiredViewAsType(source, R.id.tv_fire_area, "field 'tvFireArea'", TextView.class);
    target.tvFireForestArea = Utils.findRequiredViewAsType(source, R.id.tv_fire_forest_area, "field 'tvFireForestArea'", TextView.class);
    target.tvFireVictimizedForest = Utils.findRequiredViewAsType(source, R.id.tv_fire_victimized_forest, "field 'tvFireVictimizedForest'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.llOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    target.ll_line1 = Utils.findRequiredViewAsType(source, R.id.ll_line1, "field 'll_line1'", LinearLayout.class);
    target.ll_line2 = Utils.findRequiredViewAsType(source, R.id.ll_line2, "field 'll_line2'", LinearLayout.class);
    target.ll_line3 = Utils.findRequiredViewAsType(source, R.id.ll_line3, "field 'll_line3'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // This view is cast to ImaginaryLineView, so the layout must declare it with that class or a
    // subclass of it.
    target.verticalLineLast = Utils.findRequiredViewAsType(source, R.id.vertical_line_last, "field 'verticalLineLast'", ImaginaryLineView.class);
    target.linePoint = Utils.findRequiredViewAsType(source, R.id.line_point, "field 'linePoint'", ImageView.class);
    target.line1Point = Utils.findRequiredViewAsType(source, R.id.line1_point, "field 'line1Point'", ImageView.class);
    target.line2Point = Utils.findRequiredViewAsType(source, R.id.line2_point, "field 'line2Point'", ImageView.class);
    target.line3Point = Utils.findRequiredViewAsType(source, R.id.line3_point, "field 'line3Point'", ImageView.class);
    target.llFire_Reason = Utils.findRequiredViewAsType(source, R.id.ll_fire_reason, "field 'llFire_Reason'", LinearLayout.class);
    target.llFeeback_Firetype = Utils.findRequiredViewAsType(source, R.id.ll_feeback_firetype, "field 'llFeeback_Firetype'", LinearLayout.class);
    target.ivFeeback_Firetype = Utils.findRequiredViewAsType(source, R.id.iv_feeback_firetype, "field 'ivFeeback_Firetype'", ImageView.class);
    target.tvFeeback_Firetype = Utils.findRequiredViewAsType(source, R.id.tv_feeback_firetype, "field 'tvFeeback_Firetype'", TextView.class);
    // The fire start, fire end, simple report and other loss groups each bind a container, a dot
    // image and a text view, which the adapter shows or hides and fills as one unit.
    target.llFireStart = Utils.findRequiredViewAsType(source, R.id.ll_fire_start, "field 'llFireStart'", LinearLayout.class);
    target.ivFireStart = Utils.findRequiredViewAsType(source, R.id.iv_fire_start, "field 'ivFireStart'", ImageView.class);
    target.tvFireStart = Utils.findRequiredViewAsType(source, R.id.tv_fire_start, "field 'tvFireStart'", TextView.class);
    target.llFireEnd = Utils.findRequiredViewAsType(source, R.id.ll_fire_end, "field 'llFireEnd'", LinearLayout.class);
    target.ivFireEnd = Utils.findRequiredViewAsType(source, R.id.iv_fire_end, "field 'ivFireEnd'", ImageView.class);
    target.tvFireEnd = Utils.findRequiredViewAsType(source, R.id.tv_fire_end, "field 'tvFireEnd'", TextView.class);
    target.llSimpleReport = Utils.findRequiredViewAsType(source, R.id.ll_simple_report, "field 'llSimpleReport'", LinearLayout.class);
    target.ivSimpleReport = Utils.findRequiredViewAsType(source, R.id.iv_simple_report, "field 'ivSimpleReport'", ImageView.class);
    target.tvSimpleReport = Utils.findRequiredViewAsType(source, R.id.tv_simple_report, "field 'tvSimpleReport'", TextView.class);
    target.llOtherLoss = Utils.findRequiredViewAsType(source, R.id.ll_other_loss, "field 'llOtherLoss'", LinearLayout.class);
    target.ivOtherLoss = Utils.findRequiredViewAsType(source, R.id.iv_other_loss, "field 'ivOtherLoss'", ImageView.class);
    target.tvOtherLoss = Utils.findRequiredViewAsType(source, R.id.tv_other_loss, "field 'tvOtherLoss'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first so the field can be cleared before the holder is
    // touched. A second call then finds null and throws instead of doing nothing.
    HotPointFeedbackTimelineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here. A field added there must also be added
    // here, or the holder keeps that view after unbinding.
    target.tvFeedbackDate = null;
    target.tvFeedbackTime = null;
    target.tvDepartment = null;
    target.tvFireReason = null;
    target.tvFireArea = null;
    target.tvFireForestArea = null;
    target.tvFireVictimizedForest = null;
    target.ivOpen = null;
    target.llOpen = null;
    target.ll_line1 = null;
    target.ll_line2 = null;
    target.ll_line3 = null;
    target.llContent = null;
    target.verticalLineLast = null;
    target.linePoint = null;
    target.line1Point = null;
    target.line2Point = null;
    target.line3Point = null;
    target.llFire_Reason = null;
    target.llFeeback_Firetype = null;
    target.ivFeeback_Firetype = null;
    target.tvFeeback_Firetype = null;

    target.llFireStart=null;
    target.ivFireStart = null;
    target.tvFireStart = null;

    target.llFireEnd=null;
    target.ivFireEnd = null;
    target.tvFireEnd = null;

    target.llSimpleReport=null;
    target.ivSimpleReport = null;
    target.tvSimpleReport = null;

    target.llOtherLoss = null;
    target.ivOtherLoss = null;
    target.tvOtherLoss = null;

  }
}
