/*
 * Loads the summary figures for the totals screen and pushes them into the activity. Results are
 * observed on the main thread. Each outcome calls stopTab with true or false, and failures also
 * show a toast.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.TotalInfoEntity;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.TotalInfoService;
import com.zentatix.pandaForestFire.view.activity.TotalActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class TotalPresenter extends RxPresenter<TotalActivity> {
    public TotalPresenter(TotalActivity view) {
        super(view);
    }

    /*
     * 获取汇总数据
     * */
    public void getDate() {
        // No subscribeOn is set here, so the thread that runs the fetch is whatever the service's
        // observable already uses; only delivery moves to the main thread.
        TotalInfoService.getInstance()
                .getTotalInfoData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TotalInfoEntity>() {
                    @Override
                    public void accept(TotalInfoEntity totalInfoEntity) throws Exception {
                        // The shared progress dialog is closed for every emitted value, before the
                        // null check.
                        ProgressTools.closeProgressDialog();
                        // A null entity is handled like a failure: stopTab(false) and the same
                        // toast as the error path.
                        if (totalInfoEntity != null) {
                            getView().setUI(totalInfoEntity);
                            getView().stopTab(true);
                        } else {
                            getView().stopTab(false);
                            ToastUtils.showToastSafe(getView(), "获取汇总信息失败。");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the activity hears that loading failed and a toast is shown.
                        getView().stopTab(false);
                        ToastUtils.showToastSafe(getView(), "获取汇总信息失败。");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });

    }
}
