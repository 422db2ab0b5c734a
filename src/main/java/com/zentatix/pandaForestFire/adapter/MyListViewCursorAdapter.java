/*
 * Lists rangers by name and phone number in a ListView, using a row layout whose validity icon and
 * checkbox are hidden here. The list can be emptied in place with clear or swapped with setData,
 * and getCount treats a null list as empty. setSelectItem stores an index and redraws, though
 * getView does not read it.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.HLYUser;

import java.util.List;

public class MyListViewCursorAdapter extends BaseAdapter{
    private List<HLYUser> mEntities;
    private Context mContext;
    /**
     * Starts at the first row.
     */
    private int selectItem = 0;

    public MyListViewCursorAdapter(Context context, List<HLYUser> mEntities) {
        mContext = context;
        this.mEntities = mEntities;
    }

    /**
     * Empties the list object itself, not a copy, so a caller holding the same list sees it
     * cleared.
     */
    public void clear() {
        mEntities.clear();
        notifyDataSetChanged();
    }

    public void setData(List<HLYUser> list) {
        mEntities = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so nothing is shown before setData supplies one.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_child, null);
            holder.tv_name_ranger = (TextView)convertView.findViewById(R.id.tv_name_ranger);
            holder.tv_phone_num = (TextView)convertView.findViewById(R.id.tv_phone_num);
            holder.iv_isValide = (ImageView)convertView.findViewById(R.id.iv_isValide);
            // The icon is made invisible and keeps its space, while the checkbox is removed from
            // the layout; both are set once when the row is inflated, and nothing changes them
            // later.
            holder.iv_isValide.setVisibility(View.INVISIBLE);
            holder.cb_single_ranger = (CheckBox)convertView.findViewById(R.id.cb_single_ranger);
            holder.cb_single_ranger.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Name and phone are rebound on every call so recycled rows show the current user.
        HLYUser hlyUser = mEntities.get(position);
        holder.tv_name_ranger.setText(hlyUser.getUserName());
        holder.tv_phone_num.setText(hlyUser.getPhone_num());
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_name_ranger;
        public TextView tv_phone_num;
        public ImageView iv_isValide;
        public CheckBox cb_single_ranger;
    }
}
