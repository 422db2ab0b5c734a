package com.zentatix.pandaForestFire.common.CustomMedia;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

/**
 * 视频监控 / 无人机直播播放器（JzvdStd）。
 * <p>
 * Adds to the standard player: back, error and PTZ (云台) callbacks through JzVideoListener, and a
 * PTZ panel shown in fullscreen (left, right, up, down and a speed bar) unless setSettingHidden()
 * was called. Pressing start or retry with no address asks the CallBack for a new one.
 */
public class AGVideo extends JzvdStd {

    /** 云台动作：1左 2右 3上 4下 */
    private static final int YT_LEFT = 1;
    private static final int YT_RIGHT = 2;
    private static final int YT_UP = 3;
    private static final int YT_DOWN = 4;
    private static final int DEFAULT_STEP = 4;

    private JzVideoListener mJzVideoListener;
    private CallBack mCallBack;
    // Set from init(), which runs inside the super constructor, so these fields have no
    // initializers (an initializer would run afterwards and clear them).
    private LinearLayout mPtzPanel;
    private SeekBar mStepBar;
    private boolean mSettingHidden;

    public AGVideo(Context context) {
        super(context);
    }

    public AGVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        float density = context.getResources().getDisplayMetrics().density;

        mPtzPanel = new LinearLayout(context);
        mPtzPanel.setOrientation(LinearLayout.VERTICAL);
        mPtzPanel.setGravity(Gravity.CENTER_HORIZONTAL);
        mPtzPanel.setBackgroundColor(0x66000000);
        int padding = (int) (8 * density);
        mPtzPanel.setPadding(padding, padding, padding, padding);

        mPtzPanel.addView(createYtButton(context, "上", YT_UP));
        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(LinearLayout.HORIZONTAL);
        middle.addView(createYtButton(context, "左", YT_LEFT));
        middle.addView(createYtButton(context, "右", YT_RIGHT));
        mPtzPanel.addView(middle);
        mPtzPanel.addView(createYtButton(context, "下", YT_DOWN));

        mStepBar = new SeekBar(context);
        mStepBar.setProgress(DEFAULT_STEP);
        mStepBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the user's drags are reported; setStep from the page does not echo back.
                if (fromUser && mJzVideoListener != null) {
                    mJzVideoListener.setStep(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mPtzPanel.addView(mStepBar, new LinearLayout.LayoutParams((int) (120 * density), LinearLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        addView(mPtzPanel, lp);
        mPtzPanel.setVisibility(View.GONE);
    }

    private TextView createYtButton(Context context, String text, final int yt) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mJzVideoListener != null) {
                    mJzVideoListener.ytAction(yt);
                }
            }
        });
        return button;
    }

    public void setJzVideoListener(JzVideoListener listener) {
        mJzVideoListener = listener;
    }

    /**
     * 需要重新获取播放地址时的回调（无地址时点击开始或重试）
     */
    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 隐藏云台控制（无人机等不能控制云台的视频）
     */
    public void setSettingHidden() {
        mSettingHidden = true;
        updatePtzPanel();
    }

    /**
     * 同步云台速度（页面上的速度条变化时调用）
     */
    public void setStep(int step) {
        mStepBar.setProgress(step);
    }

    private void updatePtzPanel() {
        if (mPtzPanel == null) {
            return;
        }
        boolean show = screen == SCREEN_FULLSCREEN && !mSettingHidden;
        mPtzPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            mPtzPanel.bringToFront();
        }
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        updatePtzPanel();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        updatePtzPanel();
    }

    @Override
    public void setScreenTiny() {
        super.setScreenTiny();
        updatePtzPanel();
    }

    private boolean hasNoUrl() {
        return jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null;
    }

    @Override
    protected void clickStart() {
        if (hasNoUrl() && mCallBack != null) {
            mCallBack.callBack(this);
            return;
        }
        super.clickStart();
    }

    @Override
    protected void clickRetryBtn() {
        if (mCallBack != null) {
            // A live address may have expired; the page fetches a new one and sets it up.
            mCallBack.callBack(this);
            return;
        }
        super.clickRetryBtn();
    }

    @Override
    protected void clickBack() {
        if (mJzVideoListener != null) {
            mJzVideoListener.backClick();
            return;
        }
        super.clickBack();
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // Errors the player ignores (it stays out of the error state) are not reported.
        if (state == STATE_ERROR && mJzVideoListener != null) {
            mJzVideoListener.onError();
        }
    }

    public interface JzVideoListener {
        /** 返回键 */
        void backClick();

        /** 用户在播放器内改变了云台速度 */
        void setStep(int step);

        /** 用户在播放器内按了云台方向键 */
        void ytAction(int yt);

        /**
         * 播放出错
         *
         * @return 页面是否已处理（如重新播放）
         */
        boolean onError();
    }

    public interface CallBack {
        void callBack(Object o);
    }
}
