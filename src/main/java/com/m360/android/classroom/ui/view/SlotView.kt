/*
 * Draws one classroom slot as a vertical card with a title, a date row and a tappable location
 * row, then an optional status and an optional RSVP section. SlotView reads its data only from the
 * Slot and RSVP models and hands pieces to the private helpers below. User actions leave through
 * two paths: taps on the location go to onLocation, and taps on an actionable status go to that
 * state's onTap. The preview functions build sample models so that each status kind, and the case
 * with and without an RSVP, can be rendered in the IDE.
 */
package com.m360.android.classroom.ui.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.m360.android.classroom.R
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.design.compose.theme.toCompose
import com.m360.mobile.classroom.navigation.LocationNavigation
import com.m360.mobile.classroom.ui.ClassroomUiModel

/**
 * The card uses two columns. The outer one adds 16dp at the top, and the inner one adds 16dp side
 * padding and an 8dp gap between the title, date, location and status rows. The status row appears
 * only when uiModel.state is not null, and the divider and RSVP section appear only when rsvp is
 * not null.
 */
@Composable
fun SlotView(
    uiModel: ClassroomUiModel.Slot,
    rsvp: ClassroomUiModel.RSVP?,
    onLocation: (LocationNavigation) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider sits in the outer column rather than here, so it escapes this side padding
        // and spans the full width of the card.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = uiModel.title,
                color = M360Theme.colors.onBackgroundNight,
                style = M360Theme.typography.mediumCaptionBold,
            )
            IconAndText(R.drawable.ic_clock, R.string.content_description_dates, uiModel.date)
            IconAndLocationButton(
                uiModel.addressIcon,
                R.string.content_description_location,
                uiModel.address,
                onLocation,
                isHyperlink = uiModel.isHyperlink
            )
            // When state is null no child is emitted, so spacedBy adds no trailing 8dp gap after
            // the location row.
            uiModel.state?.let {
                StatusView(it)
            }
        }
        // Both branches open with the same 16dp spacer. With an RSVP the space below the details
        // is 16 + 1 + 8 dp before the RSVP row, plus 8dp after it, which is 33dp against 16dp
        // without one.
        if (rsvp == null) {
            Spacer(Modifier.height(16.dp))
        } else {
            Spacer(Modifier.height(16.dp))
            Divider(
                color = M360Theme.colors.divider,
                thickness = 1.0.dp
            )
            Spacer(Modifier.height(8.dp))
            RsvpView(rsvp = rsvp, modifier = Modifier.padding(horizontal = 16.dp))
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Shows a 20dp icon tinted silver, with the text 10dp to its right. Top alignment keeps the icon
 * level with the first line when the text wraps onto several lines.
 */
@Composable
private fun IconAndText(
    @DrawableRes icon: Int,
    @StringRes contentDescription: Int,
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = stringResource(contentDescription),
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(M360Theme.colors.onBackgroundSilver)
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 10.dp),
            color = M360Theme.colors.onBackgroundDove,
            style = M360Theme.typography.mediumCaptionRegular
        )
    }
}

/**
 * Uses the same icon layout as IconAndText, but the text becomes a LocationButton that forwards
 * taps to onLocation. Because isHyperlink defaults to false, a caller that omits it gets an
 * in-person location.
 */
@Composable
private fun IconAndLocationButton(
    @DrawableRes icon: Int,
    @StringRes contentDescription: Int,
    text: String,
    onLocation: (LocationNavigation) -> Unit,
    modifier: Modifier = Modifier,
    isHyperlink: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = stringResource(contentDescription),
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(M360Theme.colors.onBackgroundSilver)
        )
        // A hyperlink address is an online location, anything else is a physical place
        LocationButton(
            if (isHyperlink) Location.Virtual(text) else Location.InPerson(text),
            onLocation,
            modifier = Modifier.padding(start = 10.dp))
    }
}

/**
 * Chooses the status rendering by its subtype. WithAction becomes a primary button with a
 * transparent border that calls state.onTap. WithoutAction becomes a passive icon and label. Both
 * upper-case the text and convert the model colors with toCompose.
 */
