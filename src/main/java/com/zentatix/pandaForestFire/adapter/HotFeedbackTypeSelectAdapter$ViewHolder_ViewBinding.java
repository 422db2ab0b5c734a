/*
 * Connects a HotFeedbackTypeSelectAdapter.ViewHolder to its layout. The constructor looks up the
 * text and container views by id in source and assigns them to the holder, failing if either is
 * absent or of the wrong type, and unbind clears them again.
 */
package com.zentatix.pandaForestFire.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class HotFeedbackTypeSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotFeedbackTypeSelectAdapter.ViewHolder target;

  public HotFeedbackTypeSelectAdapter$ViewHolder_ViewBinding(HotFeedbackTypeSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvFiretype = Utils.findRequiredViewAsType(source, R.id.tv_firetype, "field 'tvFiretype'", TextView.class);
    target.llFiretype = Utils.findRequiredViewAsType(source, R.id.ll_firetype, "field 'llFiretype'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HotFeedbackTypeSelectAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFiretype = null;
    target.llFiretype = null;
  }
}
