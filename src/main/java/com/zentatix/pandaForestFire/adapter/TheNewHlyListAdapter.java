/*
 * Binds a flat ItemData list as an indented tree of organisations (type 0) and rangers (type 1);
 * type 2 rows stay on an empty layout. Ranger rows show name, phone and address, colour an online
 * dot from OnlineRangerSqlManager, and highlight matches of searchFliter in red. They take their
 * checkbox state from the shared CheckedDataCacheImpl singleton, and a tap on the row goes to
 * onSetChildCheck. Organisation rows show an online/total count and, when expandable, pass taps to
 * a ClickOrganListener for expand or collapse. Tapping a phone number or its icon looks the ranger
 * up again in the local database and opens a dial, SMS or video dialog.
 */
package com.zentatix.pandaForestFire.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.zentatix.pandaForestFire.model.dao.OnlineRangerSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.ItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡护员列表适配器，父项为组织单位，子项为巡护员。
 */
public class TheNewHlyListAdapter extends BaseMultiItemQuickAdapter<ItemData, BaseViewHolder> {
    private ClickOrganListener clickOrganListener ;//点击事件

    /**
     * Read during each bind, so a change shows only on rows bound afterwards.
     */
    private String searchFliter ;//搜索筛选：自定义内容的列表，多选可能正好本次选中的会因为搜索而隐藏，那么为了提醒哪些已经选了，就要用红字区别色开
    /**
     * Puts the department name in front of the address, both in the displayed text and in the text
     * the search filter is matched against.
     */
    private boolean showDepartmentString; //是否显示机构字段

    /**
     * Process-wide singleton; this adapter only reads check states from it.
     */
    private ICheckedDataCache checkedDataCache ;//选中缓存（单选和多选时使用）
    private IOnlineDataCache onlineDataCache ;//在线数据连接口

    public void setShowDepartmentString(boolean showDepartmentString) {
        this.showDepartmentString = showDepartmentString;
    }

    /**
     * The layout keys 0, 1 and 2 must match the item types ItemData reports for convert to pick
     * the right bind.
     */
    public TheNewHlyListAdapter( List<ItemData> list) {
        super(list);
        addItemType(1, R.layout.item_recycler_child_hly);
        addItemType(0, R.layout.item_recycler_parent_hly);
        addItemType(2, R.layout.item_recycler_none);
        checkedDataCache = CheckedDataCacheImpl.getInstance() ;
        onlineDataCache = OnlineDataCacheImpl.getInstance() ;
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemData item) {
        // Type 2 rows reach neither branch and stay unbound.
        if (holder.getItemViewType() == 1) {
           //字节点 ，未知人员：人员
            bindChild(holder, item);
        } else if (holder.getItemViewType() == 0) {
            //父节点 ，组织单位
            bindParent(holder, item);
        }
    }

    /**
     *绑定子项，适用人员
     * @param  holder
     */
    private void bindChild(BaseViewHolder holder, final ItemData itemData) {
        try {
        holder.addOnClickListener(R.id.tv_name_ranger);
        holder.addOnClickListener(R.id.tv_address_ranger);

        LinearLayout container = holder.getView(R.id.container);

        TextView tvName = holder.getView(R.id.tv_name_ranger);
        TextView tvKg = holder.getView(R.id.tv_kg);//空格空间
        TextView tvAddress = holder.getView(R.id.tv_address_ranger);
        ImageView ivValide = holder.getView(R.id.iv_isValide);
        final CheckBox cb_single_ranger = holder.getView(R.id.cb_single_ranger);

        TextView tvPhone = holder.getView(R.id.tv_phone_num);
        ImageView icDevicePhone = holder.getView(R.id.imageView);//电话
        LinearLayout ll_phone = holder.getView(R.id.ll_phone);
        //点击号码或电话图标，弹出通话选项
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(itemData.getHlyUser().getRangerId(), ll_phone);
            }
        };
        tvPhone.setOnClickListener(onClickListener);
        icDevicePhone.setOnClickListener(onClickListener);

