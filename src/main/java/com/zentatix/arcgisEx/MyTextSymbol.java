/*
 * Renders a text label to a bitmap and wraps it in a PictureMarkerSymbol so text can be drawn as a
 * map marker. The constructor builds the drawable through getdrawble, then blocks until the symbol
 * is created. If creation fails the symbol stays null, which setOr guards against. FontSize and
 * Pattern are strings such as "H2" and "样式3" that are parsed into indices into fixed size and
 * colour tables. setOr then shifts the marker so it sits above, below, left or right of its
 * anchor.
 */
package com.zentatix.arcgisEx;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

import java.util.concurrent.ExecutionException;

/**
 * 文本图片标记
 */
public class MyTextSymbol {
    private PictureMarkerSymbol symbol;
    private Drawable mdrawable;
    private String Text;
    private String Name;
    private String FontSize;
    private String Pattern;//样式
    private int backgroundAlpha=-1;    //背景透明度


    public MyTextSymbol(String Name,String Text,String FontSize,String Pattern, boolean isHighLight) {
        mdrawable= getdrawble( Name, Text, FontSize,Pattern,isHighLight);
        // get() blocks the calling thread until the symbol is ready. On interruption or failure
        // only the stack trace is printed, and symbol remains null.
        ListenableFuture<PictureMarkerSymbol> pictureMarkerSymbolListenableFuture = PictureMarkerSymbol.createAsync((BitmapDrawable) mdrawable);
        try {
            symbol =  pictureMarkerSymbolListenableFuture.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        this.Text=Text;
        this.Name=Name;
        this.FontSize=FontSize;
        this.Pattern=Pattern;
    }
    /**
     * 获取文本矢量symbol
     */
    public PictureMarkerSymbol getSymbol(){
        return symbol;
    }
    public String getText(){
        return Text;
    }
    public String getName(){
        return Name;
    }
    public String getFontSize(){
        // A missing size falls back to H1, and the default is stored back into the field.
        if(FontSize==null||FontSize.length()<=0)
            FontSize="H1";
        return FontSize;
    }
    public String getPattern(){
        // Same H1 default as getFontSize, also stored back into the field.
        if(Pattern==null||Pattern.length()<=0)
            Pattern="H1";
        return Pattern;
    }

    /**
     * 设置偏移
     * @param OrientationType 方向（上、下、左、右，9999为居中）
     */
    public void setOr(int OrientationType)
    {
        // No-op when symbol creation failed in the constructor.
        if (symbol == null) {
            return;
        }
        if (OrientationType == MyTextSymbolConstant.UP) {
            // Offsets by half the marker size minus 2: a 40 px high symbol gets offsetY 18 for UP
            // and −18 for DOWN.
            symbol.setOffsetY(symbol.getHeight() / 2 - 2);
            symbol.setOffsetX(0);

        } else if (OrientationType == MyTextSymbolConstant.DOWN) {
            symbol.setOffsetY(-symbol.getHeight() / 2 + 2);
            symbol.setOffsetX(0);
        } else if (OrientationType == MyTextSymbolConstant.LEFT) {
            symbol.setOffsetX(-symbol.getWidth() / 2+2);
            symbol.setOffsetY(0);
        } else if (OrientationType == MyTextSymbolConstant.RIGHT) {
            symbol.setOffsetX(symbol.getWidth() / 2-2);
            symbol.setOffsetY(0);
        }else if (OrientationType == 9999) {
            symbol.setOffsetX(0);
            symbol.setOffsetY(0);
        }
    }
    /**
     * Static form of setOr for a symbol that no MyTextSymbol owns, with identical offsets.
     */
    public static void setOr(int OrientationType, PictureMarkerSymbol symbol)
    {
        if (symbol == null) {
            return;
        }
        if (OrientationType == MyTextSymbolConstant.UP) {
            symbol.setOffsetY(symbol.getHeight() / 2 - 2);
            symbol.setOffsetX(0);

        } else if (OrientationType == MyTextSymbolConstant.DOWN) {
            symbol.setOffsetY(-symbol.getHeight() / 2 + 2);
            symbol.setOffsetX(0);
        } else if (OrientationType == MyTextSymbolConstant.LEFT) {
            symbol.setOffsetX(-symbol.getWidth() / 2+2);
            symbol.setOffsetY(0);
        } else if (OrientationType == MyTextSymbolConstant.RIGHT) {
            symbol.setOffsetX(symbol.getWidth() / 2 - 2);
            symbol.setOffsetY(0);
        }else if (OrientationType == 9999) {
            symbol.setOffsetX(0);
            symbol.setOffsetY(0);
        }
    }


    public static Drawable getdrawble(String Name, String Text,String FontSize,String Pattern,boolean isHighLight){
        Drawable mdrawable ;
        // "H2" becomes index 1 and font size 30. Only H1 to H4 are valid; anything else fails to
        // parse or falls outside the four-entry table.
        String size=FontSize.replace("H","");
        int sizeFlag=Integer.valueOf(size)-1;
        int fontsize=new int[]{36,30,24,18}[sizeFlag];
        // Arrow and background labels get a background colour from backColor by pattern index. The
        // text is black for pattern 3 and white otherwise, and the highlight flag picks yellow
        // over white for the fifth argument.
        if(Name.equals(MyTextSymbolConstant.ARROW_TEXT) || Name.equals(MyTextSymbolConstant.BACKGROUND_TEXT)){
            Pattern=Pattern.replace("样式","");
            // "样式3" becomes index 2; patterns 1 to 4 match the four table entries.
            int PatternFlag=Integer.valueOf(Pattern)-1;
            mdrawable= TextToBitMapTools.createTextBitMap(
                    Text,
                    PatternFlag==2?Color.BLACK:Color.WHITE,
                    fontsize,
                    0,
                    isHighLight?Color.YELLOW:Color.WHITE,
                    MyTextSymbolConstant.backColor[PatternFlag]);
        }
        else{
            Pattern=Pattern.replace("样式","");
            int PatternFlag=Integer.valueOf(Pattern)-1;
            // Plain labels use textColor by pattern index, or yellow when highlighted, with the
            // last three arguments set to zero.
            mdrawable= TextToBitMapTools.createTextBitMap(
                    Text,
                    isHighLight? Color.YELLOW :MyTextSymbolConstant.textColor[PatternFlag],
                    fontsize,
                    0,
                    0,
                    0);
        }
        return mdrawable;
    }
    public int getBackgroundAlpha() {
        return backgroundAlpha;
    }
    public void setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }
}
