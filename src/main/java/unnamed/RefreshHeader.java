/*
 * Declares what a pull-to-refresh header must provide: its View and SpinnerStyle, plus callbacks
 * for theme colors, setup sizes, finger pulls, release, movement and the end of a refresh. The
 * size callbacks pass the header height and the maximum drag height alongside the current offset
 * or percent. Most members are restricted to the library and subclasses, so the refresh layout
 * calls them rather than app code.
 */
package unnamed;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 顶部刷新布局接口
 */
public interface RefreshHeader extends RefreshComponent {


    /**
     * 获取 真实的视图 （必须实现）
     */
    @NonNull
    View getView();

    /**
     * 获取 变换方式 （必须实现）
     */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    /**
     * 颜色主题
     *
     * @param colors 0xAARRGGBB
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);

    /**
     * 尺寸定义初始化完成
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * 手指拖动下拉
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onPulled(float percent, int offset, int height);

    /**
     * 释放的时候的动画开始
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleasing(@NonNull LayoutOptions layout, int height, int maxDragHeight);

    /**
     * 刷新结束
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    int onFinishRefresh(@NonNull LayoutOptions layout, boolean success);

    /**
     * Not restricted, so app code may call it; tells whether horizontal dragging is supported.
     */
    boolean isSupportHorizontalDrag();

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleased(@NonNull LayoutOptions layout, int height, int maxDragHeight);

    /**
     * Gets whether a finger is dragging, plus the percent, offset, height and maximum drag height
     * of the current move.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);
}
