/*
 * Binds one ranger row in a checkable user list. bindView reads the ranger from an ItemData and
 * shows an online-status dot, plus the name and phone with placeholders for empty values. It tags
 * the row container with the item's uuid so taps reach a ChildItemClickListener, and it sets the
 * checkbox from a map keyed by ranger id that the caller supplies. View lookups happen once in the
 * constructor, and each bind then rewrites every view it touches.
 */
package com.zentatix.pandaForestFire.adapter.treeViewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.dao.OnlineRangerSqlManager;
import com.zentatix.pandaForestFire.model.entity.ItemData;

import java.util.Map;

public class ChildUsersViewHolder extends BaseViewHolder {

    private CheckBox cb_single_ranger;
    private TextView tv_name_ranger;
    private TextView tv_phone_num;
    private ImageView iv_isValide;
    private LinearLayout linearLayout;

    /**
     * Callback for a tap on the row container, given the tapped view and the uuid stored in its
     * tag.
     */
    public interface ChildItemClickListener {
        void doChilItemClick(View v, String uuid);
    }



    public ChildUsersViewHolder(View itemView) {
        super(itemView);
        tv_name_ranger = (TextView) itemView.findViewById(R.id.tv_name_ranger);
        iv_isValide = (ImageView) itemView.findViewById(R.id.iv_isValide);
        cb_single_ranger = (CheckBox) itemView.findViewById(R.id.cb_single_ranger);
        linearLayout = (LinearLayout) itemView.findViewById(R.id.container);
        tv_phone_num=(TextView)itemView.findViewById(R.id.tv_phone_num);
    }

    public void bindView(ItemData childData, final int groupIndex, Map<String, Boolean> checkedRangers,
                         final ChildItemClickListener listener) {
        try {
            String name = childData.getHlyUser().getUserName();
            String phone_num=childData.getHlyUser().getPhone_num();
            final String key = childData.getHlyUser().getRangerId();
            // Three states: a record marked valid gives green, a record that is not valid gives
            // red, and no record at all gives gray.
            if (OnlineRangerSqlManager.isHasOnlineRanger(key)) {//如果有该批次人
                if (OnlineRangerSqlManager.getOnlineRangerByRangerId(key).isValid()) {
                    iv_isValide.setImageResource(R.drawable.point_green);
                }else {
                    iv_isValide.setImageResource(R.drawable.point_red);
                }
             } else {
                iv_isValide.setImageResource(R.drawable.point_gray);
            }
            if (!name.equals("")) {
                tv_name_ranger.setText(name);
            } else {
                tv_name_ranger.setText("未知");
            }
            if (!phone_num.equals("")){
                tv_phone_num.setText(phone_num);
            }else {
                tv_phone_num.setText("未知号码");
            }
            final String uuid = childData.getUuid();
            // The click handler reads the uuid back from this tag instead of capturing it, so the
            // tag must be set before any click arrives.
            linearLayout.setTag(uuid);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String uuid = (String) view.getTag();
                    if(listener!=null){
                        listener.doChilItemClick(view, uuid);
                    }
                }
            });
            // Rangers missing from the map show as unchecked; without this default, setChecked
            // would throw when it unboxes the null.
            Boolean bool = checkedRangers.get(key);
            if (bool == null) {
                bool = false;
            }
            cb_single_ranger.setChecked(bool);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
