/*
 * A Drawable that fills the canvas with one colour and centres an icon at half the shorter side;
 * alpha and the colour filter reach only the icon.
 */
package com.m360.mobile.media.ui.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * A thumbnail without an image: its background colour with the icon in the middle.
 */
internal class PlaceholderDrawable(
    context: Context,
    iconResId: Int,
    private val iconBackgroundColor: Int,
) : Drawable() {

    /**
     * Loaded once at construction; when it is null, only the background colour is drawn.
     */
    private val icon: Drawable? = ContextCompat.getDrawable(context, iconResId)

    override fun draw(canvas: Canvas) {
        canvas.drawColor(iconBackgroundColor)
        icon?.let {
            // For example, 200 by 100 bounds give 50, so the icon gets a 50 by 50 square around
            // the centre; integer halving makes an odd size one pixel smaller.
            val size = minOf(bounds.width(), bounds.height()) / 2
            it.setBounds(bounds.centerX() - size / 2, bounds.centerY() - size / 2, bounds.centerX() + size / 2, bounds.centerY() + size / 2)
            it.draw(canvas)
        }
    }

    override fun setAlpha(alpha: Int) {
        icon?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        icon?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
