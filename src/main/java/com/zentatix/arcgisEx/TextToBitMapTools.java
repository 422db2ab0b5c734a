/*
 * Renders text labels and marker icons into bitmaps and wraps them as Drawables for map symbols.
 * Each builder first measures the text with a Paint, sizes the bitmap from the widest line and the
 * font's line height, and draws a background before the text so the text sits on top. Multi-line
 * input is split on newline characters and drawn one line per lineHeight step. The marker variants
 * decode a drawable resource through the top activity, so one must exist when they run.
 */
package com.zentatix.arcgisEx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.ActivityUtils;
import com.zentatix.pandaForestFire.R;

public class TextToBitMapTools {
    /**
     * Passes textColor 0, which the full overload turns into red.
     */
    public static Drawable createMapBitMap(String text) {
        return createMapBitMap(text,0);
    }

    public static  Drawable createMapBitMap(String text, int textColor) {
       // Uses size 60, offset 0, a black border and a fill of 0, which is fully transparent.
       return createMapBitMap(text,textColor,60,0,Color.BLACK,0);
    }
    /**
     * Passes black as the border colour and bgColor as the fill, which the full overload calls
     * bgColot.
     */
    public static  Drawable createMapBitMap(String text, int textColor,float textSize,int textOffset,int bgColor) {
        return createMapBitMap(text,textColor,textSize,textOffset,Color.BLACK,bgColor);
    }
    /**
     * 获取指定Paint 对应的文本的矩形大小
     *
     * @return 文本的矩形
     */
    public static Rect getTextRect(Paint paint,String content)  {
        Rect rect = new Rect();
        // getTextBounds returns the tight ink bounds of the glyphs, which can differ from the
        // advance width that measureText reports.
        paint.getTextBounds(content, 0, content.length(), rect);
        return rect;
    }


