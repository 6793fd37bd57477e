/*
 * Previews the slot details card alone, with a long title, a schedule, a speaker and an address,
 * laid out 300 dp wide inside 16 dp of padding.
 */
package com.m360.android.classroom.ui.view.attendancesheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.m360.mobile.classroom.ui.attendancesheet.AttendanceSheetUiModel

@Composable
@Preview
internal fun SlotViewPreview() {
    // The Slot is passed as a plain value, not as remembered state, because SlotView takes it
    // directly; displayLocationLink is false and onDisplayLocation is a no-op.
    SlotView(
        slot = AttendanceSheetUiModel.Content.State.Slot(
            name = "Classroom slot title that goes across two lines",
            schedule = "01/10/2022 11:00 AM – 2:00 PM (Europe/France)",
            speakers = "Alex Sample",
            location = "Leonardo DaVinci room, 1 Example Street 00000 Sampletown",
            displayLocationLink = false
        ),
        onDisplayLocation = {},
        modifier = Modifier
            .padding(16.dp)
            .width(300.dp)
    )
}
