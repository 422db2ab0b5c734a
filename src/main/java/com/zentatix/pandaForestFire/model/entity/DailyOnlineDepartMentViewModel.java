package com.zentatix.pandaForestFire.model.entity;

import java.util.ArrayList;

public class DailyOnlineDepartMentViewModel {
    private String count;
    private String total;
    private String departmentName;
    private String departmentCode;
    private String title;
    private ArrayList countryList;

    public String getCount() {
        return count;
    }

    public String getTotal() {
        return total;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList getCountryList() {
        return countryList;
    }

    public void setCountryList(ArrayList countryList) {
        this.countryList = countryList;
    }
}
