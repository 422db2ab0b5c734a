/*
 * Loads the alarm list for the home screen's bottom panel and opens the attachment viewer for a
 * chosen alarm. The request runs on the io scheduler and its result is delivered on the main
 * thread. Both the success and the error callback stop the fragment's refresh first. The progress
 * dialog is closed only in the completion action, and RxJava does not run that action after an
 * error.
 */
package com.zentatix.pandaForestFire.presenter.fragmentPresenter;

import android.content.Intent;

import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.activity.ShowAttachmentActivity;
import com.zentatix.pandaForestFire.view.fragment.HomeBottomAlarmFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeBottomAlarmPrensenter extends RxPresenter<HomeBottomAlarmFragment> {
    private static final String TAG = "HomeBottomAlarmPrensenter";

    public HomeBottomAlarmPrensenter(HomeBottomAlarmFragment mView) {
        super(mView);
    }

    /**
     * 获取火点报警信息 (近24小时火点)
     * isYk 为 true 时不传单位ID
     */
    public void get24HAlarmList() {
        // When the cached user isYk, an empty string is sent in place of the department id. The
        // other literal arguments are sent unchanged on every call. The user cache is read once
        // for the flag and again for the id.
        GetTwentyfourHostpotService.getInstance().getHomeAlarmBottom("", "", "", UserCacheImpl.getInstance().getUserCache().isYk() ? "" : UserCacheImpl.getInstance().getUserCache().getDepartmentId(), "0", 1, 99999)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HomeBottom>>() {
                    @Override
                    public void accept(List<HomeBottom> homeBottomList) throws Exception {
                        getView().stopRefresh();
                        // A null result becomes an empty list, so setRvAdapter always receives a
                        // list and shows an empty panel instead of failing.
                        if (homeBottomList == null)
                            homeBottomList = new ArrayList<>();
                        getView().setRvAdapter(homeBottomList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the current list is left as it is and only a toast is shown;
                        // the view's activity is used as the toast context.
                        getView().stopRefresh();
                        ToastUtils.showToastSafe(getView().getActivity(), "网络连接失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only after a successful emission and completion.
                        ProgressTools.closeProgressDialog();
                    }
                });
    }

    /**
     * Passes the attachment as the extra "alarmAttachment" and starts the activity from the
     * fragment, so the result returns to the fragment with giveUp as its request code.
     */
    public void doStartOpenAttachment(AlarmAttachment dd, int giveUp) {
        Intent intent = new Intent(getView().getActivity(), ShowAttachmentActivity.class);
        intent.putExtra("alarmAttachment", dd);
        getView().startActivityForResult(intent, giveUp);
    }
}
