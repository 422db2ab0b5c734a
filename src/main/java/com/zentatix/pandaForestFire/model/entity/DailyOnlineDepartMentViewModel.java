package com.zentatix.pandaForestFire.model.entity;

import java.util.ArrayList;

/**
 * 单位上线统计（Statistics/GetDepartmentOnlineStatistics）
 */
public class DailyOnlineDepartMentViewModel {
    private String departmentCode;
    private String departmentName;
    private String title;
    private int count;
    private int total;
    private ArrayList<DailyOnlineDepartMentViewModel> countryList;

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<DailyOnlineDepartMentViewModel> getCountryList() {
        return countryList;
    }

    public void setCountryList(ArrayList<DailyOnlineDepartMentViewModel> countryList) {
        this.countryList = countryList;
    }
}
