package com.ixritec.uid.view.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * View 工厂接口，提供用于创建 {@link View} 实例的统一方法。
 * <p>
 * 实现类负责创建 View，并通过参数描述其在父容器中的位置。
 *
 * @param <V> 创建的 View 类型，必须继承自 {@link View}
 */
public interface ViewFactory<V extends View> {

    /**
     * 创建并返回一个新的 View 实例。
     *
     * @param context 当前上下文，用于构造 View
     * @return 创建的 View 实例
     */
    V createView(Context context);

    /**
     * View 在父布局中的重力位置。
     *
     * @return 重力值（默认为 {@link Gravity#CENTER}）
     */
    default int getGravity() {
        // Defaults are center gravity with zero offsets and zero margins. An implementation
        // overrides only the values it needs to change.
        return Gravity.CENTER;
    }

    /**
     * View 在父布局中的 X 偏移量。
     *
     * @return X 偏移（默认为 0）
     */
    default int getXOffset() {
        return 0;
    }

    /**
     * View 在父布局中的 Y 偏移量。
     *
     * @return Y 偏移（默认为 0）
     */
    default int getYOffset() {
        return 0;
    }

    /**
     * View 的水平方向间距。
     *
     * @return 水平 margin 值（默认为 0）
     */
    default float getHorizontalMargin() {
        return 0;
    }

    /**
     * View 的垂直方向间距。
     *
     * @return 垂直 margin 值（默认为 0）
     */
    default float getVerticalMargin() {
        return 0;
    }
}
