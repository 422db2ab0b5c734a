/*
 * Remembers which organization the current user last picked in a filter tree, and holds five
 * in-memory organization lists for different screens. The pick is written as six fields to an
 * SpTools store whose name begins with the user id taken from UserCacheImpl. A user must therefore
 * be cached before the first getInstance call. getSelectedOrz reads the fields back and returns
 * null when they are incomplete or filtered out. clearCache blanks the fields and drops the
 * singleton, so the next getInstance rebinds to whoever is logged in then.
 */
package com.zentatix.pandaForestFire.common.cache.Impl;

import android.text.TextUtils;

import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.cache.ISelectedOrzCache;
import com.zentatix.pandaForestFire.common.utils.SpTools;
import com.zentatix.pandaForestFire.model.entity.Organization;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选树记录
 */
public class SelectedOrzCacheImpl implements ISelectedOrzCache {
    /**
     * Each list starts empty and only grows, because the setters append. The getters hand out the
     * live list, so a caller's changes are seen by every other caller.
     */
    private List<Organization> detailList = new ArrayList<>();//区域明细
    private List<Organization> checkList = new ArrayList<>();//抽查明细
    private List<Organization> alarmChartList = new ArrayList<>();//预警统计
    private List<Organization> baseChartList = new ArrayList<>();//基础信息统计
    private List<Organization> patrolChartList = new ArrayList<>();//巡查统计
    /**
     * Created lazily by getInstance and set back to null by clearCache.
     */
    private static SelectedOrzCacheImpl instance;
    private SpTools spTools;

    private SelectedOrzCacheImpl() {
        // The user id prefixes the store name, so each user keeps a separate last selection; for
        // example, id "42" gives "42SP_LAST_AREA_CACHE_NAME".
        String userId = UserCacheImpl.getInstance().getUserCache().getUserId();
        String SP_NAME = userId + "SP_LAST_AREA_CACHE_NAME";
        spTools = new SpTools(Application.getmAppContext(), SP_NAME);
    }

    /**
     * The second null check inside the lock stops two racing threads from each building an
     * instance.
     */
    public static SelectedOrzCacheImpl getInstance() {
        if (null == instance) {
            synchronized (SelectedOrzCacheImpl.class) {
                if (null == instance) {
                    instance = new SelectedOrzCacheImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void setSelectedOrz(Organization organization) {
        // The organization must be non-null. The keys written here must match those read by
        // getSelectedOrz and blanked by clearCache.
        String departmentId = organization.getDepartmentId();
        String departmentName = organization.getDepartmentName();
        String parentId = organization.getParentId();
        int departmentLevel = organization.getDepartmentLevel();
        boolean isBenji = organization.isBenji();
        String departmentCode = organization.getDepartmentCode();
        spTools.putString("organ_id", departmentId);
        spTools.putString("organ_name", departmentName);
        spTools.putString("parent_id", parentId);
        spTools.putInt("organ_level", departmentLevel);
        spTools.putBoolean("benji", isBenji);
        spTools.putString("department_Code", departmentCode);
    }

    @Override
    public Organization getSelectedOrz() {
        Organization cacheOrog = new Organization();
        // A missing key reads as an empty string or level 0, except benji, which defaults to true.
        String departmentId = spTools.getString("organ_id", "");
        String departmentName = spTools.getString("organ_name", "");
        String parentId = spTools.getString("parent_id", "");
        int departmentLevel = spTools.getInt("organ_level", 0);
        boolean isBenji = spTools.getBoolean("benji", true);
        String departmentCode = spTools.getString("department_Code", "");
        // An empty id, an empty name or level 0 counts as no selection. clearCache writes exactly
        // these values, so a cleared store reads back as null.
        if (TextUtils.isEmpty(departmentId) || TextUtils.isEmpty(departmentName) || departmentLevel == 0) {
            return null;
        }
        cacheOrog.setDepartmentId(departmentId);
        cacheOrog.setDepartmentName(departmentName);
        cacheOrog.setParentId(parentId);
        cacheOrog.setDepartmentLevel(departmentLevel);
        cacheOrog.setBenji(isBenji);
        cacheOrog.setDepartmentCode(departmentCode);
        // A complete record is still rejected when benji is false and the level is below 32. For
        // example, benji false with level 31 gives null, level 32 is returned, and benji true is
        // returned at any nonzero level.
        if (!isBenji && departmentLevel < 32) {//非本级且层级小于32
            return null;
        }
        return cacheOrog;
    }

    @Override
    public void setDetaiList(List<Organization> detailList) {
        // A null list is ignored. Duplicates are kept, so passing the same list twice doubles
        // every entry.
        if (null == detailList) {
            return;
        }
        this.detailList.addAll(detailList);
    }

    @Override
    public List<Organization> getDetailList() {
        return detailList;
    }

    @Override
    public void setCheckList(List<Organization> checkList) {
        if (null == checkList) {
            return;
        }
        this.checkList.addAll(checkList);
    }

    @Override
    public List<Organization> getChecklList() {
        return checkList;
    }

    @Override
    public void setAlarmChartList(List<Organization> alarmChartList) {
        if (null == alarmChartList) {
            return;
        }
        this.alarmChartList.addAll(alarmChartList);
    }

    @Override
    public List<Organization> getAlarmChartList() {
        return alarmChartList;
    }

    @Override
    public void setBaseChartList(List<Organization> baseChartList) {
        if (null == baseChartList) {
            return;
        }
        this.baseChartList.addAll(baseChartList);
    }

    @Override
    public List<Organization> getBaseChartlList() {
        return baseChartList;
    }

    @Override
    public void setPatrolChartList(List<Organization> patrolChartList) {
        if (null == patrolChartList) {
            return;
        }
        this.patrolChartList.addAll(patrolChartList);
    }

    @Override
    public List<Organization> getPatrollList() {
        return patrolChartList;
    }

    /**
     * Blank values are written rather than keys removed. The lists are not emptied, but nulling
     * the instance means the next getInstance builds fresh lists and reopens the store under the
     * current user id.
     */
    public void clearCache() {
        spTools.putString("organ_id", "");
        spTools.putString("organ_name", "");
        spTools.putString("parent_id", "");
        spTools.putInt("organ_level", 0);
        spTools.putBoolean("benji", false);
        spTools.putString("department_Code", "");
        instance = null;
    }
}
