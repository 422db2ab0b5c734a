package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.app.Activity;

import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.Const;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.CommitNoticeEntity;
import com.zentatix.pandaForestFire.model.entity.NoticeEntity;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.zentatix.pandaForestFire.view.activity.AddOneNoticeActivity;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

/**
 * 给单个护林员发送通知的Presenter
 */
public class AddOneNoticePresenter extends RxPresenter<AddOneNoticeActivity> {

    public AddOneNoticePresenter(AddOneNoticeActivity view) {
        super(view);
    }

    /**
     * 发送通知：noticeUser为接收护林员id的JSON数组
     */
    public void doSendNoticeAction(NoticeEntity noticeEntity) {
        CommitNoticeEntity commitNoticeEntity = new CommitNoticeEntity();
        commitNoticeEntity.setTitle(noticeEntity.getTitle());
        commitNoticeEntity.setContent(noticeEntity.getContent());
        List<String> rangerIds = GsonUtil.GsonToList(noticeEntity.getNoticeUser(), String.class);
        commitNoticeEntity.setRangerIdList(rangerIds);

        ProgressTools.showProgressDialog(getView(), "正在发送请等待...");
        String url = ConfigSettings.getUrl() + Const.NOTICE_COMMITNOTICE;
        String json = new Gson().toJson(commitNoticeEntity);
        OkhttpServiceImpl.getInstance().asynPostByURLAndJson(url, json, true)
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String response) throws Exception {
                        JSONObject jsonObject = new JSONObject(response);
                        return "1000".equals(jsonObject.optString("statusCode"));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        ProgressTools.closeProgressDialog();
                        if (success) {
                            ToastUtils.showToastSafe(getView(), "发送成功");
                            getView().setResult(Activity.RESULT_OK);
                            doExitActivity();
                        } else {
                            ToastUtils.showToastSafe(getView(), "发送失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(getView(), "发送失败，请检查网络");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        ProgressTools.closeProgressDialog();
                    }
                });
    }

    /**
     * 关闭等待对话框
     */
    public void closeDialog() {
        ProgressTools.closeProgressDialog();
    }

    /**
     * 关闭界面
     */
    public void doExitActivity() {
        getView().finish();
    }
}
