package com.zentatix.pandaForestFire.view.customview.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import com.zentatix.pandaForestFire.view.customview.photoview.gestures.GestureDetector;
import com.zentatix.pandaForestFire.view.customview.photoview.gestures.OnGestureListener;

/**
 * 给 ImageView 加上双指缩放、拖动、惯性滑动、双击放大和单击回调。
 * <p>
 * The picture is first fitted into the view (centred, whole picture visible); the user's zoom and
 * pan are kept in a second matrix on top of that. After every change the picture is kept against
 * the view's edges, or centred when it is smaller than the view. The scale runs from 1 (fitted)
 * to 3.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener, View.OnLayoutChangeListener {

    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;

    private final ImageView mImageView;
    private final GestureDetector mScaleDragDetector;
    private final android.view.GestureDetector mTapDetector;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];

    private boolean mZoomable = true;
    private OnPhotoTapListener mPhotoTapListener;
    private FlingRunnable mCurrentFling;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mImageView.setOnTouchListener(this);
        mImageView.addOnLayoutChangeListener(this);

        Context context = imageView.getContext();
        mScaleDragDetector = new ScaleDragDetector(context);
        mScaleDragDetector.setOnGestureListener(this);
        mTapDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onSingleTap(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mZoomable) {
                    return false;
                }
                // A double tap zooms in around the tapped point, or back out when zoomed in.
                if (getScale() < MID_SCALE) {
                    setScale(MID_SCALE, e.getX(), e.getY());
                } else {
                    setScale(MIN_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });
        update();
    }

    /**
     * 单击图片时的回调；x、y 为点击位置在图片中的比例（0~1）
     */
    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * 是否允许缩放和拖动；关闭时图片回到初始大小
     */
    public void setZoomable(boolean zoomable) {
        mZoomable = zoomable;
        update();
    }

    /**
     * 图片或控件大小变化后重新计算：图片居中完整显示，清除用户的缩放和拖动
     */
    public void update() {
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        cancelFling();
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        Drawable d = mImageView.getDrawable();
        float viewWidth = getImageViewWidth();
        float viewHeight = getImageViewHeight();
        if (d != null && viewWidth > 0 && viewHeight > 0
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        mImageView.setImageMatrix(getDrawMatrix());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (mImageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cancelFling();
            // While zoomed in the picture keeps the gesture; at the fitted size a parent pager
            // may still take a swipe.
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
            }
        }
        mTapDetector.onTouchEvent(ev);
        if (mZoomable) {
            mScaleDragDetector.onTouchEvent(ev);
        }
        return true;
    }

    private boolean onSingleTap(MotionEvent e) {
        RectF rect = getDisplayRect();
        float x = e.getX() - mImageView.getPaddingLeft();
        float y = e.getY() - mImageView.getPaddingTop();
        if (mPhotoTapListener != null && rect != null && rect.contains(x, y)) {
            mPhotoTapListener.onPhotoTap(mImageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            return true;
        }
        // Taps outside the picture, or with no photo listener, count as a click on the view.
        mImageView.performClick();
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (mScaleDragDetector.isScaling()) {
            return;
        }
        mSuppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
        ViewParent parent = mImageView.getParent();
        if (parent != null) {
            // Once the picture's edge is reached in the drag direction, a parent pager may take
            // over the swipe.
            RectF rect = getDisplayRect();
            boolean atEdge = rect == null
                    || (dx > 0 && rect.left >= -1)
                    || (dx < 0 && rect.right <= getImageViewWidth() + 1);
            parent.requestDisallowInterceptTouchEvent(!atEdge);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        cancelFling();
        mCurrentFling = new FlingRunnable(mImageView.getContext(), (int) velocityX, (int) velocityY);
        ViewCompat.postOnAnimation(mImageView, mCurrentFling);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        if (target != scale) {
            float factor = target / scale;
            mSuppMatrix.postScale(factor, factor, focusX, focusY);
            checkAndDisplayMatrix();
        }
        ViewParent parent = mImageView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void setScale(float scale, float focusX, float focusY) {
        cancelFling();
        mSuppMatrix.setScale(scale, scale, focusX, focusY);
        checkAndDisplayMatrix();
    }

    private float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    private void cancelFling() {
        if (mCurrentFling != null) {
            mCurrentFling.cancel();
            mCurrentFling = null;
        }
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * 图片当前在控件内容区中的位置，没有图片时为 null
     */
    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float viewWidth = getImageViewWidth();
            float viewHeight = getImageViewHeight();
            float dx = 0;
            float dy = 0;
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            mSuppMatrix.postTranslate(dx, dy);
        }
        mImageView.setImageMatrix(getDrawMatrix());
    }

    private int getImageViewWidth() {
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int getImageViewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    /**
     * 惯性滑动：按松手时的速度继续移动图片，直到图片边缘
     */
    private class FlingRunnable implements Runnable {

        private final OverScroller mScroller;
        private int mCurrentX;
        private int mCurrentY;

        FlingRunnable(Context context, int velocityX, int velocityY) {
            mScroller = new OverScroller(context);
            RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            int viewWidth = getImageViewWidth();
            int viewHeight = getImageViewHeight();
            // Positions are the scroll offset of the view inside the picture.
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            int minX = startX;
            int maxX = startX;
            int minY = startY;
            int maxY = startY;
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            }
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            }
            mCurrentX = startX;
            mCurrentY = startY;
            if (startX != maxX || startY != maxY || startX != minX || startY != minY) {
                mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
            }
        }

        void cancel() {
            mScroller.forceFinished(true);
        }

        @Override
        public void run() {
            if (mScroller.isFinished() || !mScroller.computeScrollOffset()) {
                return;
            }
            int newX = mScroller.getCurrX();
            int newY = mScroller.getCurrY();
            mSuppMatrix.postTranslate(mCurrentX - newX, mCurrentY - newY);
            checkAndDisplayMatrix();
            mCurrentX = newX;
            mCurrentY = newY;
            ViewCompat.postOnAnimation(mImageView, this);
        }
    }

    /**
     * 拖动与双指缩放的识别：拖动按所有手指的中心点计算，松手时按速度触发惯性滑动
     */
    private static class ScaleDragDetector implements GestureDetector {

        private final ScaleGestureDetector mScaleDetector;
        private final float mTouchSlop;
        private final float mMinimumVelocity;
        private OnGestureListener mListener;
        private VelocityTracker mVelocityTracker;
        private float mLastX;
        private float mLastY;
        private boolean mIsDragging;

        ScaleDragDetector(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = configuration.getScaledTouchSlop();
            mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float factor = detector.getScaleFactor();
                    if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                        return false;
                    }
                    mListener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }

        @Override
        public boolean isScaling() {
            return mScaleDetector.isInProgress();
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            mListener = listener;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            mScaleDetector.onTouchEvent(ev);

            int action = ev.getActionMasked();
            // The centre of the fingers still down; a finger being lifted is left out so the
            // picture does not jump.
            int skipIndex = action == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
            float sumX = 0;
            float sumY = 0;
            int count = 0;
            for (int i = 0; i < ev.getPointerCount(); i++) {
                if (i == skipIndex) {
                    continue;
                }
                sumX += ev.getX(i);
                sumY += ev.getY(i);
                count++;
            }
            float x = count > 0 ? sumX / count : ev.getX();
            float y = count > 0 ? sumY / count : ev.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(ev);
                    mLastX = x;
                    mLastY = y;
                    mIsDragging = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = x - mLastX;
                    float dy = y - mLastY;
                    if (!mIsDragging) {
                        mIsDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
                    }
                    if (mIsDragging) {
                        mListener.onDrag(dx, dy);
                        mLastX = x;
                        mLastY = y;
                    }
                    if (mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mIsDragging && mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                        mVelocityTracker.computeCurrentVelocity(1000);
                        float vx = mVelocityTracker.getXVelocity();
                        float vy = mVelocityTracker.getYVelocity();
                        if (Math.max(Math.abs(vx), Math.abs(vy)) >= mMinimumVelocity) {
                            mListener.onFling(mLastX, mLastY, -vx, -vy);
                        }
                    }
                    recycleVelocityTracker();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    recycleVelocityTracker();
                    break;
                default:
                    break;
            }
            return true;
        }

        private void recycleVelocityTracker() {
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
        }
    }

    public interface OnPhotoTapListener {
        /**
         * @param view 显示图片的控件
         * @param x    点击位置在图片宽度上的比例（0~1）
         * @param y    点击位置在图片高度上的比例（0~1）
         */
        void onPhotoTap(View view, float x, float y);
    }
}
