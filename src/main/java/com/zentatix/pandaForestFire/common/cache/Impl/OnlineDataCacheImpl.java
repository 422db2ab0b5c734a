/*
 * Answers department head counts by delegating to the SQL managers for online rangers, users and
 * organizations, through a lazily created singleton. The per-department methods each return 0 when
 * their query throws. The organization-wide methods build on them and add the direct child
 * departments for some levels. The filtered online count is computed here by intersecting the
 * filtered user ids with the department's online rangers.
 */
package com.zentatix.pandaForestFire.common.cache.Impl;

import com.zentatix.pandaForestFire.common.cache.IOnlineDataCache;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.dao.OnlineRangerSqlManager;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.OnlineRanger;
import com.zentatix.pandaForestFire.model.entity.Organization;

import java.util.List;

/**
 * 缓存单例控制
 */
public class OnlineDataCacheImpl implements IOnlineDataCache {

    private static OnlineDataCacheImpl instance = null;

    private OnlineDataCacheImpl() {

    }


    public static OnlineDataCacheImpl getInstance() {
        if (null == instance) {
            synchronized (OnlineDataCacheImpl.class) {
                if (null == instance) {
                    instance = new OnlineDataCacheImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public int getOnlineCountByDepartmentId(String departmentId) {
        int result = 0;
        try {
            result = OnlineRangerSqlManager.getOnlineCountByDepartmentId(departmentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getOnlineCountByDepartmentIdWithFilter(String filter, String departmentId) {
        int result = 0;
        try {
            // Counts the online rangers whose ranger id appears in the filtered id list; for
            // example, ids [u1, u2] and online rangers u2 and u3 give 1. contains is a linear
            // scan, so the cost grows with the product of the two list sizes.
            List<String> idList = HLYUserSqlManager.getHLYUsersIdByDepartmentIdWithFilter(filter, departmentId);
            List<OnlineRanger> onlineRangerList = OnlineRangerSqlManager.getOnlineRangersByDepartmentId(departmentId);
            for (OnlineRanger onlineRanger : onlineRangerList) {
                if (idList.contains(onlineRanger.getRangerId())) {
                    result++;
                }
            }
        } catch (Exception e) {
            // An exception part-way through the loop returns the count reached so far.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public int getAllCountByDepartmentId(String departmentId) {
        int result = 0;
        try {
            result = HLYUserSqlManager.getHlyUsersCountByDepartmentId(departmentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getAllCountByDepartmentIdWithFilter(String filter, String departmentId) {
        int result = 0;
        try {
            // Unlike the filtered online count, the filtered total is a single query in
            // HLYUserSqlManager.
            result = HLYUserSqlManager.getHlyUsersCountByDepartmentIdWithFilter(filter, departmentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getAllOnlineCountUnderOrz(Organization organization) {
        int result = 0;
        // A missing organization or department id returns 0 without running any query.
        if (null == organization || null == organization.getDepartmentId()) {
            return result;
        }
        try {
            final String departmentId = organization.getDepartmentId();
            // Example: level 32 with 3 online in the department and children with 2 and 4 gives 9;
            // only direct children are added, not their descendants.
            int level = organization.getDepartmentLevel();
            // levels above 16 (except 64) also count their direct child organizations
            if (level <= 16 || level == 64) {
                result += getOnlineCountByDepartmentId(departmentId);
            } else {
                result += getOnlineCountByDepartmentId(departmentId);
                List<Organization> orgList = OrganizationSqlManager.getOrganizationsByParentId(departmentId);
                // A null or empty child list leaves just the department's own count.
                if (null != orgList && orgList.size() > 0) {
                    for (Organization org : orgList) {
                        // Each child goes through getOnlineCountByDepartmentId, so a failing child
                        // query adds 0 instead of aborting the sum.
                        int onlineCount = getOnlineCountByDepartmentId(org.getDepartmentId());
                        result += onlineCount;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Mirrors getAllOnlineCountUnderOrz but sums the total user counts from
     * getAllCountByDepartmentId instead of the online counts.
     */
    @Override
    public int getAllRangerCountUnderOrz(Organization organization) {
        int result = 0;
        if (null == organization || null == organization.getDepartmentId()) {
            return result;
        }
        try {
            final String departmentId = organization.getDepartmentId();
            int level = organization.getDepartmentLevel();
            // levels above 16 (except 64) also count their direct child organizations
            if (level <= 16 || level == 64) {
                result += getAllCountByDepartmentId(departmentId);
            } else {
                // Example: level 32 with 10 users and children of 5 and 7 gives 22.
                result += getAllCountByDepartmentId(departmentId);
                List<Organization> orgList = OrganizationSqlManager.getOrganizationsByParentId(departmentId);
                if (null != orgList && orgList.size() > 0) {
                    for (Organization org : orgList) {
                        int onlineCount = getAllCountByDepartmentId(org.getDepartmentId());
                        result += onlineCount;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
