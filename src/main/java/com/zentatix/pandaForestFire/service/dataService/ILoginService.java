package com.zentatix.pandaForestFire.service.dataService;

import io.reactivex.Observable;

public interface ILoginService {

    /**
     * Needs the old password along with the new one. UserOnline below is the heartbeat call.
     */
    Observable<String> changePassword(String oldPassWord, String newPassword);

    /**
     * 用户登录
     *
     * @param account
     * @param password
     * @param deviceInfo
     * @return
     */
    Observable<String> userLogin(String account, String password, String deviceInfo);

    /**
     * 心跳
     *
     * @return
     */
    Observable<String> UserOnline();

    /**
     * 保存用户登录记录
     *
     * @param userId
     * @param deviceInfo
     * @return
     */
    Observable<String> saveUserLoginLog(String userId, String deviceInfo);
}
