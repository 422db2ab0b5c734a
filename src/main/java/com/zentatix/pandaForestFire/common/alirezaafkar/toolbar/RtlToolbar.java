package com.zentatix.pandaForestFire.common.alirezaafkar.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.appcompat.widget.Toolbar;

import com.zentatix.pandaForestFire.R;

/**
 * 标题栏。标题、菜单与导航图标取自布局（app:title、app:menu、app:navigationIcon）；
 * 布局未给导航图标时显示返回箭头。
 * <p>
 * The navigation (back) button is reported to the same listener as the menu items, as an item
 * whose id is android.R.id.home, so one listener handles back and the menu.
 */
public class RtlToolbar extends Toolbar {

    private OnMenuItemClickListener mOnMenuItemClickListener;
    private final MenuItem mHomeItem;

    public RtlToolbar(Context context) {
        this(context, null);
    }

    public RtlToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public RtlToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHomeItem = new ActionMenuItem(context, 0, android.R.id.home, 0, 0, getTitle());
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimary);
        }
        if (getNavigationIcon() == null) {
            setNavigationIcon(R.drawable.back);
        }
        // Until something else (e.g. a drawer toggle) takes over the navigation button, a press
        // on it reaches the listener as the home item.
        setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onMenuItemClick(mHomeItem);
                }
            }
        });
    }

    /**
     * 菜单项与返回键的点击监听
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
        super.setOnMenuItemClickListener(listener == null ? null : new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return mOnMenuItemClickListener != null && mOnMenuItemClickListener.onMenuItemClick(item);
            }
        });
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
