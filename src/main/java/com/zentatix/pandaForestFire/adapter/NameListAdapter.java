/*
 * Shows a list of plain names in which the selected row is drawn black and the rest grey.
 * setSelectItem stores the index and redraws, and getView compares each position with it; clear
 * empties the list in place and setData swaps it.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;

import java.util.List;

public class NameListAdapter extends BaseAdapter{
    private List<String> mEntities;
    private Context mContext;
    /**
     * Starts at 0, so the first row is highlighted until another is chosen.
     */
    private int selectItem = 0;

    public NameListAdapter(Context context, List<String> mEntities) {
        mContext = context;
        this.mEntities = mEntities;
    }

    public void clear() {
        // Clears the list object passed in, which is shared with the caller.
        mEntities.clear();
        notifyDataSetChanged();
    }

    public void setData(List<String> list) {
        mEntities = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        if (mEntities == null || mEntities.size() <= 0) {
            return 0;
        }
        return mEntities.size();
    }

    @Override
    public Object getItem(int i) {
        return mEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hotjob_name_list, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Color is set on both branches because recycled rows may carry the previous highlight;
        // with selectItem 2, row 2 is black and rows 0, 1 and 3 are grey (153,153,153).
        if (selectItem == position) {
            holder.tv_name.setTextColor(Color.BLACK);
        } else {
            holder.tv_name.setTextColor(Color.rgb(153,153,153));
        }

        String name = mEntities.get(position);
        holder.tv_name.setText(name);

        return convertView;
    }

    public class ViewHolder {
        public TextView tv_name;
    }
}
