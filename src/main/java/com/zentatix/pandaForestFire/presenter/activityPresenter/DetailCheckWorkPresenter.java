package com.zentatix.pandaForestFire.presenter.activityPresenter;

import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.view.activity.DetailCheckWorkActivity;

/**
 * 巡护考勤详情Presenter
 */
public class DetailCheckWorkPresenter extends RxPresenter<DetailCheckWorkActivity> {
    public DetailCheckWorkPresenter(DetailCheckWorkActivity view) {
        super(view);
    }

    /**
     * 关闭详情界面
     */
    public void doExitActivity() {
        getView().finish();
    }
}
