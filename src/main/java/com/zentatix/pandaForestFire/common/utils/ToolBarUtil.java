/*
 * Builds a row of equal-width toolbar buttons from icon resources and labels and keeps their views
 * in two parallel lists. doSetIconSelected reads those lists, so it acts only after createToolBar
 * has filled them. Clicks are forwarded by button index to the listener given to
 * setOnToolBarClickListener.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;

import java.util.ArrayList;
import java.util.List;

public class ToolBarUtil {

    /**
     * Index i in textViews and textViews_name is button i; calling createToolBar again appends, so
     * later buttons get higher indices.
     */
    private List<TextView> textViews = new ArrayList<TextView>();
    private List<TextView> textViews_name = new ArrayList<TextView>();

    /**
     * 根据传入的资源数量动态绘制
     *
     * @param linearLay
     * @param resource
     * @param names
     */
    public void createToolBar(LinearLayout linearLay, int[] resource, String[] names) {

        try {
            // names needs at least resource.length entries; a shorter array throws inside the
            // loop, the catch prints it, and the buttons added so far stay.
            for (int i = 0; i < resource.length; i++) {

                RelativeLayout rl = (RelativeLayout) View.inflate(linearLay.getContext(), R.layout.inflate_toolbar_btn, null);
                TextView tv = (TextView) rl.findViewById(R.id.tv_toolbar_btn);
                TextView tv_name = (TextView) rl.findViewById(R.id.tv_toolbar_name);

                tv.setBackgroundResource(resource[i]);
                tv_name.setText(names[i]);
                // Width 0 with weight 1 gives every button an equal share of the row's width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                linearLay.addView(rl, layoutParams);

                textViews.add(tv);
                textViews_name.add(tv_name);

                final int index = i;
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at click time, so it may be set after createToolBar
                        // but must be set before any click.
                        mOnToolBarClickListener.onToolBarClick(index);

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置选中后的状态
     *
     * @param position
     */
    public void doSetIconSelected(int position) {

        try {
            if (textViews.size() > 0) {
                for (TextView tv :
                        textViews) {
                    tv.setSelected(false);
                }
                // An out-of-range position throws here and is caught, after every icon has already
                // been deselected.
                textViews.get(position).setSelected(true);

                for (int i = 0; i < textViews_name.size(); i++) {
                    if (i == position) {
                        // The selected label is opaque white, and the others use #CCFFFFFF, the
                        // same white with alpha CC.
                        textViews_name.get(position).setTextColor(Color.parseColor("#ffffff"));

                    } else
                        textViews_name.get(i).setTextColor(Color.parseColor("#CCFFFFFF"));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private OnToolBarClickListener mOnToolBarClickListener;

    public void setOnToolBarClickListener(OnToolBarClickListener toolBarClickListener) {
        mOnToolBarClickListener = toolBarClickListener;
    }

    public OnToolBarClickListener getmOnToolBarClickListener() {

        return mOnToolBarClickListener;
    }

    public interface OnToolBarClickListener {
        void onToolBarClick(int position);
    }
}
