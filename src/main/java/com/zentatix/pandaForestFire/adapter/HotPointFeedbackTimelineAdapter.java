/*
 * Fills a ListView timeline of fire feedback records, one expandable row per FeedbackEntity.
 * Expansion state is kept in a map keyed by position and is seeded so the first three rows are
 * open. A click on a row toggles its entry and calls notifyDataSetChanged. resetData replaces the
 * list and loads the two code-to-label dictionaries that getView uses for the feedback type and
 * fire reason. Sections with an empty value are hidden, and the first row is drawn in blue while
 * the rest are gray.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.NumberTools;
import com.zentatix.pandaForestFire.common.utils.TimeUtil;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.common.widget.ImaginaryLineView;
import com.zentatix.pandaForestFire.model.entity.FeedbackEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotPointFeedbackTimelineAdapter extends BaseAdapter {
    private List<FeedbackEntity> mList;
    private Context mContext;
    /**
     * Scratch value, overwritten from map for each row in getView; it carries no state between
     * rows.
     */
    private boolean open = true;
    /**
     * Expanded flag per position, keyed by the decimal string of the index ("0", "1", ...). The
     * constructor and resetData write an entry for every index below the list size, and getView
     * relies on that, since unboxing a missing entry would throw.
     */
    private Map<String, Boolean> map = new HashMap<>();

    /**
     * Label lookups taken from AppConstant.DATA_DICTIONARY under "4" (fire reason) and "3"
     * (feedback type). Both stay null until resetData runs and getView dereferences them, so
     * resetData must run before rows are drawn.
     */
    private Map<String, String> firereasonMap;
    private Map<String, String> feedbackMap;

    public HotPointFeedbackTimelineAdapter(List<FeedbackEntity> list, Context context) {
        mContext = context;
        mList = list;
        //默认把前三个展开
        if (list.size() > 0) {
            // For a 5-item list this stores "0", "1" and "2" as true and "3" and "4" as false.
            for (int i = 0; i < list.size(); i++) {
                if(i<3){

                    map.put(i+"", true);
                }else{
                    map.put(i+"", false);
                }
            }
        }

        notifyDataSetChanged();
    }

    public void resetData(List<FeedbackEntity> feedbackArray){

        mList = feedbackArray;

        // This rewrites the flags from scratch, so rows the user toggled go back to the
        // first-three-open default on each reset.
        if (feedbackArray.size() > 0) {
            for (int i = 0; i < feedbackArray.size(); i++) {
                if(i<3){

                    map.put(i+"", true);
                }else{
                    map.put(i+"", false);
                }
            }
        }
        firereasonMap = AppConstant.DATA_DICTIONARY.get("4");
        feedbackMap = AppConstant.DATA_DICTIONARY.get("3");

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not follow an entity across resetData.
        return position;
    }

    /**
     * Strips trailing zeros after a decimal point, then a bare trailing point. "12.500" becomes
     * "12.5", and "3.000" becomes "3." and then "3". "100" is unchanged because it has no point,
     * and so is ".50" because its point is at index 0. A null argument throws.
     */
    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Each new view gets one holder, stored in the view's tag so recycled views skip the
            // id lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_feedback_timeline, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            //取出holder
            holder = (ViewHolder) convertView.getTag();
        }
        final FeedbackEntity entity = mList.get(position);



            //反馈类型
        String feedback_Firetype = feedbackMap.get(entity.getFeedbackType());

        // An unknown code or an empty label hides the whole group. Each branch sets visibility
        // explicitly because a recycled view may still show the previous row's state.
        if(TextUtils.isEmpty(feedback_Firetype)){
            holder.llFeeback_Firetype.setVisibility(View.GONE);
        }else {
            holder.llFeeback_Firetype.setVisibility(View.VISIBLE);
            holder.tvFeeback_Firetype.setText(feedback_Firetype);
        }

        //火灾原因
        String fireReasonType = firereasonMap.get(entity.getFireReason());
        if(TextUtils.isEmpty(fireReasonType)){
            holder.llFire_Reason.setVisibility(View.GONE);
        }else {
            holder.llFire_Reason.setVisibility(View.VISIBLE);
            holder.tvFireReason.setText(fireReasonType);
        }


        //火灾发生时间
        String fireStartTime = entity.getFireStartTime();
        if(TextUtils.isEmpty(fireStartTime)){

            holder.llFireStart.setVisibility(View.GONE);
        }else{

            holder.llFireStart.setVisibility(View.VISIBLE);
            holder.tvFireStart.setText(TimeUtil.MDHMS2YMDHM(fireStartTime));

        }
        //火灾扑灭时间
        String fireEndTime = entity.getFireEndTime();
        if(TextUtils.isEmpty(fireEndTime)){

            holder.llFireEnd.setVisibility(View.GONE);
        }else{

            holder.llFireEnd.setVisibility(View.VISIBLE);
            holder.tvFireEnd.setText(TimeUtil.MDHMS2YMDHM(fireEndTime));

        }


        // The single feedback timestamp is written twice, as month-day and as hour:minute, into
        // separate views.
        String feedbackTime = entity.getFeedbackTime();
        holder.tvFeedbackDate.setText(TimeUtil.convertStandradTo(feedbackTime, "MM-dd"));
        holder.tvFeedbackTime.setText(TimeUtil.convertStandradTo(feedbackTime, "HH:mm"));
        holder.tvDepartment.setText(entity.getFeedbackOrganName());


        double fireAreaCount = entity.getAreaSize();
        double fireForestAreaCount = entity.getFireForestArea();
        double fireVictimizedForestCount = entity.getAffectedForestArea();




        // Exactly 0 shows 未填报 (not filled in) instead of a number. Any other value goes through
        // NumberTools.mu2ha and then subZeroAndDot before the 公顷 suffix, so if mu2ha returns
        // "2.50" the text is "2.5公顷".
        holder.tvFireArea.setText(fireAreaCount == 0 ? "未填报" : subZeroAndDot(NumberTools.mu2ha(fireAreaCount)) + "公顷");
        holder.tvFireForestArea.setText(fireForestAreaCount == 0 ? "未填报" :subZeroAndDot(NumberTools.mu2ha(fireForestAreaCount)) + "公顷");
        holder.tvFireVictimizedForest.setText(fireVictimizedForestCount == 0 ? "未填报" : subZeroAndDot(NumberTools.mu2ha(fireVictimizedForestCount)) + "公顷");

        //火场回报
        String simpleReport = entity.getFireReport();
        if(TextUtils.isEmpty(simpleReport)){

            holder.llSimpleReport.setVisibility(View.GONE);
        }else{

            holder.llSimpleReport.setVisibility(View.VISIBLE);
            holder.tvSimpleReport.setText(simpleReport);


        }

        //其他灾损
        String otherLoss = entity.getLossReport();

        if(TextUtils.isEmpty(otherLoss)){

            holder.llOtherLoss.setVisibility(View.GONE);
        }else{

            holder.llOtherLoss.setVisibility(View.VISIBLE);
            holder.tvOtherLoss.setText(otherLoss);

        }

        // The row body llContent is visible only while this position's flag is true.
        open = map.get(position+"");

        holder.llContent.setVisibility(open ? View.VISIBLE : View.GONE);

        //竖线
        holder.verticalLineLast.setVisibility(position == mList.size() - 1 ? View.GONE : View.VISIBLE);

        //根据position设置圆点和线的颜色
        int drawableShape = position == 0 ? R.drawable.shape_oval_blue : R.drawable.shape_oval_gray;

        // Row 0 gets blue department text on a light blue body, and other rows get dark text on
        // light gray. ivOpen uses the same open/closed icon rule in both branches.
        if (position == 0) {

            holder.ivOpen.setBackgroundResource(open ? R.drawable.down_blue : R.drawable.close_gray);

            holder.tvDepartment.setTextColor(Color.rgb(2, 125, 239));
            holder.llContent.setBackgroundColor(Color.rgb(232, 246, 255));
        } else {
            holder.ivOpen.setBackgroundResource(open ? R.drawable.down_blue : R.drawable.close_gray);
            holder.tvDepartment.setTextColor(Color.rgb(51, 51, 51));
            holder.llContent.setBackgroundColor(Color.rgb(241, 241, 241));
        }

        // drawableShape, blue for row 0 and gray otherwise, is set on every dot so all markers in
        // a row share one color.
        holder.linePoint.setBackgroundResource(drawableShape);
        holder.line1Point.setBackgroundResource(drawableShape);
        holder.line2Point.setBackgroundResource(drawableShape);
        holder.line3Point.setBackgroundResource(drawableShape);

        holder.ivFeeback_Firetype.setBackgroundResource(drawableShape);
        holder.ivFireStart.setBackgroundResource(drawableShape);
        holder.ivFireEnd.setBackgroundResource(drawableShape);
        holder.ivSimpleReport.setBackgroundResource(drawableShape);
        holder.ivOtherLoss.setBackgroundResource(drawableShape);

        // A new listener is set on every bind, replacing the one left on a recycled view, so a
        // click toggles the flag of the position now shown. notifyDataSetChanged then redraws all
        // rows to apply it.
        holder.globlaView.setOnClickListener(v -> {
            map.put(position + "", !map.get(position+""));
            notifyDataSetChanged();
        });
        return convertView;
    }

    /**
     * Rounds to one decimal place with HALF_UP. BigDecimal.valueOf goes through the double's
     * shortest string form, so 2.25 gives 2.3 and 2.24 gives 2.2.
     */
    private double getNum(double num) {
        BigDecimal bigDecimal = BigDecimal.valueOf(num);
        return bigDecimal.setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Holds one row's views. The annotated fields are filled when the constructor runs, by the
     * matching _ViewBinding class.
     */
    static class ViewHolder {
        View globlaView;


        ViewHolder(View globalView) {
            this.globlaView = globalView;
            // Binding runs inside the constructor, so every annotated field is set before getView
            // reads it.
            ButterKnife.bind(this, globlaView);


        }

        @BindView(R.id.tv_feedback_date)
        TextView tvFeedbackDate;
        @BindView(R.id.tv_feedback_time)
        TextView tvFeedbackTime;
        @BindView(R.id.tv_department)
        TextView tvDepartment;
        @BindView(R.id.tv_fire_reason)
        TextView tvFireReason;
        @BindView(R.id.tv_fire_area)
        TextView tvFireArea;
        @BindView(R.id.tv_fire_forest_area)
        TextView tvFireForestArea;
        @BindView(R.id.tv_fire_victimized_forest)
        TextView tvFireVictimizedForest;
        @BindView(R.id.iv_open)
        ImageView ivOpen;
        @BindView(R.id.ll_open)
        LinearLayout llOpen;
        @BindView(R.id.ll_line1)
        LinearLayout ll_line1;
        @BindView(R.id.ll_line2)
        LinearLayout ll_line2;
        @BindView(R.id.ll_line3)
        LinearLayout ll_line3;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.vertical_line_last)
        ImaginaryLineView verticalLineLast;
        @BindView(R.id.line_point)
        ImageView linePoint;
        @BindView(R.id.line1_point)
        ImageView line1Point;
        @BindView(R.id.line2_point)
        ImageView line2Point;
        @BindView(R.id.line3_point)
        ImageView line3Point;

        @BindView(R.id.ll_fire_reason)
        LinearLayout llFire_Reason;

        //反馈类型
        @BindView(R.id.ll_feeback_firetype)
        LinearLayout llFeeback_Firetype;

        @BindView(R.id.iv_feeback_firetype)
        ImageView ivFeeback_Firetype;

        @BindView(R.id.tv_feeback_firetype)
        TextView tvFeeback_Firetype;

      //火场发生时间

        @BindView(R.id.ll_fire_start)
        LinearLayout llFireStart;

        @BindView(R.id.iv_fire_start)
        ImageView ivFireStart;

        @BindView(R.id.tv_fire_start)
        TextView tvFireStart;


      //火场扑灭时间

        @BindView(R.id.ll_fire_end)
        LinearLayout llFireEnd;

        @BindView(R.id.iv_fire_end)
        ImageView ivFireEnd;


        @BindView(R.id.tv_fire_end)
        TextView tvFireEnd;

      //火场回报

        @BindView(R.id.ll_simple_report)
        LinearLayout llSimpleReport;

        @BindView(R.id.iv_simple_report)
        ImageView ivSimpleReport;

        @BindView(R.id.tv_simple_report)
        TextView tvSimpleReport;

        //其他灾损

        @BindView(R.id.ll_other_loss)
        LinearLayout llOtherLoss;

        @BindView(R.id.iv_other_loss)
        ImageView ivOtherLoss;

        @BindView(R.id.tv_other_loss)
        TextView tvOtherLoss;
    }
}
