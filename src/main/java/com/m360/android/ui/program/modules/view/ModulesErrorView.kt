/*
 * Lays out a network-error message above a retry button, stacked vertically and centered; the
 * private button is reachable only through setOnActionButtonClickListener.
 */
package com.m360.android.ui.program.modules.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.m360.android.R

/**
 * The modules pager's error: a message and a retry button.
 */
class ModulesErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val button = Button(context).apply { setText(R.string.try_again) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(TextView(context).apply { setText(R.string.program_network_error_message) })
        addView(button)
    }

    /**
     * Each call replaces the button's previous click listener, so only the latest action runs.
     */
    fun setOnActionButtonClickListener(action: () -> Unit) = button.setOnClickListener { action() }
}
