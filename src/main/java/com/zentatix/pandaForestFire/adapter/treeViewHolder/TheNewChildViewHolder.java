/*
 * Binds one ranger row of the tree and offers a phone action dialog. bindView indents the row by
 * depth and hides rows that do not match a non-empty filter, coloring matched substrings red in
 * the rows that remain. It sets a green, red or gray status dot from the online-ranger records and
 * fills name, phone and address with fallbacks. It tags the left and right halves with the item's
 * uuid for the click listeners and restores the check box from the shared checked-data cache. The
 * phone-area listener, set once in the constructor, looks up the ranger by the id stored at the
 * latest bind and offers dial, SMS and video call actions.
 */
package com.zentatix.pandaForestFire.adapter.treeViewHolder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.hwm.HWMHelp;
import com.zentatix.pandaForestFire.common.cache.ICheckedDataCache;
import com.zentatix.pandaForestFire.common.cache.Impl.CheckedDataCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.dao.OnlineRangerSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.ItemData;

import java.util.ArrayList;
import java.util.List;

public class TheNewChildViewHolder extends BaseViewHolder {
    private TextView   tv_name_ranger;
    private TextView tv_kg;
    private TextView tv_add_ranger;
    private TextView tv_phone_num;
    private ImageView iv_isValide;
    /**
     * Ranger id of the currently bound item. bindView writes it and the phone click listener reads
     * it, so the listener follows whatever item the holder now shows.
     */
    private String id;
    private CheckBox cb_single_ranger;
    private LinearLayout ll_left_item_child,ll_right_item_child,ll_phone;
    /**
     * Shared cache of check states keyed by ranger id.
     */
    private ICheckedDataCache checkedDataCache;
    private String tokenid;

    public TheNewChildViewHolder(View itemView) {
        super(itemView);
        tv_name_ranger = (TextView) itemView.findViewById(R.id.tv_name_ranger);
        tv_kg=(TextView)itemView.findViewById(R.id.tv_kg);
        tv_add_ranger=(TextView)itemView.findViewById(R.id.tv_address_ranger);
        iv_isValide=(ImageView)itemView.findViewById(R.id.iv_isValide);
        cb_single_ranger = (CheckBox) itemView.findViewById(R.id.cb_single_ranger);
        tv_phone_num=(TextView)itemView.findViewById(R.id.tv_phone_num);
        ll_left_item_child=(LinearLayout)itemView.findViewById(R.id.ll_left_item_child);
        ll_right_item_child=(LinearLayout)itemView.findViewById(R.id.ll_right_item_child);
        ll_phone=(LinearLayout)itemView.findViewById(R.id.ll_phone);
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Looked up at click time from the id field; if no stored ranger matches, the tap
              // does nothing.
              HLYUser hlyUser=  HLYUserSqlManager.getForestRangerById(id);
              if(hlyUser!=null){
                  showPhoneAndMSNDialog(hlyUser.getPhone_num(),hlyUser.getUserName());
              }
            }

