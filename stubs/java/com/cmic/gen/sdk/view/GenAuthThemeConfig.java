// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk), written from the app's
// calls: the look of the auth page and its listeners, collected by the Builder. The stand-in shows
// no auth page; it keeps the settings (getValue(name)) and calls the login-click listener.
package com.cmic.gen.sdk.view;

import java.util.HashMap;
import java.util.Map;

public class GenAuthThemeConfig {

    private final Map<String, Object> mValues;
    private final GenLoginClickListener mLoginClickListener;
    private final GenCheckBoxListener mCheckBoxListener;
    private final GenCheckedChangeListener mCheckedChangeListener;
    private final GenBackPressedListener mBackPressedListener;
    private final boolean mPrivacyState;
    private final int mLayoutResId;

    private GenAuthThemeConfig(Builder builder) {
        mValues = new HashMap<>(builder.mValues);
        mLoginClickListener = builder.mLoginClickListener;
        mCheckBoxListener = builder.mCheckBoxListener;
        mCheckedChangeListener = builder.mCheckedChangeListener;
        mBackPressedListener = builder.mBackPressedListener;
        mPrivacyState = builder.mPrivacyState;
        mLayoutResId = builder.mLayoutResId;
    }

    /** A setting by its setter's name without "set", e.g. "NavColor"; the value, or the values as Object[]. */
    public Object getValue(String name) {
        return mValues.get(name);
    }

    public GenLoginClickListener getLoginClickListener() {
        return mLoginClickListener;
    }

    public GenCheckBoxListener getCheckBoxListener() {
        return mCheckBoxListener;
    }

    public GenCheckedChangeListener getCheckedChangeListener() {
        return mCheckedChangeListener;
    }

    public GenBackPressedListener getBackPressedListener() {
        return mBackPressedListener;
    }

    /** Whether the terms box starts checked. */
    public boolean getPrivacyState() {
        return mPrivacyState;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }

    public static class Builder {

        private final Map<String, Object> mValues = new HashMap<>();
        private GenLoginClickListener mLoginClickListener;
        private GenCheckBoxListener mCheckBoxListener;
        private GenCheckedChangeListener mCheckedChangeListener;
        private GenBackPressedListener mBackPressedListener;
        private boolean mPrivacyState;
        private int mLayoutResId;

        private Builder put(String name, Object... values) {
            mValues.put(name, values.length == 1 ? values[0] : values);
            return this;
        }

        public Builder setStatusBar(int color, boolean lightColor) {
            return put("StatusBar", color, lightColor);
        }

        public Builder setAuthLayoutResID(int layoutResId) {
            mLayoutResId = layoutResId;
            return put("AuthLayoutResID", layoutResId);
        }

        public Builder setNavTextSize(int size) {
            return put("NavTextSize", size);
        }

        public Builder setNavTextColor(int color) {
            return put("NavTextColor", color);
        }

        public Builder setNavColor(int color) {
            return put("NavColor", color);
        }

        public Builder setNumberSize(int size, boolean bold) {
            return put("NumberSize", size, bold);
        }

        public Builder setNumberColor(int color) {
            return put("NumberColor", color);
        }

        public Builder setNumFieldOffsetY_B(int offset) {
            return put("NumFieldOffsetY_B", offset);
        }

        public Builder setNumFieldOffsetY(int offset) {
            return put("NumFieldOffsetY", offset);
        }

        public Builder setLogBtnText(String text) {
            return put("LogBtnText", text);
        }

        public Builder setLogBtnText(String text, int color, int size, boolean bold) {
            return put("LogBtnText", text, color, size, bold);
        }

        public Builder setLogBtnTextColor(int color) {
            return put("LogBtnTextColor", color);
        }

        public Builder setLogBtnImgPath(String path) {
            return put("LogBtnImgPath", path);
        }

        public Builder setLogBtnOffsetY_B(int offset) {
            return put("LogBtnOffsetY_B", offset);
        }

        public Builder setLogBtnOffsetY(int offset) {
            return put("LogBtnOffsetY", offset);
        }

        public Builder setLogBtn(int width, int height) {
            return put("LogBtn", width, height);
        }

        public Builder setLogBtnMargin(int left, int right) {
            return put("LogBtnMargin", left, right);
        }

        public Builder setCheckTipText(String text) {
            return put("CheckTipText", text);
        }

        public Builder setGenBackPressedListener(GenBackPressedListener listener) {
            mBackPressedListener = listener;
            return this;
        }

        public Builder setLogBtnClickListener(GenLoginClickListener listener) {
            mLoginClickListener = listener;
            return this;
        }

        public Builder setGenCheckBoxListener(GenCheckBoxListener listener) {
            mCheckBoxListener = listener;
            return this;
        }

        public Builder setGenCheckedChangeListener(GenCheckedChangeListener listener) {
            mCheckedChangeListener = listener;
            return this;
        }

        public Builder setCheckBoxImgPath(String checkedImg, String uncheckedImg, int width, int height) {
            return put("CheckBoxImgPath", checkedImg, uncheckedImg, width, height);
        }

        public Builder setPrivacyState(boolean checked) {
            mPrivacyState = checked;
            return put("PrivacyState", checked);
        }

        public Builder setPrivacyAlignment(String text, String clause1, String clauseUrl1, String clause2,
                                           String clauseUrl2, String clause3, String clauseUrl3,
                                           String clause4, String clauseUrl4) {
            return put("PrivacyAlignment", text, clause1, clauseUrl1, clause2, clauseUrl2, clause3,
                    clauseUrl3, clause4, clauseUrl4);
        }

        public Builder setPrivacyText(int size, int textColor, int clauseColor, boolean center, boolean bold) {
            return put("PrivacyText", size, textColor, clauseColor, center, bold);
        }

        public Builder setClauseColor(int baseColor, int clauseColor) {
            return put("ClauseColor", baseColor, clauseColor);
        }

        public Builder setPrivacyMargin(int left, int right) {
            return put("PrivacyMargin", left, right);
        }

        public Builder setPrivacyOffsetY(int offset) {
            return put("PrivacyOffsetY", offset);
        }

        public Builder setPrivacyOffsetY_B(int offset) {
            return put("PrivacyOffsetY_B", offset);
        }

        public Builder setCheckBoxLocation(int location) {
            return put("CheckBoxLocation", location);
        }

        public Builder setAppLanguageType(int type) {
            return put("AppLanguageType", type);
        }

        public Builder setBackButton(boolean shown) {
            return put("BackButton", shown);
        }

        public Builder setWebDomStorage(boolean enabled) {
            return put("WebDomStorage", enabled);
        }

        public Builder setPrivacyBookSymbol(boolean shown) {
            return put("PrivacyBookSymbol", shown);
        }

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig(this);
        }
    }
}