    /**
     * With type true, returns only the marker scaled to 60x60. Otherwise it draws a white rounded
     * bubble with the text in black and the bracketed count in red, a white triangle under the
     * bubble, and the 60x60 marker below it, in a bitmap at least 60 wide and 120 tall.
     */
    public static Drawable createPhdBitMap(String text,int num,boolean type)
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);//去除锯齿
        /**设置图形风格充满**/
        paint.setStyle(Paint.Style.FILL);

        paint.setTextSize(26);//设置字体大小

        paint.setColor(Color.WHITE);

        // Measures the name and count together so the bubble spans both parts.
        Rect rect = getTextRect(paint,text+"("+num+"人)");
        if(type)
        {
            Bitmap Icon= Bitmap.createBitmap(60,60, Bitmap.Config.ARGB_8888);
            Canvas canvas= new Canvas(Icon);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG |Paint.FILTER_BITMAP_FLAG));
            Bitmap bitmap = BitmapFactory.decodeResource(ActivityUtils.getTopActivity().getResources(),
                    R.drawable.beidoumarker);
            Rect dst=new Rect(0,0,60,60);
            Rect srcrect=new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
            paint.setAntiAlias(true);
            canvas.drawBitmap(bitmap, srcrect, dst, paint);
            canvas.save();
            canvas.restore();

            return new BitmapDrawable(Icon);
        }else
        {
            // Text width plus 3 px on each side, never below the 60 px marker: text 100 wide gives
            // 106, text 40 wide gives 60.
            int wid=Math.max(rect.width()+6,60);


            Bitmap Icon= Bitmap.createBitmap(wid,120, Bitmap.Config.ARGB_8888);
            Canvas canvas= new Canvas(Icon);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG |Paint.FILTER_BITMAP_FLAG));
            Bitmap bitmap = BitmapFactory.decodeResource(ActivityUtils.getTopActivity().getResources(),
                    R.drawable.beidoumarker);

            // The marker fills the lower 60 px, centred: at width 106 it spans x 23 to 83 and y 60
            // to 120.
            Rect dst=new Rect(Icon.getWidth()/2-60/2,60,Icon.getWidth()/2+60/2,120);
            Rect srcrect=new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());

            paint.setAntiAlias(true);
            canvas.drawBitmap(bitmap, srcrect, dst, paint);

            //绘制矩形路径背景
            paint.setAntiAlias(true);
            // The bubble is 40 px tall from the top and as wide as the text plus 6, still painted
            // white.
            canvas.drawRoundRect(new RectF(0,0,rect.width()+6,40),4,4,paint);
            Path path=new Path();
            // The triangle is 40 wide and 20 tall, pointing down from the bubble's bottom edge at
            // y 40 to the marker's top at y 60.
            path.moveTo(Icon.getWidth()/2-40/2,40);
            path.lineTo(Icon.getWidth()/2-40/2+20,60);
            path.lineTo(Icon.getWidth()/2-40/2+40, 40);
            path.lineTo(Icon.getWidth()/2-40/2,40);
            canvas.drawPath(path,paint);


            // 计算baseline
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Distance from the vertical centre of the glyph box down to the baseline; adding it
            // to 20 centres the text in the 40 px bubble.
            float baseline = (fm.bottom - fm.top) / 2  - fm.bottom;

            paint.setColor(Color.BLACK);
            canvas.drawText(text,3, 20 + baseline, paint);
            // Measures the name alone so the count starts right after it.
            Rect rect1 =getTextRect(paint,text);
            Paint.FontMetrics fm1 = paint.getFontMetrics();
            float baseline1 = (fm1.bottom - fm1.top) / 2  - fm1.bottom;

            paint.setColor(Color.RED);
            canvas.drawText("("+num+"人)",rect1.width()+3,  20+baseline1, paint);
            canvas.save();
            canvas.restore();

            return new BitmapDrawable(Icon);
        }
    }

    /**
     * Draws a rounded box around one or more centred lines at twice textSize, filled with bgColot
     * and outlined with a 5 px bgColor border.
     */
    public static Drawable createTextBitMap(String text,int textColor,float textSize,int textOffset,int bgColor,int bgColot)
    {
        int padding = 25;
        int roundCornerRadius = 14;
        int strokeWidth = 5;
        Paint paint = new Paint();
        paint.setTextSize(textSize * 2);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        String[] texts = text.split("\n");
        float []width = new float[texts.length];
        float maxWidth = -1;
        for (int i = 0; i < texts.length; i++) {
            // The negated comparison also replaces on ties, and since the start value is -1 the
            // first line always sets the maximum.
            if (!(maxWidth > paint.measureText(texts[i]))) {
                maxWidth = paint.measureText(texts[i]);
            }
            width[i] = paint.measureText(texts[i]);
        }

        // 文字行高、基准线offset(x轴到baseline的距离):
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int lineHeight =(int)Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        // Line count times lineHeight, plus 20 px above and below: two lines of lineHeight 40 give
        // 80 + 2*(25-5) = 120.
        int titleHeight = lineHeight * texts.length + 2*(padding-strokeWidth);
        Rect rect = new Rect(0,0,(int) maxWidth  + 2 * padding,titleHeight);
        // Inset by the stroke width so the 5 px border, which is centred on the path, stays inside
        // the bitmap.
        RectF rectF = new RectF(strokeWidth,strokeWidth,rect.width() - strokeWidth, rect.height() - strokeWidth);
        Bitmap bitmap = Bitmap.createBitmap(rect.width(),rect.height(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColot);
        canvas.drawRoundRect(rectF,roundCornerRadius,roundCornerRadius,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rectF,roundCornerRadius,roundCornerRadius,paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        // Centres one line vertically within a lineHeight; the 20 added below moves it past the
        // inner padding.
        float magin = lineHeight / 2 + (Math.abs(paint.ascent()) - paint.descent()) / 2.0f;
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG |Paint.FILTER_BITMAP_FLAG));
        if (texts.length == 1) {
            // With Align.CENTER, x is the line's centre, so width / 2 + padding puts the line's
            // left edge at padding.
            canvas.drawText(text, width[0] / 2 + padding, magin+20, paint);
        } else {
            int index = 0;
            for (String sub : texts) {
                   // ++index puts the first baseline at lineHeight - 12 + 20, the second at
                   // 2*lineHeight - 12 + 20, and so on.
                   canvas.drawText(sub, width[index] / 2 + padding, lineHeight * ++index - 12 + 20, paint);
            }
        }
        canvas.save();
        canvas.restore();
        return new BitmapDrawable(bitmap);
    }

    /**
     * Clamps textSize to at least 20 and turns textColor 0 into red. The bitmap gets the widest
     * line's width plus 4 and a height of lineHeight per line plus 2, and drawBGPath paints the
     * filled, outlined box before the text goes on.
     */
    public static Drawable createMapBitMap(String text,int textColor,float textSize, int textOffset,int bgColor,int bgColot){
        Paint paint = new Paint();
        textSize = textSize<20 ?20 :textSize;
        paint.setColor(textColor == 0 ? Color.RED : textColor);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);


        float maxWidth = -1;
        // 文字宽高
        int bitWidth = 0, bitHeight = 0;

        final String[] texts = text.split("\n");
        for (int i = 0; i < texts.length; i++) {
            if (!(maxWidth > paint.measureText(texts[i]))) {
                maxWidth = paint.measureText(texts[i]);
            }
        }
        // 文字行高、基准线offset(x轴到baseline的距离)
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        bitWidth = (int) maxWidth;
        int lineHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        // Three lines with lineHeight 30 give a height of 92.
        bitHeight = lineHeight * texts.length+2;
        Bitmap bitmap = Bitmap.createBitmap(bitWidth + 4, bitHeight,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        // Passing height minus 2 offsets drawBGPath's 2 px shift, so the box ends on the bitmap's
        // bottom edge.
        drawBGPath(canvas, bitWidth, bitHeight-2, textOffset, bgColor, bgColot);

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        if (texts.length == 1) {

            // x is the bitmap centre under Align.CENTER; the baseline sits 12 px above the bottom
            // of the first line.
            canvas.drawText(text, (bitWidth + 4) / 2f, lineHeight - 12, paint);
        } else {
            int index = 0;
            for (String sub : texts) {
                canvas.drawText(sub, (bitWidth + 4) / 2f, lineHeight * ++index - 12, paint);
            }
        }
        canvas.save();
        canvas.restore();
        return new BitmapDrawable(bitmap);
    }


    /**
     * Draws bg as a size-by-size icon at the left of a white bitmap that is size high and size
     * plus the text width wide, then the text to the right of the icon.
     */
    public static Drawable createMapBitMap(Drawable bg, String text, int size,
                                           int textColor,float textSize) {
        Paint paint = new Paint();
        textSize = textSize<20 ?20 :textSize;
        textColor = textColor==0? Color.RED:textColor;
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);

        float maxWidth = -1;
        // 文字宽高
        int bitWidth = 0, bitHeight = 0;

        final String[] texts = text.split("\n");
        for (int i = 0; i < texts.length; i++) {
            if (!(maxWidth > paint.measureText(texts[i]))) {
                maxWidth = paint.measureText(texts[i]);
            }
        }
        // 文字行高、基准线offset(x轴到baseline的距离)
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        bitWidth = (int) maxWidth;
        bitHeight =(int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        Bitmap bitmap = Bitmap.createBitmap(bitWidth + size,
                size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        bg.setBounds(0, 0, size, size);
        bg.draw(canvas);

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        if (texts.length == 1) {
            // The single-line baseline sits at four fifths of lineHeight with integer division:
            // lineHeight 30 gives 24.
            canvas.drawText(text, size + bitWidth / 2f, bitHeight * 4 / 5,
                    paint);
        } else {
            int index = 0;
            for (String sub : texts) {
                // x is size plus half the text width, so centred text starts right after the icon.
                canvas.drawText(sub, size + bitWidth / 2f, bitHeight * ++index - 12, paint);
            }
        }

        canvas.save();
        canvas.restore();
        return new BitmapDrawable(bitmap);

    }

    /**
     * Fills a width-by-height rectangle shifted 2 px from the origin with bgColot, then strokes
     * its four edges 3 px wide in bgColor. A bgColor of -1, which is the int value of Color.WHITE,
     * is drawn as black.
     */
    public static void drawBGPath(Canvas canvas, int width, int height,
                                   int width2, int bgColor, int bgColot) {

        Paint paint = new Paint();
        int padding=2;
        paint.setAntiAlias(true);
        paint.setDither(true);
        Path path=new Path();

        paint.setColor(bgColot);
        paint.setStyle(Paint.Style.FILL);

        path.moveTo(padding, height+padding);
        path.lineTo(padding, padding);
        path.lineTo(width+padding, padding);
        path.lineTo(width+padding, height+padding);
        path.lineTo(padding, height+padding);
        path.close();

        canvas.drawPath(path, paint);

        paint.setColor(bgColor == -1 ? Color.BLACK : bgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        canvas.drawLine(padding, height+padding, padding, padding,paint);
        canvas.drawLine(padding, padding, width+padding, padding,paint);
        canvas.drawLine(width+padding, padding, width+padding, height+padding,paint);
        canvas.drawLine(width+padding, height+padding, padding, height+padding,paint);

    }
}
