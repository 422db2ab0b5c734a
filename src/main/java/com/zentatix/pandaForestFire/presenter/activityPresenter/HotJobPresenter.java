/*
 * Loads the paged hot-job list into HotJobActivity and opens the detail and add screens.
 * getTwentyfourHotjob replaces the list for the first page and appends to it for later pages. The
 * add screen is started for a result under request code 2005.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.content.Intent;

import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.HotjobEntity;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHotjobDataService;
import com.zentatix.pandaForestFire.view.activity.AddHotjobActivity;
import com.zentatix.pandaForestFire.view.activity.HotJobActivity;
import com.zentatix.pandaForestFire.view.activity.ShowHotjobInfoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public class HotJobPresenter extends RxPresenter<HotJobActivity> {
    /**
     * The request code HotJobActivity receives in onActivityResult when AddHotjobActivity
     * finishes.
     */
    private final int REQUEST_CODE_FOR_SEND_NOTICE = 2005;
    public HotJobPresenter(HotJobActivity view) {
        super(view);
    }
    /**
     * pageNo decides the list action: a page of 1 or less rebuilds the adapter, and a page above 1
     * appends to the current list. A null or empty page leaves the list unchanged and shows the
     * no-more-data toast. No subscribeOn is set, so the fetch runs on whatever scheduler the
     * service's Observable uses; only delivery moves to the main thread.
     */
    public  void getTwentyfourHotjob(int pageNo) {
        ProgressTools.showProgressDialog(getView(), "正在加载...");
        GetHotjobDataService.getInstance().getTwentyfourHotjob(pageNo).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HotjobEntity>>() {
            @Override
            public void accept(List<HotjobEntity> hotjobEntities) throws Exception {
                ProgressTools.closeProgressDialog();
                if (hotjobEntities == null || hotjobEntities.size() == 0) {
                    ToastUtils.showToastSafe(getView(), "没有更多数据了");
                } else {
                    if (pageNo > 1) {
                        getView().doAddDataAndupDateList(hotjobEntities);
                    } else {
                        getView().setRvAdapter(hotjobEntities);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only the view's loading state is stopped here.
                getView().doStopLoading();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
        getView().doStopLoading();
            }
        });
    }
    /**
     * Description 显示热点信息
     */
    public void doOpenShowHotjob(HotjobEntity hotjobEntity) {
        Intent intent = new Intent(getView(), ShowHotjobInfoActivity.class);
        // The entity is passed whole as an extra under the key "HotjobEntity", so
        // ShowHotjobInfoActivity must read it back with that same key.
        intent.putExtra("HotjobEntity",hotjobEntity);
        getView().startActivity(intent);
    }
    /**
     * Description  添加热点信息
     */
    public void doOpenAddHotjob() {
        Intent intent = new Intent(getView(), AddHotjobActivity.class);
        getView().startActivityForResult( intent,REQUEST_CODE_FOR_SEND_NOTICE);
    }
}
