/*
 * Building blocks of the attendance sheet in Compose: the slot's details, the check-in code cells,
 * the signature with its check-in button, and a centred icon-and-text notice. All state lives with
 * the caller, which passes in values and callbacks. The provider at the end builds sample models
 * for previews.
 */
package com.m360.android.classroom.ui.view.attendancesheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.m360.android.classroom.R
import com.m360.android.classroom.ui.view.Location
import com.m360.android.classroom.ui.view.LocationButton
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.design.compose.theme.M360Theme
import com.m360.mobile.classroom.navigation.LocationNavigation
import com.m360.mobile.classroom.ui.attendancesheet.AttendanceSheetUiModel

/** The slot of the sheet: name, schedule, speakers and location. */
@Composable
fun SlotView(
    slot: AttendanceSheetUiModel.Content.State.Slot,
    onDisplayLocation: (LocationNavigation) -> Unit,
    modifier: Modifier = Modifier,
) = Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
    // Name, schedule and speakers are shown exactly as given.
    Text(text = slot.name, color = M360Theme.colors.onBackgroundNight, style = M360Theme.typography.smallTitle)
    Text(text = slot.schedule, color = M360Theme.colors.onBackgroundDove, style = M360Theme.typography.mediumCaptionRegular)
    Text(text = slot.speakers, color = M360Theme.colors.onBackgroundDove, style = M360Theme.typography.mediumCaptionRegular)
    // displayLocationLink picks the navigation kind: true makes the location a web page, and false
    // makes it a map query.
    LocationButton(
        if (slot.displayLocationLink) Location.Virtual(slot.location) else Location.InPerson(slot.location),
        onDisplayLocation,
    )
}

/** Four one-character cells; each edit reports onCodeUpdated. */
@Composable
fun CodeInputView(
    code: List<MutableState<String?>>,
    isError: Boolean,
    onCodeUpdated: () -> Unit,
    modifier: Modifier = Modifier,
) = Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
    Text(text = stringResource(R.string.attendance_sheet_code_title), style = M360Theme.typography.bodyRegular)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // There is one field per list entry, tagged code0, code1 and so on for tests. Each edit
        // keeps only the last character, so typing 7 into a cell holding 3 stores 7, and clearing
        // a cell stores an empty string. onCodeUpdated runs after the cell is written, so the
        // caller sees the new value.
        code.forEachIndexed { index, cell ->
            OutlinedTextField(
                value = cell.value.orEmpty(),
                onValueChange = {
                    cell.value = it.takeLast(1)
                    onCodeUpdated()
                },
                modifier = Modifier.weight(1f).testTag("code$index"),
                textStyle = M360Theme.typography.smallTitle.copy(textAlign = TextAlign.Center),
                isError = isError,
                singleLine = true,
            )
        }
    }
    // The error flag colours every cell and adds the wrong-code line beneath them.
    if (isError) {
        Text(text = stringResource(R.string.attendance_sheet_wrong_code), color = M360Theme.colors.error)
    }
}

/** The learner's name as signature, and the check-in button, enabled once the code is filled. */
@Composable
fun SignatureView(
    studentFirstName: String,
    checkInAllowed: Boolean,
    onValid: () -> Unit,
    modifier: Modifier = Modifier,
) = Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
    Text(text = stringResource(R.string.attendance_sheet_signature), style = M360Theme.typography.mediumCaptionBold)
    // The first name in italics stands as the signature.
    Text(text = studentFirstName, style = M360Theme.typography.smallTitle.copy(fontStyle = FontStyle.Italic))
    // The caller decides when check-in is allowed; while the flag is false the button is disabled
    // and onValid never runs.
    M360Button(
        onClick = onValid,
        text = stringResource(R.string.attendance_sheet_check_in),
        style = M360ButtonStyle.Primary,
        enabled = checkInAllowed,
    )
}

/** An icon, a title and a text, centred. */
@Composable
fun NotificationsView(titleIcon: Int, title: String, text: String, modifier: Modifier = Modifier) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // titleIcon is a drawable resource id. The icon is decorative, so it has no content
    // description.
    Image(painter = painterResource(titleIcon), contentDescription = null, modifier = Modifier.size(48.dp))
    Text(text = title, color = M360Theme.colors.onBackgroundNight, style = M360Theme.typography.smallTitle)
    Text(text = text, color = M360Theme.colors.onBackgroundDove, style = M360Theme.typography.bodyRegular, textAlign = TextAlign.Center)
}

/** Sample models for the previews. */
internal object AttendanceSheetUiModelProvider {
    /**
     * One shared sample slot, used by the check-in and notification previews.
     */
    private val slot = AttendanceSheetUiModel.Content.State.Slot(
        name = "Classroom slot",
        schedule = "01/10/2022 11:00 AM – 2:00 PM (Europe/France)",
        speakers = "Alex Sample",
        location = "1 Example Street 00000 Sampletown",
        displayLocationLink = false,
    )

    fun createCheckIn() = AttendanceSheetUiModel.Content(AttendanceSheetUiModel.Content.State.ToCheckIn("Jane", false, slot))

    fun createNotifications() = AttendanceSheetUiModel.Content(
        AttendanceSheetUiModel.Content.State.Notification(R.drawable.ic_calendar_check, "Congratulations Jane!", "You successfully checked in to this slot.", "Jane", slot),
    )

    /**
     * The error preview carries an icon, a title and a text, but no slot.
     */
    fun createError() = AttendanceSheetUiModel.Content(
        AttendanceSheetUiModel.Content.State.Error(R.drawable.ic_calendar, "Item not found", "This slot does not exist."),
    )
}
