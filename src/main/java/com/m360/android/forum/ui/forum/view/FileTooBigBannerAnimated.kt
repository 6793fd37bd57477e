/*
 * Wraps the file-too-big banner content in AnimatedBanner, which is driven by the shared
 * visibility state's current value.
 */
package com.m360.android.forum.ui.forum.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.m360.android.design.compose.AnimatedBanner

@Composable
fun FileTooBigBannerAnimated(
    value: String,
    isFileTooBigBannerVisible: MutableState<Boolean>
) {
    AnimatedBanner(isVisible = isFileTooBigBannerVisible.value) {
        FileTooBigBannerContent(value, isFileTooBigBannerVisible)
    }
}
