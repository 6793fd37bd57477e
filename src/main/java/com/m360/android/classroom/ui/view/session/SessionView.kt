/*
 * Draws a session as a card: title, a countdown to the start or only the date, an optional
 * remaining-seats row, one divided section per classroom and an optional action button.
 * SessionCard takes every value as a parameter and passes pieces down to SessionView,
 * RemainingSeatsView and ClassroomInSessionView, so the composables hold no state of their own.
 * The card lays them out top to bottom in that order, and the seat count controls both the seats
 * row and whether the button is enabled.
 */
package com.m360.android.classroom.ui.view.session

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.m360.android.classroom.R
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.design.compose.theme.M360Theme

/**
 * The button is enabled when remainingSeats is null or non-zero. For example, 3 enables it, 0
 * disables it, and null enables it even though no seats row is drawn.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SessionCard(
    title: String,
    hasStarted: Boolean,
    timeBeforeStartingText: String?,
    date: String,
    remainingSeats: Int?,
    modifier: Modifier = Modifier,
    actionTitle: String? = null,
    actionTextColor: Color? = null,
    actionBackgroundColor: Color? = null,
    action: () -> Unit = {},
    classrooms: List<ClassroomInSessionUiModel> = emptyList(),
) {
    // Only the card gets the caller's modifier. Each child below starts from a fresh Modifier, so
    // caller padding or sizing is not applied again inside the card.
    Card(
        modifier = modifier.padding(end = 1.dp, bottom = 3.dp).fillMaxWidth(),
        elevation = 1.dp
    ) {
        Column {
            SessionView(title, hasStarted, timeBeforeStartingText, date, modifier = Modifier.padding(16.dp))
            // A count of 0 still draws the row, because the check is only against null.
            if (remainingSeats != null) {
                RemainingSeatsView(remainingSeats, modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp))
            }
            // Each classroom gets a divider above it, which also separates the first classroom
            // from the content before it. An empty list adds neither dividers nor sections.
            for (classroom in classrooms) {
                Divider(color = M360Theme.colors.divider, thickness = 1.dp)
                ClassroomInSessionView(classroom, modifier = Modifier.padding(16.dp))
            }
            // With no title the button is left out completely, so the action is never reachable.
            // When the text and background colours are null they fall back to theme colours.
            if (actionTitle != null) {
                M360Button(
                    onClick = action,
                    text = actionTitle,
                    style = M360ButtonStyle.Primary,
                    modifier = Modifier.padding(16.dp).fillMaxWidth()
                        .semantics {
                            // This exposes the test tag as a view resource id so that UI
                            // Automator-style tools can find the button.
                            testTagsAsResourceId = true
                            testTag = "actionButton"
                        },
                    contentColor = actionTextColor ?: M360Theme.colors.backgroundWhite,
                    backgroundColor = actionBackgroundColor ?: M360Theme.colors.onBackgroundStar,
                    borderColor = Color.Transparent,
                    // A session without free seats cannot be acted on
                    enabled = remainingSeats == null || remainingSeats != 0
                )
            }
        }
    }
}

@Composable
fun SessionView(
    title: String,
    hasStarted: Boolean,
    timeBeforeStartingText: String?,
    date: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = title,
            color = M360Theme.colors.onBackgroundNight,
            style = M360Theme.typography.smallTitle
        )

        // The calendar icon is top-aligned with the text column, so it stays level with the first
        // line whether one or two lines follow.
        Row(modifier = Modifier.padding(top = 16.dp), verticalAlignment = Alignment.Top) {
            Image(
                painter = painterResource(id = R.drawable.ic_calendar),
                contentDescription = stringResource(id = R.string.content_description_calendar_icon),
                colorFilter = ColorFilter.tint(M360Theme.colors.onBackgroundSilver)
            )

            Column(modifier = Modifier.padding(start = 12.dp)) {
                // Once the session has started, timeBeforeStartingText is ignored and only the
                // date is shown.
                if (!hasStarted) {
                    Row(verticalAlignment = Alignment.Bottom) {
                        Text(
                            text = stringResource(id = R.string.startsIn),
                            color = M360Theme.colors.onBackgroundStar,
                            style = M360Theme.typography.smallTitle
                        )
                        // A null countdown is shown as an empty string, which leaves the label
                        // standing alone.
                        Text(
                            text = timeBeforeStartingText ?: "",
                            modifier = Modifier.padding(start = 4.dp),
                            color = M360Theme.colors.onBackgroundNight,
                            style = M360Theme.typography.smallTitle
                        )
                    }
                    // The spacer is only needed between the countdown row and the date, so it sits
                    // inside the same branch.
                    Spacer(modifier = Modifier.height(4.dp))
                }
                Text(
                    text = date,
                    color = M360Theme.colors.onBackgroundStar,
                    style = M360Theme.typography.smallTitle
                )
            }
        }
    }
}

@Composable
private fun RemainingSeatsView(remainingSeats: Int, modifier: Modifier = Modifier) {
    Row(verticalAlignment = Alignment.Top, modifier = modifier) {
        // A null content description marks the icon as decorative for accessibility services, and
        // the text next to it carries the meaning.
        Image(painter = painterResource(id = R.drawable.ic_people), contentDescription = null)
        // The count is passed twice: once as the quantity that selects the plural form, and once
        // as the format argument shown in the text.
        Text(
            text = pluralStringResource(
                id = R.plurals.session_remaining_seats,
                remainingSeats,
                remainingSeats
            ),
            modifier = Modifier.padding(start = 12.dp),
            color = M360Theme.colors.onBackgroundStar,
            style = M360Theme.typography.smallTitle
        )
    }
}

@Preview
@Composable
fun SessionPreview() {
    M360Theme {
        // The preview uses a session that has not started and has 3 seats, so it shows the
        // countdown, the seats row and an enabled button.
        SessionCard(
            title = "Session",
            hasStarted = false,
            timeBeforeStartingText = "2 days",
            date = "Monday 10:00",
            remainingSeats = 3,
            actionTitle = "Register"
        )
    }
}
