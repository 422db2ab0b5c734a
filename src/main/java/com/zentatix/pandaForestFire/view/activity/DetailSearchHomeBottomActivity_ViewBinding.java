/*
 * Binds the views of DetailSearchHomeBottomActivity, looked up by id, into that activity's
 * annotated fields. It also routes six clickable views to the activity's handlers through Butter
 * Knife's debouncing click listeners; these include the department label, whose handler is
 * tv_department. The constructor resolves and wires everything at once. unbind, allowed only once,
 * nulls those fields and detaches each listener.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class DetailSearchHomeBottomActivity_ViewBinding implements Unbinder {
  private DetailSearchHomeBottomActivity target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener independently of the
   * target's fields, which it nulls first.
   */
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View ivHlySelectView;
  private View alarmTypeView;
  private View departmentView;
  private View btSearchAlarmView;

  /**
   * Looks views up from the activity window's decor view, so setContentView must already have run;
   * onCreate calls initView first for this reason.
   */
  public DetailSearchHomeBottomActivity_ViewBinding(DetailSearchHomeBottomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailSearchHomeBottomActivity_ViewBinding(final DetailSearchHomeBottomActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or the view is of another type, and the
    // quoted text names the field and handler involved.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'doStartTimeClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // Repeated clicks arriving while an earlier one is still being dispatched are dropped before
    // the activity's handler is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doStartTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'doEndTimeClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doEndTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hly_select, "field 'ivHlySelect' and method 'doSelectHLYClick'");
    target.ivHlySelect = Utils.castView(view, R.id.iv_hly_select, "field 'ivHlySelect'", ImageView.class);
    ivHlySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectHLYClick(p0);
      }
    });
    target.ed_hly_select = Utils.findRequiredViewAsType(source, R.id.ed_select_hly, "field 'ed_hly_select'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_alarm_type, "field 'tvAlarmType' and method 'doSelectAlarmType'");
    target.tvAlarmType = Utils.castView(view, R.id.tv_alarm_type, "field 'tvAlarmType'", TextView.class);
    alarmTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectAlarmType(p0);
      }
    });
    // The department label is both a bound field and a click target, and its handler method shares
    // its name, tv_department.
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tv_department' and method 'tv_department'");
    target.tv_department = Utils.castView(view, R.id.tv_department, "field 'tv_department'", TextView.class);
    departmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_department(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search_alarm, "field 'btSearchAlarm' and method 'doSearchClick'");
    target.btSearchAlarm = Utils.castView(view, R.id.bt_search_alarm, "field 'btSearchAlarm'", Button.class);
    btSearchAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearchClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailSearchHomeBottomActivity target = this.target;
    // Calling unbind twice throws. Clearing target right after the check keeps later calls failing
    // the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivHlySelect = null;
    target.ed_hly_select = null;
    target.mListView = null;
    target.tvAlarmType = null;
    target.tv_department = null;
    target.btSearchAlarm = null;

    // Each listener is detached before its view reference is dropped, because the anonymous
    // listeners hold the activity.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    ivHlySelectView.setOnClickListener(null);
    ivHlySelectView = null;
    alarmTypeView.setOnClickListener(null);
    alarmTypeView = null;
    departmentView.setOnClickListener(null);
    departmentView = null;
    btSearchAlarmView.setOnClickListener(null);
    btSearchAlarmView = null;
  }
}
