/*
 * Shows a bottom sheet listing users who can be reminded. The manager can tick single users or
 * toggle all enabled ones at once, and the ids of enabled, selected users go to onConfirm. The
 * incoming list is copied into a snapshot state list, and every callback edits that list in place.
 * Derived values for the select-all box and the selected ids recompute from it, so the header, the
 * select-all row and the user rows stay in sync. SelectAllCell renders the checkbox row and
 * reports the toggled value.
 */
package com.m360.mobile.managerdashboard.ui.pathdashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.m360.android.design.compose.bottomsheet.BottomSheetGrabber
import com.m360.android.design.compose.bottomsheet.BottomSheetLayout
import com.m360.android.design.compose.bottomsheet.BottomSheetMenuHeader
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.extensions.accessibilityId
import com.m360.android.managerdashboard.R
import com.m360.mobile.managerdashboard.ui.pathdashboard.view.RemindableUserCell

@Composable
fun SendRemindersScreen(
    uiModel: List<PathDashboardUiModel.RemindableUser>,
    onDismiss: () -> Unit,
    onConfirm: (List<String>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on uiModel, so a new list from the caller discards local selections; edits only touch
    // this copy.
    val users = remember(uiModel) { uiModel.toMutableStateList() }
    // Disabled users are ignored. If no user is enabled, the filtered list is empty and all
    // returns true, so the box shows checked.
    val isAllSelected by remember(users) { derivedStateOf { users.filter { it.enabled }.all { it.selected } } }
    // For example, enabled A selected plus disabled B selected gives ["A"], since disabled users
    // never count.
    val selectedIds by remember(users) { derivedStateOf { users.filter { it.enabled && it.selected }.map { it.id } } }

    // The header's confirm button is enabled only when at least one enabled user is selected, and
    // confirming sends the current selectedIds.
    BottomSheetLayout(
        header = {
            BottomSheetGrabber()
            BottomSheetMenuHeader(
                title = stringResource(id = R.string.send_reminders_title),
                onCloseClick = onDismiss,
                onConfirmClick = { onConfirm(selectedIds) },
                modifier = it.accessibilityId("sendRemindersScreen"),
                isConfirmButtonEnabled = users.any { it.enabled && it.selected }
            )
        },
        modifier = modifier,
    ) { modifier ->
        LazyColumn(
            modifier = modifier
                .background(M360Theme.colors.backgroundSurfaceSubtle)
                .fillMaxSize(),
        ) {
            item {
                SelectAllCell(
                    isAllSelected,
                    remember(users) {
                        {
                            // Changes only enabled users whose selection differs from the
                            // requested value; disabled users keep their state. For example, with
                            // A unselected and B disabled, selecting all marks only A.
                            users.map { user ->
                                if (user.enabled && (user.selected == !it)) user.copy(
                                    selected = it
                                ) else user
                            }
                                .let {
                                    // Replacing the whole contents lets the derived states and the
                                    // visible rows pick up every changed entry.
                                    users.clear()
                                    users.addAll(it)
                                }
                        }
                    })
            }
            // Rows are keyed by user id, so ids must be unique; LazyColumn throws on duplicate
            // keys.
            items(users.size, key = { users[it].id }) { index ->
                val user = users[index]
                RemindableUserCell(
                    user,
                    remember(users, user, index) {
                        {
                            // Stores a copy at the same index, which recomposes this row and
                            // updates both derived values.
                            users[index] = user.copy(selected = it)
                        }
                    }
                )
                val dividerModifier = Modifier
                    .background(M360Theme.colors.backgroundSurfaceDefault)
                    .fillMaxWidth()
                Divider(
                    modifier = when {
                        // Only the last row's divider spans the full width; every other divider is
                        // inset 48 dp from the start.
                        users.lastIndex == index -> dividerModifier
                        else -> dividerModifier.padding(start = 48.dp)
                    },
                    thickness = 0.5f.dp,
                    color = M360Theme.colors.borderNeutralDefault,
                )
            }
        }
    }
}

@Composable
@Preview
private fun SendRemindersPreview() {
    M360Theme {
        // With an empty list only the select-all row appears, checked, and confirm stays disabled.
        SendRemindersScreen(
            uiModel = emptyList(),
            onDismiss = {},
            onConfirm = {},
        )
    }
}

@Composable
private fun SelectAllCell(
    isAllSelected: Boolean,
    onAllSelectedChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole row is clickable with a checkbox role, and a click sends the negation of the
    // current state, just like tapping the box.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                role = Role.Checkbox,
                onClick = remember(isAllSelected, onAllSelectedChanged) { { onAllSelectedChanged(!isAllSelected) } },
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = isAllSelected,
            onCheckedChange = onAllSelectedChanged,
            modifier = Modifier.size(24.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(id = R.string.action_select_all),
            style = M360Theme.typography.bodyRegular,
            color = M360Theme.colors.foregroundNeutralDefault,
        )

    }
}
