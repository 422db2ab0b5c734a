package com.zentatix.pandaForestFire.view.customview.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

/**
 * 下拉刷新、上拉加载更多的容器，内含一个可滚动的列表。
 * <p>
 * Pulling down while the list is at its top refreshes (OnRefreshListener); pulling up while it is
 * at its end loads more (OnLoadListener). The mode says which of the two pulls are on. While
 * refreshing or loading, a bar in the four scheme colours runs along the top or the bottom edge
 * until setRefreshing(false) / setLoading(false) is called.
 */
public class SwipeRefreshLayout extends ViewGroup {

    /**
     * 可用的拉动方向
     */
    public enum Mode {
        /** 只能下拉刷新 */
        PULL_FROM_START,
        /** 只能上拉加载 */
        PULL_FROM_END,
        /** 下拉刷新和上拉加载都可以 */
        BOTH,
        /** 都不可以 */
        DISABLED
    }

    private static final float DRAG_RATE = 0.5f;
    private static final long COLOR_CYCLE_MS = 1200;

    private View mTarget;
    private Mode mMode = Mode.BOTH;
    private boolean mLoadNoFull;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadListener mOnLoadListener;

    private final int[] mColors = {0xff33b5e5, 0xff99cc00, 0xffffbb33, 0xffff4444};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private final float mTriggerDistance;
    private final int mBarHeight;

    private float mDownY;
    private boolean mBeingDragged;
    /** true: 从顶部下拉；false: 从底部上拉 */
    private boolean mPullFromStart;
    private float mPullDistance;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 64 * density;
        mBarHeight = (int) (4 * density);
    }

    /**
     * 设置进度条的四种颜色（颜色资源 id）
     */
    public void setColor(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
        mColors[0] = ContextCompat.getColor(getContext(), colorRes1);
        mColors[1] = ContextCompat.getColor(getContext(), colorRes2);
        mColors[2] = ContextCompat.getColor(getContext(), colorRes3);
        mColors[3] = ContextCompat.getColor(getContext(), colorRes4);
        invalidate();
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * 列表内容不足一屏（无法滚动）时是否也允许上拉加载
     */
    public void setLoadNoFull(boolean loadNoFull) {
        mLoadNoFull = loadNoFull;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * 显示或结束刷新状态（代码调用不触发 onRefresh）
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        invalidate();
    }

    /**
     * 显示或结束加载状态（代码调用不触发 onLoad）
     */
    public void setLoading(boolean loading) {
        mLoading = loading;
        invalidate();
    }

    private View getTarget() {
        if (mTarget == null && getChildCount() > 0) {
            mTarget = getChildAt(0);
        }
        return mTarget;
    }

    private boolean canPullFromStart() {
        return mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH;
    }

    private boolean canPullFromEnd() {
        return mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        View target = getTarget();
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = getTarget();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + target.getMeasuredWidth(), getPaddingTop() + target.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (!isEnabled() || target == null || mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    private void startDragIfPulled(float dy) {
        View target = getTarget();
        if (mBeingDragged || target == null) {
            return;
        }
        if (dy > mTouchSlop && canPullFromStart() && !target.canScrollVertically(-1)) {
            mBeingDragged = true;
            mPullFromStart = true;
        } else if (dy < -mTouchSlop && canPullFromEnd() && !target.canScrollVertically(1)
                && (mLoadNoFull || target.canScrollVertically(-1))) {
            // At the end of the list; a list too short to scroll counts only with loadNoFull.
            mBeingDragged = true;
            mPullFromStart = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (!isEnabled() || target == null || mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch (e.g. an empty list); keep the gesture.
                mDownY = ev.getY();
                mBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                startDragIfPulled(dy);
                if (mBeingDragged) {
                    mPullDistance = mPullFromStart ? Math.max(0, dy * DRAG_RATE) : Math.min(0, dy * DRAG_RATE);
                    target.setTranslationY(mPullDistance);
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (mBeingDragged && Math.abs(mPullDistance) >= mTriggerDistance) {
                    if (mPullFromStart) {
                        setRefreshing(true);
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh();
                        }
                    } else {
                        setLoading(true);
                        if (mOnLoadListener != null) {
                            mOnLoadListener.onLoad();
                        }
                    }
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private void endDrag() {
        mBeingDragged = false;
        mPullDistance = 0;
        if (getTarget() != null) {
            getTarget().setTranslationY(0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        if (mRefreshing || mLoading) {
            // The four colours run along the bar, one cycle every COLOR_CYCLE_MS.
            int top = mRefreshing ? 0 : getHeight() - mBarHeight;
            float segment = width / (float) mColors.length;
            float shift = (SystemClock.uptimeMillis() % COLOR_CYCLE_MS) / (float) COLOR_CYCLE_MS * width;
            for (int i = 0; i < mColors.length * 2; i++) {
                float left = i * segment - shift;
                if (left >= width || left + segment <= 0) {
                    continue;
                }
                mPaint.setColor(mColors[i % mColors.length]);
                canvas.drawRect(left, top, left + segment, top + mBarHeight, mPaint);
            }
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mBeingDragged && mPullDistance != 0) {
            // While pulling, a bar in the first colour grows from the middle; it is full width
            // once a release would trigger.
            float progress = Math.min(1f, Math.abs(mPullDistance) / mTriggerDistance);
            float half = width * progress / 2;
            int top = mPullFromStart ? 0 : getHeight() - mBarHeight;
            mPaint.setColor(mColors[0]);
            canvas.drawRect(width / 2f - half, top, width / 2f + half, top + mBarHeight, mPaint);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
