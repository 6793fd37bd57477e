/*
 * A frame holding one styled text: setUiModel fills the text and shows or hides the frame, and a
 * tap hides it.
 */
package com.m360.android.achievements.ui.update

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.m360.mobile.achievements.ui.update.model.AchievementsUpdateUiModel

/** A banner over the screen announcing earned achievements; a tap closes it. */
class AchievementsUpdateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The padding is in pixels, 32 on each side.
     */
    private val message = TextView(context).apply {
        setPadding(32, 32, 32, 32)
        setBackgroundColor(0xFF2E9D57.toInt())
        setTextColor(0xFFFFFFFF.toInt())
    }

    init {
        addView(message)
        // After a tap the banner stays hidden until setUiModel receives a model with isVisible
        // true.
        setOnClickListener { isVisible = false }
        isVisible = false
    }

    fun setUiModel(uiModel: AchievementsUpdateUiModel) {
        message.text = uiModel.message
        isVisible = uiModel.isVisible
    }
}
