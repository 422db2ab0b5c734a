/*
 * Shows a department tree with forest-ranger users as a flat RecyclerView list that grows and
 * shrinks as departments are expanded or collapsed, and tracks which users and departments are
 * checked. Each row is an ItemData whose type picks a department holder (0) or a user holder (1).
 * Expanding a department inserts its users and sub-departments right after it, built from the
 * local database once a network request finishes. Collapsing removes its whole expanded subtree.
 * Selection lives in two maps shared with the caller, checkMap by ranger ID and orzMap by
 * department ID; the toggle methods keep departments, their descendants, their ancestors and a
 * select-all check box in step. Rows are found again by UUID because their positions shift as the
 * list changes.
 */
package com.zentatix.pandaForestFire.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.BaseViewHolder;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.ChildUsersViewHolder;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.ParentUsersViewHolder;
import com.zentatix.pandaForestFire.common.listener.ItemDataClickListener;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.ItemData;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetOrganizationService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TreeSelectUsersAdapter extends RecyclerView.Adapter<BaseViewHolder>{

    /**
     * Flat, display-ordered list of rows; a department's expanded descendants follow it directly,
     * so insertions and removals work on position ranges.
     */
    private List<ItemData> mDataSet;
    private Context mContext;
    private ChildUsersViewHolder.ChildItemClickListener childItemClickListener;
    //记录需要选中的用户ID
    private HashMap<String,Boolean> checkMap;
    /**
     * Check state per department ID; department rows read it when bound, and the department toggle
     * methods rewrite it.
     */
    private HashMap<String,Boolean> orzMap;
    private ParentUsersViewHolder.CheckAllParentListener checkAllParentListener;
    private ItemDataClickListener imageClickListener;
    /**
     * Select-all flag handed to every department row on bind; only doSwitchCheckAll changes it,
     * and only when checkMap is not null.
     */
    private boolean isCheckAll;
    private boolean isAllChose;
    private boolean state;
    /**
     * Lets only one expand request run at a time; it is set back to true when a request succeeds
     * or fails.
     */
    private boolean canImageClick=true;

    public TreeSelectUsersAdapter(Context mContext,List<ItemData> mDataSet,HashMap<String,Boolean> checkMap,HashMap<String,Boolean> orzMap,boolean isAllChose,boolean state){
        // Listener given to each department row: expanding loads and inserts the department's
        // children, collapsing removes them.
        imageClickListener=new ItemDataClickListener() {

            @SuppressLint("CheckResult")
            @Override
            public void onExpandChildren(ItemData itemData) {
                // Taps on any department while a load is in progress are ignored.
                if (!canImageClick) {
                    return;
                }
                canImageClick=false;
                try {
                    // The cast requires the context given to the constructor to be an Activity.
                    ProgressTools.showProgressDialog((Activity) mContext, "加载中，请稍等...");
                    // The row is looked up by UUID once, before the requests start, and the
                    // children are inserted right after that position.
                    final int position=getCurrentPosition(itemData.getUuid());
                    final String departmentId = itemData.getOrganization().getDepartmentId();
                    String departmentCode = itemData.getOrganization().getDepartmentCode();
                    int lavel=itemData.getOrganization().getDepartmentLevel();
                    List<HLYUser> hlyUsers=new ArrayList<>();
                    // Departments at level 32 or higher send "T" as the second argument, all
                    // others "F"; the request runs on an IO thread and its result is handled on
                    // the main thread.
                    GetHLYUsersService.getInstance().doGetAllForestRangers(departmentCode, lavel>=32?"T":"F")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<HLYUser>>() {
                                @Override
                                public void accept(List<HLYUser> hlyUsers) throws Exception {
                                    // Child rows are built from the local database, so a non-null
                                    // local list of sub-departments is used at once; otherwise the
                                    // department's organizations are requested first.
                                    List<Organization> organizations = OrganizationSqlManager.getOrganizationsByParentId(departmentId);
                                    if (organizations != null) {
                                        ProgressTools.closeProgressDialog();
                                        //存在
                                        List<ItemData> childrendByIdAndTreeDepth = getChildrendByIdAndTreeDepth(departmentId, itemData.getTreeDepth());
                                        itemData.setExpand(true);
                                        // Inserting at position + 1 puts the children directly
                                        // below the department, and setChildren records them so
                                        // collapse and delete can count the subtree.
                                        addAll(childrendByIdAndTreeDepth, position + 1);
                                        itemData.setChildren(childrendByIdAndTreeDepth);
                                        canImageClick = true;
                                    } else {
                                        //不存在
                                        GetOrganizationService.getInstance().getOrganizationById(departmentId, "F").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Organization>>() {
                                            @Override
                                            public void accept(List<Organization> organizations) throws Exception {
                                                ProgressTools.closeProgressDialog();
                                                List<ItemData> childrendByIdAndTreeDepth = getChildrendByIdAndTreeDepth(departmentId, itemData.getTreeDepth());
                                                itemData.setExpand(true);
                                                addAll(childrendByIdAndTreeDepth, position + 1);
                                                itemData.setChildren(childrendByIdAndTreeDepth);
                                                canImageClick = true;
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                ProgressTools.closeProgressDialog();
                                                canImageClick = true;
                                            }
                                        }, new Action() {
                                            @Override
                                            public void run() throws Exception {

                                            }
                                        });
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    ProgressTools.closeProgressDialog();
                                    canImageClick = true;
                                }
                            }, new Action() {
                                @Override
                                public void run() throws Exception {

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHideChildren(ItemData itemData) {
                int position=getCurrentPosition(itemData.getUuid());
                if (itemData.getChildren() == null) {
                    return;
                }
                removeAll(position + 1,getchilddrenCount(itemData)-1);
                // A null children list marks the department as collapsed for later subtree counts.
                itemData.setChildren(null);
            }
        };
        this.mContext = mContext;
        this.mDataSet = mDataSet;
        this.checkMap = checkMap;
        this.orzMap = orzMap;
        this.isAllChose=isAllChose;
        this.state=state;
    }

    /**
     * Replaces the list and both maps with the caller's objects and redraws everything.
     */
    public void resetData(List<ItemData> mDataSet,HashMap<String,Boolean> checkMap,HashMap<String,Boolean> orzMap){
        this.mDataSet=mDataSet;
        this.checkMap=checkMap;
        this.orzMap = orzMap;
        notifyDataSetChanged();
    }

    //选中和取消选中
    public void setCheckedChangeByKey(String key){
        try {
            if (checkMap == null) {
                checkMap = new HashMap<>();
            }
            Boolean b = checkMap.get(key);
            if (b == null) {
                b = false;
            }
            checkMap.put(key, !b);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Single-choice variant: every existing entry is cleared before the key is set, which leaves
     * exactly one true value.
     */
    public void setSingleCheckedChangeByKey(String key){
        try {
            if (checkMap == null) {
                checkMap = new HashMap<>();
            }
            for (Map.Entry<String,Boolean> entry : checkMap.entrySet()){
                entry.setValue(false);
            }
            checkMap.put(key,true);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the adapter's own map, so the caller sees and can change the current selection.
     */
    public HashMap<String,Boolean> getMapForCheck(){
        return checkMap;
    }

    public HashMap<String,Boolean> getOrzMap(){
        return orzMap;
    }

    /**
     * Returns null when the list is null or the position is out of range.
     */
    public ItemData getItemDataByCurrentPosition(int position){
        try {
            if (mDataSet != null) {
                return mDataSet.get(position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 is a department row with the choose-parent layout and type 1 is a user row; any
        // other type returns null.
        switch (viewType){
            case 0:
                View parentView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_chose_parent,viewGroup,false);
                return new ParentUsersViewHolder(parentView,state);
            case 1:
                View childView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_child,viewGroup,false);
                return new ChildUsersViewHolder(childView);
            default:
                return null;
        }
    }

    /**
     * Only keys already in checkMap change; with a null map nothing happens, and isCheckAll is not
     * updated either.
     */
    public void doSwitchCheckAll(boolean isCheck){
        try {
            if (checkMap != null) {
                isCheckAll = isCheck;
                for (Map.Entry<String,Boolean> entry :checkMap.entrySet()){
                    entry.setValue(isCheck);
                }
                notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Toggles a department and its whole subtree. The new value is the opposite of the
     * department's current flag in orzMap. It is written to the department, to every descendant
     * department, to their rangers that already have a checkMap key, and to every ancestor present
     * in orzMap. For example, an unchecked department becomes true together with all of those
     * entries. A department missing from orzMap makes the unboxing below throw before anything has
     * changed, and the catch only logs it.
     */
    public void doSwitchCheckAllUnderORZ(String departmentId,CheckBox buttonView){
        try {
            List<String> ids=new ArrayList<>();
            ids.add(departmentId);
            getChildOrzByParentId(ids,departmentId);
            List<HLYUser> userList=new ArrayList<>();
            boolean bCheck=orzMap.get(departmentId);
            for (String id :ids){
                List<HLYUser> hlyUsers = HLYUserSqlManager.getHLYUsersByDepartmentId(id);
                if (hlyUsers != null && hlyUsers.size() > 0) {
                    userList.addAll(hlyUsers);
                }
                orzMap.put(id, !bCheck);
                notifyDataSetChanged();
            }

            for (HLYUser user :userList){
                // Users with no entry in checkMap are not added, so the map's keys decide who can
                // be selected.
                if (checkMap.keySet().contains(user.getRangerId())) {
                    checkMap.put(user.getRangerId(), !bCheck);
                    notifyDataSetChanged();
                }
            }
            Organization currentOrganization = OrganizationSqlManager.getOrganizationById(departmentId);
            List<String> parentIds=new ArrayList<>();
            getParentIds(parentIds,currentOrganization);
            for (String id :parentIds){
                if (orzMap.keySet().contains(id)) {
                    orzMap.put(id, !bCheck);
                }
            }
            // The select-all box ends up checked only if no department and no user is left false.
            if (orzMap.values().contains(false)||checkMap.values().contains(false)){
                buttonView.setChecked(false);
            }else{
                buttonView.setChecked(true);
            }
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 获取上级id
     * @param ids
     * @param currentOrganization
     */
    private void getParentIds(List<String> ids,Organization currentOrganization){
        // Climbs one level per call until an organization has an empty parent ID, so ids collects
        // the nearest parent first and the root last.
        String parentId = currentOrganization.getParentId();
        if (!TextUtils.isEmpty(parentId)) {
            ids.add(parentId);
            Organization organizationById = OrganizationSqlManager.getOrganizationById(parentId);
            getParentIds(ids, organizationById);
        }
    }

    /**
     * 获取某个部门下的所有下级
     */
    private void getChildOrzByParentId(List<String> departmentIds,String departmentId){
        // Depth-first: each department is appended before its own sub-departments, and the list is
        // extended in place rather than returned.
        List<Organization> organizations = OrganizationSqlManager.getOrganizationsByParentId(departmentId);
        if (organizations != null && organizations.size() > 0) {
            for (Organization organization : organizations) {
                String s = organization.getDepartmentId();
                departmentIds.add(s);
                getChildOrzByParentId(departmentIds, s);
            }
        }
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Department rows get orzMap and the select-all flags, and user rows get checkMap, so
        // every bind redraws the check boxes from the maps.
        switch (getItemViewType(position)){
            case 0:
                ((ParentUsersViewHolder) baseViewHolder).bindView(mDataSet.get(position), position,isCheckAll,orzMap,imageClickListener,checkAllParentListener,isAllChose);
                break;
            case 1:
                ((ChildUsersViewHolder) baseViewHolder).bindView(mDataSet.get(position), position,checkMap,childItemClickListener);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDataSet.get(position).getType();
    }

    /**
     * Removing at the same index itemCount times works because each removal shifts the next row
     * into that index.
     */
    private void removeAll(int start, int itemCount) {
        for (int i = 0; i < itemCount; i++)
            mDataSet.remove(start); // 根据position删除数据，同时删除子项
        notifyItemRangeRemoved(start, itemCount); // remove后刷新adapter
    }

    /**
     * Counts the row itself plus every row reachable through children lists; collapsed departments
     * have null children, so only expanded rows are counted.
     */
    private int getchilddrenCount(ItemData parent){
        List<ItemData> ls=new ArrayList<>();
        printChild(parent,ls);
        return ls.size();
    }
    private void printChild(ItemData parent,List<ItemData> ls){
        ls.add(parent);
        if (parent.getChildren() != null) {
            for (int i = 0; i < parent.getChildren().size(); i++) {
                printChild(parent.getChildren().get(i), ls);
            }
        }
    }
    /**
     * Only the flat list changes here; no department's children list is updated.
     */
    public void add(ItemData element, int position) {
        mDataSet.add(position, element);
        notifyItemInserted(position);
    }
    public void addAll(List<ItemData> list, int position) {
        mDataSet.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }
    /**
     * 删除
     */
    public void delete(int position) {
        // Position 0 and any index outside the list are left alone.
        if (position <= 0 || position >= mDataSet.size()) {
            //删除的是根布局，不进行删除
        }else {
            // An expanded department takes all its expanded descendants with it, counted together
            // with the department row itself.
            if (mDataSet.get(position).getType() == 0&& mDataSet.get(position).isExpand()) {
                int count = getchilddrenCount(mDataSet.get(position));
                for (int i = 0; i < count; i++) {
                    mDataSet.remove(position); // 根据position删除数据，同时删除子项
                }
                notifyItemRangeRemoved(position, count); // remove后刷新adapter
            }else {
                mDataSet.remove(position);
                notifyItemRemoved(position);
            }
        }
    }
    /**
     * Builds the child rows one level deeper than the parent, each with a fresh random UUID. Users
     * come first, then sub-departments, and each group is sorted by ItemData's own ordering.
     * Returns null if anything throws.
     */
    private List<ItemData> getChildrendByIdAndTreeDepth(String departmentId,int treeDepth){
        try {
            //查询当前部门id下的所有人员
            List<HLYUser> hlyUsers = HLYUserSqlManager.getHLYUsersByDepartmentId(departmentId);
            List<Organization> organizations = OrganizationSqlManager.getOrganizationsByParentId(departmentId);
            List<ItemData> uItems = new ArrayList<>();
            List<ItemData> oItems = new ArrayList<>();
            if (hlyUsers != null) {
                for (HLYUser user : hlyUsers) {
                    ItemData userItem = new ItemData(UUID.randomUUID().toString(), 1, null, user, treeDepth + 1, null);
                    uItems.add(userItem);
                }
            }
            if (organizations != null) {
                for (Organization organization : organizations) {
                    ItemData organizationItem = new ItemData(UUID.randomUUID().toString(), 0, organization, null, treeDepth + 1, null);
                    oItems.add(organizationItem);
                }
            }
            Collections.sort(uItems);
            Collections.sort(oItems);
            uItems.addAll(oItems);
            return uItems;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Scans the list, comparing UUIDs without regard to case, and returns -1 when no row matches.
     */
    public int getCurrentPosition(String uuid){
        //itemDara在列表中的位置发生变化所以记录uuid用来查找实时更新
        for(int i=0;i<mDataSet.size();i++){
            if (uuid.equalsIgnoreCase(mDataSet.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 注册【子】项点击监听
     * */
    public void setOnChildItemClickListener(ChildUsersViewHolder.ChildItemClickListener childItemClickListener){
        this.childItemClickListener=childItemClickListener;
    }
    /**
     * Listeners reach a row only when it is next bound, because onBindViewHolder hands them to the
     * holders.
     */
    public void setOnParentCheckAllListener(ParentUsersViewHolder.CheckAllParentListener checkAllParentListener){
        this.checkAllParentListener=checkAllParentListener;
    }

    /**
     * 点击department-item 获取这个department下的所有ForestRanger用来判断select-all是否选择
     * 和department子目录下的department是否选择
     * 再决定grandfather 的 select-all checkbox 是否选中
     * */
    public void setMapChecked(ItemData currentData,CheckBox parentCheckBox){
        // Works from the clicked user's department. That department is set true in orzMap only if
        // each of its users is checked and each department in its list (itself included) is
        // already true; one with no users always becomes false. A missing map entry makes the
        // unboxing comparison throw, which is only logged.
        try {
            String departmentId = currentData.getHlyUser().getDepartmentId();
            List<String> childOrzByParentId=new ArrayList<>();
            childOrzByParentId.add(departmentId);
            getChildOrzByParentId(childOrzByParentId,departmentId);
            List<HLYUser> hlyUsers = HLYUserSqlManager.getHLYUsersByDepartmentId(departmentId);
            boolean isUserAllChecked = false;
            String rangerId;
            for (HLYUser user : hlyUsers) {
                rangerId = user.getRangerId();
                isUserAllChecked = !checkMap.get(rangerId).equals(false);
                if (!isUserAllChecked) {
                    break;
                }
            }
            boolean isOrzAllChecked = false;
            for (String id:childOrzByParentId){
                isOrzAllChecked = !orzMap.get(id).equals(false);
                if (!isOrzAllChecked) {
                    break;
                }
            }
            if (isUserAllChecked&&isOrzAllChecked) {
                orzMap.put(departmentId, true);
            }else{
                orzMap.put(departmentId, false);
            }
            if (orzMap.values().contains(false)||checkMap.values().contains(false)){
                parentCheckBox.setChecked(false);
            }else{
                parentCheckBox.setChecked(true);
            }
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets every department entry to the given value; nothing happens when the map is null.
     */
    public void doSwitchCheckAllOrz(boolean isChecked){
        try {
            if (orzMap != null) {
                for (Map.Entry<String, Boolean> entry : orzMap.entrySet()) {
                    entry.setValue(isChecked);
                }
                notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
