/*
 * Models a department node of the organization tree, with identity, level, parent link, codes,
 * ordering and ranger-count data. getBenJi copies a node into a "直属" companion entry flagged as
 * benji. getRootOrz resolves the current user's root department from the local organization table,
 * creating and storing it from the user cache when it is absent.
 */
package com.zentatix.pandaForestFire.model.entity;

import android.text.TextUtils;

import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;

import java.io.Serializable;

/**
 * 组织实体类
 */
public class Organization implements Serializable{
	private static final long serialVersionUID = 1L;
	private String departmentId;
	private int departmentLevel;
	private String departmentName;
	private String parentId;
	private String departmentCode;
	private String districtCode;
	private int order;
	private String sortLetters;
	/**
	 * Set to true only on copies produced by getBenJi; ordinary nodes keep false.
	 */
	private boolean isBenji = false;
	private int count;
	private HlyNumber hlyNumber;
	private int onlineCount;
	private boolean isRangerTypeNode;
	private String rangerType;//护林员类型
	private boolean isCanExpend;
	public int getOnlineCount() {
		return onlineCount;
	}
	public void setOnlineCount(int onlineCount) {
		this.onlineCount = onlineCount;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public String getDepartmentId() {
		return departmentId;
	}
	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}
	public int getDepartmentLevel() {
		return departmentLevel;
	}
	public void setDepartmentLevel(int departmentLevel) {
		this.departmentLevel = departmentLevel;
	}
	public String getDepartmentName() {
		return departmentName;
	}
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public boolean isBenji() {
		return isBenji;
	}

	public void setBenji(boolean benji) {
		isBenji = benji;
	}

	public Organization() {
	}

	public String getDepartmentCode() {
		return departmentCode;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getOrder() {
		return order;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public HlyNumber getHlyNumber() {
		return hlyNumber;
	}

	public void setHlyNumber(HlyNumber hlyNumber) {
		this.hlyNumber = hlyNumber;
	}

	public boolean isRangerTypeNode() {
		return isRangerTypeNode;
	}

	/**
	 * These three setters return this for chaining, unlike the void setters above.
	 */
	public Organization setRangerTypeNode(boolean rangerTypeNode) {
		isRangerTypeNode = rangerTypeNode;
		return this;
	}

	public boolean isCanExpend() {
		return isCanExpend;
	}

	public Organization setCanExpend(boolean canExpend) {
		isCanExpend = canExpend;
		return this;
	}

	public String getRangerType() {
		return rangerType;
	}

	public Organization setRangerType(String rangerType) {
		this.rangerType = rangerType;
		return this;
	}

	/**
	 * Covers only the first nine fields; the counts, hlyNumber, ranger-type and expand flags are
	 * left out.
	 */
	@Override
	public String toString() {
		return "Organization{" +
				"departmentId='" + departmentId + '\'' +
				", departmentLevel=" + departmentLevel +
				", departmentName='" + departmentName + '\'' +
				", parentId='" + parentId + '\'' +
				", departmentCode='" + departmentCode + '\'' +
				", districtCode='" + districtCode + '\'' +
				", order=" + order +
				", sortLetters='" + sortLetters + '\'' +
				", isBenji=" + isBenji +
				'}';
	}

	// 获取 组织，即标单位直属其他类型数据 的 标单位
	public Organization getBenJi() {
		// Returns a new object and leaves this one unchanged. Only id, name, code, parent and
		// level are copied, so districtCode, order, the counts and the ranger fields keep their
		// defaults.
		Organization organization = new Organization();
		organization.setDepartmentId(getDepartmentId());
		// The name gets the "直属" suffix, e.g. "X" becomes "X直属"; getRootOrz strips that text
		// again.
		organization.setDepartmentName(getDepartmentName()+"直属");
		organization.setDepartmentCode(getDepartmentCode());
		organization.setParentId(getParentId());
		organization.setDepartmentLevel(getDepartmentLevel());
		// The copy has the same departmentId as the original, so only isBenji tells the two apart.
		organization.setBenji(true);
		return organization;
	}

	/**
	 * 获取根组织，本地库中没有时按用户缓存创建并保存
	 */
	public static Organization getRootOrz() {
		UserCacheImpl userCacheImpl = UserCacheImpl.getInstance();
		UserInfo userCache = userCacheImpl.getUserCache();
		// Checks the local table first. The user cache must already hold a user, since its getters
		// are called with no null check.
		Organization organization = OrganizationSqlManager.getOrganizationById(userCache.getDepartmentId());
		if (organization == null) {
			organization = new Organization();
			organization.setDepartmentId(userCache.getDepartmentId());
			organization.setDepartmentName(userCache.getDepartmentName());
			organization.setDepartmentCode(userCache.getDepartmentCode());
			String departmentLevel = userCache.getDepartmentLevel();
			// The level is parsed only when non-empty, so an empty level leaves 0. A non-numeric
			// value makes Integer.parseInt throw NumberFormatException.
			if (!TextUtils.isEmpty(departmentLevel)) {
				organization.setDepartmentLevel(Integer.parseInt(departmentLevel));
			}
			organization.setParentId("");
			// Inserted before the suffix is stripped below, so the stored row keeps the name
			// exactly as cached.
			OrganizationSqlManager.insertOrganization(organization);
		}
		// replace removes every occurrence of "直属", not only the trailing one, e.g. "A直属" becomes
		// "A". The change is made on the returned object only and is not written back to the table
		// here.
		if (organization.getDepartmentName().endsWith("直属")) {
			organization.setDepartmentName(organization.getDepartmentName().replace("直属",""));
		}
		return organization;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
