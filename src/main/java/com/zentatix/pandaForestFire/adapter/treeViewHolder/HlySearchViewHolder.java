/*
 * Binds one ranger row in a search-result list. Unlike the tree holder, it never hides a row: the
 * filter only decides whether hits in the name, phone or department-and-address label are painted
 * red. The status dot is hidden on every bind. The rest works like the tree rows: empty values get
 * placeholder texts, and the left and right halves report the item's uuid to this class's own
 * listener interfaces. The checkbox state comes from the checked-data cache. A phone area wired
 * once in the constructor opens a dial, SMS and video-call dialog for the ranger bound last.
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
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.ItemData;

import java.util.ArrayList;
import java.util.List;

public class HlySearchViewHolder extends BaseViewHolder {

    private CheckBox cb_single_ranger;
    private TextView tv_name_ranger;
    private TextView tv_phone_num;
    private TextView tv_add_ranger;
    private LinearLayout ll_left_item_child;
    private LinearLayout ll_right_item_child;
    private LinearLayout ll_phone;
    private ImageView iv_isValide;
    private String tokenid;
    /**
     * Ranger id from the latest bindView, read by the phone-area handler only when the tap
     * happens.
     */
    private String id;
    /**
     * Obtained once in the constructor and asked for the checkbox state by ranger id.
     */
    private ICheckedDataCache checkedDataCache;

    private String addkg(String text) {
        return "  " + text;
    }

    public HlySearchViewHolder(View itemView) {
        super(itemView);
        tv_name_ranger = (TextView) itemView.findViewById(R.id.tv_name_ranger);
        tv_add_ranger = (TextView) itemView.findViewById(R.id.tv_address_ranger);
        iv_isValide = (ImageView) itemView.findViewById(R.id.iv_isValide);
        cb_single_ranger = (CheckBox) itemView.findViewById(R.id.cb_single_ranger);
        tv_phone_num = (TextView) itemView.findViewById(R.id.tv_phone_num);
        ll_left_item_child = (LinearLayout) itemView.findViewById(R.id.ll_left_item_child);
        ll_right_item_child = (LinearLayout) itemView.findViewById(R.id.ll_right_item_child);
        ll_phone = (LinearLayout) itemView.findViewById(R.id.ll_phone);
        // 点击弹出拨号、短信、视频通话选择框
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the stored ranger for the last-bound id; if none is found, no dialog
                // opens.
                HLYUser hlyUser = HLYUserSqlManager.getForestRangerById(id);
                if (hlyUser != null) {
                    showPhoneAndMSNDialog(hlyUser.getPhone_num(), hlyUser.getUserName());
                }
            }

            private void showPhoneAndMSNDialog(final String phone_num, final String userName) {
                DialogFactory.getInstance().getAlertDialog(HlySearchViewHolder.this.itemView.getContext())
                        .setTitle(userName + "  " + phone_num)
                        .setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL only opens the dialer with the number filled in and
                                // does not place the call itself.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_num));
                                HlySearchViewHolder.this.itemView.getContext().startActivity(intent);
                            }
                        })
                        .setNegativeButton("发送短信", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The smsto: URI opens a messaging app addressed to this number.
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone_num));
                                HlySearchViewHolder.this.itemView.getContext().startActivity(intent);
                            }
                        }).setNeutralButton("视频通话", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Passes a new HLYUser holding only the phone and name; the item view's
                        // context must be an Activity for the cast to succeed.
                        HLYUser user = new HLYUser();
                        user.setPhone_num(phone_num);
                        user.setUserName(userName);
                        HWMHelp.HwyCallSomeOne(user, (Activity) HlySearchViewHolder.this.itemView.getContext());
                    }
                }).show();
            }
        });

        checkedDataCache = CheckedDataCacheImpl.getInstance();

    }

    /**
     * Colors each non-overlapping occurrence of specifiedText in text, then sets the result on tv.
     * Each later search runs on the substring after the previous hit, and that substring's offset
     * is added back. For "banana" and "an", the hits are 1 and then 0 in "ana" plus 3, so the
     * spans are [1,3) and [3,5). specifiedText must be non-empty.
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
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        for (Integer integer : indexs) {
            stringBuilder.setSpan(new ForegroundColorSpan(color), integer, integer + specLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(stringBuilder);
    }

    /**
     * filterCon may be empty or null, in which case nothing is highlighted. adapterPosition is not
     * read, and either listener may be null.
     */
    public void bindView(String filterCon, ItemData childData, final int adapterPosition,
                         final ChildItemLeftClickListener listener1, final ChildRightItemClickListener listener2) {
        try {
            // Set first, so the phone dialog always follows the most recent bind.
            id = childData.getHlyUser().getRangerId();
            String name = childData.getHlyUser().getUserName();
            String phone_num = childData.getHlyUser().getPhone_num();
            final String key = childData.getHlyUser().getRangerId();
            String departmentName = childData.getHlyUser().getDepartmentName();
            String address = childData.getHlyUser().getAddress();
            // The match test joins department and address with no separator, while the label shown
            // below puts a space between them.
            String departmentAndAddr = departmentName + address;
            if (TextUtils.isEmpty(departmentAndAddr)) {
                departmentAndAddr = "";
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            boolean isMatch = false;
            // Unlike the tree holder, a miss only leaves isMatch false; the row stays visible at
            // its normal size.
            if (!TextUtils.isEmpty(filterCon)) {//过滤内容不为空时判断是否匹配
                if (name.contains(filterCon) || phone_num.contains(filterCon) || (departmentAndAddr.contains(filterCon))) {
                    isMatch = true;
                }
            }
            // Hidden on every bind, so recycling never brings back a dot from another list.
            iv_isValide.setVisibility(View.GONE);

            if (!name.equals("")) {
                tv_name_ranger.setText(name);
                if (isMatch) {
                    setSpecifiedTextsColor(tv_name_ranger, name, filterCon, 0xFFFF0000);
                }
            } else {
                tv_name_ranger.setText("未知");
            }

            if (!phone_num.equals("")) {
                tv_phone_num.setText(phone_num);
                if (isMatch) {
                    setSpecifiedTextsColor(tv_phone_num, phone_num, filterCon, 0xFFFF0000);
                }
            } else {
                tv_phone_num.setText("未知号码");
            }
            // Puts a space only when both parts are present: department "A" and address "B" give
            // "A B", a missing department gives "B", and both missing give "", which selects the
            // unknown-address text.
            String departmentNameAndAddress = (TextUtils.isEmpty(departmentName) ? "" : departmentName)
                    + (TextUtils.isEmpty(departmentName) || TextUtils.isEmpty(address) ? "" : " ")
                    + (TextUtils.isEmpty(address) ? "" : address);
            if (!departmentNameAndAddress.equals("")) {
                // Highlight offsets are counted in this parenthesized text, so they include the
                // leading "(".
                String addrss = "(" + departmentNameAndAddress + ")";
                tv_add_ranger.setText(addrss);
                if (isMatch) {
                    setSpecifiedTextsColor(tv_add_ranger, addrss, filterCon, 0xFFFF0000);
                }

            } else {
                tv_add_ranger.setText("（未知地址）");
            }

            final String uuid = childData.getUuid();
            // The click handlers below read the uuid back from these tags.
            ll_left_item_child.setTag(uuid);
            ll_right_item_child.setTag(uuid);
            ll_left_item_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String uuid = (String) view.getTag();
                    if (listener1 != null) {
                        listener1.doChilItemLeftClick(view, uuid);
                    }
                }
            });
            ll_right_item_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String uuid = (String) view.getTag();
                    if (listener2 != null) {
                        listener2.doChilItemRightClick(view, uuid);
                    }
                }
            });

            // setChecked unboxes the cached Boolean; a null would throw and be caught below.
            Boolean bool = checkedDataCache.getCheckState(key);
            cb_single_ranger.setChecked(bool);
        } catch (Exception e) {
            // Any exception is only printed, and the row keeps whatever was bound before it was
            // thrown.
            e.printStackTrace();
        }

    }

    /**
     * Declared inside this class, so bindView's callers must implement these types and not
     * ChildViewHolder's.
     */
    public interface ChildRightItemClickListener {
        void doChilItemRightClick(View v, String uuid);
    }

    public interface ChildItemLeftClickListener {
        void doChilItemLeftClick(View v, String uuid);
    }
}
