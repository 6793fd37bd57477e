/*
 * Preview lambda that renders SendRemindersScreen with defaultUsers and two no-op callbacks.
 */
package com.m360.mobile.managerdashboard.ui.pathdashboard

import androidx.compose.runtime.Composable
import com.m360.mobile.managerdashboard.ui.pathdashboard.view.defaultUsers

internal val sendRemindersScreenDefaultPreview: @Composable () -> Unit = {
    SendRemindersScreen(
        defaultUsers.value(),
        { },
        { },
    )
}
