/*
 * Finds the history activity's calendar, list and title views by id and stores them in its fields,
 * then routes taps on the title and back views to its txt_title_month and close methods. unbind
 * reverses all of this.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.haibin.calendarview.CalendarView;

public class SignInHistoryActivity_ViewBinding implements Unbinder {
  private SignInHistoryActivity target;

  private View txtTitleMonthView;

  private View ivBackView;

  @UiThread
  public SignInHistoryActivity_ViewBinding(SignInHistoryActivity target) {
    // Starts the search from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInHistoryActivity_ViewBinding(final SignInHistoryActivity target, View source) {
    this.target = target;

    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The title view is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.txt_title_month, "field 'txt_title_month' and method 'txt_title_month'");
    target.txt_title_month = Utils.castView(view, R.id.txt_title_month, "field 'txt_title_month'", TextView.class);
    txtTitleMonthView = view;
    // Taps pass through ButterKnife's debouncing listener, which drops further taps that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txt_title_month(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'close'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    SignInHistoryActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.recyclerView = null;
    target.txt_title_month = null;

    // Removing the listeners means the views no longer reference the activity.
    txtTitleMonthView.setOnClickListener(null);
    txtTitleMonthView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
