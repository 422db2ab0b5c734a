/*
 * Lists organizations by department name so one can be picked, appending a suffix to those whose
 * isBenji is true. Each bind stores the position in the row's tag, and the adapter itself is the
 * click listener, passing that position to the registered OnRecyclerViewItemClickListener. A
 * separate isSelectedOne flag is set by the caller through doSelectBenji, read back with
 * getIsSelectedBenji and cleared whenever resetData loads a new list.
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

public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.ViewHolder> implements View.OnClickListener {


	private List<Organization> organizations;

	private Context context;
	private OnRecyclerViewItemClickListener itemClickListener;
	/**
	 * Not read during binding; it only records the caller's choice and goes back to false with new
	 * data.
	 */
	private boolean isSelectedOne = false ;

	public SelectAddressAdapter(Context context, List<Organization> organizations) {
		this.context = context;
		this.organizations = organizations;
	}

	public void resetData(List<Organization> data){
		isSelectedOne = false ;
		this.organizations = data ;
		notifyDataSetChanged();
	}

	public void doSelectBenji(boolean isBanji){
		isSelectedOne = isBanji ;
	}

	public boolean getIsSelectedBenji(){
		return isSelectedOne ;
	}

	/**
	 * Returns null when the list is null or the position is out of range, because the failed
	 * lookup is caught and logged.
	 */
	public Organization getOrzByPosition(int position){
		Organization organization = null;
		if (null != organizations) {
			try {
				organization = organizations.get(position);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return organization;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.item_select_address, parent, false);
		// One shared listener for all rows; it reads the position from the tag set in
		// onBindViewHolder.
		v.setOnClickListener(this);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		try {
			Organization organization = organizations.get(position);
			String item_name = organization.getDepartmentName();
			if (organization.isBenji()){
				// For example, a department named X with isBenji true shows as X followed by "直属".
				item_name += "直属";
			}
			holder.tv_address_name.setText(item_name);
			// The tag is refreshed on every bind, so a recycled row reports its current position
			// when clicked.
			holder.itemView.setTag(position);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public int getItemCount() {
		// Expects a non-null list, as no null check is made here.
		return organizations.size();
	}

	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
		this.itemClickListener = listener;
	}


	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			// Clicks are ignored until setOnItemClickListener has been called.
			itemClickListener.onItemClick(v, (Integer) v.getTag());
		}
	}


	static class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_address_name;

		ViewHolder(View itemView) {
			super(itemView);
			tv_address_name = (TextView) itemView.findViewById(R.id.tv_address_name);
		}
	}
}
