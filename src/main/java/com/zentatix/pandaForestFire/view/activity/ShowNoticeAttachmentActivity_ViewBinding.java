/*
 * Assigns ShowNoticeAttachmentActivity's video view and photo view fields from a source view,
 * which defaults to the window's decor view, and clears them in unbind. Each lookup throws if its
 * id is missing or the view has the wrong type. unbind nulls target first, so a second call throws
 * IllegalStateException. No click listeners are set, so unbinding only drops the two fields.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.view.customview.CustomVideoView;
import com.zentatix.pandaForestFire.view.customview.photoview.PhotoView;

public class ShowNoticeAttachmentActivity_ViewBinding implements Unbinder {
    private ShowNoticeAttachmentActivity target;

    public ShowNoticeAttachmentActivity_ViewBinding(ShowNoticeAttachmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowNoticeAttachmentActivity_ViewBinding(ShowNoticeAttachmentActivity target, View source) {
        this.target = target;

        target.videoViewShowAttachment = Utils.findRequiredViewAsType(source, R.id.videoView_show_attachment, "field 'videoViewShowAttachment'", CustomVideoView.class);
        target.ivShowPic = Utils.findRequiredViewAsType(source, R.id.iv_show_pic, "field 'ivShowPic'", PhotoView.class);
    }

    @Override
    public void unbind() {
        ShowNoticeAttachmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoViewShowAttachment = null;
        target.ivShowPic = null;
    }
}
