/*
 * Counting contract over departments: online and total ranger counts for one department,
 * optionally narrowed by a filter, plus aggregated totals for an organization.
 */
package com.zentatix.pandaForestFire.common.cache;

import com.zentatix.pandaForestFire.model.entity.Organization;

public interface IOnlineDataCache {

    int getOnlineCountByDepartmentId(String departmentId);

    int getOnlineCountByDepartmentIdWithFilter(String filter, String departmentId);

    int getAllCountByDepartmentId(String departmentId);

    int getAllCountByDepartmentIdWithFilter(String filter, String departmentId);

    int getAllOnlineCountUnderOrz(Organization organization);

    int getAllRangerCountUnderOrz(Organization organization);
}
