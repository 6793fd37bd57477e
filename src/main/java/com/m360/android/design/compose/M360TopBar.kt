/*
 * Two top bars share the private BackIcon. M360TopBar is a fixed 56dp row with a title.
 * M360CollapsingTopBar is a Box whose height is read from TopBarState, which
 * TopBarScrollBehavior's nested scroll connection resizes, so each height change recomposes the
 * bar. In that bar, the caller draws its own content and the back button sits over it.
 */
package com.m360.android.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.m360.android.R
import com.m360.android.design.compose.theme.M360Theme

/**
 * A 56dp bar with a back button and a one-line title.
 */
@Composable
fun M360TopBar(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .background(M360Theme.colors.backgroundWhite)
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackIcon(onBack)
        // The title takes the rest of the row after the back button, stays on one line with an
        // ellipsis, and is marked as a heading for accessibility services.
        Text(
            text = title,
            color = M360Theme.colors.foregroundNeutralBold,
            style = M360Theme.typography.headline,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
                .semantics { heading() },
        )
    }
}

/**
 * A bar whose height follows state (driven by a TopBarScrollBehavior), with a back button over
 * the content.
 */
@Composable
fun M360CollapsingTopBar(
    state: TopBarState,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // TopBarState holds the height in pixels, so it is converted to dp with the current density.
    // Reading the state here makes the bar recompose when the height changes.
    val height = with(LocalDensity.current) { state.height.toDp() }
    Box(
        modifier = modifier
            .background(M360Theme.colors.backgroundWhite)
            .height(height),
    ) {
        // Box stacks its children in order, so drawing content first puts the back button on top,
        // at the top-start corner.
        content()
        BackIcon(onBack)
    }
}

@Composable
private fun BackIcon(onBack: () -> Unit) {
    // The arrow goes through iconButtonModifier for a 48dp round target with the "backButton" test
    // tag, and autoMirrored flips it in right-to-left layouts.
    Icon(
        painter = painterResource(R.drawable.ic_arrow_back),
        contentDescription = stringResource(R.string.back),
        tint = M360Theme.colors.foregroundNeutralBold,
        modifier = iconButtonModifier(onClick = onBack, testTag = "backButton").autoMirrored(),
    )
}
