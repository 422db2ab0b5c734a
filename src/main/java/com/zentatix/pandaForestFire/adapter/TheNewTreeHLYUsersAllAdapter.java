/*
 * A plain RecyclerView adapter for a tree of ItemData rows made of parents, children and hidden
 * rows. The view type is the row's own getType() unless isShow() is false, in which case it is 2
 * and the row uses the empty "none" layout. Binding is delegated to the view holder classes, which
 * receive the current search filter, the row, its position and the relevant listeners. Expand and
 * collapse clicks from parent holders pass through imageClickListener to the ClickOrganListener
 * set by the caller. The list is held by reference and changed in place by add, addAll and
 * removeAll, so it must be mutable and the caller's list changes too.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.BaseViewHolder;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.NoneViewHolder;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.TheNewChildViewHolder;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.TheNewParentViewHolder;
import com.zentatix.pandaForestFire.common.listener.ItemDataClickListener;
import com.zentatix.pandaForestFire.model.entity.ItemData;

import java.util.List;

public class TheNewTreeHLYUsersAllAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<ItemData> mDataSet;

    private String searchFilter;
    private Context mContext;

    /**
     * Any change to the filter re-binds every row, since each holder receives the filter in
     * bindView.
     */
    public void setSearchFilter(String searchFilter) {
        this.searchFilter = searchFilter;
        notifyDataSetChanged();
    }

    public TheNewTreeHLYUsersAllAdapter(Context context, List<ItemData> dataSet) {
        mContext = context;
        mDataSet = dataSet;
    }


    /**
     * Clears the filter first, which triggers one full refresh, then swaps in the new list and
     * refreshes again.
     */
    public void resetData(List<ItemData> itemDataList) {
        setSearchFilter(null);
        mDataSet = itemDataList;
        notifyDataSetChanged();
    }

    public List<ItemData> getCurrentItemDatas() {
        return mDataSet;
    }


    /**
     * Returns null when the list is null or the position is out of range; the
     * IndexOutOfBoundsException is caught and printed.
     */
    public ItemData getItemDataByCurrentPosition(int position) {
        try {

            if (mDataSet != null) {
                return mDataSet.get(position);
            }
        } catch (Exception
                e) {
            e.printStackTrace();
        }

        return null;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View view;
        // The cases match the values that getItemViewType returns: 0 for parent, 1 for child and 2
        // for a hidden row.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_parent_hly, viewGroup, false);
                return new TheNewParentViewHolder(view);
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_child_hly, viewGroup, false);
                return new TheNewChildViewHolder(view);
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_none, viewGroup, false);
                return new NoneViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, final int position) {
        switch (getItemViewType(position)) {
            case 2:
                ((NoneViewHolder) baseViewHolder).bindView(searchFilter, mDataSet.get(position), position);
                break;
            case 0:
                ((TheNewParentViewHolder) baseViewHolder).bindView(searchFilter, mDataSet.get(position), position, imageClickListener, checkAllParentListener);
                break;
            case 1:
                ((TheNewChildViewHolder) baseViewHolder).bindView(searchFilter, mDataSet.get(position), position, childItemLeftClickListener, childRightItemClickListener);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, because size() is called directly.
        return mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A hidden row is drawn as type 2 whatever its own type is, so it still occupies a
        // position.
        if (!mDataSet.get(position).isShow()) return 2;//如果没有显示
        else
            return mDataSet.get(position).getType();

    }

    /**
     * Removes at the same index each time because every removal shifts later rows down. With
     * flagPosition 3 and removeCount 2, the original rows 3 and 4 are removed.
     */
    private void removeAll(int flagPosition, int removeCount) {
        for (int i = 0; i < removeCount; i++) {
            mDataSet.remove(flagPosition);
        }
        notifyItemRangeRemoved(flagPosition, removeCount);
    }

    public void add(ItemData itemData, int position) {
        // A single insert triggers a full refresh, whereas addAll notifies only the inserted
        // range.
        mDataSet.add(position, itemData);
        notifyDataSetChanged();
    }

    public void addAll(List<ItemData> itemDatas, int position) {
        mDataSet.addAll(position, itemDatas);
        notifyItemRangeInserted(position, itemDatas.size());
    }

    /**
     * Matches uuids ignoring case and returns the first hit, or -1. The argument must not be null,
     * since equalsIgnoreCase is called on it.
     */
    public int getCurrentPosition(String uuid) {
        for (int i = 0; i < mDataSet.size(); i++) {
            if (uuid.equalsIgnoreCase(mDataSet.get(i).getUuid())) return i;
        }
        return -1;
    }

    //点击
    private ItemDataClickListener imageClickListener = new ItemDataClickListener() {
        // Forwards to the caller's ClickOrganListener when one is set; otherwise the click is
        // dropped.
        @Override
        public void onExpandChildren(ItemData itemData) {
            if (clickOrganListener != null) {
                clickOrganListener.onExpandChildren(itemData);
            }
        }

        @Override
        public void onHideChildren(ItemData itemData) {
            if (clickOrganListener != null) {
                clickOrganListener.onHideChildren(itemData);
            }
        }
    };
    private TheNewChildViewHolder.ChildItemLeftClickListener childItemLeftClickListener;
    private TheNewChildViewHolder.ChildRightItemClickListener childRightItemClickListener;
    private TheNewParentViewHolder.CheckAllParentListener checkAllParentListener;

    public void setOnChildItemLeftClickListener(TheNewChildViewHolder.ChildItemLeftClickListener childItemClickListener) {
        this.childItemLeftClickListener = childItemClickListener;
    }

    public void setOnChildItemRightClickListener(TheNewChildViewHolder.ChildRightItemClickListener childRightItemClickListener) {
        this.childRightItemClickListener = childRightItemClickListener;
    }


    public void setOnParentCheckAllListener(TheNewParentViewHolder.CheckAllParentListener checkAllParentListener) {
        this.checkAllParentListener = checkAllParentListener;
    }

    private ClickOrganListener clickOrganListener;

    public void setClickOrganListener(ClickOrganListener clickOrganListener) {
        this.clickOrganListener = clickOrganListener;
    }

    public interface ClickOrganListener {
        void onExpandChildren(ItemData itemData);

        void onHideChildren(ItemData itemData);
    }

}