        String uId = itemData.getHlyUser().getRangerId();
        String username = itemData.getHlyUser().getUserName();
        if (username == null) {
            username = "";
        }
        String phoneNumber = itemData.getHlyUser().getPhone_num();
        if (phoneNumber == null) {
            phoneNumber = "";
        }
        String uid = itemData.getHlyUser().getRangerId();
            String address = itemData.getHlyUser().getAddress();
            // address is the text the filter is matched against: the plain address, or the
            // department name joined directly to it when showDepartmentString is set. Null or
            // empty becomes "", so the contains call below always gets a string.
            if(showDepartmentString) {
                address = itemData.getHlyUser().getDepartmentName() + itemData.getHlyUser().getAddress();
            }
            if (TextUtils.isEmpty(address)){
                address = "";
            }


        tvKg.setText("");
        String kg = "";
        // Depth d gives 2*(d-1) leading spaces. For example, depth 2 gives two spaces and depth 1
        // gives none.
        for (int i=0;i<itemData.getTreeDepth()-1;i++){
            kg = addkg(kg);
        }
        tvKg.setText(kg);

        boolean isQuery = false;

        // isQuery is true only when the filter is non-empty and occurs in the name, phone or
        // address text. Every highlight below depends on it, so setSpecifiedTextsColor never
        // receives an empty filter from here.
        if(!TextUtils.isEmpty(searchFliter)){
            isQuery = username.contains(searchFliter)||phoneNumber.contains(searchFliter)
                    ||address.contains(searchFliter);
        }

        // A ranger with no online record gets a gray dot. A record that isValid gives green, and
        // any other record gives red.
        if(OnlineRangerSqlManager.isHasOnlineRanger(uid)) {
            if (OnlineRangerSqlManager.getOnlineRangerByRangerId(uid).isValid()) {
                ivValide.setImageResource(R.drawable.point_green);
            } else {
                ivValide.setImageResource(R.drawable.point_red);
            }
        }else {
            ivValide.setImageResource(R.drawable.point_gray);
        }

        // The highlight call replaces the plain text just set with a spanned copy of the same
        // string. If the match was in a different field, that copy carries no span.
        if (!username.equals("")) {
            tvName.setText(username);
            if (isQuery) {//匹配查询修改颜色
               setSpecifiedTextsColor(tvName, username, searchFliter, Color.RED);
            }
        } else {
            tvName.setText("未知");
        }

        if(!phoneNumber.equals("")){
            tvPhone.setText(phoneNumber);
            if(isQuery){
                setSpecifiedTextsColor(tvPhone, phoneNumber, searchFliter, Color.RED);
            }
        }else{
            tvPhone.setText("未知号码");
        }


        String addressReplace = itemData.getHlyUser().getAddress();

        if(showDepartmentString) {
            addressReplace = itemData.getHlyUser().getDepartmentName() + itemData.getHlyUser().getAddress();
        }

        // A present address is shown inside ASCII parentheses, optionally after the department
        // name; a missing one shows the full-width （未知地址） instead. Highlighting runs on exactly
        // the displayed string, so the parentheses can take part in a match.
        if(!TextUtils.isEmpty(itemData.getHlyUser().getAddress())) {
            String str = "("+itemData.getHlyUser().getAddress()+")";
            if (showDepartmentString) {
                tvAddress.setText(itemData.getHlyUser().getDepartmentName()+str);
            }else {
                tvAddress.setText(str);
            }
            if (isQuery) {
                if (showDepartmentString) {
                    setSpecifiedTextsColor(tvAddress, itemData.getHlyUser().getDepartmentName() + str, searchFliter, Color.RED);
                }else {
                    setSpecifiedTextsColor(tvAddress, str, searchFliter, Color.RED);
                }
            }
        }else {
            if (showDepartmentString) {
                tvAddress.setText(itemData.getHlyUser().getDepartmentName() + "（未知地址）");
            }else {
                tvAddress.setText("（未知地址）");
            }
            if (isQuery) {
                if (showDepartmentString) {
                    setSpecifiedTextsColor(tvAddress, itemData.getHlyUser().getDepartmentName() + "（未知地址）", searchFliter, Color.RED);
                }else {
                    setSpecifiedTextsColor(tvAddress, "（未知地址）", searchFliter, Color.RED);
                }
            }
        }

