/*
 * Binds one department row of a user-selection tree. It indents the department name by tree depth,
 * shows or hides the select-all group, sets the expand arrow and wires two click paths. A row
 * click asks the ItemDataClickListener to expand or hide the children, then flips the item's
 * expand flag and arrow. A click on the select-all group forwards the item's uuid to
 * CheckAllParentListener. The check box state first comes from the caller and is then replaced by
 * the allParentChecked map entry for the department id; any exception during binding is printed
 * and the row keeps what was already set.
 */
package com.zentatix.pandaForestFire.adapter.treeViewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.listener.ItemDataClickListener;
import com.zentatix.pandaForestFire.model.entity.ItemData;

import java.util.HashMap;

public class ParentUsersViewHolder extends BaseViewHolder{
    private CheckBox cb_check_all;
    private TextView tv_content_parent;
    private ImageView iv_arrow_right;
    private LinearLayout ll_check_all_group;
    /**
     * Fixed per holder at construction. When true, bindView lets isusersShow decide whether the
     * select-all group is visible; when false, bindView never changes that visibility.
     */
    private boolean mState;

    private LinearLayout linearLayout;
    public ParentUsersViewHolder(View itemView,boolean state) {
        super(itemView);
        this.mState=state;
        ll_check_all_group = (LinearLayout) itemView.findViewById(R.id.ll_check_all_group);
        cb_check_all = (CheckBox) itemView.findViewById(R.id.cb_check_all);
        // The box stays hidden for the holder's whole life, although bindView still sets its
        // checked state on each bind.
        cb_check_all.setVisibility(View.GONE);
        tv_content_parent = (TextView) itemView.findViewById(R.id.tv_content_parent);
        iv_arrow_right = (ImageView) itemView.findViewById(R.id.iv_arrow_right);
        linearLayout = (LinearLayout) itemView.findViewById(R.id.container);
    }

    public void bindView(final ItemData itemData, int position, boolean checkState,
                         HashMap<String, Boolean> allParentChecked,
                         final ItemDataClickListener imageClickListener
            ,final CheckAllParentListener checkAllParentListener,boolean isusersShow) {
        try {

            // 缩进值
           String nextId ="  ";             //赋空字符  缩进

            String departmentName = itemData.getOrganization().getDepartmentName();
            // Depth 2 gets 2 leading spaces, depth 3 gets 5 and depth 4 gets 8; any other depth
            // leaves the text view as this call found it.
            int wei = itemData.getTreeDepth();
            if (wei==2){
                tv_content_parent.setText(nextId+departmentName);
            }else  if (wei==3){
                tv_content_parent.setText("   "+nextId+departmentName);
            }else  if (wei==4){
                tv_content_parent.setText("      "+nextId+departmentName);
            }

            // 全选按钮状态
            cb_check_all.setChecked(checkState);
            //求出部门编号
            String departmentId = itemData.getOrganization().getDepartmentId();

            if (mState){  //允许选中框变化
                ll_check_all_group.setVisibility(View.GONE);
                ll_check_all_group.setVisibility(isusersShow?View.VISIBLE:View.GONE);
            }
            // 绑定展开，折叠机构图片
            iv_arrow_right.setImageResource(itemData.isExpand() ? R.drawable.arrow_open : R.drawable.arrow_close);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onHideChildren or onExpandChildren runs before the flag flips, so the
                    // listener still sees the item's old expand state.
                    if (imageClickListener != null) {
                        // 关闭
                        if (itemData.isExpand()) {
                            imageClickListener.onHideChildren(itemData);
                            itemData.setExpand(false);
                            iv_arrow_right.setImageResource(R.drawable.arrow_close);

                        } else {// 展开
                            imageClickListener.onExpandChildren(itemData);
                            itemData.setExpand(true);
                            iv_arrow_right.setImageResource(R.drawable.arrow_open);
                        }

                    }
                }
            });

             final String uuid = itemData.getUuid();
            // The click handler reads the uuid back from the tag of the clicked view rather than
            // from a captured variable.
            ll_check_all_group.setTag(uuid);  //设置唯一标志
            ll_check_all_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String uuid = (String) v.getTag();
                    if (checkAllParentListener != null) {
                        checkAllParentListener.doAllParentCheckListener(v, uuid);
                    }
                }
            });
            cb_check_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });

            // Looked up by department id, this map value overrides the checkState applied earlier
            // in this bind.
            Boolean aBoolean = allParentChecked.get(departmentId);
            cb_check_all.setChecked(aBoolean);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called with the clicked select-all group view and the uuid tagged on it at bind time.
     */
    public interface CheckAllParentListener{
        void doAllParentCheckListener(View view, String uuid);
    }

}
