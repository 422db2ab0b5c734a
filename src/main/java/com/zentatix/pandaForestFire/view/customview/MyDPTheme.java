/*
 * Supplies the date picker library with a fixed color scheme by overriding the color getters of
 * its DPTheme base class; each override returns a constant packed ARGB int, so the theme holds no
 * state.
 */
package com.zentatix.pandaForestFire.view.customview;

import cn.aigestudio.datepicker.bizs.themes.DPTheme;

public class MyDPTheme extends DPTheme {
    @Override
    public int colorBGCircle() {
        // colorBGCircle and colorToday return the same value, so both must be changed together to
        // keep them matching.
        return 0x444599F3;
    }

    @Override
    public int colorTitleBG() {
        return 0xFF4599F3;
    }

    @Override
    public int colorTitle() {
        return 0xEEFFFFFF;
    }

    @Override
    public int colorWeekend() {
        return 0xEEF78082;
    }

    @Override
    public int colorF() {
        return 0xEEC08AA4;
    }

    @Override
    public int colorBG() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorG() {
        return 0xEE333333;
    }

    @Override
    public int colorToday() {
        return 0x444599F3;
    }

    @Override
    public int colorHoliday() {
        return 0x80FED6D6;
    }

}
