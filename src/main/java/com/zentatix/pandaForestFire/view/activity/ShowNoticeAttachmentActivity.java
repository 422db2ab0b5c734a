/*
 * Displays one AlarmAttachment, read from the "noticereplyattachment" extra, through
 * ShowNoticeAttachmentPresenter, which reaches the views via getImgForPic and getVideoView.
 * onCreate reads the extra, then sets the layout and binds views, then starts the presenter. That
 * order matters because initData passes the attachment and sets a listener on the bound photo
 * view. A tap on the photo asks the presenter to exit, back returns RESULT_OK, and a result for
 * request code 21001 closes the activity.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.presenter.activityPresenter.ShowNoticeAttachmentPresenter;
import com.zentatix.pandaForestFire.view.customview.CustomVideoView;
import com.zentatix.pandaForestFire.view.customview.photoview.PhotoView;
import com.zentatix.pandaForestFire.view.customview.photoview.PhotoViewAttacher;

/**附件的图片和视频查看*/

public class ShowNoticeAttachmentActivity extends BaseActivity {
    @BindView(R.id.videoView_show_attachment)
    CustomVideoView videoViewShowAttachment;
    @BindView(R.id.iv_show_pic)
    PhotoView ivShowPic;
    private final String TAG = "ShowNoticeAttachmentActivity";
    private ShowNoticeAttachmentPresenter mShowAttachmentPresenter;
    private AlarmAttachment attachment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initView();
        initData();
    }

    private void init() {
        Bundle extras = getIntent().getExtras();
        // Without extras, finish is requested, but onCreate still goes on to initView and initData
        // with a null attachment.
        if (extras == null) {
            finish();
            return;
        }
        attachment = (AlarmAttachment) extras.getSerializable("noticereplyattachment");
    }

    private void initView() {
        setContentView(R.layout.activity_show_attachment);
        ButterKnife.bind(this);
    }

    private void initData() {
        mShowAttachmentPresenter = new ShowNoticeAttachmentPresenter(this);
        mShowAttachmentPresenter.initShowData(attachment);
        ivShowPic.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                mShowAttachmentPresenter.doExitActivity();
            }
        });
    }

    public PhotoView getImgForPic() {
        return ivShowPic;
    }

    public CustomVideoView getVideoView() {
        return videoViewShowAttachment;
    }

    @Override
    public void onBackPressed() {
        // Back sends RESULT_OK with an empty intent, whatever was shown.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21001 is the value ShowHotjobInfoActivity hands to doStartOpenAttachment.
        if (requestCode == 21001) {
            finish();
        }
    }
}
