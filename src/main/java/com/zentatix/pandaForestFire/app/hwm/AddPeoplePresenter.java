package com.zentatix.pandaForestFire.app.hwm;

import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.cache.ICheckedDataCache;
import com.zentatix.pandaForestFire.common.cache.Impl.CheckedDataCacheImpl;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.model.entity.ItemOnlineData;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 邀请人员Presenter：定时刷新展开单位的在线护林员，并保持已选中的状态
 */
public class AddPeoplePresenter extends RxPresenter<AddPeopleActivity> {
    private final String TAG = "AddPeoplePresenter";

    private Disposable disposable;
    private ICheckedDataCache checkedDataCache;

    public AddPeoplePresenter(AddPeopleActivity view) {
        super(view);
        checkedDataCache = CheckedDataCacheImpl.getInstance();
    }

    /**
     * 立即刷新一次，之后每隔RequestHLYOnceTime秒刷新一次；只保留一个定时任务。
     * 界面销毁后定时任务自行结束。
     */
    public void startGetCheckedDatasAndUpDateUIAtTimes(final List<String> departmentCodes) {
        if (departmentCodes == null || departmentCodes.size() == 0) {
            return;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        long requestHLYOnceTime = Long.parseLong(ConfigSettings.RequestHLYOnceTime);
        disposable = Observable.interval(0, requestHLYOnceTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        AddPeopleActivity view = getView();
                        if (view == null || view.isFinishing() || view.isDestroyed()) {
                            disposable.dispose();
                            return;
                        }
                        getOnlineRangerByOneTime(departmentCodes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.i(TAG, "onError");
                    }
                });
    }

    /**
     * 获取一次在线护林员，成功后刷新列表并重新设置选中状态
     */
    private void getOnlineRangerByOneTime(List<String> departmentCodes) {
        GetHLYUsersService.getInstance()
                .getPatrolingRangesByCodeList(departmentCodes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ItemOnlineData>>() {
                    @Override
                    public void accept(List<ItemOnlineData> itemOnlineData) throws Exception {
                        AddPeopleActivity view = getView();
                        if (view == null) {
                            return;
                        }
                        view.notifyLeftDataChanged();
                        List<String> selectedIds = checkedDataCache.getAllCheckedIds();
                        checkedDataCache.setCheckStateBatch(selectedIds, true, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.i(TAG, "onError");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtil.i(TAG, "onCompleted");
                    }
                });
    }
}