            // The dialog title is the name followed by the number, and each of the three buttons
            // acts on the number passed in here.
            private void showPhoneAndMSNDialog(String phone_num,String userName) {
               DialogFactory.getInstance().getAlertDialog(itemView.getContext())
                        .setTitle(userName+"  "+phone_num)
                        .setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // ACTION_DIAL opens the dialer with the number filled in; it does
                                // not place the call itself.
                                String msg = "tel:"+phone_num;
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse(msg));
                                itemView.getContext().startActivity(intent);
                            }
                        })
                        .setNegativeButton("发送短信", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 意图：想干什么事
                                Intent intent = new Intent(Intent.ACTION_SENDTO,
                                        Uri.parse("smsto:" + phone_num));

                                // 执行意图
                                itemView.getContext().startActivity(intent);
                            }
                        })
                        .setNeutralButton("视频通话", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // A new HLYUser carrying only the phone number and name is passed
                                // on. The item view's context must be an Activity for the cast to
                                // succeed.
                                HLYUser hlyUser=new HLYUser();
                                hlyUser.setPhone_num(phone_num);
                                hlyUser.setUserName(userName);
                              HWMHelp.HwyCallSomeOne(hlyUser, (Activity) itemView.getContext());
                            }
                        })
                        .show();
            }
        });
       checkedDataCache= CheckedDataCacheImpl.getInstance();

    }

    /**
     * Finds every non-overlapping occurrence of subString and sets the text with each occurrence
     * in the given color. Scanning resumes after each match, so for "abcab" and "ab" the loop
     * records starts 0 and 3, and the spans cover [0,2) and [3,5). bindView calls it only with a
     * non-empty filter.
     */
    public void setSpecifiedTextsColor(TextView tv,String sourceString,String subString,int color){
        List<Integer> indexList = new ArrayList<Integer>();
        int getSubStringLength = subString.length();
        int start = 0;
        int index = 0;
        int indexTotal = 0;

        String sourceStringTemp = sourceString;

        do {
            index = sourceStringTemp.indexOf(subString);

            if(index != -1){
                // index is relative to the remaining tail, so adding it to indexTotal gives the
                // position in sourceString.
                indexTotal += index;
                indexList.add(indexTotal); //添加到list中

                // Skipping the match's length means overlapping matches are not counted: "aaa"
                // with "aa" yields only start 0.
                indexTotal = indexTotal + getSubStringLength;
                start = indexTotal;
                sourceStringTemp = sourceString.substring(start);
            }
        }
        while(index != -1);



        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(sourceString);

        for(Integer indexStart : indexList){
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            int endIndex = indexStart + subString.length();
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
            // edge.
            spanBuilder.setSpan(span, indexStart, endIndex,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spanBuilder);


    }

    public void bindView(String filter,ItemData itemData, int position, final ChildItemLeftClickListener childItemLeftClickListener,
                         final ChildRightItemClickListener childRightItemClickListener) {
        try {
            id = itemData.getHlyUser().getRangerId();
            String useName =  itemData.getHlyUser().getUserName();
            String phonenum =  itemData.getHlyUser().getPhone_num();
            String requestId = itemData.getHlyUser().getRangerId();
            String address = itemData.getHlyUser().getAddress();
            if(TextUtils.isEmpty(address)){
                address="";
            }
            if(useName==null){
                useName="";
            }

            tv_kg.setText("");
            String kg = "";
            // The indent is two spaces per level below the first, so depth 3 gives four spaces and
            // depth 1 or less gives none.
            int wei = itemData.getTreeDepth();
            for (int i=0;i<wei-1;i++){
                kg = addkg(kg);
            }
            tv_kg.setText(kg);

            boolean isFilterItem=false;

            // The cast assumes the item view is laid out inside a RecyclerView, since it needs
            // that LayoutParams type.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Matching is a case-sensitive contains on name, phone and address. A null name or
            // address has already been turned into "" above.
            if(!TextUtils.isEmpty(filter)){
                if(useName.contains(filter)||phonenum.contains(filter)||address.contains(filter)){
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemView.setLayoutParams(layoutParams);
                    itemView.setVisibility(View.VISIBLE);
                    isFilterItem=true;
                }else{
                    // 不匹配过滤条件的项折叠为零高度并隐藏
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Zero height plus GONE removes the row from view while it keeps its adapter
                    // position.
                    layoutParams.height = 0;
                    itemView.setLayoutParams(layoutParams);
                    itemView.setVisibility(View.GONE);
                    // Returning here leaves the dot, texts and click listeners as an earlier bind
                    // set them, since the row is not visible.
                    return;
                }
            }else{
                // With no filter, every row is restored to full size, which undoes a collapse from
                // an earlier filtered bind.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
                itemView.setVisibility(View.VISIBLE);
            }


            // The dot is green when an online record exists and is valid, red when it exists but
            // is invalid, and gray when the ranger has no online record.
            boolean isHasOnlineRanger = OnlineRangerSqlManager.isHasOnlineRanger(requestId);
            if(isHasOnlineRanger){
                boolean isValid = OnlineRangerSqlManager.getOnlineRangerByRangerId(requestId).isValid();
                if(isValid){
                    iv_isValide.setImageResource(R.drawable.point_green);
                }else {
                    iv_isValide.setImageResource(R.drawable.point_red);
                }
            }else {
                iv_isValide.setImageResource(R.drawable.point_gray);
            }
            // An empty or null name gets the fallback text.
            if(!useName.equals("")){
                tv_name_ranger.setText(useName);
                if(isFilterItem){
                    setSpecifiedTextsColor(tv_name_ranger,useName,filter,Color.RED);
                }
            }else {
                tv_name_ranger.setText("未知");
            }

            if(!phonenum.equals("")){
                tv_phone_num.setText(phonenum);
                if(isFilterItem){
                    setSpecifiedTextsColor(tv_phone_num,phonenum,filter,Color.RED);
                }
            }else {
                tv_phone_num.setText("未知号码");
            }

            if(!address.equals("")){
                // The parentheses are part of the highlighted string, so match offsets are found
                // in addressText rather than in address.
                String addressText="("+address+")";
                tv_add_ranger.setText(addressText);
                if(isFilterItem){
                    setSpecifiedTextsColor(tv_add_ranger,addressText,filter,Color.RED);
                }
            }else {
                tv_add_ranger.setText("（未知地址）");
            }

            final String uuid = itemData.getUuid();

            // The uuid is stored on each half so the click handlers read the one from the latest
            // bind.
            ll_left_item_child.setTag(uuid);   //设置唯一id
            ll_right_item_child.setTag(uuid);

            ll_left_item_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String uuid = (String) v.getTag();
                    if (childItemLeftClickListener != null) {
                        childItemLeftClickListener.doChilItemLeftClick(v, uuid);
                    }
                }
            });
            ll_right_item_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String uuid = (String) v.getTag();
                    if (childRightItemClickListener != null) {
                        childRightItemClickListener.doChilItemRightClick(v, uuid);
                    }
                }
            });

            // Check state comes from the shared cache keyed by rangerId. A null result leaves the
            // box unchecked.
            Boolean aBoolean = checkedDataCache.getCheckState(requestId);
            cb_single_ranger.setChecked(aBoolean != null && aBoolean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Prepends two spaces; bindView calls it once per depth level to build the indent string.
     */
    private  String addkg(String kg){
        kg="  "+kg;
        return kg;
    }

    /**
     * Gets the left half view and the item uuid read from its tag.
     */
    public interface ChildItemLeftClickListener{
        void doChilItemLeftClick(View view, String uuid);
    }
    /**
     * Same shape as the left listener, but for the right half.
     */
    public interface ChildRightItemClickListener{
        void doChilItemRightClick(View view, String uuid);
    }



}
