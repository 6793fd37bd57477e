/*
 * Shows the message in an error-styled ExtendedBanner. Closing it sets the shared visibility state
 * to false, which the animated wrapper reads to hide it.
 */
package com.m360.android.forum.ui.forum.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.m360.android.design.compose.BannerStyle
import com.m360.android.design.compose.ExtendedBanner

@Composable
fun FileTooBigBannerContent(
    value: String,
    isFileTooBigBannerVisible: MutableState<Boolean>
) {
    ExtendedBanner(
        message = value,
        onClose = { isFileTooBigBannerVisible.value = false },
        bannerStyle = BannerStyle.error()
    )
}
