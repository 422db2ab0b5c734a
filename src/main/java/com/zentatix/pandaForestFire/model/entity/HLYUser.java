/*
 * Holds one forest ranger's profile (IDs, department, contact details, deleted and locked flags,
 * update time) together with the contacts for each level, and builds lists of these profiles from
 * a JSON array. fromJson is the only place that reads JSON here: it walks the outer array and, for
 * each element, copies the scalar keys through the setters, then turns the nested contactsOfLevels
 * array into ContactsOfLevelEntity objects. The object can be serialized, so it can be passed
 * between screens as a whole.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc:护林员实体
 */
public class HLYUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private String rangerId;
    private String address;
    private String departmentId;
    private String departmentName;
    private String phone_num;
    private String userName;
    private boolean isDeleted;
    private boolean isLocked;
    private String updateTime;
    /**
     * Stays null when the JSON has no contactsOfLevels array or that array is empty, so readers
     * must null-check before they iterate.
     */
    private List<ContactsOfLevelEntity> contactsOfLevels;


    /**
     * Returns null, not an empty list, when the input is null or has no elements, so callers must
     * check for null. Otherwise the result holds one HLYUser per array element, in array order.
     */
    public static List<HLYUser> fromJson(JSONArray jsonArray) throws JSONException {
        List<HLYUser> itemDataList = null;
        if(jsonArray != null && jsonArray.length() > 0) {
            itemDataList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject gives null for an element that is not an object, and the next
                // lines call methods on it without checking.
                JSONObject object = jsonArray.optJSONObject(i);
                HLYUser hlyUser = new HLYUser();

                // optString returns an empty string for a missing key, so absent text fields
                // become "" instead of null.
                hlyUser.setRangerId(object.optString("rangerId"));
                hlyUser.setAddress(object.optString("address"));
                hlyUser.setDepartmentId(object.optString("departmentId"));
                hlyUser.setDepartmentName(object.optString("departmentName"));
                hlyUser.setPhone_num(object.optString("phone_num"));
                hlyUser.setUserName(object.optString("userName"));
                // optBoolean falls back to false, so a user without isDeleted or isLocked in the
                // JSON is treated as neither deleted nor locked.
                hlyUser.setDeleted(object.optBoolean("isDeleted"));
                hlyUser.setLocked(object.optBoolean("isLocked"));
                hlyUser.setUpdateTime(object.optString("updateTime"));

                // optJSONArray yields null when the key is missing or is not an array, and the
                // guard on the next line then skips the contacts entirely.
                JSONArray dutyJsonArray = object.optJSONArray("contactsOfLevels");
                if(dutyJsonArray != null && dutyJsonArray.length() > 0) {
                    List<ContactsOfLevelEntity> dutyList = new ArrayList<>();
                    for (int j = 0; j < dutyJsonArray.length(); j++) {
                        // Unlike the opt* calls, getJSONObject throws JSONException when an
                        // element is not an object, which is why the method declares that
                        // exception.
                        JSONObject dutyObject = dutyJsonArray.getJSONObject(j);

                        ContactsOfLevelEntity entity = new ContactsOfLevelEntity();
                        entity.setPatrolAreaId(dutyObject.optString("patrolAreaId"));
                        entity.setSdutyphone(dutyObject.optString("sdutyphone"));
                        entity.setSname(dutyObject.optString("sname"));
                        entity.setTowncontact(dutyObject.optString("towncontact"));
                        entity.setTowncontactphone(dutyObject.optString("towncontactphone"));
                        entity.setVillagecontact(dutyObject.optString("villagecontact"));
                        entity.setVillagecontactphone(dutyObject.optString("villagecontactphone"));
                        entity.setXdutyphone(dutyObject.optString("xdutyphone"));
                        entity.setXname(dutyObject.optString("xname"));
                        dutyList.add(entity);
                    }
                    // Set only when at least one contact entry was read; for example, a user with
                    // "contactsOfLevels": [] keeps a null list.
                    hlyUser.setContactsOfLevels(dutyList);
                }

                itemDataList.add(hlyUser);
            }
        }

        return itemDataList;
    }

    public List<ContactsOfLevelEntity> getContactsOfLevels() {
        return contactsOfLevels;
    }

    public void setContactsOfLevels(List<ContactsOfLevelEntity> contactsOfLevels) {
        this.contactsOfLevels = contactsOfLevels;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public String getRangerId() {
        return rangerId;
    }

    public void setRangerId(String rangerId) {
        this.rangerId = rangerId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Appends contactsOfLevels with the list's own toString, so each nested entity prints
        // through its own toString.
        return "HLYUser{" +
                "rangerId='" + rangerId + '\'' +
                ", address='" + address + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", phone_num='" + phone_num + '\'' +
                ", userName='" + userName + '\'' +
                ", isDeleted=" + isDeleted +
                ", isLocked=" + isLocked +
                ", contactsOfLevels=" + contactsOfLevels +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
