/*
 * Binds a mixed list of organisation rows and person rows showing who is online, using the item
 * types registered in the constructor. Type 0 parent rows show an indented department name, an
 * expand arrow and an "online/total" count with a percentage. Type 1 child rows show a user's
 * name, phone and the time part of their update time. Expanding and collapsing is delegated to a
 * ClickOrganListener set by the caller, which is expected to change the list; the adapter itself
 * only swaps the arrow icon. It also offers a dial/SMS/video dialog for a user looked up by id,
 * and a helper that colours every occurrence of a substring in a TextView.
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
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.ValueFormatter;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.ItemData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TheNewOnlineHlyListAdapter extends BaseMultiItemQuickAdapter<ItemData, BaseViewHolder> {
    private String searchFliter;
    private ICheckedDataCache checkedDataCache;
    private IOnlineDataCache onlineDataCache;
    private boolean showDepartmentString;

    public void setShowDepartmentString(boolean showDepartmentString) {
        this.showDepartmentString = showDepartmentString;
    }

    public TheNewOnlineHlyListAdapter(List<ItemData> data) {
        super(data);
        // Each ItemData type value maps to a layout here; convert binds only types 0 and 1, so
        // type 2 rows show their layout exactly as inflated.
        addItemType(1, R.layout.item_dailyonlinesub);
        addItemType(0, R.layout.item_recycler_parent_hly_today);
        addItemType(2, R.layout.item_recycler_none);
        checkedDataCache = CheckedDataCacheImpl.getInstance();
        onlineDataCache = OnlineDataCacheImpl.getInstance();
    }


    @Override
    protected void convert(BaseViewHolder helper, ItemData data) {
        // Type 2 and any other type fall through both branches and get no binding.
        if (helper.getItemViewType() == 1) {
            bindChild(helper, data);
        } else if (helper.getItemViewType() == 0) {
            bindParent(helper, data);
        }
    }

    //绑定子类
    private void bindChild(BaseViewHolder helper, ItemData itemData) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        TextView tv_time = helper.getView(R.id.tv_time);

        tv_name.setText(itemData.getHlyUser().getUserName());
        tv_phone.setText(itemData.getHlyUser().getPhone_num());
        String updateTime = itemData.getHlyUser().getUpdateTime();
        // A value in "yyyy-MM-dd HH:mm:ss" form is cut down to its HH:mm:ss part; if parsing
        // returns null, the raw string is shown unchanged.
        Date dateDate = DateTools.getDateDate(updateTime, "yyyy-MM-dd HH:mm:ss");
        if (dateDate != null) {
            String sTime = DateTools.getFormatDate(dateDate, "HH:mm:ss");
            tv_time.setText("上线时间:" + sTime);
        }else{
            tv_time.setText("上线时间:" + updateTime);
        }
    }

    //绑定父类
    private void bindParent(BaseViewHolder helper, final ItemData itemData) {
        // Any exception while binding, such as a missing organisation, is printed and leaves the
        // row partly bound rather than stopping the list.
        try {
            String departmentName = itemData.getOrganization().getDepartmentName();
            // Indents by two spaces per level beyond the first: a depth of 3 adds four leading
            // spaces, and a depth of 1 or less adds none.
            for (int i = 0; i < itemData.getTreeDepth() - 1; i++) {
                departmentName = addkg(departmentName);
            }
            LinearLayout ll_main = helper.getView(R.id.ll_main);  //整体
            LinearLayout ll_check_all_group = helper.getView(R.id.ll_check_all_group); //checkbox
            CheckBox cb_checkAll = helper.getView(R.id.cb_check_all);
            TextView tv_content_parent = helper.getView(R.id.tv_content_parent);
            final ImageView iv_arrow_right = helper.getView(R.id.iv_arrow_right);
            TextView tv_showOnline_percent = helper.getView(R.id.tv_show_online_percent);
            tv_content_parent.setText(departmentName);
            tv_content_parent.setSelected(true);
            // The check-all group is hidden on every bind, even though a click listener is still
            // attached to it further down.
            ll_check_all_group.setVisibility(View.GONE);
            iv_arrow_right.setVisibility(View.VISIBLE);
            tv_content_parent.setTextColor(Color.DKGRAY);
            tv_content_parent.setTextSize(14);
            if (itemData.isExpand()) {  //张开
                iv_arrow_right.setImageResource(R.drawable.arrow_open);
            } else {
                iv_arrow_right.setImageResource(R.drawable.arrow_close);
            }
            // The share is computed in float: 3 online out of 8 gives 300f / 8 = 37.5, which is
            // then passed through ValueFormatter.get2Double. When both counts are 0, 0/0 is NaN
            // and is shown as 0.
            double v = Double.valueOf(itemData.getOrganization().getOnlineCount() * 100f / itemData.getOrganization().getCount());
            String onlineLength = ValueFormatter.get2Double(Double.isNaN(v) ? 0D : v);
            tv_showOnline_percent.setText("  " + itemData.getOrganization().getOnlineCount() + "/" + itemData.getOrganization().getCount()
                    + "人,上线率" + onlineLength + "%");
            // Non-expandable rows use INVISIBLE so the arrow keeps its space. The click listener
            // is cleared because a recycled row could still hold the listener from an expandable
            // one.
            if (!itemData.getOrganization().isCanExpend()) {
                iv_arrow_right.setVisibility(View.INVISIBLE);
                ll_main.setOnClickListener(null);
            } else {
                ll_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickOrganListener != null) {
                            // The arrow is chosen from isExpand() as read at click time; the
                            // listener is expected to update that flag and the list. If no
                            // listener is set, clicks do nothing.
                            if (itemData.isExpand()) {  //张开时  执行隐藏
                                DLog.i("点击了关闭");
                                clickOrganListener.onHideChildren(itemData);
                                iv_arrow_right.setImageResource(R.drawable.arrow_close);

                            } else { //隐藏时   执行张开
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
                        // Toggles the checkbox; this handler is attached only in the expandable
                        // branch.
                        cb_checkAll.setChecked(!cb_checkAll.isChecked());
                    }
                });
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    // 点击打电话和短信
    public void callPhone(String dataid, View itemView) {
        // Looks the user up in the local database by id; no dialog appears when no user is found.
        HLYUser f = HLYUserSqlManager.getForestRangerById(dataid);
        if (f != null) {
            final String phone_num = f.getPhone_num();
            final String name = f.getUserName();
            showPhoneAndMSNDialog(itemView, phone_num, name);
        }

    }

    //显示电话功能
    private void showPhoneAndMSNDialog(final View itemView, final String phone_num, final String name) {
        // ACTION_DIAL only opens the dialer with the number filled in, and SENDTO with smsto:
        // opens a messaging app addressed to it. The video button builds a minimal HLYUser from
        // the name and phone and casts the item view's context, so that context must be an
        // Activity or the cast throws.
        DialogFactory.getInstance().getAlertDialog(itemView.getContext()).setTitle(name + "  " + phone_num)
                .setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone_num));
                        itemView.getContext().startActivity(phoneIntent);
                    }
                }).setNegativeButton("发送短信", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent messageIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + phone_num));
                itemView.getContext().startActivity(messageIntent);
            }
        }).setNeutralButton("视频通话", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HLYUser f = new HLYUser();
                f.setPhone_num(phone_num);
                f.setUserName(name);
                HWMHelp.HwyCallSomeOne(f, (Activity) itemView.getContext());
            }
        }).show();
    }

    /**
     * Colours non-overlapping matches from left to right. For text "abab" and "ab", matches are
     * found at 0 and then at 2, and spans cover [0,2) and [2,4). For "aaa" with "aa" there is only
     * one match, at 0.
     */
    public void setSpecifiedTextsColor(TextView textView, String text, String specialText, int specialColor) {
        List<Integer> positionList = new ArrayList<>();
        int specialTextLength = specialText.length();
        String textTemp = text;
        int searchEndIndex = 0;
        while (true) {
            int position = textTemp.indexOf(specialText);
            if (position != -1) {
                // indexOf runs on the remaining tail, so the offset of that tail is added back to
                // get an index into the full text.
                position = position + searchEndIndex;
                positionList.add(position);
                searchEndIndex = position + specialTextLength;
                // The next search starts just past the current match, which is why overlapping
                // matches are skipped.
                textTemp = text.substring(searchEndIndex);
            } else {
                break;
            }
        }

        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        //位置集合
        for (Integer position : positionList) {
            sb.setSpan(new ForegroundColorSpan(specialColor), position, position + specialTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(sb);
    }

    //对组织结构添加空格
    private String addkg(String x) {
        // Two spaces per call; bindParent calls this once per tree level to indent names.
        return "  " + x;
    }

    public void setSearchFliter(String searchFliter) {
        this.searchFliter = searchFliter;
    }

    /**
     * Receives expand and collapse requests from parent-row clicks; while it is null, those clicks
     * are ignored.
     */
    private TheNewOnlineHlyListAdapter.ClickOrganListener clickOrganListener;

    public void setClickOrganListener(TheNewOnlineHlyListAdapter.ClickOrganListener clickOrganListener) {
        this.clickOrganListener = clickOrganListener;
    }


    /**
     * Parent-row clicks in this class call onExpandChildren and onHideChildren.
     */
    public interface ClickOrganListener {
        void onExpandChildren(ItemData itemData);

        void onHideChildren(ItemData itemData);

        void onSetChildCheck(ItemData itemData);
    }
}
