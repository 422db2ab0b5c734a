/*
 * Sends the account requests to the server (login, entry log, online status and password change),
 * and each returns an RxJava Observable of a response string. Each method adds a fixed path to
 * ConfigSettings.getUrl(), packs its arguments as a JSON body or a query map, and passes them to
 * the OkhttpServiceImpl singleton, subscribing on the io scheduler. UserOnline reads the user from
 * UserCacheImpl, so it expects a logged-in user to be cached before it is called. One shared
 * instance is reached through getInstance.
 */
package com.zentatix.pandaForestFire.service.dataService.impl;

import android.text.TextUtils;

import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.SHA1;
import com.zentatix.pandaForestFire.model.entity.LoginModel;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.service.dataService.ILoginService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginService implements ILoginService
{
    public static final String TAG = "LoginService";

    private static volatile LoginService instance = null;

    private LoginService()
    {

    }

    /**
     * Creates the instance lazily on the first call, and later calls get the stored object back.
     */
    public static LoginService getInstance()
    {
        if (instance == null)
        {
            synchronized (LoginService.class)
            {
                instance = new LoginService();
            }
        }
        return instance;
    }

    @Override
    public Observable<String> userLogin(final String accountName, final String pwd, final String imei)
    {
        final String path = ConfigSettings.getUrl() + "/Account/SysUserLogin";
        final LoginModel loginModel = new LoginModel();
        loginModel.setAccountName(accountName);
        // The server never gets pwd as typed, only sha1AndBase64 of the account name joined to it.
        // For example, account "ab" with password "12" hashes "ab12", so the same password gives a
        // different value for each account.
        loginModel.setPassword(SHA1.sha1AndBase64(accountName + pwd));
        loginModel.setImei(imei);
        // Brand and model are joined with no separator between them.
        loginModel.setDeviceName(Application.getDeviceBrand() + Application.getSystemModel());

        Gson json = new GsonBuilder().disableHtmlEscaping().create();
        String strJosn = json.toJson(loginModel);

        // The request is posted with cache false, and the map passes the response string on
        // unchanged.
        return OkhttpServiceImpl.getInstance().
                asynPostByURLAndJson(path, strJosn, false).
                subscribeOn(Schedulers.io()).
                map(new Function<String, String>()
                {
                    @Override
                    public String apply(String rs) throws Exception
                    {
                        return rs;
                    }

                });
    }

    @Override
    public Observable<String> saveUserLoginLog(String userId, String iMei)
    {
        final String path = ConfigSettings.getUrl() + "/Account/EnterApp";

        // userId goes under the key "address" and iMei under "sysVersion", which are the keys this
        // endpoint is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("address", userId);
        params.put("sysVersion", iMei);

        return OkhttpServiceImpl.getInstance().
                asynGetByURLAndMap(path, params, true).
                subscribeOn(Schedulers.io()).
                map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // The response body is dropped, so subscribers always get an empty string
                        // and only learn success or error.
                        return "";
                    }
                });
    }

    @Override
    public Observable<String> UserOnline()
    {
        final String path = ConfigSettings.getUrl() + "/Account/UserOnline";

        Map<String, String> params = new HashMap<>();
        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();

        params.put("userid", TextUtils.isEmpty(userInfo.getUserId()) ? "" : userInfo.getUserId());
        params.put("username", TextUtils.isEmpty(userInfo.getUserName()) ? "" : userInfo.getUserName());
        // An empty account falls back to the user id. The other fields fall back to "" so that
        // they are never left out of the JSON.
        params.put("account", TextUtils.isEmpty(userInfo.getAccount()) ? userInfo.getUserId() : userInfo.getAccount());
        params.put("phonenumber", TextUtils.isEmpty(userInfo.getYkphone()) ? "" : userInfo.getYkphone());

        params.put("departmentCode", TextUtils.isEmpty(userInfo.getDepartmentCode()) ? "" : userInfo.getDepartmentCode());
        params.put("departmentName", TextUtils.isEmpty(userInfo.getDepartmentName()) ? "" : userInfo.getDepartmentName());
        params.put("departmentId", TextUtils.isEmpty(userInfo.getDepartmentId()) ? "" : userInfo.getDepartmentId());

        String params_json = new Gson().toJson(params);

        // The last flag is described on IOkhttpService as marking the request as one that must not
        // be interrupted.
        return OkhttpServiceImpl.getInstance().
                asynPostByURLAndJsonAccount(path, params_json, true, true).
                subscribeOn(Schedulers.io()).
                map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        return s;
                    }
                });
    }

    /**
     * 修改密码
     *
     * @param currentPwd
     * @param newPwd
     * @return
     */
    @Override
    public Observable<String> changePassword(String currentPwd, String newPwd)
    {
        final String path = ConfigSettings.getUrl() + "/Account/ChangePassword";

        // Both passwords go into the GET query map exactly as passed, without the hashing
        // userLogin applies.
        Map<String, Object> params = new HashMap<>();
        params.put("currentPwd", currentPwd);
        params.put("newPwd", newPwd);

        return OkhttpServiceImpl.getInstance().
                asynGetByURLAndMap(path, params, true).
                subscribeOn(Schedulers.io()).
                map(new Function<String, String>() {
                    @Override
                    public String apply(String rs) throws Exception {
                        return rs;
                    }
                });
    }
}
