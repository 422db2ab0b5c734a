/*
 * Looks up DetailCheckWorkActivity's toolbar and six text views by id and stores them in the
 * activity's fields, and unbind nulls them all along with the target. No listeners are attached,
 * so clearing the fields is all unbind has to undo.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class DetailCheckWorkActivity_ViewBinding implements Unbinder {
  private DetailCheckWorkActivity target;

  public DetailCheckWorkActivity_ViewBinding(DetailCheckWorkActivity target) {
    // Binds from the window's decor view, which only holds these views after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DetailCheckWorkActivity_ViewBinding(DetailCheckWorkActivity target, View source) {
    this.target = target;

    // Each lookup fails with its quoted description if the id is missing or of another type, so
    // the layout must contain all seven views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.tvNamePatrol = Utils.findRequiredViewAsType(source, R.id.tv_name_patrol, "field 'tvNamePatrol'", TextView.class);
    target.tvPatrolTime = Utils.findRequiredViewAsType(source, R.id.tv_patrol_time, "field 'tvPatrolTime'", TextView.class);
    target.tvPatrolDutringTime = Utils.findRequiredViewAsType(source, R.id.tv_patrolDutring_time, "field 'tvPatrolDutringTime'", TextView.class);
    target.tvPatrolDistance = Utils.findRequiredViewAsType(source, R.id.tv_patrol_distance, "field 'tvPatrolDistance'", TextView.class);
    target.tvPatrolStatus = Utils.findRequiredViewAsType(source, R.id.tv_patrol_status, "field 'tvPatrolStatus'", TextView.class);
    target.tvPhonePatrol = Utils.findRequiredViewAsType(source, R.id.tv_phone_patrol, "field 'tvPhonePatrol'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailCheckWorkActivity target = this.target;
    // Nulling target on the first call makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvNamePatrol = null;
    target.tvPatrolTime = null;
    target.tvPatrolDutringTime = null;
    target.tvPatrolDistance = null;
    target.tvPatrolStatus = null;
    target.tvPhonePatrol = null;
  }
}
