/*
 * Stand-in for FlycoDialog (com.flyco.dialog, 1.3.x API): a small replacement written from this
 * app's calls, not the library's code.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A centered dialog with a title, a title line, a content text and two buttons (取消 / 确定)
 * that close it.
 */
public class NormalDialog extends BaseDialog<NormalDialog> {

    private String mTitle = "提示";
    private int mTitleTextColor = Color.parseColor("#61AEDC");
    private float mTitleTextSize = 22f;
    private int mTitleLineColor = Color.parseColor("#61AEDC");
    private float mTitleLineHeight = 1f;
    private String mContent = "";
    private float mContentTextSize = 17.5f;
    private int[] mBtnTextColors = new int[]{Color.parseColor("#383838"), Color.parseColor("#383838")};

    private TextView mTvTitle;
    private View mVLine;
    private TextView mTvContent;
    private TextView[] mBtns;

    public NormalDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTvTitle.setPadding(dp2px(15), dp2px(15), dp2px(15), dp2px(10));
        root.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mVLine = new View(mContext);
        root.addView(mVLine);

        mTvContent = new TextView(mContext);
        mTvContent.setTextColor(Color.parseColor("#383838"));
        mTvContent.setPadding(dp2px(15), dp2px(10), dp2px(15), dp2px(10));
        root.addView(mTvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mBtns = new TextView[]{new TextView(mContext), new TextView(mContext)};
        String[] texts = new String[]{"取消", "确定"};
        for (int i = 0; i < mBtns.length; i++) {
            TextView btn = mBtns[i];
            btn.setText(texts[i]);
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            buttons.addView(btn, new LinearLayout.LayoutParams(0, dp2px(45), 1));
        }
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        float radius = dp2px(3);
        ((View) mTvTitle.getParent()).setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE,
                new float[]{radius, radius, radius, radius, radius, radius, radius, radius}));
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mVLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dp2px(mTitleLineHeight)));
        mVLine.setBackgroundColor(mTitleLineColor);
        mTvContent.setText(mContent);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        mTvContent.setVisibility(TextUtils.isEmpty(mContent) ? View.GONE : View.VISIBLE);
        for (int i = 0; i < mBtns.length; i++) {
            mBtns[i].setTextColor(mBtnTextColors[Math.min(i, mBtnTextColors.length - 1)]);
        }
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return this;
    }

    /** Title text size in sp. */
    public NormalDialog titleTextSize(float titleTextSize) {
        mTitleTextSize = titleTextSize;
        return this;
    }

    public NormalDialog titleLineColor(int titleLineColor) {
        mTitleLineColor = titleLineColor;
        return this;
    }

    /** Title line height in dp (0 hides it). */
    public NormalDialog titleLineHeight(float titleLineHeight) {
        mTitleLineHeight = titleLineHeight;
        return this;
    }

    /** Content text size in sp. */
    public NormalDialog contentTextSize(float contentTextSize) {
        mContentTextSize = contentTextSize;
        return this;
    }

    /** Button text colors, left to right; the last one also serves the buttons after it. */
    public NormalDialog btnTextColor(int... btnTextColors) {
        if (btnTextColors != null && btnTextColors.length > 0) {
            mBtnTextColors = btnTextColors;
        }
        return this;
    }
}
