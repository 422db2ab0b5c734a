/*
 * Binds one department row of an organization tree that shows online and total member counts.
 * bindView labels the row and resets its styling. It reads the counts from the shared online-data
 * cache, using the filtered counts when a filter string is given. One expand/collapse listener is
 * installed on both the arrow and the row container, and toggling goes through
 * ItemDataClickListener. The select-all check box forwards its state changes to
 * CheckAllParentListener, and exceptions in binding are printed and swallowed.
 */
package com.zentatix.pandaForestFire.adapter.treeViewHolder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.IOnlineDataCache;
import com.zentatix.pandaForestFire.common.cache.Impl.OnlineDataCacheImpl;
import com.zentatix.pandaForestFire.common.listener.ItemDataClickListener;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.model.entity.ItemData;
import com.zentatix.pandaForestFire.model.entity.Organization;

public class ParentViewHolder extends BaseViewHolder{
    private CheckBox cb_check_all;
    private TextView tv_content_parent;
    private ImageView iv_arrow_right;
    private LinearLayout ll_check_all_group;
    private LinearLayout linearLayout;
    /**
     * Shared instance obtained once in the constructor; every bind of every holder reads counts
     * from it.
     */
    private IOnlineDataCache onlineDataCache;
    private TextView tv_show_online_percent;


    public ParentViewHolder(View itemView) {
        super(itemView);
        ll_check_all_group = (LinearLayout) itemView.findViewById(R.id.ll_check_all_group);
        cb_check_all = (CheckBox) itemView.findViewById(R.id.cb_check_all);
        tv_content_parent = (TextView) itemView.findViewById(R.id.tv_content_parent);
        iv_arrow_right = (ImageView) itemView.findViewById(R.id.iv_arrow_right);
        linearLayout = (LinearLayout) itemView.findViewById(R.id.container);
        tv_show_online_percent=(TextView) itemView.findViewById(R.id.tv_show_online_percent);

        onlineDataCache= OnlineDataCacheImpl.getInstance();

    }

    public void bindView(String filter,final ItemData itemData, int position, final ItemDataClickListener imageClickListener
                                                       ,final CheckAllParentListener checkAllParentListener) {
        try {
            Organization organization = itemData.getOrganization();
            String departmentName = organization.getDepartmentName();
            String departmentId = organization.getDepartmentId();
            organization.getDepartmentLevel();
            // Rows flagged isBenji show the fixed label "直属" instead of the department name.
            if(itemData.getOrganization().isBenji()){
                tv_content_parent.setText("直属");
            }else {
                tv_content_parent.setText(departmentName);
            }

                // Styling is reset on every bind so a recycled view does not carry over the look
                // of the item it showed before.
                ll_check_all_group.setVisibility(View.GONE);
                iv_arrow_right.setVisibility(View.VISIBLE);
                tv_content_parent.setTextColor(Color.DKGRAY);

                tv_content_parent.setTextSize(14F);
                linearLayout.setBackgroundColor(Color.WHITE);

            // 绑定展开，折叠机构图片
            iv_arrow_right.setImageResource(itemData.isExpand() ? R.drawable.arrow_open : R.drawable.arrow_close);
            // An empty or null filter uses the overall counts, and any other filter uses the
            // cache's filter-aware counts. Both render as online/all, so 3 online of 10 shows
            // "3/10".
            if(TextUtils.isEmpty(filter)){
                int onlineCount=onlineDataCache.getOnlineCountByDepartmentId(departmentId);
                int allCount=onlineDataCache.getAllCountByDepartmentId(departmentId);
                tv_show_online_percent.setText(onlineCount+ "/" +allCount);
            }else{
                int onlineCount=onlineDataCache.getOnlineCountByDepartmentIdWithFilter(filter,departmentId);
                int allCount=onlineDataCache.getAllCountByDepartmentIdWithFilter(filter,departmentId);
                tv_show_online_percent.setText(onlineCount+ "/" +allCount);
            }
            // Created per bind and shared by the arrow and the whole row, so tapping either one
            // toggles the same item.
            View.OnClickListener listener= new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        // 关闭
                        if (itemData.isExpand()) {
                            DLog.i("点击了关闭");
                            imageClickListener.onHideChildren(itemData);
                            itemData.setExpand(false);
                            iv_arrow_right.setImageResource(R.drawable.arrow_close);

                        } else {
                            DLog.i("点击了展开");
                            // 展开
                            imageClickListener.onExpandChildren(itemData);
                            itemData.setExpand(true);
                            itemData.getChildren();
                            iv_arrow_right.setImageResource(R.drawable.arrow_open);
                        }

                    }
                }
            };
            iv_arrow_right.setOnClickListener(listener);

            linearLayout.setOnClickListener(listener);

            // The group is hidden on every bind. When it is shown, a tap on it toggles the box,
            // and that change then reaches the listener below.
            ll_check_all_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cb_check_all.setChecked(!cb_check_all.isChecked());
                }
            });
            // Every change of the box reports the new checked value, whether it comes from the
            // group tap or a direct touch.
            cb_check_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(checkAllParentListener!=null){
                        checkAllParentListener.doAllParentCheckListener(isChecked);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives only the new checked value; the department it belongs to is not passed.
     */
    public interface CheckAllParentListener{
        void doAllParentCheckListener(boolean isSelect);
    }
}
