/*
 * Loads one slot's attendance sheet and turns it into a check-in form, a success notification or
 * an error, published through a StateFlow. start stores the slot id and must run before onRestart
 * or onSecretCodeValidated, because both read it. Submitting a code fetches the sheet again,
 * checks in with the learner's first name as signature, and maps a wrong-code reply back to the
 * form with its error flag set. Each call launches in the given scope, and each result overwrites
 * uiModel when it finishes.
 */
package com.m360.mobile.classroom.ui.attendancesheet

import com.m360.android.R
import com.m360.mobile.classroom.core.boundary.ClassroomRepository
import com.m360.mobile.classroom.core.entity.AttendanceSheet
import com.m360.mobile.classroom.ui.attendancesheet.AttendanceSheetUiModel.Content.State
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.ui.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Checks the learner in to a slot with the trainer's code; the learner's name is the signature.
 */
class AttendanceSheetPresenter(
    private val scope: CoroutineScope,
    private val repository: ClassroomRepository,
    private val errorUiModelMapper: ErrorUiModelMapper,
) {
    /**
     * Starts at Loading, and only this class writes it; the view reads uiModel.
     */
    private val mutableUiModel = MutableStateFlow<AttendanceSheetUiModel>(AttendanceSheetUiModel.Loading)
    val uiModel: StateFlow<AttendanceSheetUiModel> = mutableUiModel

    private lateinit var slotId: String

    fun start(slotId: String) {
        this.slotId = slotId
        onRestart()
    }

    fun onRestart() {
        mutableUiModel.value = AttendanceSheetUiModel.Loading
        scope.launch {
            mutableUiModel.value = try {
                val sheet = repository.getAttendanceSheet(slotId)
                // A sheet that is already checked in goes straight to the notification and skips
                // the form.
                AttendanceSheetUiModel.Content(if (sheet.isCheckedIn) sheet.toNotification() else sheet.toCheckIn(error = false))
            } catch (e: Exception) {
                e.toUiModel()
            }
        }
    }

    /** An edited code clears the wrong-code error. */
    fun onSecretCodeUpdated() {
        val state = (mutableUiModel.value as? AttendanceSheetUiModel.Content)?.state as? State.ToCheckIn ?: return
        // Only a form that is showing the error is replaced; any other state is left as it is.
        if (state.error) mutableUiModel.value = AttendanceSheetUiModel.Content(state.copy(error = false))
    }

    fun onSecretCodeValidated(secretCode: String) {
        scope.launch {
            mutableUiModel.value = try {
                // The sheet is fetched here for the first name used as signature; if this fetch
                // fails, no check-in is tried and the outer catch maps the error.
                val sheet = repository.getAttendanceSheet(slotId)
                try {
                    repository.checkIn(slotId, secretCode, signature = sheet.firstName)
                    AttendanceSheetUiModel.Content(sheet.toNotification())
                } catch (e: M360Error.Business) {
                    // A wrong code keeps the learner on the form with error = true; any other
                    // business error is rethrown to the outer catch and mapped like a load
                    // failure.
                    if (e.code != WRONG_CODE) throw e
                    AttendanceSheetUiModel.Content(sheet.toCheckIn(error = true))
                }
            } catch (e: Exception) {
                e.toUiModel()
            }
        }
    }

    /**
     * A not-found error becomes a content card with a calendar icon and its own title and text,
     * instead of the generic error screen; every other error goes through the mapper.
     */
    private fun Exception.toUiModel() = when (val error = toM360Error()) {
        M360Error.Business(NOT_FOUND) -> AttendanceSheetUiModel.Content(
            State.Error(
                titleIcon = R.drawable.ic_calendar,
                title = Strings["attendance_sheet_not_found_title"],
                text = Strings["attendance_sheet_not_found_text"],
            ),
        )
        else -> AttendanceSheetUiModel.Error(errorUiModelMapper.mapError(error))
    }

    private fun AttendanceSheet.toSlot() = State.Slot(
        name = name,
        schedule = schedule,
        speakers = speakers,
        location = location,
        displayLocationLink = isVirtual,
    )

    private fun AttendanceSheet.toCheckIn(error: Boolean) = State.ToCheckIn(firstName, error, toSlot())

    /**
     * The success title is formatted with the learner's first name.
     */
    private fun AttendanceSheet.toNotification() = State.Notification(
        titleIcon = R.drawable.ic_calendar_check,
        title = Strings.format("attendance_sheet_success_title", firstName),
        text = Strings["attendance_sheet_success_text"],
        studentFirstName = firstName,
        slot = toSlot(),
    )

    private companion object {
        const val NOT_FOUND = "404"
        const val WRONG_CODE = "400"
    }
}
