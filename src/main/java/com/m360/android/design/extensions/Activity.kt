/*
 * Makes the activity's window draw under the status bar and turns that bar transparent.
 */
package com.m360.android.design.extensions

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * Lets the content draw under a transparent status bar.
 */
fun Activity.setTransparentStatusBar() {
    window.apply {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The new flags are or-ed onto the existing ones, so other system UI flags already set
        // stay in place.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        statusBarColor = Color.TRANSPARENT
    }
}
