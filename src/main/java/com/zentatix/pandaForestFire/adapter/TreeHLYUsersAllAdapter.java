/*
 * Drives an expandable tree of organizations and their HLY users in a RecyclerView, backed by one
 * flat ItemData list in display order. Type 0 rows are organizations and type 1 rows are users; a
 * user row that fails the current search filter is given type 2 instead. Expanding an organization
 * queries its direct users and sub-organizations through the SQL managers, inserts them right
 * after the row and links them as its children. Collapsing counts the row's expanded subtree
 * recursively and removes that many rows after it. Click listeners are set from outside and passed
 * to the holders on each bind.
 */
package com.zentatix.pandaForestFire.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.BaseViewHolder;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.ChildViewHolder;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.NoneViewHolder;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.ParentViewHolder;
import com.zentatix.pandaForestFire.common.listener.ItemDataClickListener;
import com.zentatix.pandaForestFire.common.utils.MyHLYCompatator;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.ItemData;
import com.zentatix.pandaForestFire.model.entity.Organization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class TreeHLYUsersAllAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Activity mContext;
    /**
     * Flat list in display order, with an expanded parent's subtree placed directly after it; the
     * collapse count in onHideChildren relies on that layout.
     */
    private List<ItemData> mDataSet;
    private String searchFilter;
    /**
     * The filter changes only view types, not the list, so a full redraw is needed for rows to
     * switch between child and none holders.
     */
    public void setSearchFilter(String searchFilter) {
        this.searchFilter = searchFilter;
        notifyDataSetChanged();
    }
    public TreeHLYUsersAllAdapter(Activity mContext, List<ItemData> mDataSet) {
        super();
        this.mContext = mContext;
        this.mDataSet = mDataSet;
    }
    /**
     * Clears the filter before the new list is installed, so the new list starts unfiltered. Both
     * calls trigger a full redraw.
     */
    public void resetData(List<ItemData> mDataSet){
        setSearchFilter(null);
        this.mDataSet = mDataSet;
        notifyDataSetChanged();
    }
    public List<ItemData> getCurrentItemDatas(){ return mDataSet;}

    public ItemData getItemDataByCurrentPosition(int position) {
        try {
            if (mDataSet != null) return mDataSet.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView;
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_parent,
                        viewGroup, false);
                return new ParentViewHolder(itemView);
            case 1:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_child,
                        viewGroup, false);
                return new ChildViewHolder(itemView);
            case 2:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_none,
                        viewGroup, false);
                return new NoneViewHolder(itemView);
            default:
                return null;
        }
    }

    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ParentViewHolder parentViewHolder = (ParentViewHolder)holder;
                parentViewHolder.bindView(searchFilter,mDataSet.get(position), position,imageClickListener,checkAllParentListener);
                break;
            case 1:
                ChildViewHolder personViewHolder = (ChildViewHolder)holder;
                personViewHolder.bindView(searchFilter,mDataSet.get(position), position,childItemLeftClickListener,childRightItemClickListener);
                break;
            case 2:
                NoneViewHolder noneViewHolder = (NoneViewHolder)holder;
                noneViewHolder.bindView(searchFilter,mDataSet.get(position), position);
                break;
            default:
                break;
        }
    }

    public int getItemCount() {
        return mDataSet.size();
    }
    @Override
    public int getItemViewType(int position) {
        ItemData item = mDataSet.get(position);
        if (item.getType() == 1) {
            if(!TextUtils.isEmpty(searchFilter)){
                String name = item.getHlyUser().getUserName();
                String phone = item.getHlyUser().getPhone_num();
                String address = item.getHlyUser().getAddress();
                if(TextUtils.isEmpty(address))
                    address = "";
                if(!name.contains(searchFilter)&&!phone.contains(searchFilter)&&!address.contains(searchFilter)){
                    return 2;
                }
            }
        }
        return mDataSet.get(position).getType();
    }

    /**
     * Removes at the same index each time because every removal shifts the rest left. For example,
     * startPos 4 and number 3 remove what were indices 4, 5 and 6.
     */
    private void removeAll(int startPos, int number) {
        for (int i = 0; i < number; i++) {
            mDataSet.remove(startPos);
        }
        notifyItemRangeRemoved(startPos, number);
    }
    //get the size of all children nodes;include itself
    private int getchilddrenCount(ItemData itemData) {
        List<ItemData> itemDataList = new ArrayList<>();
        printChild(itemData, itemDataList);
        return itemDataList.size();
    }

    private void printChild(ItemData itemData, List<ItemData> itemDataList) {
        itemDataList.add(itemData);
        if (itemData.getChildren() != null) {
            for (int i = 0; i < itemData.getChildren().size(); i++) {
                printChild(itemData.getChildren().get(i), itemDataList);
            }
        }
    }

    /**
     * Unlike addAll, this redraws the whole list.
     */
    public void add(ItemData itemData, int startPos) {
        mDataSet.add(startPos, itemData);
        notifyDataSetChanged();
    }

    public void addAll(List<ItemData> itemDatas, int startPos) {
        mDataSet.addAll(startPos, itemDatas);
        notifyItemRangeInserted(startPos, itemDatas.size());
    }

    public void deleteChild(int pos) {
        // Positions past the end are ignored, and this method sends no change notification of its
        // own.
        if (pos < mDataSet.size()) mDataSet.remove(pos);
    }

    private ItemDataClickListener imageClickListener = new ItemDataClickListener() {
        // Children are rebuilt from the database on each expand, with new random UUIDs. If
        // building them returns null, the row stays collapsed.
        public void onExpandChildren(ItemData itemData) {
            int pos = getCurrentPosition(itemData.getUuid());
            List<ItemData> childrenList = getChildrendByIdAndTreeDepth(itemData);
            if (childrenList == null) return;
            itemData.setExpand(true);
            // The children go right after the parent. Its index is looked up by UUID because
            // earlier expands or collapses may have moved it.
            addAll(childrenList, pos + 1);
            itemData.setChildren(childrenList);
        }

        public void onHideChildren(ItemData itemData) {
            int pos = getCurrentPosition(itemData.getUuid());
            if (itemData.getChildren() == null) return;
            itemData.setExpand(false);
            // Takes the subtree count minus one for the parent itself. For a parent with 3
            // children, one of them expanded with 2 of its own, the count is 1+3+2=6, so 5 rows
            // are removed starting at pos+1.
            removeAll(pos + 1, getchilddrenCount(itemData) - 1);
            // Dropping the children makes the next expand reload them from the database.
            itemData.setChildren(null);
        }
    };
    /**
     * Child rows sit one level deeper than their parent. Users are first sorted with
     * MyHLYCompatator and wrapped as type 1; then both lists are sorted again by ItemData's
     * natural order. An isBenji parent gets only its users, while any other parent gets its users
     * followed by its sub-organizations. Any exception returns null.
     */
    private List<ItemData> getChildrendByIdAndTreeDepth(ItemData itemData) {
        try {
            int treeSize = itemData.getTreeDepth() + 1;
            Organization parent = itemData.getOrganization();
            String parentID = parent.getDepartmentId();
            boolean isBenji = parent.isBenji();
            List<HLYUser> childHLYUsers = HLYUserSqlManager.getHLYUsersByDepartmentId(parentID);
            List<Organization> organizationList = OrganizationSqlManager.getOrganizationsByParentId(parentID);
            List<ItemData> hlyUserChildrenList = new ArrayList<>();
            List<ItemData> childrenList = new ArrayList<>();
            if (childHLYUsers != null) {
                Collections.sort(childHLYUsers, new MyHLYCompatator());
                for (HLYUser hlyUser : childHLYUsers) {
                    hlyUserChildrenList.add(new ItemData(UUID.randomUUID().toString(), 1, null, hlyUser, treeSize,null));
                }
            }
            if (organizationList != null) {
                for (Organization organization : organizationList) {
                    childrenList.add(new ItemData(UUID.randomUUID().toString(), 0, organization, null, treeSize,null));
                }
            }
            //用户与部门分别排序
            Collections.sort(hlyUserChildrenList);
            Collections.sort(childrenList);

            if (isBenji) {
                return hlyUserChildrenList;
            } else {
                hlyUserChildrenList.addAll(childrenList);
                return hlyUserChildrenList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Compares UUIDs without regard to case and returns -1 when no row matches.
     */
    public int getCurrentPosition(String uuid){
        for (int i = 0; i < mDataSet.size(); i++) {
            if(uuid.equalsIgnoreCase(mDataSet.get(i).getUuid())){
                return i;
            }
        }
        return -1;
    }

    private ChildViewHolder.ChildItemLeftClickListener childItemLeftClickListener;
    private ChildViewHolder.ChildRightItemClickListener childRightItemClickListener;

    public void setOnChildItemLeftClickListener(ChildViewHolder.ChildItemLeftClickListener listener) {
        childItemLeftClickListener = listener;
    }

    public void setOnChildItemRightClickListener(ChildViewHolder.ChildRightItemClickListener listener) {
        childRightItemClickListener = listener;
    }

    // for checking all children of one parent
    private ParentViewHolder.CheckAllParentListener checkAllParentListener;

    public void setOnParentCheckAllListener(ParentViewHolder.CheckAllParentListener checkAllListener) {
        checkAllParentListener = checkAllListener;
    }


}
