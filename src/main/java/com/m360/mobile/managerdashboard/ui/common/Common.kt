/*
 * Small building blocks shared by the dashboard screens, covering chrome, empty, error and stats
 * states, with remembered helpers for grid scrolling and user pictures. Apart from the remembered
 * scroll check they keep no state. Data and callbacks come from the caller, and the theme supplies
 * every text style and color.
 */
package com.m360.mobile.managerdashboard.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.m360.android.managerdashboard.R
import com.m360.android.design.compose.iconButtonModifier
import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.media.ui.image.rememberMediaContentPainter
import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.media.core.entity.MediaContent

@Composable
fun BackButton(onBack: () -> Unit) {
    // The content description comes from string resources, so screen readers announce a localized
    // back action.
    Icon(
        painter = painterResource(R.drawable.ic_arrow_back),
        contentDescription = stringResource(R.string.dashboard_action_back),
        modifier = iconButtonModifier(onClick = onBack, testTag = "backButton"),
    )
}

/** Shows [content] for the model; [onRetry] is for the content's own error state. */
@Composable
fun <T> ListLayout(
    uiModel: T,
    onRetry: () -> Unit,
    content: @Composable (T) -> Unit,
) {
    // Fills the whole screen so the content can lay out full-size.
    Box(modifier = Modifier.fillMaxSize()) {
        content(uiModel)
    }
}

@Composable
fun ContentEmpty(
    message: String,
    modifier: Modifier = Modifier,
    actionLabel: String? = null,
    onAction: () -> Unit = {},
) {
    // Padded 24dp and centered both ways within whatever height the modifier gives.
    Column(
        modifier = modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = message,
            style = M360Theme.typography.bodyRegular,
            color = M360Theme.colors.foregroundNeutralSubtle,
            textAlign = TextAlign.Center,
        )
        // With no label there is no button, so onAction's no-op default is never reachable then.
        if (actionLabel != null) {
            TextButton(onClick = onAction) { Text(actionLabel) }
        }
    }
}

@Composable
fun ContentError(
    error: ErrorUiModel,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passes the error and the retry through unchanged to the design system's placeholder.
    ErrorPlaceholderView(error = error, onRetry = onRetry, modifier = modifier)
}

/** The stats of a dashboard side by side: each value over its label. */
@Composable
fun StatsHeader(
    stats: List<Pair<String, String>>,
    modifier: Modifier = Modifier,
) {
    // SpaceEvenly spreads any number of stats across the width; an empty list leaves an empty row.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        // Each pair is the value first and the label second, e.g. "64%" to "Completion rate".
        stats.forEach { (value, label) ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = value, style = M360Theme.typography.mediumTitle, color = M360Theme.colors.foregroundNeutralBold)
                Text(text = label, style = M360Theme.typography.mediumCaptionRegular, color = M360Theme.colors.foregroundNeutralSubtle)
            }
        }
    }
}

/** Whether the grid has more than fits: false until its last item (index [totalItems]) is known not to show whole. */
@Composable
fun rememberGridCanScroll(totalItems: Int, state: LazyStaggeredGridState): State<Boolean> = remember(totalItems, state) {
    // Remembered per totalItems and state, so a new count or a new grid state builds a fresh
    // derived state. derivedStateOf recomputes while scrolling but notifies readers only when the
    // result flips. The result stays true while the grid can move either way, including after
    // scrolling to its end.
    derivedStateOf { state.canScrollForward || state.canScrollBackward }
}

/**
 * A thin wrapper, so dashboard screens get a user's picture painter from media content through one
 * call.
 */
@Composable
fun rememberUserImagePainter(mediaContent: MediaContent): Painter = rememberMediaContentPainter(mediaContent)
