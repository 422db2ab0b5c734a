/*
 * Binds the views of DetailSearchAlarmActivity, looked up by id, into that activity's fields. It
 * also wires five clickable views to the activity's handler methods, each through Butter Knife's
 * debouncing click listener. The constructor does all lookups and wiring in one pass. unbind,
 * which can run only once, nulls the same fields and detaches every listener it set.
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

public class DetailSearchAlarmActivity_ViewBinding implements Unbinder {
  private DetailSearchAlarmActivity target;

  /**
   * The clickable views are held here as well as in the target's fields. This lets unbind still
   * reach them to remove their listeners after it has nulled the target's fields.
   */
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View ivHlySelectView;
  private View tvAlarmTypeView;
  private View btSearchAlarmView;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's layout must
   * already be set when this is called.
   */
  public DetailSearchAlarmActivity_ViewBinding(DetailSearchAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailSearchAlarmActivity_ViewBinding(final DetailSearchAlarmActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent or the view has a different type, and the
    // quoted text names the field and handler in that failure.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'doStartTimeClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // The debouncing listener drops a click that comes in while an earlier click is still being
    // dispatched, then passes the clicked view on to the activity's handler.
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
    // These two views are bound as fields only and get no click handler.
    target.ed_hly_select = Utils.findRequiredViewAsType(source, R.id.ed_select_hly, "field 'ed_hly_select'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_alarm_type, "field 'tvAlarmType' and method 'doSelectAlarmType'");
    target.tvAlarmType = Utils.castView(view, R.id.tv_alarm_type, "field 'tvAlarmType'", TextView.class);
    tvAlarmTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectAlarmType(p0);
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
    DetailSearchAlarmActivity target = this.target;
    // A second call to unbind is rejected, not ignored. Clearing target straight after the check
    // makes any later call fail the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivHlySelect = null;
    target.ed_hly_select = null;
    target.mListView = null;
    target.tvAlarmType = null;
    target.btSearchAlarm = null;

    // Listeners are removed before the views are dropped, because each anonymous listener keeps a
    // reference to the activity.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    ivHlySelectView.setOnClickListener(null);
    ivHlySelectView = null;
    tvAlarmTypeView.setOnClickListener(null);
    tvAlarmTypeView = null;
    btSearchAlarmView.setOnClickListener(null);
    btSearchAlarmView = null;
  }
}
