package com.zentatix.pandaForestFire.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;

import com.zentatix.pandaForestFire.R;

/**
 * 护林员地图右侧的功能按钮（图层、卫星、无人机、轨迹等）：可选中的文字按钮，
 * 选中时背景为主题色、文字为白色，未选中时白底深色文字。
 */
public class HlyMainRightView extends AppCompatCheckedTextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public HlyMainRightView(Context context) {
        this(context, null);
    }

    public HlyMainRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HlyMainRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBackground.setCornerRadius(4 * density);
        setBackground(mBackground);
        setGravity(Gravity.CENTER);
        setClickable(true);
        if (getPaddingTop() == 0 && getPaddingBottom() == 0) {
            int padding = (int) (6 * density);
            setPadding(padding, padding, padding, padding);
        }
        updateState();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateState();
    }

    private void updateState() {
        // setChecked runs from the super constructor, before the background field exists.
        if (mBackground == null) {
            return;
        }
        if (isChecked()) {
            mBackground.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            setTextColor(Color.WHITE);
        } else {
            mBackground.setColor(Color.WHITE);
            setTextColor(0xff333333);
        }
    }
}
