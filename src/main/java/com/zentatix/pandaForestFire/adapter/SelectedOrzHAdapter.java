/*
 * RecyclerView adapter that shows a list of Organization objects as one-line labels and reports
 * taps to a listener set from outside. The adapter itself is the click listener for every inflated
 * row. onBindViewHolder stores the row's position as the view tag, and onClick reads that tag back
 * to tell the listener which item was tapped. resetData swaps the backing list and redraws every
 * row, and getOrzByPosition turns a reported position back into an Organization.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.model.entity.Organization;

import java.util.List;

/**
 * Describe:选中的组织
 */
public class SelectedOrzHAdapter extends RecyclerView.Adapter<SelectedOrzHAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Held by reference, so later changes the caller makes show after a refresh. getItemCount and
     * onBindViewHolder need it to be non-null.
     */
    private List<Organization> organizations;

    public SelectedOrzHAdapter(Context context, List<Organization> organizations) {
        this.context = context;
        this.organizations = organizations;
    }

    /**
     * 重设数据
     */
    public void resetData(List<Organization> organizations) {
        this.organizations = organizations;
        // Redraws every row without per-item animations. A null list would make getItemCount throw
        // at the next layout.
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing when the list is null or the position is out of range. For
     * example, position 5 on a 3-item list falls into the catch and gives null.
     */
    public Organization getOrzByPosition (int position) {
        try {
            if (organizations != null) {
                return organizations.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public SelectedOrzHAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selected_orz, parent, false);
        // One shared listener serves all rows. The row index comes from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        SelectedOrzHAdapter.ViewHolder holder = new SelectedOrzHAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectedOrzHAdapter.ViewHolder holder, int position) {
        Organization organization = organizations.get(position);

        String orgName = organization.getDepartmentName();
        if (organization.isBenji()) {
            // An organization flagged isBenji gets the suffix 直属, so a name X becomes X直属.
            orgName = orgName + "直属";
        }
        // Adding an empty string turns a null name into the text "null" instead of passing null to
        // setText.
        holder.tv_name_orz.setText(orgName + "");
        // The tag must be set again on every bind because a recycled view still carries its
        // previous item's position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return organizations.size();
    }

    private OnRecyclerViewItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // Unboxes the Integer tag from the last bind, so the position is only as current as
            // that bind.
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_orz;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name_orz = (TextView) itemView.findViewById(R.id.tv_name_orz);
        }
    }

}
