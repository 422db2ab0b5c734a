/*
 * Holds one selected Organization plus several separately named lists of organizations, each with
 * its own setter and getter, so different screens can keep their organization lists apart.
 */
package com.zentatix.pandaForestFire.common.cache;

import com.zentatix.pandaForestFire.model.entity.Organization;

import java.util.List;

public interface ISelectedOrzCache {

    Organization getSelectedOrz();

    void setSelectedOrz(Organization organization);

    void setCheckList(List<Organization> list);

    List<Organization> getChecklList();

    void setPatrolChartList(List<Organization> list);

    List<Organization> getPatrollList();

    void setAlarmChartList(List<Organization> list);

    List<Organization> getAlarmChartList();

    void setBaseChartList(List<Organization> list);

    List<Organization> getBaseChartlList();

    void setDetaiList(List<Organization> list);

    List<Organization> getDetailList();
}
