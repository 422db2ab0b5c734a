/*
 * Base for framework PopupWindow screens. The constructor inflates the layout named by the
 * subclass's getConfig(), injects its views, sizes the window from the same config and dims the
 * host activity's window to 70 percent opacity. Because getConfig() runs inside this constructor,
 * it must not depend on subclass fields, which are not yet initialized. It must also return a
 * config whose layout has been set. The show methods place the popup centered or at the bottom,
 * and results are passed out through the stored DataCallBack.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;

import org.xutils.x;

public abstract class BasePopupWindow extends PopupWindow {

    public DataCallBack callBack;
    public Context context;
    public ConfigBuilder configBuilder = new ConfigBuilder();
    public View view;

    public BasePopupWindow(Activity context) {
        this.context = context;
        DLog.e("--start--" + getClass().getSimpleName());
        view = LayoutInflater.from(this.context).inflate(getConfig().getLayout(), null);
        setContentView(view);
        x.view().inject(view);
        this.setWidth(getConfig().getWidth());
        this.setHeight(getConfig().getHeight());
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.popwin_anim_alpha_style);
        WindowManager.LayoutParams params=context.getWindow().getAttributes();
        // Nothing in this class restores the opacity. A subclass has to undo it, as
        // ChooseDistrictPopupWindow does in its dismiss listener.
        params.alpha=0.7f;
        context.getWindow().setAttributes(params);

    }

    /**
     * 配置
     *
     * @return
     */
    public abstract ConfigBuilder getConfig();

    /**
     * Passes the content view itself as the parent to showAtLocation and returns this for
     * chaining.
     */
    public BasePopupWindow showPopupWindow() {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
        return this;
    }

    public BasePopupWindow showBottomPopupWindow() {
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return this;
    }

    public void showToastShort(String str) {
        ToastUtils.showToastSafe(context, str);
    }


    public BasePopupWindow setCallBack(DataCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public static final class ConfigBuilder {
        /**
         * Width and height default to MATCH_PARENT, and layout stays 0 until setLayout is called.
         */
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        private int height = ViewGroup.LayoutParams.MATCH_PARENT;
        private int layout;

        public int getWidth() {
            return width;
        }

        public ConfigBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public int getHeight() {
            return height;
        }

        public ConfigBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public int getLayout() {
            return layout;
        }

        public ConfigBuilder setLayout(int layout) {
            this.layout = layout;
            return this;
        }
    }

}
