/*
 * Shows the attendance sheet screen in its error state in the Compose preview, with a calendar
 * drawable, a not-found title and an explanatory text, and no slot or student data.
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
internal fun AttendanceSheetActivityPreviewError() {
    AttendanceSheetView(
        state = remember {
            mutableStateOf(
                AttendanceSheetUiModel.Content(
                    state = AttendanceSheetUiModel.Content.State.Error(
                        titleIcon = R.drawable.ic_calendar,
                        title = "Item not found",
                        text = "This slot does not exist, or you don't have the permissions to view it."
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
