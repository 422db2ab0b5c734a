/*
 * Shows one AlarmAttachment passed in the launching Intent, using a video view and a zoomable
 * PhotoView. onCreate runs three steps in order: init reads the extra, initView sets the layout
 * and binds views, and initData creates ShowAttachmentPresenter with this activity and gives it
 * the attachment. A single tap on the photo calls the presenter's doExitActivity. Pressing back
 * returns RESULT_OK with an empty Intent.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.presenter.activityPresenter.ShowAttachmentPresenter;
import com.zentatix.pandaForestFire.view.customview.CustomVideoView;
import com.zentatix.pandaForestFire.view.customview.photoview.PhotoView;
import com.zentatix.pandaForestFire.view.customview.photoview.PhotoViewAttacher;

/**
 * 显示附件
 */
public class ShowAttachmentActivity extends BaseActivity {

    @BindView(R.id.videoView_show_attachment)
    CustomVideoView videoViewShowAttachment;
    @BindView(R.id.iv_show_pic)
    PhotoView ivShowPic;
    private ShowAttachmentPresenter mShowAttachmentPresenter;
    /**
     * Stays null when no extras arrive or the "alarmAttachment" key is absent.
     */
    private AlarmAttachment attachment;


    /**
     * The onCreate() callback method is where you should perform all of your normal static set-up
     * 在第一次创建活动时调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is being created.
        super.onCreate(savedInstanceState);
        init();
        initView();
        initData();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        // finish() only schedules the close, so onCreate still goes on to initView and initData
        // with attachment left null.
        if (bundle == null) {
            finish();
            return;
        }
        attachment = (AlarmAttachment) bundle.getSerializable("alarmAttachment");
    }

    /**
     * 初始化View
     */
    private void initView() {
        setContentView(R.layout.activity_show_attachment);
        // Views must be bound here before initData, because the presenter and the tap listener use
        // the bound views.
        ButterKnife.bind(this);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        mShowAttachmentPresenter = new ShowAttachmentPresenter(this);
        // Passes the attachment (possibly null, see init) to the presenter as soon as it is built.
        mShowAttachmentPresenter.initShowData(attachment);
        ivShowPic.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                mShowAttachmentPresenter.doExitActivity();
            }
        });
    }

    /**
     * Returns the bound photo view; it is null until initView has bound it.
     */
    public PhotoView getImgForPic() {
        return ivShowPic;
    }

    public CustomVideoView getVideoView() {
        return videoViewShowAttachment;
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK with an empty Intent and closes, instead of running the
        // default back handling.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
