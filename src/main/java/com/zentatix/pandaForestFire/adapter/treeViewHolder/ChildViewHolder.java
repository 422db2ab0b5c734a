/*
 * Binds one ranger row of a filterable tree list. bindView first decides visibility. With a
 * filter, a row whose name, phone and address all lack the filter text is collapsed to zero height
 * and hidden. Otherwise the row is shown, its texts are filled in, and filter hits are painted red
 * by setSpecifiedTextsColor. The method also sets the online-status dot, links the left and right
 * halves of the row to two listeners through the item's uuid, and takes the checkbox state from
 * the checked-data cache. The phone area is wired once in the constructor and opens a dial, SMS
 * and video-call dialog for whichever ranger the holder bound last.
 */
package com.zentatix.pandaForestFire.adapter.treeViewHolder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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

public class ChildViewHolder extends BaseViewHolder {

    private CheckBox cb_single_ranger;
    private TextView tv_name_ranger;
    private TextView tv_phone_num;
    private TextView tv_add_ranger ;
    private LinearLayout ll_left_item_child;
    private LinearLayout ll_right_item_child;
    private LinearLayout ll_phone;
    private ImageView iv_isValide;
    private String tokenid;
    /**
     * Ranger id from the latest bindView; the phone-area click handler reads it when the tap
     * happens, not when the handler is created.
     */
    private String id;
    /**
     * Obtained once in the constructor from CheckedDataCacheImpl.getInstance() and asked for each
     * ranger's checkbox state in bindView.
     */
    private ICheckedDataCache checkedDataCache;

    /**
     * Receives taps on the right half of the row, together with the item's uuid.
     */
    public interface ChildRightItemClickListener {
        void doChilItemRightClick(View v, String uuid);
    }
    /**
     * Receives taps on the left half of the row, together with the item's uuid.
     */
    public interface ChildItemLeftClickListener {
        void doChilItemLeftClick(View v, String uuid);
    }


    public ChildViewHolder(View itemView) {
        super(itemView);
        tv_name_ranger = (TextView) itemView.findViewById(R.id.tv_name_ranger);
        tv_add_ranger= (TextView) itemView.findViewById(R.id.tv_address_ranger);
        iv_isValide = (ImageView) itemView.findViewById(R.id.iv_isValide);
        cb_single_ranger = (CheckBox) itemView.findViewById(R.id.cb_single_ranger);
        tv_phone_num=(TextView)itemView.findViewById(R.id.tv_phone_num);
        ll_left_item_child =(LinearLayout)itemView.findViewById(R.id.ll_left_item_child);
        ll_right_item_child =(LinearLayout)itemView.findViewById(R.id.ll_right_item_child);
        ll_phone =(LinearLayout)itemView.findViewById(R.id.ll_phone);
        // 点击弹出拨号、短信、视频通话选择框
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the ranger up again by id so the dialog shows the stored name and number;
                // if no ranger is found, the tap does nothing.
                HLYUser hlyUser = HLYUserSqlManager.getForestRangerById(id);
                if (hlyUser!=null){
                    showPhoneAndMSNDialog(hlyUser.getPhone_num(),hlyUser.getUserName());
                }
            }

