/*
 * Binds user entries to rows showing each full name, and shows a tag only on the row whose id
 * equals the selected id.
 */
package com.zentatix.pandaForestFire.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.UserListEntity;

import java.util.ArrayList;

public class AccountChangeAdapter extends BaseQuickAdapter<UserListEntity, BaseViewHolder> {

    private String selectId;
    /**
     * Only stores the id; the caller must refresh the list for existing rows to show the new
     * selection.
     */
    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public AccountChangeAdapter() {
        super(R.layout.item_account_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListEntity item) {
        TextView tvTag = helper.getView(R.id.tv_tag);
        helper.setText(R.id.tv_name,item.getFullName());
        if(item.getId().equals(selectId)){
            tvTag.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the tag's space in the row layout.
            tvTag.setVisibility(View.INVISIBLE);
        }
    }
}
