/*
 * Previews the notification block by itself, outside any screen state, with the check-calendar
 * icon and a check-in success message.
 */
package com.m360.android.classroom.ui.view.attendancesheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.m360.android.classroom.R
import com.m360.android.design.compose.theme.M360Theme

@Composable
@Preview
internal fun NotificationViewPreview() {
    NotificationsView(
        titleIcon = R.drawable.ic_calendar_check,
        title = "Congratulations Jane!",
        text = "You have successfully checked in to this slot.",
        modifier = Modifier
            .background(M360Theme.colors.backgroundApp)
            .padding(16.dp)
            .width(300.dp)
    )
}
