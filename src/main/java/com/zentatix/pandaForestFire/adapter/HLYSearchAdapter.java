/*
 * Feeds a RecyclerView with ItemData rows, each drawn by an HlySearchViewHolder inflated from one
 * layout. The current search filter and the two click listeners are held here and handed to the
 * holder on every bind, so changing the filter redraws all rows. resetData swaps in a new list and
 * clears the filter, and the position and uuid lookups read whichever list is currently shown.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.BaseViewHolder;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.HlySearchViewHolder;
import com.zentatix.pandaForestFire.model.entity.ItemData;

import java.util.List;

public class HLYSearchAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<ItemData> mDataSet;
    private Context mContext;
    private HlySearchViewHolder.ChildItemLeftClickListener childItemLeftClickListener;
    private HlySearchViewHolder.ChildRightItemClickListener childRightItemClickListener;
    private String searchFilter;

    /**
     * The stored filter takes effect only when rows are rebound, which notifyDataSetChanged
     * triggers for every visible row.
     */
    public void setSearchFilter(String searchFilter) {
        this.searchFilter = searchFilter;
        notifyDataSetChanged();
    }

    public HLYSearchAdapter(Context mContext, List<ItemData> mDataSet) {
        this.mContext = mContext;
        this.mDataSet = mDataSet;
    }

    /**
     * Clears the filter first so rows from the new list are not drawn with the previous search
     * text.
     */
    public void resetData(List<ItemData> mDataSet) {
        setSearchFilter(null);
        this.mDataSet = mDataSet;
        notifyDataSetChanged();
    }

    public List<ItemData> getCurrentItemDatas() {
        return mDataSet;
    }

    /**
     * Returns null when the list is null or the position is out of range, because the
     * IndexOutOfBoundsException is caught and printed rather than thrown.
     */
    public ItemData getItemDataByCurrentPosition(int position) {

        try {
            if (mDataSet != null) {
                return mDataSet.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hly_search, parent, false);

        return new HlySearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((HlySearchViewHolder) holder).bindView(searchFilter, mDataSet.get(position), position, childItemLeftClickListener, childRightItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * The view type is the item's own type, but onCreateViewHolder ignores it and always inflates
     * the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        ItemData data = mDataSet.get(position);
        return mDataSet.get(position).getType();
    }

    /**
     * Linear, case-insensitive scan for the first row whose uuid matches, returning -1 when none
     * does; uuid must be non-null because equalsIgnoreCase is called on it.
     */
    public int getCurrentPosition(String uuid) {
        for (int i = 0; i < mDataSet.size(); i++) {
            if (uuid.equalsIgnoreCase(mDataSet.get(i).getUuid())) {
                return i;
            }
        }

        return -1;
    }


    public void setOnChildItemLeftClickListener(HlySearchViewHolder.ChildItemLeftClickListener listener) {
        this.childItemLeftClickListener = listener;
    }

    public void setOnChildItemRightClickListener(HlySearchViewHolder.ChildRightItemClickListener listener) {
        this.childRightItemClickListener = listener;
    }


}
