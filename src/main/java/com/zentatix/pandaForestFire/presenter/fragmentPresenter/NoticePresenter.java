/*
 * Loads pages of sent notices into the notice list and opens a single notice's detail screen. A
 * progress dialog is shown before the request. It is closed in the success, error and completion
 * callbacks alike. The first page also records a read mark through MessageHelper. Any result, even
 * an empty one, is handed to the view together with its page number.
 */
package com.zentatix.pandaForestFire.presenter.fragmentPresenter;

import android.content.Intent;

import com.blankj.utilcode.util.TimeUtils;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.model.entity.NoticeEntity;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.NoticeActionService;
import com.zentatix.pandaForestFire.task.MessageHelper;
import com.zentatix.pandaForestFire.view.activity.DetailNoticeActivity;
import com.zentatix.pandaForestFire.view.fragment.NoticeFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NoticePresenter extends RxPresenter<NoticeFragment> {
    private final String TAG = "NoticePresenter";

    public NoticePresenter(NoticeFragment mView) {
        super(mView);
    }

    /**
     * page is final so the anonymous callbacks can read it when deciding whether to set the read
     * mark.
     */
    public void doGetSendedNoticeDataAndSetData(final int page) {
        ProgressTools.showProgressDialog(getView().getActivity(), "正在加载，请稍等...");
        NoticeActionService.getInstance().getNoticeDatasSended(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NoticeEntity>>() {
                    @Override
                    public void accept(List<NoticeEntity> noticeEntities) throws Exception {
                        ProgressTools.closeProgressDialog();
                        if (noticeEntities != null && noticeEntities.size() > 0) {
                            // Only page 1 sets the read mark, based on the publish time of the
                            // first entity. For example, a time parsed as T milliseconds is stored
                            // as T + 1000.
                            if (page == 1)
                                MessageHelper.setRead(TimeUtils.string2Millis(noticeEntities.get(0).getPublishTime()) + 1000L);
                            getView().setRvAdapter(noticeEntities, page);
                        } else {
                            // A null or empty result still reaches the view as an empty list with
                            // the page number, leaving it to the fragment to decide between
                            // clearing and stopping paging.
                            ArrayList<NoticeEntity> datas = new ArrayList<>();
                            getView().setRvAdapter(datas, page);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LogUtil.i(TAG, "onError");
                        ProgressTools.closeProgressDialog();
                        // On error only the refresh is ended; the list is not changed.
                        getView().setRefreshing();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtil.i(TAG, "onComplete");
                        ProgressTools.closeProgressDialog();
                    }
                });
    }

    /**
     * Uses startActivity, not the result form, so nothing is reported back to the fragment.
     */
    public void doSeeDetailNoticeAction(NoticeEntity noticeEntity) {
        Intent intent = new Intent(getView().getActivity(), DetailNoticeActivity.class);
        intent.putExtra("NoticeEntity", noticeEntity);
        getView().startActivity(intent);
    }
}
