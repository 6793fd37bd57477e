/*
 * Sealed states of the attendance sheet screen. Content wraps one of three inner states, so a
 * sheet-level problem such as a missing sheet renders as content, while Error covers the remaining
 * failures.
 */
package com.m360.mobile.classroom.ui.attendancesheet

import com.m360.mobile.design.ErrorUiModel

/**
 * The attendance sheet: the slot to check in to with its code and signature, the success
 * notification, or an error.
 */
sealed class AttendanceSheetUiModel {
    data object Loading : AttendanceSheetUiModel()
    data class Error(val error: ErrorUiModel) : AttendanceSheetUiModel()
    data class Content(val state: State) : AttendanceSheetUiModel() {
        sealed class State {
            /**
             * error marks a rejected code; the presenter clears it as soon as the code is edited.
             */
            data class ToCheckIn(val studentFirstName: String, val error: Boolean, val slot: Slot) : State()
            data class Notification(
                val titleIcon: Int,
                val title: String,
                val text: String,
                val studentFirstName: String,
                val slot: Slot,
            ) : State()
            data class Error(val titleIcon: Int, val title: String, val text: String) : State()

            /**
             * displayLocationLink is taken from whether the sheet's slot is virtual.
             */
            data class Slot(
                val name: String,
                val schedule: String,
                val speakers: String,
                val location: String,
                val displayLocationLink: Boolean,
            )
        }
    }
}
