/*
 * Feeds an adapter view of map legend entries, each row an icon beside a name. Icons come either
 * from a bundled resource id or from a path joined to the server root address, and both are loaded
 * by Glide into the row's image view.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.model.entity.LegendEntity;

import java.util.ArrayList;
import java.util.List;

public class LegendAdapter extends BaseAdapter{
    /**
     * Starts empty, so the count is zero before setData runs.
     */
    private List<LegendEntity> data = new ArrayList<>();
    private Context context;

    public LegendAdapter(Context context) {
        this.context=context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Reuses a recycled row with its cached holder; only new rows are inflated and searched
        // for their views.
        if(view == null) {
            view = View.inflate(context,R.layout.item_legent,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        LegendEntity entity = data.get(position);
        holder.tvChannel.setText(entity.getName());
        // An Integer value is treated as a drawable resource id and passed straight to Glide.
        if(entity.getUrl() instanceof Integer){
            Glide.with(context).load(entity.getUrl()).into(holder.ivChannel);
        }else {
            // Removes "api/v1" from the configured API address to get the server root, then
            // appends the entry's relative path.
            String url = ConfigSettings.getUrl().replace("api/v1", "");
            Glide.with(context).load(url + entity.getUrl()).into(holder.ivChannel);
        }
        return view;
    }

    class ViewHolder {
        protected ImageView ivChannel;
        protected TextView tvChannel;

        public ViewHolder(View view) {
            ivChannel = view.findViewById(R.id.iv);
            tvChannel = view.findViewById(R.id.tv);
        }
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<LegendEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
