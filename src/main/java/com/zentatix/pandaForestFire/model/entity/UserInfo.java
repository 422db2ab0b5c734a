/*
 * Represents the current user: identity, department and district codes, two access tokens, a
 * password, an integer account type and a list of UserRole entries. Login and type checks read
 * userId and accountType. Permission checks scan roleList by role name or group name using exact
 * string equality. setData and changeUser copy different sets of fields from another UserInfo, and
 * changeUser also hands the updated object to the UserCacheImpl singleton. A default instance has
 * no userId, so every is-type check returns false for it.
 */
package com.zentatix.pandaForestFire.model.entity;

import android.text.TextUtils;

import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String ykphone;
    private String account;//帐号
    private String userName;//名称
    private String departmentId;//所属部门id
    private String departmentName;//所属部门名称
    private String departmentCode;
    private String departmentLevel;
    private String systemTag;
    private String systemName;
    private String accessToken;
    private String hlyaccessToken;
    private String districtCode;
    private String districtName;
    private String password;
    /**
     * 0 游客 、1护林员、2管理端、4职工干部
     **/
    private int accountType;

    /**
     * Copies the identity fields, the department fields and roleList from userInfo. Tokens,
     * password, district, system fields and accountType keep their current values. roleList is
     * assigned by reference, so both objects then share one list. A null argument throws
     * NullPointerException.
     */
    public void setData(UserInfo userInfo) {
        userId = userInfo.getUserId();

        userName = userInfo.getUserName();
        ykphone = userInfo.getYkphone();
        account = userInfo.getAccount();
        departmentId = userInfo.getDepartmentId();
        departmentName = userInfo.getDepartmentName();
        departmentCode = userInfo.getDepartmentCode();
        departmentLevel = userInfo.getDepartmentLevel();
        roleList = userInfo.getRoleList();
    }

    /**
     * Takes the department, district and accessToken of userInfo and keeps this user's identity,
     * roles and accountType.
     */
    public void changeUser(UserInfo userInfo) {
        departmentId = userInfo.getDepartmentId();
        departmentName = userInfo.getDepartmentName();
        departmentCode = userInfo.getDepartmentCode();
        departmentLevel = userInfo.getDepartmentLevel();
        districtCode = userInfo.getDistrictCode();
        districtName = userInfo.getDistrictName();
        accessToken = userInfo.getAccessToken();
        // Runs only after all seven fields are assigned, so the cache receives this object with
        // its new department, district and token.
        UserCacheImpl.getInstance().setUserCache(this);
    }

    /**
     * Maps the codes 0, 1, 2 and 4 to labels and any other value, such as 3 or -1, to the unknown
     * label. It does not check whether the user is logged in.
     */
    public String getAccountTypeName() {
        String str;
        if (accountType == 0) {
            str = "游客";
        } else if (accountType == 1) {
            str = "护林员";
        } else if (accountType == 2) {
            str = "管理端";
        } else if (accountType == 4) {
            str = "职工干部";
        } else {
            str = "未知";
        }
        return str;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getUserId() {
        return userId;
    }

    public String getHlyaccessToken() {
        return hlyaccessToken;
    }

    public void setHlyaccessToken(String hlyaccessToken) {
        this.hlyaccessToken = hlyaccessToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getDepartmentLevel() {
        return departmentLevel;
    }

    public void setDepartmentLevel(String departmentLevel) {
        this.departmentLevel = departmentLevel;
    }

    public String getSystemTag() {
        return systemTag;
    }

    public void setSystemTag(String systemTag) {
        this.systemTag = systemTag;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setYkphone(String ykphone) {
        this.ykphone = ykphone;
    }

    public String getYkphone() {
        return ykphone;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public UserInfo setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    public String getDistrictName() {
        return districtName;
    }

    public UserInfo setDistrictName(String districtName) {
        this.districtName = districtName;
        return this;
    }

    /**
     * Null or empty means the user has no roles, and every permission check below then returns
     * false.
     */
    private List<UserRole> roleList;

    public List<UserRole> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<UserRole> roleList) {
        this.roleList = roleList;
    }

    /**
     * 是否是超级管理员
     */
    public boolean isSuperAdmin() {
        if (null == roleList || roleList.size() == 0) {
            return false;
        }
        for (UserRole role : roleList) {
            // Roles with a null or empty name are skipped, which also keeps equals from being
            // called on null.
            if (!TextUtils.isEmpty(role.getName()))
                if (role.getName().equals("超级管理员")) {
                    return true;
                }
        }
        return false;
    }

    /**
     * Does an exact, case-sensitive match of name against each role name. A null argument never
     * matches because equals(null) is false. Empty names are not skipped here, so hasPer("")
     * returns true when some role has an empty name.
     */
    public boolean hasPer(String name) {
        if (getRoleList() == null) {
            return false;
        }
        for (UserRole role : getRoleList()) {
            if (role.getName() != null && role.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 是否值班员
     */
    public boolean isZbyAuthorized() {
        if (null == roleList || roleList.size() == 0) {
            return false;
        }
        for (UserRole role : roleList) {
            // Matches on the group name only, so a role whose name, rather than its group name,
            // equals the literal does not count.
            if (!TextUtils.isEmpty(role.getGroupName()))
                if (role.getGroupName().equals("值班员")) {
                    return true;
                }
        }
        return false;
    }

    /**
     * 是否管理人员或值班员
     */
    public boolean isAuthorized() {
        if (null == roleList || roleList.size() == 0) {
            return false;
        }
        for (UserRole role : roleList) {
            if (!TextUtils.isEmpty(role.getGroupName()))
                if (role.getGroupName().equals("管理人员") || role.getGroupName().equals("值班员")) {
                    return true;
                }
        }
        return false;
    }

    /**
     * Literal role names of the kind hasPer compares against. A match needs exactly the same
     * characters.
     */
    public static final String Role_Video_Lock = "视频监控锁定";
    public static final String Role_YBZY = "野保资源";
    public static final String Role_ZHXX = "灾害信息";
    public static final String Role_LEAVE = "请假管理";
    public static final String Role_3DLC = "3D林草";
    public static final String Role_TOWN_ADMIN = "乡镇管理人员";
    public static final String Role_SPESION_ADMIN = "特区管理员";
    public static final String Role_VILLAGE_ADMIN = "村管理员";

    public boolean isWoLong() {
        // True when departmentCode starts with either prefix, so "5155101" and "5401" both pass.
        // Unlike isGzzHly, it does not fall back to districtCode and ignores the account type.
        return getDepartmentCode() != null && (getDepartmentCode().startsWith("515510") || getDepartmentCode().startsWith("54"));

    }

    /**
     * True exactly when isLogin is false, since both treat a null or zero-length userId as no
     * user.
     */
    public boolean isNullUser() {
        return userId == null || userId.length() == 0;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "userId='" + userId + '\'' +
                ", ykphone='" + ykphone + '\'' +
                ", account='" + account + '\'' +
                ", userName='" + userName + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", departmentCode='" + departmentCode + '\'' +
                ", departmentLevel='" + departmentLevel + '\'' +
                ", systemTag='" + systemTag + '\'' +
                ", systemName='" + systemName + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", hlyaccessToken='" + hlyaccessToken + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", districtName='" + districtName + '\'' +
                ", password='" + password + '\'' +
                ", accountType=" + accountType +
                ", roleList=" + roleList +
                '}';
    }

    // 是否登录
    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserId());
    }

    /**
     * True for account types 0 and 1, and each of these checks also requires a non-empty userId.
     */
    public boolean isYkOrHly() {
        return isYk() || isHly();
    }

    // 是否游客类型
    public boolean isYk() {
        return !TextUtils.isEmpty(getUserId()) && getAccountType() == 0;
    }

    // 是否是护林员类型
    public boolean isHly() {
        return !TextUtils.isEmpty(getUserId()) && getAccountType() == 1;
    }

    // 是否是管理员类型
    public boolean isGly() {
        return !TextUtils.isEmpty(getUserId()) && getAccountType() == 2;
    }

    // 是否是职工干部类型
    public boolean isZggb() {
        return !TextUtils.isEmpty(getUserId()) && getAccountType() == 4;
    }

    public boolean isGzzHly() {
        // Prefers departmentCode and falls back to districtCode when it is empty. With
        // departmentCode null, districtCode "513301", accountType 1 and a userId set, the result
        // is true.
        String departmentCodeStr = getDepartmentCode();
        if (TextUtils.isEmpty(departmentCodeStr)) {
            departmentCodeStr = getDistrictCode();
        }
        // Substitutes an empty string so the startsWith below cannot be called on null. An empty
        // code never matches the prefix.
        if (TextUtils.isEmpty(departmentCodeStr)) {
            departmentCodeStr = "";
        }
        return isHly() && departmentCodeStr.startsWith("5133");
    }

    /**
     * Exposes the fixed value 1L. It is static, so no instance is needed.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
