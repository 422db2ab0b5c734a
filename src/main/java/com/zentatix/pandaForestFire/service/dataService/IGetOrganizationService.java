package com.zentatix.pandaForestFire.service.dataService;

import com.zentatix.pandaForestFire.model.entity.Organization;

import io.reactivex.Observable;

import java.util.List;

/**
 * Organization lookups that return direct children. iszc is passed through unchanged. The NoDate
 * and OnlineNoDate variants share one signature, and both take isOnline.
 */
public interface IGetOrganizationService {
    /***
     * 根据最近部门Id，获取其所有一级子类
     * @param id
     * @return
     */
    Observable<List<Organization>> getOrganizationById(String id);

    /***
     * 根据最近部门Id，获取其所有一级子类
     * @param id
     * @return
     */
    Observable<List<Organization>> getOrganizationById(String id, String iszc);

    /***
     * 根据部门Id，获取其所有一级子类
     * @param id
     * @param isOnline 是否是指当前在线人员的组织机构，非在线的数据为 “截止日期内有数据 ”
     * @return
     */
    Observable<List<Organization>> getOrganizationByIdNoDate(String id, boolean isOnline, String iszc);

    /***
     * 根据部门Id，获取其所有一级子类
     * @param id
     * @param isOnline 是否是指当前在线人员的组织机构，非在线的数据为 “截止日期内有数据 ”
     * @return
     */
    Observable<List<Organization>> getOrganizationOnlineByIdNoDate(String id, boolean isOnline, String iszc);

    /***
     * 获取组织机构树结构
     * @param id
     * @return
     */
    Observable<List<Organization>> getOrganizationStructure(String id, String iszc);
}
