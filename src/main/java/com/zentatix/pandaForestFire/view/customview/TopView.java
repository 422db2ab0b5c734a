/*
 * Provides a 44 dp title bar that inflates its own layout with a back arrow, title, divider line
 * and optional right-side icons and text. Constructing from XML reads title, back icon and line
 * visibility from its styleable attributes. By default the back arrow finishes the hosting
 * Activity, found by unwrapping the context chain. Setters show the right-hand views on demand and
 * can replace click handlers.
 */
package com.zentatix.pandaForestFire.view.customview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.Utility;

public class TopView extends RelativeLayout {
    public ImageView iv, iv1, iv2;
    TextView tv, rightView;
    View line;
    /**
     * Kept for the dp conversion in onAttachedToWindow.
     */
    private Context context;

    public TopView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);

        //TypedArray是一个数组容器用于存放属性集合
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopView);
        // Indices 2, 1 and 0 are positions in the R.styleable.TopView array, read as title, back
        // icon and line flag; without values the back icon defaults to R.drawable.back and the
        // line is shown.
        if (ta != null) {
            String title = ta.getString(2);
            if (title != null) {
                tv.setText(title);
            }
            int backres = ta.getResourceId(1, R.drawable.back);
            iv.setImageResource(backres);
            boolean isShowLine = ta.getBoolean(0, true);
            if (!isShowLine) {
                line.setVisibility(GONE);
            } else {
                line.setVisibility(VISIBLE);//显示底部分割线
            }


        }


    }


    void initView(Context context) {
        // Every instance gets the same id, R.id.topView.
        setId(R.id.topView);
        setBackgroundResource(R.color.colorPrimary);//设置TopView的背景色

        //动态加载TopView R.layout.view_top
        View v = LayoutInflater.from(context).inflate(R.layout.view_top, this, true);
        iv = (ImageView) v.findViewById(R.id.iv);//返回键的箭头
        tv = (TextView) v.findViewById(R.id.top_view_tv_title);//标题
        iv1 = (ImageView) v.findViewById(R.id.iv1);//加号
        iv2 = (ImageView) v.findViewById(R.id.iv2);//扫描
        line = v.findViewById(R.id.top_view_v_line);//底部分割线
        rightView = (TextView) v.findViewById(R.id.top_view_tv_right);//设置项

        tv.setSelected(true);

        // Default back action; setBackOnclickListener replaces it with a non-null listener.
        iv.setOnClickListener(v1 -> {
            Activity activity = getActivityByContext(context);
            if(activity != null){
                activity.finish();
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent has assigned layout params by attach time; the height is forced to 44 dp
        // whatever the XML says, and padding is cleared.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Utility.dip2px(context, 44);//44dp
        setLayoutParams(lp);
        setPadding(0, 0, 0, 0);
    }

    public static Activity getActivityByContext(Context cxt) {
        // An Activity is itself a ContextWrapper, so unwrapping base contexts finds it; the loop
        // returns null once it reaches a context that is not a wrapper, as when the view was built
        // from an application context.
        while ((cxt instanceof ContextWrapper)) {
            if ((cxt instanceof Activity))
                return (Activity) cxt;
            cxt = ((ContextWrapper) cxt).getBaseContext();
        }
        return null;
    }

    public void setBackOnclickListener(OnClickListener click) {
        // A null argument keeps the current listener.
        if (click != null) {
            iv.setOnClickListener(click);
        }
    }

    public void setTitle(String title) {
        tv.setText(title);
    }

    public void setImageRight(int res, OnClickListener click) {
        iv1.setVisibility(View.VISIBLE);
        iv1.setImageResource(res);
        // A null listener keeps any earlier one, unlike the two-argument setImageRight2, which
        // sets even null.
        if (click != null) {
            iv1.setOnClickListener(click);
        }
    }
    /**
     * Shows the icon without touching its click listener.
     */
    public void setImageRight2(int res) {
        iv2.setVisibility(View.VISIBLE);
        iv2.setImageResource(res);
    }
    //点击事件图片传进来 在TopView中显示
    public void setImageRight2(int res, OnClickListener click) {
        iv2.setVisibility(View.VISIBLE);
        iv2.setImageResource(res);
        iv2.setOnClickListener(click);

    }

    public void setRight(String str, OnClickListener click) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(str);
        rightView.setOnClickListener(click);
    }

    public TextView getTitle() {
        return tv;
    }

    public ImageView getRightImageView() {
        return iv1;
    }

    public TextView getRightTextView() {
        return rightView;
    }
}