        // The check state comes from the shared cache keyed by ranger id rather than from the row,
        // so a recycled holder shows the right state on rebind.
        cb_single_ranger.setChecked(Boolean.valueOf(checkedDataCache.getCheckState(uid)));
        // A tap shows the opposite of the cached state on the box and then calls onSetChildCheck.
        // The cache is not written here, so the new state lasts past a rebind only if it is stored
        // in the cache elsewhere.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean newData = !Boolean.valueOf(checkedDataCache.getCheckState(itemData.getHlyUser().getRangerId()));
                cb_single_ranger.setChecked(newData);

                if(clickOrganListener!=null){
                    clickOrganListener.onSetChildCheck(itemData);
                }
            }
        });
        }catch(Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 绑定父类，一般是组织单位
     * @param  holder
     */
    private void bindParent(BaseViewHolder holder, final ItemData itemData) {
        try {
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

            ll_check_all_group.setVisibility(View.GONE);//默认正常的一般不显示

        // The arrow is made visible first because a recycled holder may still have it hidden from
        // a non-expandable row.
        iv_arrow_right.setVisibility(View.VISIBLE);

            tv_content_parent.setTextColor(Color.DKGRAY);
            tv_content_parent.setTextSize(14);//统一成14大小

        iv_arrow_right.setImageResource(itemData.isExpand() ? R.drawable.arrow_open : R.drawable.arrow_close);
        //显示在线人数比例
        tv_show_online_percent.setText("("+itemData.getOrganization().getOnlineCount() + "/" + itemData.getOrganization().getCount()+")");

            // Non-expandable organisations clear the click listener, because a recycled holder may
            // still carry one from an earlier expandable row, and then return early. On this path
            // the check-all listener is not set.
            if(!itemData.getOrganization().isCanExpend()){
                iv_arrow_right.setVisibility(View.GONE);//不可展开的机构隐藏箭头，且不响应点击
                ll_main.setOnClickListener(null);
                return;
            }

        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isExpand is read at click time, and the arrow changes only when a listener is
                // set.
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
                // Toggles the box directly; nothing else is told of the change.
                cb_check_all.setChecked(!cb_check_all.isChecked());
            }
        });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void callPhone(String hlyId, View view){
        // Reads the ranger fresh from the local database by id. An id with no row shows no dialog.
        HLYUser hlyUser = HLYUserSqlManager.getForestRangerById(hlyId);
        if(hlyUser!=null){
            showPhoneAndMSNDialog(view,hlyUser.getPhone_num(),hlyUser.getUserName());
        }
    }

    /**
     * Dial uses ACTION_DIAL, so the user still confirms the call, and SMS uses smsto:. The video
     * option builds a temporary HLYUser holding only the number and name, and casts the view's
     * context to Activity, so the view must belong to an Activity.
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
        // Example with wholeString 13812 and spanString 1: hits at 0 and then 3, because the
        // search resumes after each hit. Each hit gets its own red span over one character.
        int posTion = 0;
        List<Integer> list = new ArrayList<Integer>();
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
            spannable.setSpan(new ForegroundColorSpan(color), integer, integer + len,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        view.setText(spannable);
    }


    /**
     * Two spaces per tree level beyond the first.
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
     * onSetChildCheck fires after a ranger row's checkbox has been flipped on screen, and the
     * expand or hide callbacks fire from expandable organisation rows.
     */
    public interface ClickOrganListener {
        void onExpandChildren(ItemData itemData);
        void onSetChildCheck(ItemData itemData);
        void onHideChildren(ItemData itemData);
    }
}
