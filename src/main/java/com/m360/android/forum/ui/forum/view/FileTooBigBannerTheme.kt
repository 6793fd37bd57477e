/*
 * Applies M360Theme around the animated file-too-big banner and passes the message and shared
 * visibility state through unchanged.
 */
package com.m360.android.forum.ui.forum.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.m360.android.design.compose.theme.M360Theme

@Composable
fun FileTooBigBannerTheme(
    value: String,
    isFileTooBigBannerVisible: MutableState<Boolean>
) {
    M360Theme {
        FileTooBigBannerAnimated(
            value,
            isFileTooBigBannerVisible
        )
    }
}