            private void showPhoneAndMSNDialog(final String phone_num, final String userName) {
                DialogFactory.getInstance().getAlertDialog(ChildViewHolder.this.itemView.getContext())
                        .setTitle(userName+"  "+phone_num)
                        .setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_num)); //直接call_phone的话需要添加权限，该方法需要传入一个Uri对象

                                ChildViewHolder.this.itemView.getContext().startActivity(intent);

                            }
                        })
                        .setNegativeButton("发送短信", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The smsto: URI opens a messaging app addressed to this number.
                                Intent intent=new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:"+phone_num));
                                ChildViewHolder.this.itemView.getContext().startActivity(intent);
                            }
                        }).setNeutralButton("视频通话", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Builds a new HLYUser that carries only the phone and name for the video
                        // call; the item view's context must be an Activity, or the cast throws.
                        HLYUser user=new HLYUser();
                        user.setPhone_num(phone_num);
                        user.setUserName(userName);
                        HWMHelp.HwyCallSomeOne(user, (Activity) ChildViewHolder.this.itemView.getContext());
                    }
                }).show();
            }
        });

        checkedDataCache = CheckedDataCacheImpl.getInstance();

    }

    /**
     * Sets tv to text with every non-overlapping occurrence of specifiedText colored. After each
     * hit, the search restarts on the rest of the text and adds back the offset. For text "abcab"
     * and "ab", the first hit is 0; the next search runs on "cab" and finds 1, plus 2 gives 3.
     * That yields spans [0,2) and [3,5). specifiedText must be non-empty, which bindView ensures
     * by calling this only after a filter match.
     */
    public void setSpecifiedTextsColor(TextView tv, String text, String specifiedText, int color) {
        List<Integer> indexs = new ArrayList<>();
        int specLength = specifiedText.length();
        int index = text.indexOf(specifiedText);
        int lastIndex = 0;
        while (index != -1) {
            index = index + lastIndex;
            indexs.add(index);
            lastIndex = index + specLength;
            String str = text.substring(lastIndex);
            index = str.indexOf(specifiedText);
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each color from spreading onto text inserted at either
        // edge of a hit.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        for (Integer integer : indexs) {
            stringBuilder.setSpan(new ForegroundColorSpan(color),  integer,  integer+specLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(stringBuilder);
    }

    /**
     * filterCon is the current search text, where empty or null means no filter. listener1 and
     * listener2 may be null, and a tap then does nothing.
     */
    public void bindView(String filterCon, ItemData childData, final int adapterPosition,
                         final ChildItemLeftClickListener listener1 ,final ChildRightItemClickListener listener2) {
        try {
            // Set before the filter check, so even a row that ends up hidden updates the id the
            // phone dialog uses.
            id = childData.getHlyUser().getRangerId();
            String name = childData.getHlyUser().getUserName();
            String phone_num=childData.getHlyUser().getPhone_num();
            final String key = childData.getHlyUser().getRangerId();
            String address = childData.getHlyUser().getAddress();
            // Turns a null address into "" so the contains and equals calls below do not throw.
            if(TextUtils.isEmpty(address)){
                address = "";
            }
            // The cast assumes the item view carries RecyclerView layout params.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            boolean isMatch = false;
            if(!TextUtils.isEmpty(filterCon)){//过滤内容不为空时只显示匹配项
                // A plain, case-sensitive substring test on each field; for example, filter "138"
                // matches phone "13800001111".
                if (name.contains(filterCon)||phone_num.contains(filterCon)||address.contains(filterCon)) {
                    params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    itemView.setLayoutParams(params);
                    itemView.setVisibility(View.VISIBLE);
                    isMatch = true;
                } else {
                    params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    // Zero height together with GONE collapses the row so it takes no space. The
                    // return below leaves texts, listeners and checkbox as an earlier bind set
                    // them.
                    params.height = 0;
                    itemView.setLayoutParams(params);
                    itemView.setVisibility(View.GONE);
                    return;
                }
            }else {//过滤值为空放行
                // With no filter, the row is restored to full size, which undoes any collapse from
                // an earlier bind of this recycled holder.
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(params);
                itemView.setVisibility(View.VISIBLE);
            }


            // Green means the online record is valid, red means a record exists but is not valid,
            // and gray means there is no record.
            if (OnlineRangerSqlManager.isHasOnlineRanger(key)) {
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
                // Highlighting runs on all three fields once any one of them matched; a field
                // without the filter text gets no span.
                if(isMatch){
                    setSpecifiedTextsColor(tv_name_ranger, name, filterCon, 0xFFFF0000);
                }
            } else {
                tv_name_ranger.setText("未知");
            }

            if (!phone_num.equals("")){
                tv_phone_num.setText(phone_num);
                if(isMatch){
                    setSpecifiedTextsColor(tv_phone_num, phone_num, filterCon, 0xFFFF0000);
                }
            }else {
                tv_phone_num.setText("未知号码");
            }

            if (!address.equals("")) {
                // The match used the bare address, but highlighting runs on the text in
                // parentheses, so span offsets count the leading "(".
                String addrss = "(" + address + ")";
                tv_add_ranger.setText(addrss);
                if(isMatch){
                    setSpecifiedTextsColor(tv_add_ranger, addrss, filterCon, 0xFFFF0000);
                }

            } else {
                tv_add_ranger.setText("（未知地址）");
            }

            final String uuid = childData.getUuid();
            // Both click handlers read the uuid back from these tags.
            ll_left_item_child.setTag(uuid);
            ll_right_item_child.setTag(uuid);
            ll_left_item_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String uuid = (String) view.getTag();
                    if(listener1 !=null){
                        listener1.doChilItemLeftClick(view, uuid);
                    }
                }
            });
            ll_right_item_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String uuid = (String) view.getTag();
                    if(listener2 !=null){
                        listener2.doChilItemRightClick(view, uuid);
                    }
                }
            });

            // setChecked unboxes the cache's answer, so a null would throw and be caught below.
            Boolean bool = checkedDataCache.getCheckState(key);
            cb_single_ranger.setChecked(bool);
        } catch (Exception e) {
            // Any exception is only printed, and the row keeps whatever was bound before it was
            // thrown.
            e.printStackTrace();
        }

    }

}
