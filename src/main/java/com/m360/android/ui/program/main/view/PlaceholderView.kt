/*
 * Lays out an icon, a title, a description and a button in a centred vertical column. The views
 * are created once and filled from an ErrorUiModel by bind, which can be called again on the same
 * view.
 */
package com.m360.android.ui.program.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.m360.mobile.design.ErrorUiModel

/**
 * A placeholder for a screen or list with nothing to show: icon, title, description and an
 * optional action button.
 */
class PlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val title = TextView(context).apply { textSize = 18f }
    private val description = TextView(context)
    private val button = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        listOf(icon, title, description, button).forEach { addView(it) }
    }

    fun bind(uiModel: ErrorUiModel) {
        icon.setImageResource(uiModel.iconRes)
        title.text = uiModel.title
        description.text = uiModel.description
        // The button shows only when the model has button text; its click runs buttonAction when
        // there is one and otherwise does nothing.
        button.isVisible = uiModel.buttonText != null
        button.text = uiModel.buttonText
        button.setOnClickListener { uiModel.buttonAction?.invoke() }
    }
}
