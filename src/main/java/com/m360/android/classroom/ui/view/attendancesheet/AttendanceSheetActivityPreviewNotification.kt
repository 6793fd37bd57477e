/*
 * Previews the attendance sheet screen after a successful check-in. The Notification state carries
 * a check-calendar icon, a congratulation title and text, the student's first name, and the same
 * sample slot that the check-in preview uses. Nothing reacts to input, because every callback is
 * empty.
 */
package com.m360.android.classroom.ui.view.attendancesheet

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.m360.android.classroom.R
import com.m360.mobile.classroom.ui.attendancesheet.AttendanceSheetUiModel

@Composable
@Preview
internal fun AttendanceSheetActivityPreviewNotification() {
    AttendanceSheetView(
        state = remember {
            mutableStateOf(
                AttendanceSheetUiModel.Content(
                    state = AttendanceSheetUiModel.Content.State.Notification(
                        titleIcon = R.drawable.ic_calendar_check,
                        title = "Congratulations Jane!",
                        text = "You successfully checked in to this slot.",
                        studentFirstName = "Jane",
                        slot = AttendanceSheetUiModel.Content.State.Slot(
                            name = "Classroom slot title that goes across two lines",
                            schedule = "01/10/2022 11:00 AM – 2:00 PM (Europe/France)",
                            speakers = "Alex Sample",
                            location = "Leonardo DaVinci room, 1 Example Street 00000 Sampletown",
                            displayLocationLink = false
                        )
                    )
                )
            )
        },
        onBack = {},
        onRestart = {},
        onSecretCodeUpdated = {},
        onSecretCodeValidated = {},
        onLocation = {},
        modifier = Modifier.fillMaxSize()
    )
}
