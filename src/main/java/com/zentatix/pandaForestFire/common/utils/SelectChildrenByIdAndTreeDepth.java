/*
 * Builds the child rows of one tree node for a department id. Each user of the department becomes
 * a type-1 ItemData and each child organization a type-0 ItemData. Every row gets a random UUID
 * and a depth one deeper than the parent's. Each group is sorted by ItemData's natural order, and
 * users come before organizations in the returned list.
 */
package com.zentatix.pandaForestFire.common.utils;

import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.ItemData;
import com.zentatix.pandaForestFire.model.entity.Organization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The method returns from finally, which this suppresses. Any exception is printed and swallowed,
 * and the result is null if the failure came before the lists were joined.
 */
@SuppressWarnings("finally")
public class SelectChildrenByIdAndTreeDepth {

    public SelectChildrenByIdAndTreeDepth() {
    }

    public static List<ItemData> getChildrendByIdAndTreeDepth(String _id, int tree_depth) {
        int newChildTreeDepth = tree_depth + 1;
        List<ItemData> childrens = null;
        List<HLYUser> hlyUsers;
        List<Organization> organizations;
        List<ItemData> childrensHLYUsers = null;
        List<ItemData> chirldrensOrz = null;
        try {
            hlyUsers = HLYUserSqlManager.getHLYUsersByDepartmentId(_id);
            organizations = OrganizationSqlManager.getOrganizationsByParentId(_id);

            childrensHLYUsers = new ArrayList<ItemData>();
            chirldrensOrz = new ArrayList<ItemData>();
            ItemData hlyUserItemData;
            if (hlyUsers != null) {
                for (HLYUser hlyUser : hlyUsers) {
                    // 类型1：人员
                    hlyUserItemData = new ItemData(UUID.randomUUID().toString(),
                            1, null, hlyUser,
                            newChildTreeDepth, null);
                    childrensHLYUsers.add(hlyUserItemData);
                }
            }

            ItemData orgItemData;
            if (organizations != null) {
                for (Organization organ : organizations) {
                    // 类型0：机构
                    orgItemData = new ItemData(UUID.randomUUID().toString(),
                            0, organ, null,
                            newChildTreeDepth, null);
                    chirldrensOrz.add(orgItemData);
                }
            }

            Collections.sort(childrensHLYUsers);
            Collections.sort(chirldrensOrz);

            // The user list itself becomes the result, with the organizations appended after the
            // users.
            childrens = childrensHLYUsers;
            childrens.addAll(chirldrensOrz);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return childrens;
        }
    }
}
