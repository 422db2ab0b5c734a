/*
 * Binds a flat list of ItemDataAdmin rows into a RecyclerView as an indented tree. Type 0 rows are
 * organisation headers, type 1 rows are people (administrators or rangers), and type 2 rows use an
 * empty layout with no binding. convert picks bindParent or bindChild from the holder's view type,
 * and both indent by tree depth through addkg. Expanding and collapsing are handed to a
 * ClickOrganListener set by the owner; the adapter itself only flips the arrow icon. Selection
 * comes from the selects list, which the owner supplies with setSelects and reads back with
 * getSelects.
 */
package com.zentatix.pandaForestFire.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.hwm.HWMHelp;
import com.zentatix.pandaForestFire.common.cache.ICheckedDataCache;
import com.zentatix.pandaForestFire.common.cache.IOnlineDataCache;
import com.zentatix.pandaForestFire.common.cache.Impl.CheckedDataCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.OnlineDataCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.entity.AdminUser;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.ItemDataAdmin;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员列表适配器子项都是AdminUser，无论是管理员还是巡护员变为单项。
 */
public class TheNewAdminListAdapter extends BaseMultiItemQuickAdapter<ItemDataAdmin, BaseViewHolder> {
    private ClickOrganListener clickOrganListener ;//点击事件

    private String searchFliter ;//搜索筛选：自定义内容的列表，多选可能正好本次选中的会因为搜索而隐藏，那么为了提醒哪些已经选了，就要用红字区别色开
    /**
     * Starts as an empty list so bindChild can iterate it before setSelects is called. setSelects
     * stores the caller's own list object, so getSelects hands back that same object.
     */
    private List<AdminUser> selects = new ArrayList<>() ;//已选择的下级，用于在列表显示时得出哪些选中了。多选单选通用

    private boolean showDetaptment;//是否显示部门
    private ICheckedDataCache checkedDataCache ;//选中缓存（单选和多选时使用）
    private IOnlineDataCache onlineDataCache ;//在线数据连接口


    /**
     * Registers one layout per view type, keyed 0 parent, 1 child, 2 empty. These keys must match
     * the type values the items report for convert to choose the right bind.
     */
    public TheNewAdminListAdapter( List<ItemDataAdmin> list) {
        super(list);
        addItemType(1, R.layout.item_recycler_child_admin);
        addItemType(0, R.layout.item_recycler_parent_admin);
        addItemType(2, R.layout.item_recycler_none);
        checkedDataCache = CheckedDataCacheImpl.getInstance() ;
        onlineDataCache = OnlineDataCacheImpl.getInstance() ;
    }

    /**
     * 设置上次已选中的列表
     * @param  selects
     */
    public void setSelects(List<AdminUser> selects){
        this.selects = selects ;
    }

    /**
     * 获取已选中的数据
     */
    public List<AdminUser> getSelects(){
       return this.selects ;
    }

    /**
     * 是否设置显示部门
     * @param  showDetaptment
     */
    public void setShowDetaptment(boolean showDetaptment){
        this.showDetaptment = showDetaptment ;
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemDataAdmin item) {
        // Type 2 rows match neither branch and keep their empty layout unbound.
        if (holder.getItemViewType() == 1) {
           //字节点 ，未知人员：管理员或巡护员
            bindChild(holder, item);
        } else if (holder.getItemViewType() == 0) {
            //父节点 ，组织单位
            bindParent(holder, item);
        }
    }

