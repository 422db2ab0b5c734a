/*
 * Describes an alarm category by id, number and name, with granted roles and a list of
 * AlarmTypeList children. findChildByName and getChildName search the children by name, and
 * isFireType tests the category number; setters return this for chaining.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlarmTypeEntity implements Serializable {

    private String id;
    private String number;
    private String name;
    private List<String> grantRoleList;
    private List<AlarmTypeList> alarmTypeList;

    /**
     * Scans children in list order and returns the first whose name equals the argument, so with
     * duplicate names the earlier one wins; a null list or no match gives null, and a child with a
     * null name throws NullPointerException.
     */
    public AlarmTypeList findChildByName(String name) {
        if (alarmTypeList == null) {
            return null;
        }
        for (AlarmTypeList child : alarmTypeList) {
            if (child.getName().equals(name)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call, in child order with duplicates kept, and returns it empty
     * rather than null when there are no children.
     */
    public List<String> getChildName() {
        List<String> children = new ArrayList<>();
        if (alarmTypeList == null) {
            return children;
        }
        for (AlarmTypeList child : alarmTypeList) {
            children.add(child.getName());
        }
        return children;
    }

    /**
     * Exact string match: "2" gives true, while "02", " 2" or null give false.
     */
    public boolean isFireType() {
        return getNumber() != null && getNumber().equals("2");
    }

    public String getId() {
        return id;
    }

    public AlarmTypeEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public AlarmTypeEntity setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getName() {
        return name;
    }

    public AlarmTypeEntity setName(String name) {
        this.name = name;
        return this;
    }

    public List<String> getGrantRoleList() {
        return grantRoleList;
    }

    public AlarmTypeEntity setGrantRoleList(List<String> grantRoleList) {
        this.grantRoleList = grantRoleList;
        return this;
    }

    public List<AlarmTypeList> getAlarmTypeList() {
        return alarmTypeList;
    }

    public AlarmTypeEntity setAlarmTypeList(List<AlarmTypeList> alarmTypeList) {
        this.alarmTypeList = alarmTypeList;
        return this;
    }
}
