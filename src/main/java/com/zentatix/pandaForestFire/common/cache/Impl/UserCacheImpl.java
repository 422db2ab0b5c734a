/*
 * Keeps the logged-in user's profile in the SpTools store "sp_login_user_file", both as separate
 * keys and as one JSON copy. The autoXh flag is kept separately in the SPUtils default store.
 * getUserCache returns an in-memory UserInfo, rebuilding it from the JSON copy first and from the
 * separate keys when that yields nothing. setUserCache only writes storage, so a user already
 * loaded with a non-empty id keeps being returned until clearUserCache resets it.
 * SelectedOrzCacheImpl relies on this class for the user id.
 */
package com.zentatix.pandaForestFire.common.cache.Impl;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.cache.IUserCache;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.SpTools;
import com.zentatix.pandaForestFire.helper.PatrolInfoHelper;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.service.LocationService;

public class UserCacheImpl implements IUserCache {
    public SpTools spTools;
    private static volatile UserCacheImpl instance = null;
    private UserInfo mCurrentUser = null;
    /**
     * Defaults to true. getInstance overwrites it with the stored value before the instance is
     * published.
     */
    public boolean autoXh = true;
    private final String SP_IS_AUTO_XH = "isAutoXh";
    /**
     * The steps run in order: persist the flag, call LocationService.changeLineId while the field
     * still holds the old value, update the field, then stamp the current time in PatrolInfoHelper
     * when true or clear it when false.
     */
    public void setIsAutoXh(boolean xh) {
        SPUtils.getInstance().put(SP_IS_AUTO_XH, xh);
        LocationService.changeLineId();
        autoXh = xh;
        if (xh) {
            PatrolInfoHelper.getInstance().setXhTime(System.currentTimeMillis());
        }
        else PatrolInfoHelper.getInstance().setXhTime(null);
    }

    private UserCacheImpl() {
        spTools = new SpTools(Application.getmAppContext(), "sp_login_user_file");
    }

    public static UserCacheImpl getInstance() {
        if (null == instance) {
            synchronized (UserCacheImpl.class) {
                if (null == instance) {
                    // The instance is configured fully in a local variable before being assigned
                    // to the volatile field. Other threads therefore never see the default autoXh
                    // in place of the stored value.
                    UserCacheImpl created = new UserCacheImpl();
                    created.autoXh = SPUtils.getInstance().getBoolean(created.SP_IS_AUTO_XH, true);
                    instance = created;
                }
            }
        }
        return instance;
    }

    @Override
    public void setUserCache(UserInfo userInfo) {
        if (null == userInfo) {
            return;
        }
        // A null userInfo writes nothing. Each field is stored under its own key, and the whole
        // object is also stored as JSON at the end.
        spTools.putString("userId", userInfo.getUserId());
        spTools.putString("userName", userInfo.getUserName());
        spTools.putString("departmentId", userInfo.getDepartmentId());
        spTools.putString("departmentName", userInfo.getDepartmentName());
        spTools.putString("districtName", userInfo.getDistrictName());
        spTools.putString("districtCode", userInfo.getDistrictCode());
        spTools.putString("password", userInfo.getPassword());
        spTools.putString("token", userInfo.getAccessToken());
        spTools.putString("hlytoken", userInfo.getHlyaccessToken());
        spTools.putString("departmentCode", userInfo.getDepartmentCode());
        spTools.putString("departmentLevel", userInfo.getDepartmentLevel());
        spTools.putInt("accountType", userInfo.getAccountType());
        spTools.putString("phone", userInfo.getYkphone());
        spTools.putString("account", userInfo.getAccount());
        spTools.putString("userInfo", GsonUtil.GsonString(userInfo));
    }

    @Override
    public UserInfo getUserCache() {
        // Storage is reread only when nothing is loaded or the loaded user has an empty id, so an
        // empty id triggers a reload on every call.
        if (mCurrentUser == null || TextUtils.isEmpty(mCurrentUser.getUserId())) {
            String jsonString = spTools.getString("userInfo", "");
            // A non-null result from the JSON copy is used as is. Otherwise the user is rebuilt
            // field by field from the separate keys.
            UserInfo userInfo = GsonUtil.fromJson(jsonString, UserInfo.class);
            if (userInfo != null) {
                mCurrentUser = userInfo;
            } else {
                mCurrentUser = new UserInfo();
                String userId_ = spTools.getString("userId", "");
                String userName_ = spTools.getString("userName", "");
                String departmentId_ = spTools.getString("departmentId", "");
                String departmentName_ = spTools.getString("departmentName", "");
                String districtName_ = spTools.getString("districtName", "");
                String districtCode_ = spTools.getString("districtCode", "");
                String password_ = spTools.getString("password", "");
                String token_ = spTools.getString("token", "");
                String departmentCode_ = spTools.getString("departmentCode", "");
                String departmentLevel_ = spTools.getString("departmentLevel", "");
                String hltToken_ = spTools.getString("hlytoken", "");

                // A missing account type reads as 0, and missing strings read as empty.
                int accountType_ = spTools.getInt("accountType", 0);
                String ykPhone = spTools.getString("phone", "");
                String account_ = spTools.getString("account", "");
                mCurrentUser.setUserId(userId_);
                mCurrentUser.setUserName(userName_);
                mCurrentUser.setDepartmentId(departmentId_);
                mCurrentUser.setDepartmentName(departmentName_);
                mCurrentUser.setDistrictCode(districtCode_);
                mCurrentUser.setDistrictName(districtName_);
                mCurrentUser.setDepartmentName(departmentName_);
                mCurrentUser.setPassword(password_);
                mCurrentUser.setHlyaccessToken(hltToken_);
                mCurrentUser.setAccessToken(token_);
                mCurrentUser.setDepartmentCode(departmentCode_);
                mCurrentUser.setDepartmentLevel(departmentLevel_);
                mCurrentUser.setAccountType(accountType_);
                mCurrentUser.setYkphone(ykPhone);
                mCurrentUser.setAccount(account_);
            }
        }
        return mCurrentUser;
    }

    @Override
    public void clearUserCache() {
        // Every key is blanked, including "roleList" and "signIn", which setUserCache does not
        // write here. With "userInfo" blank, the next getUserCache falls back to the separate keys
        // and builds a user with an empty id.
        spTools.putString("userId", "");
        spTools.putString("userName", "");
        spTools.putString("departmentId", "");
        spTools.putString("departmentName", "");
        spTools.putString("districtCode", "");
        spTools.putString("districtName", "");
        spTools.putString("password", "");
        spTools.putString("token", "");
        spTools.putString("hlytoken", "");
        spTools.putString("departmentCode", "");
        spTools.putString("departmentLevel", "");
        spTools.putInt("accountType", 0);
        spTools.putString("phone", "");
        spTools.putString("account", "");
        spTools.putString("roleList", "");
        spTools.putString("userInfo", "");
        spTools.putString("signIn", "");
        // Dropping the memory copy forces the next getUserCache to read storage again.
        mCurrentUser = null;
    }
}