    /**
     *绑定未知人员，适用管理员和巡护员
     * @param  holder
     */
    private void bindChild(BaseViewHolder holder, ItemDataAdmin item) {
        // Any exception stops the rest of this bind and is only printed, and the row keeps
        // whatever an earlier bind left in the views after that point.
        try {

        holder.addOnClickListener(R.id.tv_name_ranger);
        holder.addOnClickListener(R.id.tv_address_ranger);

        AdminUser admin = item.getAdmin() ;//可能是巡护员

        LinearLayout container = holder.getView(R.id.container);
        TextView tvName = holder.getView(R.id.tv_name_ranger);
        TextView tvKg = holder.getView(R.id.tv_kg);//空格空间
        TextView tvAddress = holder.getView(R.id.tv_address_ranger);
        ImageView ivValide = holder.getView(R.id.iv_isValide);
        CheckBox cbSingle = holder.getView(R.id.cb_single_ranger);

        TextView tvPhone = holder.getView(R.id.tv_phone_num);
        ImageView ivPhone = holder.getView(R.id.imageView);

        tvKg.setText("");
        String kg = "";

        // Depth d gives d-1 calls to addkg, which is 2*(d-1) spaces. Depth 3 gives four spaces;
        // depth 1 or less gives none.
        for (int i=0;i<item.getTreeDepth()-1;i++){
            kg = addkg(kg);
        }
        tvKg.setText(kg);

        String title = admin.getUserName();
        String phoneNumber = admin.getPhonenumber();
        String type =admin.getUserType();
        if (title != null && !title.equals("")) {
            // With showDetaptment on, the organisation name follows the user name after two
            // spaces.
            if(showDetaptment) {
                tvName.setText(title+"  "+admin.getOrganizationName());
            }else {
                tvName.setText(title);
            }
        } else {
            tvName.setText("未知");
        }
        if(phoneNumber != null && !phoneNumber.equals("")){
            tvPhone.setText(phoneNumber);
        }else{
            tvPhone.setText("未知号码");
        }

        tvAddress.setText(type);
        // Only the exact type string 管理员 gets the blue dot and colorG text. Any other value, null
        // included, is drawn as a ranger with the green dot and colorAccent.
        if("管理员".equals(type)) {
            ivValide.setImageResource(R.drawable.point_blue);
            tvAddress.setTextColor(mContext.getResources().getColor(R.color.colorG));
        } else {
            ivValide.setImageResource(R.drawable.point_green);
            tvAddress.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }

        // Linear scan of selects by userId. The first match stops the loop, so a duplicate entry
        // in selects changes nothing.
        boolean isContain = false ;
        for(AdminUser rid:selects){
            if(rid.getUserId().equals(admin.getUserId())){
                isContain = true;
                break;
            }
        }

        cbSingle.setChecked(isContain);
        }catch(Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 绑定父类，一般是组织单位
     * @param  holder
     */
    private void bindParent(BaseViewHolder holder, final ItemDataAdmin itemData) {
        try {
        // The department name gets two leading spaces per level beyond the first, the same scheme
        // bindChild uses for tv_kg.
        String parentString = itemData.getOrganization().getDepartmentName();
            for (int i=0;i<itemData.getTreeDepth()-1;i++){
                parentString = addkg(parentString);
            }
        LinearLayout ll_main = holder.getView(R.id.ll_main);//显示父层
        LinearLayout ll_check_all_group = holder.getView(R.id.ll_check_all_group);//全选按钮的父控件用于控制全选按钮是否显示
        CheckBox cb_check_all = holder.getView(R.id.cb_check_all);//全选按钮
        TextView tv_content_parent = holder.getView(R.id.tv_content_parent);
        ImageView iv_arrow_right = holder.getView(R.id.iv_arrow_right);
        TextView tv_show_online_percent = holder.getView(R.id.tv_show_online_percent);

        tv_content_parent.setText(parentString);

            // The check-all group is hidden on every bind, so its click listener below only takes
            // effect if the group is shown elsewhere.
            ll_check_all_group.setVisibility(View.GONE);//默认正常的一般不显示

        // Set on every bind because holders are recycled.
        iv_arrow_right.setVisibility(View.VISIBLE);

            tv_content_parent.setTextColor(Color.DKGRAY);
            tv_content_parent.setTextSize(14);//统一成14大小

        // The arrow reflects isExpand at bind time; the click handler below swaps it at once
        // instead of waiting for a rebind.
        iv_arrow_right.setImageResource(itemData.isExpand() ? R.drawable.arrow_open : R.drawable.arrow_close);
        tv_show_online_percent.setText("");

        // isExpand is read when the row is clicked, not when it is bound, so hide or expand
        // follows the item's current state. With no listener set, the click does nothing, not even
        // the arrow change.
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickOrganListener!=null) {
                    if (itemData.isExpand()) {
                        DLog.i("点击了关闭");

                        clickOrganListener.onHideChildren(itemData);
                        iv_arrow_right.setImageResource(R.drawable.arrow_close);

                    } else {
                        DLog.i("点击了展开");

                        clickOrganListener.onExpandChildren(itemData);
                        iv_arrow_right.setImageResource(R.drawable.arrow_open);
                    }
                }
            }
        });

