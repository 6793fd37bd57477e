package com.m360.android.catalog.ui.discover

import androidx.compose.runtime.MutableState
import com.m360.mobile.catalog.ui.presenter.DiscoverPresenter
import kotlinx.coroutines.delay

private const val ALERT_DURATION_MS = 5_000L

/** Leaves the alert on screen for a while, then hides it. */
suspend fun alertEffect(alertState: MutableState<DiscoverPresenter.Alert>) {
    delay(ALERT_DURATION_MS)
    alertState.value = alertState.value.copy(visible = false)
}
