/*
 * Connects ShowAttachmentActivity's video view and photo view fields to views under a root view.
 * It sets up no click listeners, so unbind only has to null these two fields.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.view.customview.CustomVideoView;
import com.zentatix.pandaForestFire.view.customview.photoview.PhotoView;

public class ShowAttachmentActivity_ViewBinding implements Unbinder {
  private ShowAttachmentActivity target;

  @UiThread
  public ShowAttachmentActivity_ViewBinding(ShowAttachmentActivity target) {
    // The decor view serves as the root, so the activity must have set its layout before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowAttachmentActivity_ViewBinding(ShowAttachmentActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a CustomVideoView; the quoted text names the
    // field in the error.
    target.videoViewShowAttachment = Utils.findRequiredViewAsType(source, R.id.videoView_show_attachment, "field 'videoViewShowAttachment'", CustomVideoView.class);
    target.ivShowPic = Utils.findRequiredViewAsType(source, R.id.iv_show_pic, "field 'ivShowPic'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowAttachmentActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoViewShowAttachment = null;
    target.ivShowPic = null;
  }
}
