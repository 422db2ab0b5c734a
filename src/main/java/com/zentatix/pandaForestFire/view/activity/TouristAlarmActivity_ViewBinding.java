/*
 * Assigns TouristAlarmActivity's rv, title, all_title_lift and sr fields from views looked up by
 * id, and nulls them in unbind. The one-argument constructor searches inside the activity's decor
 * view, so the content view must already be set. A missing or wrongly typed view makes
 * findRequiredViewAsType throw, naming the field. A second unbind throws because the target
 * reference is cleared on the first call.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TouristAlarmActivity_ViewBinding implements Unbinder {
  private TouristAlarmActivity target;

  @UiThread
  public TouristAlarmActivity_ViewBinding(TouristAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouristAlarmActivity_ViewBinding(TouristAlarmActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.all_title, "field 'title'", TextView.class);
    target.all_title_lift = Utils.findRequiredViewAsType(source, R.id.all_title_lift, "field 'all_title_lift'", TextView.class);
    target.sr = Utils.findRequiredViewAsType(source, R.id.sr, "field 'sr'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouristAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.title = null;
    target.all_title_lift = null;
    target.sr = null;
  }
}
