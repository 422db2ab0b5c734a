/*
 * Drives the leave management list. It loads leave records page by page and filters a list by
 * approval status. It also opens the approval screen for one record. Paging and filtering run on
 * the io scheduler and report back on the main thread. The first page replaces the adapter. Later
 * pages are appended through the fragment's addList and doAddDataAndupDateList. Each load shows a
 * progress dialog before the request and closes it on every outcome. The filter call shows no
 * dialog and ignores errors.
 */
package com.zentatix.pandaForestFire.presenter.fragmentPresenter;

import android.content.Intent;

import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.LeaveEntity;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.LeaveDatasService;
import com.zentatix.pandaForestFire.view.activity.ApproveLeaveActivity;
import com.zentatix.pandaForestFire.view.fragment.LeaveMangeFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LeaveManagePresenter extends RxPresenter<LeaveMangeFragment> {
    public LeaveManagePresenter(LeaveMangeFragment mView) {
        super(mView);
    }

    /**
     * Shows the blocking dialog first, so a second call made while loading sees the same dialog
     * helper. The page number decides below whether the result replaces or extends the list.
     */
    public void doGetAllLeaveDatasByPageNo(int pageNo){
        ProgressTools.showProgressDialog(getView().getActivity(),"正在加载，请稍等...");
        LeaveDatasService
                .getInstance()
                .getAllLeaveDatasByPageNo(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<List<LeaveEntity>>() {
                            @Override
                            public void accept(List<LeaveEntity> leaveEntities) throws Exception {
                                ProgressTools.closeProgressDialog();
                                // A null or empty page shows "no more data", ends the refresh and
                                // leaves the current list as it is; the loading indicator is then
                                // stopped only by the completion action.
                                if(leaveEntities==null||leaveEntities.size()==0){
                                    ToastUtils.showToastSafe(getView().getActivity(),"没有更多数据了");
                                    getView().setRefreshing();
                                    return;
                                }
                                // Only pages above 1 are appended. For example, pageNo 3 adds its
                                // entries to the stored list and updates the adapter. pageNo 1, or
                                // any value of 0 or below, sets a new adapter, stores the entries
                                // and ends the pull-to-refresh.
                                if(pageNo>1){
                                    getView().addList(leaveEntities);
                                    getView().doAddDataAndupDateList(leaveEntities);
                                }else{
                                    // The adapter is set before addList is called, so the
                                    // fragment's stored list is filled after the adapter exists.
                                    getView().setRvAdapter(leaveEntities);
                                    getView().addList(leaveEntities);
                                    getView().setRefreshing();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failure stops both the load-more indicator and the refresh and
                                // closes the dialog. This covers everything the completion action
                                // would otherwise do.
                                getView().doStopLoading();
                                getView().setRefreshing();
                                ProgressTools.closeProgressDialog();
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                // The refresh state is not touched here because the success path
                                // already ended it for page 1 and for empty pages.
                                getView().doStopLoading();
                                ProgressTools.closeProgressDialog();
                            }
                        }
                );
    }
    /**
     * The service receives the caller's list together with the status string. Whatever list it
     * emits replaces the adapter contents. A null emission leaves the view unchanged.
     */
    public void doGetLeaveDatasByApprovalStatus(final List<LeaveEntity> leaveEntities,String approvalStatus){
        LeaveDatasService
                .getInstance()
                .getLeaveDatasByApprovalStatus(leaveEntities,approvalStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<List<LeaveEntity>>() {
                            @Override
                            public void accept(List<LeaveEntity> leaveEntities) throws Exception {
                                if(leaveEntities!=null)
                                    getView().setRvAdapter(leaveEntities);
                            }
                        },
                        new Consumer<Throwable>() {
                            // Errors from the filter are swallowed, and no toast or refresh change
                            // follows.
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        }
                );
    }

    /**
     * Sends the record as the "LeaveEntity" extra and starts the approval activity from the
     * fragment, so request_code comes back in the fragment's result callback.
     */
    public void doOpenManageLeaveDataByEntityForResult(LeaveEntity leaveEntity,int request_code){
        Intent intent=new Intent(getView().getActivity(), ApproveLeaveActivity.class);
        intent.putExtra("LeaveEntity",leaveEntity);
        getView().startActivityForResult(intent,request_code);
    }
}
