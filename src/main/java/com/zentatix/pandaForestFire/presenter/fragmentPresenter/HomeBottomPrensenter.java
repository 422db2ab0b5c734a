/*
 * Loads the recent alarms for the cached user's department into the home bottom list and opens the
 * attachment viewer for a chosen alarm. The fetch runs on the io scheduler and the callbacks run
 * on the main thread. On success the fragment gets the list, and the same list is then passed to
 * TipHelper. On error a toast is shown. Both paths stop the refresh. The progress dialog is closed
 * only when the stream completes.
 */
package com.zentatix.pandaForestFire.presenter.fragmentPresenter;

import android.content.Intent;

import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.helper.TipHelper;
import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.activity.ShowAttachmentActivity;
import com.zentatix.pandaForestFire.view.fragment.HomeBottomFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeBottomPrensenter extends RxPresenter<HomeBottomFragment> {
    private static final String TAG = "HomeBottomPrensenter";

    public HomeBottomPrensenter(HomeBottomFragment mView) {
        super(mView);
    }

    /**
     * 获取当前单位的火点报警信息 (近24小时火点)
     */
    public void get24HAlarmList() {
        // The department id is always taken from the user cache, even for a user with the isYk
        // flag.
        GetTwentyfourHostpotService.getInstance().getHomeBottom(UserCacheImpl.getInstance().getUserCache().getDepartmentId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HomeBottom>>() {
                    @Override
                    public void accept(List<HomeBottom> homeBottomList) throws Exception {
                        getView().stopRefresh();
                        // A null result is replaced with an empty list before the view and
                        // TipHelper see it, so neither of them receives null.
                        if (homeBottomList == null)
                            homeBottomList = new ArrayList<>();
                        getView().setRvAdapter(homeBottomList);
                        // Runs after the adapter is set and gets the same list object, which may
                        // be empty.
                        TipHelper.checkNewTip(homeBottomList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stopRefresh();
                        // No list update happens on failure; the previous entries stay visible.
                        ToastUtils.showToastSafe(getView().getActivity(), "网络连接失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Skipped when the stream ends with an error, because RxJava calls either
                        // onError or onComplete, not both.
                        ProgressTools.closeProgressDialog();
                    }
                });
    }

    /**
     * Starts the viewer from the fragment with the attachment under "alarmAttachment"; giveUp
     * becomes the request code for the fragment's result callback.
     */
    public void doStartOpenAttachment(AlarmAttachment dd, int giveUp) {
        Intent intent = new Intent(getView().getActivity(), ShowAttachmentActivity.class);
        intent.putExtra("alarmAttachment", dd);
        getView().startActivityForResult(intent, giveUp);
    }
}
