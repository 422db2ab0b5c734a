package com.zentatix.pandaForestFire.service.dataService;

import com.zentatix.pandaForestFire.model.entity.LeaveEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * Leave requests fetched by page number. approvalLeanveData approves or rejects through isOk, with
 * advice as free text. getLeaveDatasByApprovalStatus works on a list the caller already holds.
 */
public interface ILeaveDatasService {
    /**
     * 根据页数获取所有请假信息
     * @param pageNo
     * @return
     */
    Observable<List<LeaveEntity>> getAllLeaveDatasByPageNo(int pageNo);

    /**
     * 获取请假审批信息详情
     *
     * @param id
     * @return
     */
    Observable<LeaveEntity> getLeaveDetail(String id);

    /**
     * 审批请假
     *
     * @param id
     * @param isOk
     * @param advice
     * @return
     */
    Observable<String> approvalLeanveData(String id, boolean isOk, String advice);

    /**
     * 根据选中的字段获取最终的审批状态
     * @param leaveDataList
     * @param approvalStatus
     * @return
     */
    Observable<List<LeaveEntity>> getLeaveDatasByApprovalStatus(List<LeaveEntity> leaveDataList, String approvalStatus);
}
