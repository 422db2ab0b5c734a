/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.1.x API): a small replacement written
 * from this app's calls, not the library's code.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Shows its content child. Pulling the content down while it is at its top (or autoRefresh())
 * refreshes: the OnRefreshListener is called and the header shows until finishRefresh. Pulling it
 * up while it is at its end loads more: the OnLoadMoreListener is called and the footer shows
 * until finishLoadMore. Load more stops after setNoMoreData(true) until it is reset.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private RefreshState mState = RefreshState.None;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- settings ----

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    // ---- refresh ----

    /** Starts a refresh as if pulled; does nothing while refresh is off or another action runs. */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        setState(RefreshState.Refreshing);
        post(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    setState(RefreshState.None);
                }
            }
        });
        return true;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0);
    }

    public RefreshLayout finishRefresh(int delayed) {
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    setState(RefreshState.None);
                }
            }
        });
        return this;
    }

    // ---- load more ----

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    public RefreshLayout finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    setState(RefreshState.None);
                }
                if (noMoreData) {
                    setNoMoreData(true);
                }
            }
        });
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    // ---- state ----

    private void runAfter(int delayed, Runnable action) {
        if (delayed <= 0) {
            action.run();
        } else {
            postDelayed(action, delayed);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        ensureHeaderFooter();
        if (mHeader != null) {
            boolean show = state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                    || state == RefreshState.Refreshing;
            mHeader.getView().setVisibility(show ? VISIBLE : GONE);
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            boolean show = state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad
                    || state == RefreshState.Loading;
            mFooter.getView().setVisibility(show ? VISIBLE : GONE);
            mFooter.onStateChanged(this, old, state);
        }
        if (state == RefreshState.None || state == RefreshState.Refreshing || state == RefreshState.Loading) {
            // after layout, so the header/footer height is known
            post(new Runnable() {
                @Override
                public void run() {
                    View content = findContent();
                    if (content == null || mDragDirection != 0) {
                        return;
                    }
                    float offset = 0;
                    if (mState == RefreshState.Refreshing && mHeader != null) {
                        offset = mHeader.getView().getHeight();
                    } else if (mState == RefreshState.Loading && mFooter != null) {
                        offset = -mFooter.getView().getHeight();
                    }
                    content.animate().translationY(offset).setDuration(200).start();
                }
            });
        }
    }

    private void ensureHeaderFooter() {
        if (mHeader == null && sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            if (mHeader != null) {
                mHeader.getView().setVisibility(GONE);
                addView(mHeader.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            }
        }
        if (mFooter == null && sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            if (mFooter != null) {
                mFooter.getView().setVisibility(GONE);
                mFooter.setNoMoreData(mNoMoreData);
                addView(mFooter.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderFooter();
    }

    /** The first child that is not the header or footer. */
    private View findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    /** The scrolling view inside the content, or the content itself. */
    private static View findScrollTarget(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                View found = findScrollTarget(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- pull gesture ----

    private boolean canPullDown() {
        return mEnableRefresh && mRefreshListener != null;
    }

    private boolean canPullUp() {
        return mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null;
    }

    /** Decides on a move whether a pull starts; returns the direction or 0. */
    private int startDirection(float dy) {
        if (mState != RefreshState.None) {
            return 0;
        }
        View content = findContent();
        if (content == null) {
            return 0;
        }
        View target = findScrollTarget(content);
        if (target == null) {
            target = content;
        }
        if (dy > mTouchSlop && canPullDown() && !target.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -mTouchSlop && canPullUp() && !target.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    mDragDirection = startDirection(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // nothing below took the touch: keep it to see whether it becomes a pull
                mDownY = ev.getY();
                mDragDirection = 0;
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mDragDirection == 0) {
                    mDragDirection = startDirection(dy);
                    if (mDragDirection == 0) {
                        return true;
                    }
                }
                float offset = mDragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                View content = findContent();
                if (content != null) {
                    content.setTranslationY(offset);
                }
                boolean release = Math.abs(offset) >= mTriggerDistance;
                RefreshState state = mDragDirection > 0
                        ? (release ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh)
                        : (release ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                if (state != mState) {
                    setState(state);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (mDragDirection == 0) {
                    return false;
                }
                mDragDirection = 0;
                RefreshState state = mState;
                if (state == RefreshState.ReleaseToRefresh) {
                    setState(RefreshState.Refreshing);
                    mRefreshListener.onRefresh(this);
                } else if (state == RefreshState.ReleaseToLoad) {
                    setState(RefreshState.Loading);
                    mLoadMoreListener.onLoadMore(this);
                } else {
                    setState(RefreshState.None);
                }
                return true;
            }
            default:
                return mDragDirection != 0;
        }
    }
}
