package com.m360.android.design

import android.content.Context
import android.content.res.Configuration
import com.m360.mobile.design.M360Color

/**
 * The ARGB value for the context's light or dark (night) mode.
 */
fun M360Color.toColorInt(context: Context): Int {
    val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return (if (nightMode == Configuration.UI_MODE_NIGHT_YES) dark else light).toInt()
}
