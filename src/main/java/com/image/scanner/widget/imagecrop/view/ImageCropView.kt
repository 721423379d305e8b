/*
 * Draws the image as usual, then paints maskColor over every pixel outside cropRect and leaves the
 * crop area uncovered; both setters redraw by invalidating.
 */
package com.image.scanner.widget.imagecrop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView

/**
 * 图片裁剪视图：显示图片，并在裁剪框以外盖上一层遮罩
 */
class ImageCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    @ColorInt
    private var maskColor: Int = DEFAULT_MASK_COLOR
    private val cropRect = Rect()

    fun setMaskColor(@ColorInt color: Int?) {
        maskColor = color ?: DEFAULT_MASK_COLOR
        invalidate()
    }

    /**
     * Copies the rectangle into cropRect, so later changes to the caller's Rect have no effect
     * until this is called again.
     */
    fun setInitRect(rect: Rect) {
        cropRect.set(rect)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An empty rectangle draws no mask at all, rather than covering the whole view.
        if (cropRect.isEmpty) {
            return
        }
        val save = canvas.save()
        canvas.clipOutRect(cropRect)
        canvas.drawColor(maskColor)
        canvas.restoreToCount(save)
    }

    private companion object {
        /**
         * A semi-transparent black, used at start and whenever setMaskColor receives null.
         */
        val DEFAULT_MASK_COLOR = Color.parseColor("#99000000")
    }
}
