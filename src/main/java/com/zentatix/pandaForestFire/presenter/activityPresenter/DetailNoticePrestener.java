package com.zentatix.pandaForestFire.presenter.activityPresenter;

import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.view.activity.DetailNoticeActivity;

/**
 * 通知详情Presenter
 */
public class DetailNoticePrestener extends RxPresenter<DetailNoticeActivity> {
    public DetailNoticePrestener(DetailNoticeActivity view) {
        super(view);
    }

    /**
     * 关闭通知详情界面
     */
    public void doFinishActivity() {
        getView().finish();
    }
}
