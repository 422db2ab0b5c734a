/*
 * Static, stateless helpers for an Android map app. They copy bundled assets to storage, render
 * text into bitmap-backed PictureMarkerSymbols, format decimal degrees as degrees-minutes-seconds,
 * convert between dp, px and sp, format dates, split strings, and turn metres into degrees. The
 * symbol factories draw the text through createTextDrawable or createTagDrawable, then wrap the
 * drawable with CustomPictureMarkerSymbol. The sexagesimal converters use getdPoint and round,
 * which do their decimal arithmetic in BigDecimal.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import com.zentatix.arcgisEx.CustomPictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utility {

	/**
	 * Writes the asset to targetDir/file and keeps the asset's relative path, so any parent
	 * directories must already exist. Returns false after printing the trace on any IOException,
	 * including a missing asset or a failed open of the output file.
	 */
	public static boolean copyAssetData(Context pContext, String file,
			String targetDir) {
		try (InputStream input = pContext.getAssets().open(file);
			FileOutputStream output = new FileOutputStream(targetDir + File.separator + file)) {

			byte[] buffer = new byte[10240];
			int read;
			// Copies in 10 KB chunks until read returns -1 at end of stream.
			while ((read = input.read(buffer)) > 0) {
				output.write(buffer, 0, read);
			}
			output.close();
			input.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Mirrors an asset directory tree under targetDir by recursion. Each entry is first tried as a
	 * file; if that fails it is treated as a subdirectory.
	 */
	public static void copyAssetsDir(Context pContext,String relativePath,String targetDir){
		try {
			String absolutePath = targetDir+File.separator+relativePath;
			File target = new File(absolutePath);
			if(!target.exists() && !target.isDirectory()){
				target.mkdirs();
			}
			String[] fileNames = pContext.getAssets().list(relativePath);
			for(String name : fileNames){
				try {
					String sourcePath = relativePath+ File.separator +name;
					// Opening succeeds only for file entries. A directory entry throws, and the
					// catch below then recurses into it.
					pContext.getAssets().open(sourcePath).close();
					copyAssetData(pContext,sourcePath, targetDir);
				} catch (Exception e) {
					//判断为文件夹
					copyAssetsDir(pContext,relativePath + File.separator +name, targetDir);
				}
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	
	//创建文本符号
	public static PictureMarkerSymbol createTextPicMarkerSymbol(Context ctx, String txt, float textSize, int txtcolor, int txtoutcolor, int bgcolor,boolean adjusted,float angleDegree,float translateX,float translateY) {
		Drawable d = createTextDrawable(txt, textSize, txtcolor, txtoutcolor,bgcolor);
		// Half the drawable's minimum width and height are passed to CustomPictureMarkerSymbol.
		PictureMarkerSymbol pictureMarkerSymbol = new CustomPictureMarkerSymbol(d, d.getMinimumWidth() / 2, d.getMinimumHeight() / 2).getSymbol();
		// When adjusted, the symbol is shifted right by half the text width plus padding, and the
		// angle and Y offset are left unset. For example, a text width of 40 gives (40+9)/2 + 5 =
		// 24 + 5 = 29 with integer division.
		if (adjusted) {
			Rect bounds = new Rect();
			Paint p = new Paint();
			p.setTextSize(textSize);
			p.setColor(txtcolor);
			p.getTextBounds(txt, 0, txt.length(), bounds);
			pictureMarkerSymbol.setOffsetX((bounds.width() + 9)/2 + 5);
		} 
		//根据传入的状态，自定义设置符号的显示语句
		else{
            pictureMarkerSymbol.setAngle(angleDegree);
            pictureMarkerSymbol.setOffsetX(translateX);
            pictureMarkerSymbol.setOffsetY(translateY);
		}
		return pictureMarkerSymbol;
	}
	
	/**
	 * Uses angle 0 and zero offsets. These only take effect when adjusted is false.
	 */
	public static PictureMarkerSymbol createTextPicMarkerSymbol(Context ctx, String txt, float textSize, int txtcolor, int txtoutcolor,int bgcolor,boolean adjusted) {
		return createTextPicMarkerSymbol(ctx, txt, textSize, txtcolor, txtoutcolor,bgcolor,adjusted,0,0,0);
	}
	
	public static PictureMarkerSymbol createTagPicMarkerSymbol(Context ctx,String txt, float textSize, int txtcolor, int txtoutcolor,int bgcolor) {
		return createTagPicMarkerSymbol(ctx,txt, textSize, txtcolor, txtoutcolor,bgcolor,false,0f,0f,0f);
	}
	
	//创建图片标签符号
	public static PictureMarkerSymbol createTagPicMarkerSymbol(Context ctx,String txt, float textSize, int txtcolor, int txtoutcolor,int bgcolor,boolean adjusted,float angle,float xoffset,float yoffset) {
		Drawable d = createTagDrawable(txt, textSize, txtcolor, txtoutcolor,bgcolor);
		PictureMarkerSymbol pictureMarkerSymbol = new CustomPictureMarkerSymbol(d, d.getMinimumWidth() / 2, d.getMinimumHeight() / 2).getSymbol();
		pictureMarkerSymbol.setAngle(angle);
		pictureMarkerSymbol.setOffsetX(xoffset);
		pictureMarkerSymbol.setOffsetY(yoffset);
		
		return pictureMarkerSymbol;
	}
	
	public static PictureMarkerSymbol createTextPicMarkerSymbol(Context ctx, String txt, float textSize, int txtcolor, int txtoutcolor,int bgcolor) {
		return createTextPicMarkerSymbol(ctx, txt, textSize, txtcolor, txtoutcolor,bgcolor,false);
	}

	//根据字符串长度绘制圆角背景和文字
	private static Drawable createTextDrawable(String txt, float textSize, int txtcolor, int txtoutcolor,int bgcolor) {
		/**
		 * Drawable text main layer
		 */
		Rect bounds = new Rect();
		Paint main = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		main.setDither(true);
		main.setTextSize(textSize);
		main.setTypeface(Typeface.DEFAULT);
		main.setAntiAlias(true);
		main.setColor(txtcolor);
		main.getTextBounds(txt, 0, txt.length(), bounds);
		// Adds 20 px of vertical and 30 px of horizontal padding around the measured text, so text
		// bounds of 60×20 give a 90×40 bitmap.
		int cheight = bounds.height()+10+10;
		int cwidth = bounds.width() + 10 + 20;
		
		//创建位图对象
		Bitmap bmp = Bitmap.createBitmap(cwidth, cheight, Bitmap.Config.ARGB_8888);
		bmp.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		Canvas canvas = new Canvas(bmp);
		Paint mPaint = new Paint();
		canvas.drawBitmap(bmp, new Rect(0, 0, cwidth, cheight), new Rect(0, 0, cwidth, cheight), mPaint);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setColor(bgcolor);
		// Fills the whole bitmap with bgcolor as a rectangle with 40 px corner radii.
		canvas.drawRoundRect(new RectF(0,0,cwidth,cheight ), 40, 40, mPaint);
		// Text is drawn 15 px from the left. Strings containing "人工" get a baseline 12 px above
		// the bottom instead of 10, which lifts them 2 px.
		if(txt.contains("人工")){
            canvas.drawText(txt, 15, cheight - 12, main);
        }else{
            canvas.drawText(txt, 15, cheight - 10, main);
        }
		canvas.save();
		canvas.restore();

		return new BitmapDrawable(bmp);
	}
	
	private static Drawable createTagDrawable(String txt, float textSize, int txtcolor, int txtoutcolor,int bgcolor) {
		/**
		 * Drawable text main layer
		 */
		Rect bounds = new Rect();
		Paint main = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		main.setDither(true);
		main.setTextSize(textSize);
		main.setTypeface(Typeface.DEFAULT);
		main.setAntiAlias(true);
		main.setColor(txtcolor);
		main.getTextBounds(txt, 0, txt.length(), bounds);
		// Uses tighter padding than createTextDrawable: 10 px of height and 15 px of width. The
		// text starts at 7.5 px, half the extra width, with its baseline 5 px above the bottom.
		int cheight = bounds.height()+10;
		int cwidth = bounds.width() + 15;
		
		//创建位图对象
		Bitmap bmp = Bitmap.createBitmap(cwidth, cheight, Bitmap.Config.ARGB_8888);
		bmp.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		Canvas canvas = new Canvas(bmp);
		Paint mPaint = new Paint();
		canvas.drawBitmap(bmp, new Rect(0, 0, cwidth, cheight), new Rect(0, 0, cwidth, cheight), mPaint);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setColor(bgcolor);
		canvas.drawRoundRect(new RectF(0,0,cwidth,cheight ), 40, 40, mPaint);
		canvas.drawText(txt, 7.5f, cheight-5, main);
		canvas.save();
		canvas.restore();

		return new BitmapDrawable(bmp);
	}
	
	/**
	 * 
	 * @param duStr 度
	 * @return 度分秒字符串
	 */
	public static String convertToSexagesimal(double duStr) {

		String du = "";// 度
		String fen = "";// 分
		String miao = "";// 秒
		// Works on the absolute value; the sign is added back from the original input at the end.
		// For example, 116.5 gives D=116, fraction 0.5, E=30.0, S=30 and K=0.0, so the result is
		// "116°30′0″".
		int D = (int) Math.floor(Math.abs(duStr));// 转换成整数，度
		double F = Math.abs(duStr);
		double Y = getdPoint(F);// 取小数部分
		double E = Y * 60;// Y*60;
		int S = (int) Math.floor(E);// 转换为整数，分
		double G = getdPoint(E);// 取小数部分
		double C = G * 60;// G*60;
		double K = round(C, 2); // 秒保留两位小数,四舍五入
		// Whole seconds print without padding (5 prints as "5"), while fractional seconds under 10
		// get a leading zero (5.25 prints as "05.25"). Seconds that round to 60 become "0" and
		// carry one minute.
		if (K % 1 == 0) {
			if (K == 60) {
				miao = "" + new Double(0).intValue();
				S = S + 1;
			} else {
				miao = "" + new Double(K).intValue();
			}
		} else {
			if (K > 0 && K < 10) {
				miao = "0" + K;
			} else {
				miao = "" + K;
			}

		}

		// A carried minute that reaches 60 becomes "0" and adds a degree. Minutes 1 to 9 are
		// zero-padded, but 0 prints as "0".
		if (S == 60) { // 满60分进一度
			D += 1;
			fen = "0";
		} else {
			if (S > 0 && S < 10) {
				fen = "0" + S;
			} else {
				fen = "" + S;

			}
		}

		du = "" + D;
		// The sign comes from duStr rather than D, so -0.5 gives "-0°30′0″".
		if (duStr < 0) {
			du = "-" + du;
		}

		return du + "°" + fen + "′" + miao + "″";
	}

	/**
	 * Produces "D.MM.SS", with minutes and seconds always padded to two digits; 116.5 gives
	 * "116.30.00".
	 */
	public static String convertToSexagesimalPointformat(double duStr) {

		String du = "";// 度
		String fen = "";// 分
		String miao = "";// 秒
		int D = (int) Math.floor(Math.abs(duStr));// 转换成整数，度
		double F = Math.abs(duStr);
		double Y = getdPoint(F);// 取小数部分
		double E = Y * 60;// Y*60;
		int S = (int) Math.floor(E);// 转换为整数，分
		double G = getdPoint(E);// 取小数部分
		double C = G * 60;// G*60;
		double K = round(C, 2); // 秒保留两位小数,四舍五入
		// Seconds carry into minutes before minutes are checked, so a value at 59 minutes and 60
		// seconds rolls over into the next degree.
		if (K == 60) { K = 0; S += 1; }
		if (S == 60) { S = 0; D += 1; }
		if (K % 1 == 0) {
			miao = "" + new Double(K).intValue();
		} else {
			miao = "" + K;
		}
		if (K < 10) {
			miao = "0" + miao;
		}
		if (S < 10) {
			fen = "0" + S;
		} else {
			fen = "" + S;
		}
		du = "" + D;
		if (duStr < 0) {
			du = "-" + du;
		}
		return du + "." + fen + "." + miao;
	}
	/**
	 * 
	 * @param d
	 *            小数的值 (3.44)
	 * @return 返回小数部分 (0.44)
	 */
	private static double getdPoint(double d) {
		// Building both operands from decimal strings keeps the subtraction free of binary noise.
		// The floatValue result then limits the fraction to float precision, so 3.44 returns
		// 0.44f, which is about 0.4399999976 as a double. Because (int) truncates toward zero,
		// callers pass non-negative values.
		BigDecimal b1 = new BigDecimal(Double.toString(d));
		BigDecimal b2 = new BigDecimal(Integer.toString((int) d));
		return b1.subtract(b2).floatValue();
	}

	/**
	 * 
	 * @param dvalue
	 *            要保留的数字（0.441782）
	 * @param power
	 *            （2）
	 * @return 0.44
	 */
	private static double round(double dvalue, int power) {
		// A negative power rounds to tens, hundreds and so on: power -2 gives m=100, so 1234
		// becomes 12.34, rounds to 12, and returns 1200. Rounding is HALF_UP on the decimal
		// string, so 0.445 at power 2 gives 0.45.
		int m = 1;
		if (power < 0) {
			int x = java.lang.Math.abs(power);
			String tmp = "1";
			for (int i = 0; i < x; i++) {
				tmp += "0";
			}
			m = Integer.parseInt(tmp);
			dvalue = dvalue / m;
			power = 0;
		}
		BigDecimal bd = new BigDecimal(Double.toString(dvalue));
		BigDecimal one = new BigDecimal("1");
		return bd.divide(one, power, BigDecimal.ROUND_HALF_UP).doubleValue()
				* m;
	}
	
	//把以像素为单位的dp或dip值转换成实际的像素值，四舍五入的形式
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values; 3 dp
		// at density 1.5 is 4.5 + 0.5, which gives 5 px.
		return (int) (dpValue * scale + 0.5f);
	}
	
	//把实际的以像素为单位的像素值转换成dp或dip值，四舍五入的形式
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		// scaledDensity includes the user's font-size setting, unlike density.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}
	
	public static int getDeviceHeight(Context context) {	
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int deviceHeight = dm.heightPixels;
		return deviceHeight;
	}
	
	public static String getDate(String style) {
        long time = System.currentTimeMillis();
        Date curDate = new Date(time);// 获取当前时间
        // Formats the current time in the default locale and time zone; a malformed pattern makes
        // SimpleDateFormat throw IllegalArgumentException.
        SimpleDateFormat formatter = new SimpleDateFormat(style);// 可以方便地修改日期格式
        String sDate = formatter.format(curDate).toString();
        return sDate;
    }
	public static String LongToDate(String formatStr, Long datatime) {
		SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
		// datatime is milliseconds since the epoch.
		Date dateTime = new Date(datatime);
		return formatter.format(dateTime);
	}

	/*
	 * 封装字符串分割方法
	 * @params s 要拆分的字符串或其它字符串
	 * 		   sign 按照指定的字符串拆分
	 * @result String[]	 将拆分后的字符串存储到数组中并将其返回
	 * */
	public static String[] split(String s, String sign) {
		// Splits in two passes: the first counts non-overlapping occurrences of sign to size the
		// array, and the second fills it. Unlike String.split, sign is literal rather than a regex
		// and trailing empty pieces are kept. For example, "a,,b," split on "," gives
		// ["a","","b",""].
		int SignLength = sign.length();
		String[] Temp = null;
		if (s.compareTo("") != 0)// 如果s不是空字符串，那么执行if下面的代码
		{
			if (s.indexOf(sign) != -1)// 如果s包含sign指定的字符串，那么执行这一段代码
			{
				int i = 0, len = 1;
				int pos = s.indexOf(sign); // 字符串指定字符的索引值
				while (true)// 找出s中sign的出现次数
				{
					if (s.indexOf(sign, pos + SignLength) == -1)
						break;
					pos = s.indexOf(sign, pos + SignLength);
					len += 1;
				}

				Temp = new String[len + 1];
				pos = s.indexOf(sign);
				Temp[0] = s.substring(0, pos);
				while (true)// 将s按照sign指定的规则拆分成字符串并将结果赋值给数组Temp
				{
					if (s.indexOf(sign, pos + SignLength) == -1)
						break;
					Temp[i + 1] = s.substring(pos + SignLength,
							s.indexOf(sign, pos + SignLength));
					pos = s.indexOf(sign, pos + SignLength);
					i += 1;
				}

				Temp[i + 1] = s.substring(pos + SignLength, s.length());
			} else// 如果s里面不包含sign指定的字符,那么将整个字符串作为拆分后的第一个元素
			{
				Temp = new String[1];
				Temp[0] = s.substring(0, s.length());
			}
		} else// 如果s为空字符串，那么直接返回长度为0的数组
		{
			Temp = new String[0];
		}
		return Temp;
	}
	
	/*
	 * 封装米换算成经纬度的方法
	 * @param distance 真实距离单位是米
	 * @latitude 要转换的地点的位置的纬度
	 * @return 真实距离转换为经纬度距离
	 * */
	public static double MetersToDegree(double distance,double latitude) {
		//每秒经度对应的米数，再根据纬度修正
		double unitDistanceX = 30.887;
		// Scales the metres per arc-second of longitude by cos(latitude); at latitude 60 this is
		// 30.887 × 0.5 = 15.4435.
		unitDistanceX*=Math.cos(latitude/180.00*Math.PI);
		
		// Distances up to 130 m are divided by a fixed 111319.5, ignoring latitude. Longer ones
		// use the scaled unit: 1000 m at latitude 60 gives 1000 / (15.4435 × 3600) ≈ 0.01799
		// degrees.
		if(distance <= 130){
			return distance/111319.5;
		}else{
			return 1/(unitDistanceX*3600) * distance;
		}
	}
}
