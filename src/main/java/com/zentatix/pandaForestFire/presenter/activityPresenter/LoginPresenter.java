/*
 * Drives the login screen: doLogin sends the credentials and a device id through LoginService on
 * an io thread, parses the JSON reply on the main thread and, on status "1000", completes and
 * caches the UserInfo, stores the user's department as a root Organization row and hands the user
 * back to LoginActivity through doStartMain. initOrganizationData and initHLYUsersData form a
 * chain that fetches the organization structure and then the ranger list for the cached user's
 * department. Each calls doStartMain on both its success and its error path. All three read or
 * write the shared UserCacheImpl singleton, so the two loaders need a user cached by an earlier
 * login.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zentatix.pandaForestFire.common.cache.IUserCache;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.DeviceInfoUtils;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.SHA1;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.utils.oneKeyLogin.OneKeyLoginUtil2;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetOrganizationService;
import com.zentatix.pandaForestFire.service.dataService.impl.LoginService;
import com.zentatix.pandaForestFire.view.activity.InitDataActivity;
import com.zentatix.pandaForestFire.view.activity.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class LoginPresenter extends RxPresenter<LoginActivity> {

    private final String TAG = "LoginPresenter";

    public LoginPresenter(LoginActivity view) {
        super(view);
    }

    /**
     * 实现登录功能
     *
     * @param userName
     * @param password
     */
    public void doLogin(final String userName, final String password) {
        // The spinner is hidden by the completion action or the error consumer, not inside the
        // success consumer, so the reply below is handled while it is still visible.
        getView().showLoginProgress(true);

        // 获取设备号
        String deviceId = DeviceInfoUtils.getUniqueID();
        LoginService.getInstance().userLogin(userName, password, deviceId)
                .subscribeOn(Schedulers.io()) //网络请求在io线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 回调在主线程执行
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String resultStr) throws Exception {

                        UserInfo userInfo = null;
                        try {
                            JSONObject jsonObject = new JSONObject(resultStr);
                            // The status code is compared as a string; optString gives an empty
                            // string when the key is missing, which falls into the failure branch.
                            String message = jsonObject.optString("statusCode");

                            if (message.equals("1000")) {

                                // optJSONObject returns null when data is missing or is not an
                                // object; userInfo then stays null and the success block below is
                                // skipped without any toast.
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    userInfo = GsonUtil.GsonToBean(data.toString(), UserInfo.class);
                                    if (userInfo != null) {
                                        // 写入密码: the digest the login sends, never the typed password
                                        userInfo.setPassword(SHA1.sha1AndBase64(userName + password));
                                    }
                                }

                            } else {
                                // The server's message is shown if present, otherwise the fallback
                                // text; userInfo stays null, so nothing is cached.
                                String msg = jsonObject.optString("message", "登陆失败，请检查网络");
                                ToastUtils.showToastSafe(getView(), msg);

                            }
                            // Only a parsed user with a non-null id counts as logged in; a "1000"
                            // reply without data or without userId ends here with no feedback.
                            if (userInfo != null && userInfo.getUserId() != null) {

                                IUserCache where = UserCacheImpl.getInstance();

                                // Account type 2 and the token held in OneKeyLoginUtil2 are set on
                                // the user before caching, and the same token is copied into the
                                // global AppConstant.TOKEN.
                                userInfo.setAccountType(2);
                                String glyhlyToken = OneKeyLoginUtil2.glyhlyToken;
                                userInfo.setHlyaccessToken(glyhlyToken);
                                AppConstant.TOKEN = userInfo.getHlyaccessToken();
                                where.setUserCache(userInfo);

                                //数据库中保存组织结构
                                Organization o = new Organization();
                                // The user's own department becomes an Organization with an empty
                                // parentId, which marks it as a top unit for code that walks
                                // parents until parentId is empty, such as getParentOrz in
                                // MonthCheckPresenter.
                                o.setDepartmentId(userInfo.getDepartmentId());
                                o.setDepartmentName(userInfo.getDepartmentName());
                                o.setDepartmentCode(userInfo.getDepartmentCode());
                                String departmentLevel = userInfo.getDepartmentLevel();
                                // departmentLevel arrives as a string. An empty value leaves the
                                // Organization default. A non-numeric value throws, and the catch
                                // below then shows a failure toast instead of navigating, even
                                // though the cache and TOKEN are already set.
                                if (!TextUtils.isEmpty(departmentLevel))
                                    o.setDepartmentLevel(Integer.parseInt(departmentLevel));
                                o.setParentId("");
                                OrganizationSqlManager.insertOrganization(o);

                                ToastUtils.showToastSafe(getView(), " 登录成功");


                                // The user is read back from the cache rather than taken from the
                                // local userInfo, so the result intent carries what setUserCache
                                // stored.
                                doStartMain(where.getUserCache());

                                InitDataActivity.userOnline();

                            }
                        } catch (Exception s) {
                            // Any parse or database exception lands here. The spinner still closes
                            // through the completion action, because this catch keeps the
                            // exception from reaching the stream.
                            s.printStackTrace();
                            ToastUtils.showToastSafe(getView(), "登录失败，请检查网络...");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error skips the completion action, since Rx delivers either onError
                        // or onComplete, so the spinner has to be hidden here as well.
                        getView().showLoginProgress(false);
                        DLog.e(throwable);
                        ToastUtils.showToastSafe(getView(), "登录失败，请检查网络...");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().showLoginProgress(false);
                    }
                });

    }


    /**
     * Requests the structure under the cached user's department with the flag "F" and, on success,
     * moves on to initHLYUsersData, which makes the final doStartMain call; the returned list is
     * not used here. getDepartmentId is called on the cache result directly, so a user must
     * already be cached.
     */
    public void initOrganizationData() {

        final IUserCache userCache = UserCacheImpl.getInstance();
        final String departmentId = userCache.getUserCache().getDepartmentId();

        GetOrganizationService.getInstance().getOrganizationStructure(departmentId, "F")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Organization>>() {
                    @Override
                    public void accept(List<Organization> itemDatas) throws Exception {
                        initHLYUsersData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the chain stops early and the user proceeds with the data
                        // already stored.
                        ToastUtils.showToastSafe(getView(), "更新数据失败，下次进入重新获取");
                        doStartMain(userCache.getUserCache());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
    }

    /**
     * Picks the returnIsChild flag from the cached user's level, fetches the rangers for the
     * department code, then returns to the caller view through doStartMain whether the request
     * succeeds or fails.
     */
    public void initHLYUsersData() {
        final IUserCache userCache = UserCacheImpl.getInstance();

        UserInfo user = userCache.getUserCache();
        String departmentLevel = user.getDepartmentLevel();
        String departmentCode = user.getDepartmentCode();
        String returnIsChild = "";
        String userId = user.getUserId();
        // An empty userId leaves returnIsChild as an empty string. Otherwise level 16 gives "F"
        // (below 32) and level 32 or 64 gives "T". Here departmentLevel must parse as an integer,
        // while doLogin also accepts an empty value.
        if (!userId.equals("")) {
            if (Integer.parseInt(departmentLevel) < 32) {
                returnIsChild = "F";  // 获取直属的
            } else {
                returnIsChild = "T";
            }
        }
        GetHLYUsersService.getInstance().doGetAllForestRangers(departmentCode, returnIsChild)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HLYUser>>() {
                    @Override
                    public void accept(List<HLYUser> itemDatas) throws Exception {
                        // The ranger list is only logged; this presenter keeps none of it.
                        LogUtil.i(TAG, "itemDatas" + itemDatas);
                        doStartMain(userCache.getUserCache());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showToastSafe(getView(), "更新数据失败，下次进入重新获取");
                        doStartMain(userCache.getUserCache());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
    }

    /**
     * Puts the user into the result intent under "data", sets RESULT_OK on the activity and lets
     * the view finish the flow through loginSuccessBack; doLogin and both loaders end here.
     */
    private void doStartMain(UserInfo userInfo) {

        Intent intent = new Intent();
        intent.putExtra("data", userInfo);
        getView().setResult(LoginActivity.RESULT_OK, intent);
        getView().loginSuccessBack(intent);
    }

}
