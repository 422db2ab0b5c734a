/*
 * Polls a notice count for the badge owner through the callback set with setCallBack. Each loop
 * reads the last-read timestamp from SharedPreferences via SPUtils, asks NoticeActionService for
 * the count since then on the io scheduler, and delivers non-negative results on the main thread.
 * setRead stores a new timestamp, so later polls count only from that moment.
 */
package com.zentatix.pandaForestFire.task;

import com.blankj.utilcode.util.SPUtils;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.service.dataService.impl.NoticeActionService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MessageHelper extends BaseTask {

    public static MessageHelper singleton;
    /**
     * SharedPreferences key shared by loopHttp, which reads it, and setRead, which writes it.
     */
    private static final String SP_MESSAGE_READ_TIME = "SP_MESSAGE_READ_TIME";
    DataCallBack<Object> callBack;

    public static MessageHelper getInstance() {
        if (singleton == null) {
            synchronized (MessageHelper.class) {
                if (singleton == null) {
                    singleton = new MessageHelper();
                }
            }
        }
        return singleton;
    }

    @Override
    long getLoopTime() {
        // Keeps BaseTask's default loop time; only the delay is changed here.
        return super.getLoopTime();
    }

    @Override
    long getDelay() {
        return 2;
    }

    @Override
    public void loopHttp() {
        // 0 is used when nothing has been marked read yet, so the count starts from the epoch.
        NoticeActionService.getInstance().getNoticeNum(SPUtils.getInstance().getLong(SP_MESSAGE_READ_TIME, 0l))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer i) throws Exception {
                        // Negative counts are dropped; setCallBack has to be called before the
                        // loop first delivers a result.
                        if (i >= 0) {
                            callBack.callback(i);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        DLog.e(e);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * Returns this so a call can be chained onto getInstance.
     */
    public MessageHelper setCallBack(DataCallBack<Object> callBack) {
        this.callBack = callBack;
        return this;
    }

    public static void setRead(Long timeStamp) {
        // Persists the value, which the next loopHttp passes to the count request.
        SPUtils.getInstance().put(SP_MESSAGE_READ_TIME, timeStamp.longValue());
    }
}
