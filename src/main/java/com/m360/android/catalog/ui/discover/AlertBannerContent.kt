/*
 * Shows the current alert as an informal banner whose copy action appears only when the alert
 * carries a URL, and runs alertEffect once for each distinct alert value.
 */
package com.m360.android.catalog.ui.discover

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

import com.m360.android.design.compose.Banner
import com.m360.android.design.compose.BannerStyle
import com.m360.mobile.catalog.ui.presenter.DiscoverPresenter
import com.m360.mobile.util.ui.Strings

internal class AlertBannerContent(
    private val clipboard: ClipboardManager,
    private val alertState: MutableState<DiscoverPresenter.Alert>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Banner(
            alertState.value.alert,
            style = BannerStyle.informal(),
            action = if (alertState.value.url != null) Strings["copy_link_action"] else null,
            onClick = {
                alertState.value.url?.let {
                    // The URL is read from the state at click time, not when the banner is
                    // composed, so a click copies whatever URL is current then, and a null URL
                    // makes the click do nothing.
                    clipboard.setText(AnnotatedString(it))
                }
            },
        )

        // Keyed on the alert value, so the effect restarts only when an alert that is not equal to
        // the previous one is stored.
        LaunchedEffect(alertState.value) {
            alertEffect(alertState)
        }
    }
}
