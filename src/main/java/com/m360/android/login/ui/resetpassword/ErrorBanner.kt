package com.m360.android.login.ui.resetpassword

import androidx.compose.runtime.Composable
import com.m360.android.design.compose.Banner
import com.m360.android.design.compose.BannerStyle
import com.m360.android.design.compose.ExtendedBanner

/**
 * An error banner with a title and an optional description: closed by its cross, or by its action when it has one.
 */
@Composable
fun ErrorBanner(
    title: String,
    description: String? = null,
    onDismiss: () -> Unit = {},
    actionLabel: String? = null,
    onAction: () -> Unit = onDismiss,
) {
    val message = listOfNotNull(title, description).joinToString("\n")
    if (actionLabel == null) {
        ExtendedBanner(message = message, onClose = onDismiss, bannerStyle = BannerStyle.error())
    } else {
        Banner(message = message, action = actionLabel, onClick = onAction)
    }
}
