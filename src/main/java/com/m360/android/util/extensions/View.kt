package com.m360.android.util.extensions

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/**
 * Moves the view below the status bar (its top margin grows by the inset) and, unless told not to,
 * pads it clear of the side insets.
 */
fun View.addWindowInsetToTopMargin(applySidePadding: Boolean = true) {
    val initialTopMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = initialTopMargin + insets.top }
        if (applySidePadding) view.updatePadding(left = insets.left, right = insets.right)
        windowInsets
    }
}

/** Focuses the view and opens the keyboard on it. */
fun View.requestFocusWithKeyboard() {
    if (requestFocus()) {
        context.getSystemService(InputMethodManager::class.java).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
