/*
 * ButterKnife binding for FireAlertFragment: the constructor finds the toolbar, the two tab
 * labels, the two tag labels and the view pager. It also attaches click listeners to the two tab
 * labels that call doClick24hourAlarm and doClickSeachAlarm. The clicked views are kept in fields
 * so unbind can remove their listeners after nulling the fragment's view fields.
 * DebouncingOnClickListener drops a further click that comes before its reset has run.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.view.customview.HacyViewPager;

public class FireAlertFragment_ViewBinding implements Unbinder {
  private FireAlertFragment target;

  private View alrm24hourClickView;

  private View alarmSearchClickView;

  public FireAlertFragment_ViewBinding(final FireAlertFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    // The view is looked up as a plain View and cast afterwards, because it is needed both for the
    // field and for attaching the listener. The error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_alrm_24hour, "field 'tvAlrm24hour' and method 'doClick24hourAlarm'");
    target.tvAlrm24hour = Utils.castView(view, R.id.tv_alrm_24hour, "field 'tvAlrm24hour'", TextView.class);
    // Kept so unbind can remove this listener later.
    alrm24hourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick24hourAlarm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm_search, "field 'tvAlarmSearch' and method 'doClickSeachAlarm'");
    target.tvAlarmSearch = Utils.castView(view, R.id.tv_alarm_search, "field 'tvAlarmSearch'", TextView.class);
    // Kept so unbind can remove this listener later.
    alarmSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickSeachAlarm(p0);
      }
    });
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_tagSearch = Utils.findRequiredViewAsType(source, R.id.tv_tagSearch, "field 'tv_tagSearch'", TextView.class);
    target.hacyViewpagerAlarm = Utils.findRequiredViewAsType(source, R.id.hacy_viewpager_alarm, "field 'hacyViewpagerAlarm'", HacyViewPager.class);
  }

  @Override
  public void unbind() {
    FireAlertFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvAlrm24hour = null;
    target.tvAlarmSearch = null;
    target.tv_tag = null;
    target.tv_tagSearch = null;
    target.hacyViewpagerAlarm = null;

    // The listeners hold a reference to target, so removing them lets go of the fragment.
    alrm24hourClickView.setOnClickListener(null);
    alrm24hourClickView = null;
    alarmSearchClickView.setOnClickListener(null);
    alarmSearchClickView = null;
  }
}
