/*
 * Backs a list of fire-type strings in which at most one row is highlighted as selected. setData
 * and setSelectItem each store their state and redraw, and getView colours each row by comparing
 * its position with the selected index.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;

import java.util.List;

public class HotFeedbackTypeSelectAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int selectItem =-1;

    public HotFeedbackTypeSelectAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<String> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports zero rows until setData supplies a list, so getView is not asked for rows while
        // mList is null.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Passing -1, or any position outside the list, removes the highlight.
     */
    public void setSelectItem(int position){
        selectItem=position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = convertView;
        ViewHolder holder;
        // A new view gets its ButterKnife holder stored in the tag, and a recycled view reuses
        // that holder.
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_feedback_hotpoint, null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        // Both branches must set the background and the text colour, because a recycled view still
        // carries the previous row's styling.
        if(selectItem==position){
            holder.llFiretype.setBackgroundResource(R.drawable.feedback_bg_blue);
            holder.tvFiretype.setTextColor(Color.WHITE);
        }else{
            holder.llFiretype.setBackgroundResource(R.drawable.hotpoint_list_bg_light_blue);
            holder.tvFiretype.setTextColor(Color.WHITE);
        }

        holder.tvFiretype.setText(mList.get(position));
        return contentView;
    }

    class ViewHolder {
        @BindView(R.id.tv_firetype)
        TextView tvFiretype;
        @BindView(R.id.ll_firetype)
        LinearLayout llFiretype;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
