/*
 * Supplies grid cells, one rounded image per attached file of a patrol point, loaded from a local
 * file through MyImageLoader. restDate swaps the backing list and redraws, and getView reuses
 * recycled cells through a holder stored as the cell's tag.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.MyImageLoader;
import com.zentatix.pandaForestFire.model.entity.PatrolPoindFJEntity;
import com.zentatix.pandaForestFire.view.customview.RoundImageView;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter{

    Context context;
    private List<PatrolPoindFJEntity> patrolPoindFJEntities;

    public MyGridViewAdapter(Context context,List<PatrolPoindFJEntity> patrolPoindFJEntities){
        this.context = context;
        this.patrolPoindFJEntities=patrolPoindFJEntities;
    }

    /**
     * Replaces the reference; the new list must not be null because getCount reads its size
     * directly.
     */
    public void restDate(List<PatrolPoindFJEntity> patrolPoindFJEntities){
        this.patrolPoindFJEntities=patrolPoindFJEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return patrolPoindFJEntities.size();
    }

    @Override
    public Object getItem(int i) {
        return patrolPoindFJEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MyGridViewAdapter.ViewHolder holder = null;
        // Only new cells are inflated; the image view is cached in the holder so recycled cells
        // skip the lookup.
        if(convertView == null){
            holder = new MyGridViewAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mygriditem,null);
            holder.iv_patrolfj = convertView.findViewById(R.id.iv_patrolfj);
            convertView.setTag(holder);
        }else {
            holder = (MyGridViewAdapter.ViewHolder)convertView.getTag();
        }

        PatrolPoindFJEntity entity = patrolPoindFJEntities.get(position);
        // Runs on every bind so a recycled cell shows this position's file rather than its
        // previous one.
        MyImageLoader.loadLocalImage(holder.iv_patrolfj, entity.getFile());
        return convertView;
    }

    /**
     * Caches the single image view of each cell.
     */
    class  ViewHolder{
        RoundImageView iv_patrolfj;
    }
}
