/*
 * Plain RecyclerView adapter over a GPS point list passed in by the caller and kept by reference,
 * so later changes to that list appear after the caller notifies the adapter. Each row shows a
 * 1-based number, latitude and longitude formatted by MathTools.convertToSexagesimal, and the
 * address.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity;

import java.util.List;

public class CoordinatePointAdapter extends RecyclerView.Adapter<CoordinatePointAdapter.ViewHolder> {

    private Context context;
    private List<GPSInfoEntity> gpsInfoEntities;

    public CoordinatePointAdapter(Context context, List<GPSInfoEntity> gpsInfoEntities) {
        this.context = context;
        this.gpsInfoEntities = gpsInfoEntities;
    }

    /**
     * Looks up the four text views once per inflated row so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvnum;
        TextView tvlatitude;
        TextView tvlongtitude;
        TextView tvaddress;

        public ViewHolder(View itemView) {
            super(itemView);
            tvnum = (TextView) itemView.findViewById(R.id.tv_num);
            tvlatitude = (TextView) itemView.findViewById(R.id.tv_latitude);
            tvlongtitude = (TextView) itemView.findViewById(R.id.tv_longtitude);
            tvaddress = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take the parent's layout params
        // while RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_coordinatepoint, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Numbering is position + 1, so the first point reads 1、.
        holder.tvnum.setText((position + 1) + "、");
        holder.tvlatitude.setText("纬度：" + MathTools.convertToSexagesimal(gpsInfoEntities.get(position).getLatitude()));
        holder.tvlongtitude.setText("经度：" + MathTools.convertToSexagesimal(gpsInfoEntities.get(position).getLongitude()));
        holder.tvaddress.setText("地址：" + gpsInfoEntities.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the held list.
        return gpsInfoEntities.size();
    }
}
