// Stand-in for XToast (com.hjq.xtoast), written from the app's calls:
// a toast-like view from the app's layout, shown over the activity's window (a panel added
// through its WindowManager) and removed after the duration or on cancel(). setText sets a
// TextView of the layout; setOnClickListener makes a view of it clickable with the toast passed in.
package com.hjq.xtoast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {

    public interface OnClickListener<V extends View> {
        void onClick(XToast toast, V view);
    }

    private final Activity mActivity;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mWindowParams;
    private final FrameLayout mDecorView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mContentView;
    private int mDuration;
    private boolean mShowing;

    private final Runnable mCancelRunnable = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

    public XToast(Activity activity) {
        mActivity = activity;
        mWindowManager = activity.getWindowManager();
        mDecorView = new FrameLayout(activity);
        mWindowParams = new WindowManager.LayoutParams();
        mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        mWindowParams.token = activity.getWindow().getDecorView().getWindowToken();
        mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        mWindowParams.gravity = Gravity.CENTER;
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mWindowParams.setTitle("XToast");
    }

    public X setContentView(int layoutId) {
        return setContentView(LayoutInflater.from(mActivity).inflate(layoutId, mDecorView, false));
    }

    public X setContentView(View view) {
        mDecorView.removeAllViews();
        mContentView = view;
        mDecorView.addView(view);
        return (X) this;
    }

    public View getContentView() {
        return mContentView;
    }

    /** Time shown in milliseconds; 0 stays until cancel(). */
    public X setDuration(int duration) {
        mDuration = duration;
        if (mShowing) {
            mHandler.removeCallbacks(mCancelRunnable);
            if (mDuration > 0) {
                mHandler.postDelayed(mCancelRunnable, mDuration);
            }
        }
        return (X) this;
    }

    public X setText(int viewId, CharSequence text) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return (X) this;
    }

    public <V extends View> X setOnClickListener(int viewId, final OnClickListener<V> listener) {
        final V view = (V) findViewById(viewId);
        if (view != null) {
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(XToast.this, view);
                }
            });
        }
        return (X) this;
    }

    public <V extends View> V findViewById(int id) {
        return mContentView == null ? null : (V) mContentView.findViewById(id);
    }

    public X show() {
        if (mContentView == null || mShowing || mActivity.isFinishing()) {
            return (X) this;
        }
        if (mWindowParams.token == null) {
            mWindowParams.token = mActivity.getWindow().getDecorView().getWindowToken();
        }
        mWindowManager.addView(mDecorView, mWindowParams);
        mShowing = true;
        if (mDuration > 0) {
            mHandler.postDelayed(mCancelRunnable, mDuration);
        }
        return (X) this;
    }

    public boolean isShow() {
        return mShowing;
    }

    public X cancel() {
        mHandler.removeCallbacks(mCancelRunnable);
        if (mShowing) {
            mShowing = false;
            try {
                mWindowManager.removeViewImmediate(mDecorView);
            } catch (IllegalArgumentException ignored) {
                // the window is already gone with its activity
            }
        }
        return (X) this;
    }
}
