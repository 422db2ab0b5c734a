/*
 * Fills the tv and iv fields of NoticeDetailAttachmentAdapter.ViewHolder from a row view, throwing
 * if either id is missing or has another view type. unbind clears both fields and the target
 * reference.
 */
package com.zentatix.pandaForestFire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class NoticeDetailAttachmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeDetailAttachmentAdapter.ViewHolder target;

  public NoticeDetailAttachmentAdapter$ViewHolder_ViewBinding(
      NoticeDetailAttachmentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailAttachmentAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.iv = null;
  }
}
