/*
 * Binds one department row of the tree with an indented name and an "(online/total)" count, and
 * delays expand/collapse clicks. bindView stores the item and the ItemDataClickListener in fields,
 * so the delayed clickItem acts on whatever the holder shows when it fires. A click sets a pending
 * flag and posts a runnable, and further clicks are dropped while the flag is set. The select-all
 * check box reports changes to CheckAllParentListener, though its group is hidden on each bind.
 */
package com.zentatix.pandaForestFire.adapter.treeViewHolder;

import android.graphics.Color;
import android.os.Handler;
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

public class TheNewParentViewHolder extends BaseViewHolder{

    private LinearLayout ll_main;
    private LinearLayout ll_check_all_group;
    private CheckBox cb_check_all;
    private TextView tv_content_parent;
    private ImageView iv_arrow_right;
    private TextView  tv_show_online_percent;
    /**
     * Item of the latest bind; the delayed runnable compares it with the item captured at click
     * time.
     */
    private ItemData   mItemData;
    /**
     * True from a click until its posted runnable runs, so quick repeated taps do not stack up
     * toggles.
     */
    private boolean mClickPending;
    private IOnlineDataCache onlineDataCache;
    private ItemDataClickListener mImageClickListener;

    public TheNewParentViewHolder(View itemView) {
        super(itemView);
        ll_main=(LinearLayout) itemView.findViewById(R.id.ll_main);
        ll_check_all_group = (LinearLayout) itemView.findViewById(R.id.ll_check_all_group);
        cb_check_all = (CheckBox) itemView.findViewById(R.id.cb_check_all);
        tv_content_parent = (TextView) itemView.findViewById(R.id.tv_content_parent);
        iv_arrow_right = (ImageView) itemView.findViewById(R.id.iv_arrow_right);
        tv_show_online_percent=(TextView) itemView.findViewById(R.id.tv_show_online_percent);

        onlineDataCache= OnlineDataCacheImpl.getInstance();

    }

    private  String addkg(String kg){
        kg="  "+kg;   //加两个空格
        return kg;
    }

    public void bindView(String filter, final ItemData itemData, int position, final ItemDataClickListener imageClickListener
                                                       , final CheckAllParentListener checkAllParentListener) {
        try {
            mImageClickListener=imageClickListener;
            mItemData = itemData;

            String departmentName = itemData.getOrganization().getDepartmentName();
            int wei = itemData.getTreeDepth();
            // Two spaces are prepended per level below the first, so at depth 3 the name follows
            // four spaces.
            for (int i=0;i<wei-1;i++){
                departmentName = addkg(departmentName);
            }
            tv_content_parent.setText(departmentName);


            ll_check_all_group.setVisibility(View.GONE);
                iv_arrow_right.setVisibility(View.VISIBLE);
                tv_content_parent.setTextColor(Color.DKGRAY);
                tv_content_parent.setTextSize(14F);
            iv_arrow_right.setImageResource(itemData.isExpand() ? R.drawable.arrow_open : R.drawable.arrow_close);
            // Counts come from the Organization itself, not from the online-data cache; 3 of 10
            // shows "(3/10)".
            tv_show_online_percent.setText("("+itemData.getOrganization().getOnlineCount()+"/"+itemData.getOrganization().getCount()+")");
            View.OnClickListener listener= new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 延迟处理展开/折叠
                    if (mClickPending) {
                        return;
                    }
                    mClickPending = true;
                    // Created on the thread handling the click, which is the main thread, so the
                    // runnable also runs there and can touch views.
                    Handler handler=new Handler();
                    // After 150 ms, clickItem runs only if the holder still shows this item.
                    // A click while one is pending is ignored.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mClickPending = false;
                            if (mItemData == itemData) {
                                clickItem();
                            }
                            handler.removeCallbacks(this);
                        }
                    },150);


                }
            };
            // Only ll_main receives the toggle; the arrow has no listener of its own in this
            // holder.
            ll_main.setOnClickListener(listener);

            ll_check_all_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cb_check_all.setChecked(!cb_check_all.isChecked());
                }
            });
            // Fires for any change of the box, including the toggle done by the group tap above.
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
     * Chooses hide or expand from the item's current expand flag and updates the arrow; the flag
     * is read here but not written.
     */
    private void clickItem(){
        if (mImageClickListener != null) {
            // 关闭
            if (mItemData.isExpand()) {
                DLog.i("点击了关闭");
                mImageClickListener.onHideChildren(mItemData);
                iv_arrow_right.setImageResource(R.drawable.arrow_close);

            } else {
                DLog.i("点击了展开");
                // 展开
                mImageClickListener.onExpandChildren(mItemData);
                iv_arrow_right.setImageResource(R.drawable.arrow_open);
            }

        }
    }


    /**
     * Receives only the new checked value of the select-all box.
     */
    public interface CheckAllParentListener{
        void doAllParentCheckListener(boolean isTure);
    }

}