@Composable
private fun StatusView(state: ClassroomUiModel.Slot.State) {
    when (state) {
        is ClassroomUiModel.Slot.State.WithAction -> {
            M360Button(
                onClick = state.onTap,
                text = state.text.uppercase(),
                style = M360ButtonStyle.Primary,
                modifier = Modifier.padding(top = 8.dp),
                contentColor = state.textColor.toCompose(),
                backgroundColor = state.backgroundColor.toCompose(),
                borderColor = Color.Transparent
            )
        }
        is ClassroomUiModel.Slot.State.WithoutAction -> {
            // The 16dp top padding is added to the parent's 8dp spacing, so a passive status sits
            // further below the address than the 8dp-padded button does. The 1dp start inset
            // nudges the icon slightly to the right.
            StatusViewWithoutAction(
                icon = state.icon,
                text = state.text.uppercase(),
                color = state.color.toCompose(),
                modifier = Modifier.padding(start = 1.dp, top = 16.dp),
            )
        }
    }
}

/**
 * Centers the icon and label vertically and tints both with the same color, so the status reads as
 * one unit. The label is set 6dp from the icon.
 */
@Composable
private fun StatusViewWithoutAction(
    @DrawableRes icon: Int,
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painterResource(icon),
            "",
            colorFilter = ColorFilter.tint(color)
        )
        Text(
            text,
            modifier = Modifier.padding(start = 6.dp),
            color = color,
            style = M360Theme.typography.mediumCaptionBold
        )
    }
}

/**
 * Renders the date row alone inside the theme, because the theme colors and typography are only
 * available under M360Theme.
 */
@Preview
@Composable
private fun IconAndTextPreview() {
    M360Theme {
        IconAndText(
            icon = R.drawable.ic_clock,
            contentDescription = R.string.content_description_dates,
            text = "Du 21 mars au 31 juillet 2020"
        )
    }
}

/**
 * Only the state differs between the slot previews. isHyperlink is false, so every slot preview
 * takes the in-person location path.
 */
private fun buildSlotUiModelForPreview(state: ClassroomUiModel.Slot.State) = ClassroomUiModel.Slot(
    title = "Classroom slot",
    date = "Du 21 mars au 31 juillet 2020",
    addressIcon = R.drawable.ic_pin_location,
    address = "Leonardo DaVinci room, 117 rue de la tour, 75116 Paris",
    isHyperlink = false,
    state = state
)

/**
 * Shows the actionable button with rsvp null, which exercises the branch that ends with a plain
 * 16dp spacer.
 */
@Preview
@Composable
private fun SlotWithActionPreview() {
    M360Theme {
        SlotView(
            uiModel = buildSlotUiModelForPreview(
                state = ClassroomUiModel.Slot.State.WithAction(
                    text = "Sign up",
                    textColor = Pink400,
                    backgroundColor = Pink400,
                    onTap = {}
                )
            ),
            rsvp = null,
            onLocation = {}
        )
    }
}

/**
 * This is the only preview with a non-null rsvp, so it covers the divider and RSVP branch, here
 * combined with a passive status.
 */
@Preview
@Composable
private fun SlotWithoutActionRSVPPreview() {
    M360Theme {
        SlotView(
            uiModel = buildSlotUiModelForPreview(
                state = ClassroomUiModel.Slot.State.WithoutAction(
                    icon = R.drawable.ic_check_circle,
                    text = "Registration closed",
                    color = Orange400,
                )
            ),
            rsvp = ClassroomUiModel.RSVP(
                text = "I won't participate",
                icon = R.drawable.avd_checkbox_partial_animated,
                state = ClassroomUiModel.RSVP.State.Unanswered {},
            ),
            onLocation = {}
        )
    }
}

/**
 * Shows a passive status without an RSVP, so the card ends in the 16dp spacer below the status
 * row.
 */
@Preview
@Composable
private fun SlotWithoutActionPreview() {
    M360Theme {
        SlotView(
            uiModel = buildSlotUiModelForPreview(
                state = ClassroomUiModel.Slot.State.WithoutAction(
                    icon = R.drawable.ic_check_circle,
                    text = "S'inscrire",
                    color = Green400,
                )
            ),
            rsvp = null,
            onLocation = {}
        )
    }
}