        ll_check_all_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the box directly; the new state goes to no listener and no cache.
                cb_check_all.setChecked(!cb_check_all.isChecked());
            }
        });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks the ranger up in the local database by id and opens the call dialog on the view's
     * context. If no ranger is found, nothing is shown.
     */
    public void callPhone(String hlyId, View view){
        HLYUser hlyUser = HLYUserSqlManager.getForestRangerById(hlyId);
        if(hlyUser!=null){
            showPhoneAndMSNDialog(view,hlyUser.getPhone_num(),hlyUser.getUserName());
        }
    }

    /**
     * The positive button opens the dialer prefilled through a tel: URI, so the user still presses
     * call. The negative button opens an SMS composer through smsto:. The neutral button starts a
     * video call via HWMHelp with a fresh HLYUser holding only the number and name; it casts the
     * view's context to Activity, so the view must live in an Activity.
     */
    private void showPhoneAndMSNDialog(final View itemView, final String phone_num, final String userName ){
        DialogFactory.getInstance().getAlertDialog(itemView.getContext()).setTitle(userName+"  "+phone_num)
                .setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//call
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_num));
                        itemView.getContext().startActivity(intent);
                    }
                }).setNegativeButton("发送短信", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone_num));
                itemView.getContext().startActivity(intent);
            }
        }).setNeutralButton("视频通话", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HLYUser hlyUser = new HLYUser();
                hlyUser.setPhone_num(phone_num);
                hlyUser.setUserName(userName);
                HWMHelp.HwyCallSomeOne(hlyUser, (Activity) itemView.getContext());
            }
        }).show();
    }

    /**
     * 设置指定文本的颜色
     * @param  view
     */
    public void setSpecifiedTextsColor(TextView view,String wholeString, String spanString, int color) {
        // Collects every non-overlapping occurrence of spanString by searching the remainder after
        // each hit and adding the offset back. Example with wholeString abcab and spanString ab: a
        // hit at 0, then the search continues from 2 in cab; a hit at 1+2=3, then it continues
        // from 5 in the empty rest and stops. The spans cover 0-2 and 3-5.
        int posTion = 0;
        List<Integer> list = new ArrayList<>();
        int len = spanString.length();
        String s = wholeString;
        int temp;
        do {
            temp = s.indexOf(spanString);
            if (temp != -1) {
                temp += posTion;
                list.add(temp);
                posTion = temp + len;
                s = wholeString.substring(posTion);
            }
        } while (temp != -1);
        SpannableStringBuilder spannable = new SpannableStringBuilder(wholeString);
        for (Integer integer : list) {
            // Each occurrence gets its own span object, because one span instance holds only one
            // range in a Spannable.
            spannable.setSpan(new ForegroundColorSpan(color), integer, integer + len,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        view.setText(spannable);
    }


    /**
     * Prepends exactly two spaces, one indentation step per tree level.
     */
    private String addkg(String input){
        return "  "+input;
    }

    public void setSearchFliter(String searchFliter) {
        this.searchFliter = searchFliter;
    }

    /**
     * 点击条目展开、缩小事件
     * @param  clickOrganListener
     */
    public void setClickOrganListener(ClickOrganListener clickOrganListener) {
        this.clickOrganListener = clickOrganListener;
    }

    /**
     * Implemented by the screen that holds the tree. The adapter calls these from a parent row's
     * click and does not add or remove child rows itself.
     */
    public interface ClickOrganListener {
        void onExpandChildren(ItemDataAdmin admin);
        void onHideChildren(ItemDataAdmin admin);
    }
}
