/*
 * Fills the three required views of HotAndFeedbackDetailActivity from a root view, and fails if
 * any id is absent or the view has the wrong type. unbind clears the fields and may run only once.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class HotAndFeedbackDetailActivity_ViewBinding implements Unbinder {
  private HotAndFeedbackDetailActivity target;

  public HotAndFeedbackDetailActivity_ViewBinding(HotAndFeedbackDetailActivity target) {
    // The window's decor view serves as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HotAndFeedbackDetailActivity_ViewBinding(HotAndFeedbackDetailActivity target,
      View source) {
    this.target = target;

    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mFeedbackList = Utils.findRequiredViewAsType(source, R.id.feedback_list, "field 'mFeedbackList'", ListView.class);
    target.mLlNoList = Utils.findRequiredViewAsType(source, R.id.ll_no_list, "field 'mLlNoList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HotAndFeedbackDetailActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mFeedbackList = null;
    target.mLlNoList = null;
  }
}
