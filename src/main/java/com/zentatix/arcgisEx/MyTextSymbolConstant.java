/*
 * Shared constants for MyTextSymbol: orientation codes read by setOr, label-kind names compared
 * against in getdrawble, and colour tables indexed by pattern number minus one.
 */
package com.zentatix.arcgisEx;

import android.graphics.Color;

public class MyTextSymbolConstant {
    /**
     * setOr matches UP through RIGHT; MIDDLE has no case there.
     */
    public final static int UP=0;
    public final static int DOWN=1;
    public final static int LEFT=2;
    public final static int RIGHT=3;
    public final static int MIDDLE=4;
    public static final String ARROW_TEXT="带箭头文本";
    public static final String BACKGROUND_TEXT="有背景文本";
    public static final String NOBACKGROUND_TEXT="无背景文本";
    public static final int[] textSize={42,36,30,24,18};
    /**
     * Four entries, so only patterns 1 to 4 are valid; pattern 3 picks the entry that getdrawble
     * pairs with black text.
     */
    public static final int[] backColor={		Color.rgb(0x2b,0x2d,0x33),//黑色
            Color.rgb(0x5a,0x8c,0xfd),  //蓝色
            Color.rgb(0xfc,0xe4,0x43),//黄色
            Color.rgb(0xfc,0x6c,0x0b),//橙色
    };
    public static final int[] textColor={
            Color.rgb(0x00,0x00,0x00),//0x000000
            Color.rgb(0x00,0x00,0xff),//0x0000ff
            Color.rgb(0xfb,0xff,0x07),
            Color.rgb(0xff,0xff,0x0b),//0xffff0b
    };
}
