/*
 * Renders the whole attendance sheet screen in the Compose preview at the check-in step, with a
 * sample student, a sample slot and no error flag. The UI model is built inline and every callback
 * is an empty lambda, so taps in the preview change nothing.
 */
package com.m360.android.classroom.ui.view.attendancesheet

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.m360.mobile.classroom.ui.attendancesheet.AttendanceSheetUiModel

@Composable
@Preview
internal fun AttendanceSheetActivityPreviewCheckIn() {
    AttendanceSheetView(
        state = remember {
            mutableStateOf(
                AttendanceSheetUiModel.Content(
                    state = AttendanceSheetUiModel.Content.State.ToCheckIn(
                        studentFirstName = "Jane Doe",
                        error = false,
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
