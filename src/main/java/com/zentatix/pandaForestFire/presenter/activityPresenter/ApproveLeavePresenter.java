package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.app.Activity;
import android.content.Intent;

import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.LeaveDatasService;
import com.zentatix.pandaForestFire.view.activity.ApproveLeaveActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 请假审批Presenter
 */
public class ApproveLeavePresenter extends RxPresenter<ApproveLeaveActivity> {
    private final String TAG = "ApproveLeavePresenter";

    public ApproveLeavePresenter(ApproveLeaveActivity view) {
        super(view);
    }

    /**
     * 关闭审批界面
     */
    public void doExitActivity() {
        getView().finish();
    }

    /**
     * 提交审批结果
     *
     * @param leaveId         请假id
     * @param approvalState   "1" 通过, "2" 不通过
     * @param approvalContent 审批意见
     */
    public void doSendApprovalResultAction(String leaveId, String approvalState, String approvalContent) {
        ProgressTools.showProgressDialog(getView(), "正在提交，请稍等...");
        boolean isAgree = "1".equals(approvalState);
        LeaveDatasService.getInstance().approvalLeanveData(leaveId, isAgree, approvalContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(getView(), "审批成功");
                        // 把审批后的请假信息返回列表界面
                        Intent intent = new Intent();
                        intent.putExtra("leaveEntity", getView().generateNewLeaveEnttiy());
                        getView().setResult(Activity.RESULT_OK, intent);
                        getView().finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 服务返回非1000时map抛出异常，也在这里提示失败
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(getView(), "审批失败，请检查网络");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtil.i(TAG, "onCompleted");
                    }
                });
    }
}
