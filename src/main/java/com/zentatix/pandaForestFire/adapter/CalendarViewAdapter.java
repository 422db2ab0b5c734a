/*
 * Supplies the cells of a month calendar GridView, one per dayNumber entry (42 before data is
 * set). setData loads a prebuilt month from a map (cell strings of the form "solar.lunar", month
 * length, grid offset of the first day, shown year and month), plus the days to mark with a red
 * dot, then redraws. getView draws each cell as a bold solar day above a smaller lunar line, greys
 * cells outside the month, and picks the background from today, the memo selection and the plain
 * selection. setData must run before cells are drawn, because getView reads showMonth and the
 * counts. getStartPositon and getEndPosition give the index range of the month's days for click
 * handling.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CalendarViewAdapter extends BaseAdapter {
// 适配器实现类
    private int daysOfMonth = 0; // 某月的天数
    /**
     * Grid index of the month's first day. Cells before it hold the previous month.
     */
    private int dayOfWeek = 0; // 具体某一天是星期几
    private String day; // 获取的天
    private TextView dot;//红点
    int jumpMonth;
    private LinearLayout ll_calendar_item_tag;
    private TextView tv_track_tag;
    // 一个gridview中的日期存入此数组中
    private String[] dayNumber = new String[42];
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Day-of-month strings, compared as integers against each in-month cell.
     */
    private List<String> trackTagDate=null;//出勤天
    private String animalsYear = "";
    private String leapMonth = "";//闰哪一个月
    private String cyclical = "";//天干地支
    private String sysDate = ""; // 当期日期
    private String showYear; // 当期年
    private String showMonth; // 当期月
    /**
     * Reassigned on every getView call, so it points at the cell currently being drawn and is
     * valid only within that call.
     */
    TextView textView_tag=null;
    /**
     * Never added to the layout. Its default background is used to reset each recycled cell before
     * highlights are applied.
     */
    TextView tempTextView=null;
    private Context context;
    /**
     * -1 means no cell is selected. Both selection fields are grid positions, not days.
     */
    private int selectposition=-1;
    private int selectpositionMemo=-1;

    private String[] currentDay;

    public CalendarViewAdapter() {
        this.sysDate = sdf.format(new Date()); // 当前日期
        // Holds the year, the two-digit month and the two-digit day, which is why getView pads
        // single-digit values before comparing.
        this.currentDay = sysDate.split("-");
    }

    public CalendarViewAdapter(Context context) {
        this();
        tempTextView=new TextView(context);
        this.context=context;
    }

    public void setData(List<String> listDate,Map<String, Object> calendarMap) {
        this.trackTagDate = listDate;
        // The map's values must have these exact types. dayNumber must be a String[], and the two
        // counts must be Integers that can be unboxed.
        dayNumber = (String[]) calendarMap.get("dayNumber");
        daysOfMonth = (int) calendarMap.get("daysOfMonth");
        dayOfWeek = (int) calendarMap.get("dayOfWeek");
        showYear = calendarMap.get("showYear").toString();
        showMonth = calendarMap.get("showMonth").toString();
        notifyDataSetChanged();
    }

    /**
     * 选择某一天
     */
    public void setSelectedPosition(int selectposition){
        this.selectposition=selectposition;
        notifyDataSetChanged();
    }
    /**
     * 选择某一天(memo)
     */
    public void setSelectedPositionMemo(int selectpositionMemo){
        this.selectpositionMemo=selectpositionMemo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dayNumber.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 创建gridview的item（每一个）
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The child views are cached on the row by id keys, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_griditem, null);
            textView_tag = (TextView) convertView.findViewById(R.id.tvtext_tag);
            tv_track_tag = (TextView) convertView.findViewById(R.id.tv_track_tag);
            ll_calendar_item_tag = (LinearLayout) convertView.findViewById(R.id.ll_calendar_item_tag);
            convertView.setTag(R.id.tvtext_tag,textView_tag);
            convertView.setTag(R.id.ll_calendar_item_tag,ll_calendar_item_tag);
            convertView.setTag(R.id.tv_track_tag,tv_track_tag);

        } else {
            textView_tag = (TextView) convertView.getTag(R.id.tvtext_tag);
            ll_calendar_item_tag = (LinearLayout) convertView.getTag(R.id.ll_calendar_item_tag);
            tv_track_tag = (TextView) convertView.getTag(R.id.tv_track_tag);
        }
        String temp = dayNumber[position];
        if (temp != null && !temp.isEmpty()){
            // 格式为 "公历日.农历日"
            String[] split = temp.split("\\.");
            String num = split[0];
            String lunarDay = split[1];
            String str = num + "\n" + lunarDay;
            SpannableString sp = new SpannableString(str);
            // For an entry like "12.x", the first span makes "12" bold and 1.2 times larger. The
            // line break sits at index 2, and the lunar text from index 3 to the end is shrunk to
            // 0.75.
            sp.setSpan(
                    new StyleSpan(Typeface.BOLD), 0,
                    num.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new RelativeSizeSpan(1.2f), 0, num.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if(lunarDay != null || lunarDay != ""){
                sp.setSpan(new RelativeSizeSpan(0.75f), (num.length() + 1),temp.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView_tag.setText(sp);
            // "7" becomes "07" so it can equal the zero-padded currentDay[2].
            if (num.length() == 1) {
                num = "0" + num;
            }

            // The padding is written back into the field, so getShowMonth returns the padded month
            // after any cell is drawn.
            if (showMonth.length() == 1) {
                showMonth = "0" + showMonth;
            }
            ll_calendar_item_tag.setBackground(tempTextView.getBackground());
            // 设置当月字体颜色
            if (position < daysOfMonth + dayOfWeek && position >= dayOfWeek) {
                textView_tag.setTextColor(0xff333333);
                if(trackTagDate!=null && trackTagDate.size()>0){
                    for(int i=0; i < trackTagDate.size(); i++){
                        // Integer comparison lets "07" match a tracked "7". A non-numeric entry
                        // throws NumberFormatException.
                        if(Integer.valueOf(trackTagDate.get(i)) ==  Integer.valueOf(num)){
                            tv_track_tag.setBackgroundResource(R.drawable.small_red_point);
                            break;
                        }
                        tv_track_tag.setBackgroundResource(R.color.transparent);
                    }
                }else{
                    tv_track_tag.setBackgroundResource(R.color.transparent);
                }
                // Order of cases: memo-selected today gets the current-day background with white
                // text; memo-selected on another day gets green; today when not memo-selected gets
                // the current-day background; any other in-month cell gets white.
                if (selectpositionMemo==position && showYear.equals(currentDay[0]) && showMonth.equals(currentDay[1]) && (currentDay[2].equals(num)) ){
                    // 设置当天的背景
                    ll_calendar_item_tag.setBackgroundResource(R.drawable.calendar_click_bg_current);
                    textView_tag.setTextColor(Color.WHITE);
                } else if (selectpositionMemo==position && (!showYear.equals(currentDay[0]) || !showMonth.equals(currentDay[1]) || !(currentDay[2].equals(num))) ){
                    ll_calendar_item_tag.setBackgroundResource(R.drawable.worknote_green_bg);
                }else if ( selectpositionMemo!=position && showYear.equals(currentDay[0]) && showMonth.equals(currentDay[1]) && (currentDay[2].equals(num)) ){
                    // 设置当天的背景
                    ll_calendar_item_tag.setBackgroundResource(R.drawable.calendar_click_bg_current);
                    textView_tag.setTextColor(Color.WHITE);
                } else {
                    ll_calendar_item_tag.setBackgroundResource(R.color.white);
                }



            } else {
                // 当月以外字体颜色
                textView_tag.setTextColor(Color.GRAY);
                tv_track_tag.setBackgroundResource(R.color.transparent);
            }
            // Applied last, so the plain selection overrides every other background, even on
            // out-of-month cells.
            if (selectposition==position){
                ll_calendar_item_tag.setBackgroundResource(R.drawable.calendar_click_bg_current_p);
            }
        }
        return convertView;
    }

    public String getDateByClickItem(int position,String curDay) {
        // Position 0 stands for the initial view: it returns today's day if curDay equals the
        // current month, and "1" otherwise. Any other position returns the raw cell string, lunar
        // part included.
        if(position == 0){
            // curDay 为月份,与当前月份比较
            if(curDay.equals(currentDay[1])){
                //等于本月份 初始位置是当前天
                day = currentDay[2];
            }else{
                day = "1"; // 默认是1号
            }
        }else {
            day = dayNumber[position];
        }
        return day;
    }

    // 在点击gridView时，得到这个月中第一天的位置
    public int getStartPositon() {
        return dayOfWeek;
    }

    // 在点击gridView时，得到这个月中最后一天的位置
    public int getEndPosition() {
        // With an offset of 3 and 30 days, the last day sits at index 32.
        return (dayOfWeek + daysOfMonth - 1);
    }

    public String getShowYear() {
        return showYear;
    }

    public void setShowYear(String showYear) {
        this.showYear = showYear;
    }

    public String getShowMonth() {
        return showMonth;
    }

    public void setShowMonth(String showMonth) {
        this.showMonth = showMonth;
    }

    /**
     * These three values are only stored and returned here. setData does not change them.
     */
    public String getAnimalsYear() {
        return animalsYear;
    }

    public void setAnimalsYear(String animalsYear) {
        this.animalsYear = animalsYear;
    }

    public String getLeapMonth() {
        return leapMonth;
    }

    public void setLeapMonth(String leapMonth) {
        this.leapMonth = leapMonth;
    }

    public String getCyclical() {
        return cyclical;
    }

    public void setCyclical(String cyclical) {
        this.cyclical = cyclical;
    }

}
