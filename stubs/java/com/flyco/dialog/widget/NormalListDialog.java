/*
 * Stand-in for FlycoDialog (com.flyco.dialog, 1.3.x API): a small replacement written from this
 * app's calls, not the library's code.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A centered dialog with a title bar over a list of strings; picking one calls the
 * OnOperItemClickL with its position (the dialog stays open until dismissed).
 */
public class NormalListDialog extends BaseDialog<NormalListDialog> {

    private final String[] mItems;
    private String mTitle = "提示";
    private int mTitleBgColor = Color.parseColor("#303030");
    private LayoutAnimationController mLac;
    private OnOperItemClickL mOnOperItemClickL;

    private TextView mTvTitle;
    private ListView mListView;

    public NormalListDialog(Context context, String[] items) {
        super(context);
        mItems = items == null ? new String[0] : items;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.5f);
        mTvTitle.setPadding(dp2px(18), dp2px(10), 0, dp2px(10));
        root.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mListView = new ListView(mContext);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        mListView.setDivider(new android.graphics.drawable.ColorDrawable(Color.parseColor("#DDDDDD")));
        mListView.setDividerHeight(1);
        mListView.setAdapter(new ItemAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        float radius = dp2px(5);
        mTvTitle.setText(mTitle);
        mTvTitle.setBackgroundDrawable(CornerUtils.cornerDrawable(mTitleBgColor,
                new float[]{radius, radius, radius, radius, 0, 0, 0, 0}));
        mListView.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE,
                new float[]{0, 0, 0, 0, radius, radius, radius, radius}));
        mListView.setLayoutAnimation(mLac);
    }

    public NormalListDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalListDialog titleBgColor(int titleBgColor) {
        mTitleBgColor = titleBgColor;
        return this;
    }

    /** Animation for the list rows; null shows them without one. */
    public NormalListDialog layoutAnimation(LayoutAnimationController lac) {
        mLac = lac;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mItems.length;
        }

        @Override
        public Object getItem(int position) {
            return mItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
            tv.setTextColor(Color.parseColor("#303030"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setMinHeight(dp2px(48));
            tv.setPadding(dp2px(18), dp2px(10), dp2px(18), dp2px(10));
            tv.setText(mItems[position]);
            return tv;
        }
    }
}
