/*
 * Renders the manager dashboard summary card, which shows progress content, a loading shimmer, an
 * error placeholder or nothing, depending on the state passed in. DashboardSummarySection hides
 * the whole card for the None state. For any other state it wraps the card in the titled
 * DashboardSummaryView frame and animates between states. DashboardSummaryContent picks both the
 * body and the click action for the current state: content opens the dashboard, an error retries,
 * and loading is not clickable. Sample values at the end feed the preview.
 */
package com.m360.mobile.managerdashboard.ui.summary

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.extensions.accessibilityId
import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.managerdashboard.ui.item.view.Chevron
import com.m360.mobile.managerdashboard.ui.item.view.Shimmer
import com.m360.mobile.managerdashboard.ui.summary.view.CompletionBar
import com.m360.mobile.util.ui.Strings

@Composable
fun DashboardSummarySection(
    uiModel: DashboardSummaryUiModel,
    onDashboard: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The check is equality against the None object, so every other state, Loading included, shows
    // the frame.
    AnimatedVisibility(visible = uiModel != DashboardSummaryUiModel.None) {
        DashboardSummaryView(modifier) {
            // Keying content by the state's class means two Content values with different numbers
            // swap in place without a transition. Only a change of kind, such as Loading to
            // Content, animates.
            AnimatedContent(
                targetState = uiModel,
                label = "DashboardSummarySection",
                contentKey = { it::class }
            ) {
                // The lambda's own target state is used rather than uiModel, so outgoing content
                // keeps drawing its old state while it animates out.
                DashboardSummaryContent(it, onDashboard, onRetry)
            }
        }
    }
}

@Composable
internal fun DashboardSummaryContent(
    model: DashboardSummaryUiModel,
    onDashboard: () -> Unit,
    onRetry: () -> Unit
) {
    // A null action means the box gets no clickable modifier at all.
    val onClick = when (model) {
        is DashboardSummaryUiModel.Content -> onDashboard
        is DashboardSummaryUiModel.Error -> onRetry
        DashboardSummaryUiModel.Loading -> null
        DashboardSummaryUiModel.None -> null
    }

    val a11yModifier =
        if (onClick == null) {
            Modifier
        } else {
            // Only Content and Error reach this branch. Error gets the "try_again" label and
            // Content gets "action_show_manager_dashboard".
            Modifier.clickable(
                role = Role.Button,
                onClickLabel = Strings[if (model is DashboardSummaryUiModel.Error) "try_again" else "action_show_manager_dashboard"],
                onClick = onClick
            )
        }

    // The same content description is applied in every state, including Loading.
    val semantics = Modifier.semantics {
        contentDescription = Strings["dashboard_title"]
    }

    // Background, semantics and click handling come before padding, so the clickable area and
    // colored surface include the padded margin.
    Box(
        modifier = Modifier
            .background(M360Theme.colors.backgroundSurfaceDefault)
            .then(semantics)
            .then(a11yModifier)
            .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
            .fillMaxWidth()
    ) {
        when (model) {
            is DashboardSummaryUiModel.Content -> SummaryContent(model)
            is DashboardSummaryUiModel.Error -> SummaryError(model.model, onRetry)
            DashboardSummaryUiModel.Loading -> SummaryLoading()
            // Do not render anything
            DashboardSummaryUiModel.None -> Unit
        }
    }
}

@Composable
internal fun DashboardSummaryView(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The caller's modifier goes first, ahead of the subtle background and 16dp padding.
    Column(
        modifier
            .background(M360Theme.colors.backgroundSurfaceSubtle)
            .padding(16.dp)
            .accessibilityId("dashboardSummary")
    ) {
        Text(
            text = stringResource(com.m360.android.managerdashboard.R.string.dashboard_title),
            modifier = Modifier.semantics {
                // Marking the title as a heading lets accessibility services navigate to it.
                heading()
            },
            color = M360Theme.colors.foregroundNeutralBold,
            style = M360Theme.typography.largeTitle
        )

        Spacer(Modifier.height(8.dp))

        // Zero elevation gives a flat card with 8dp rounded corners.
        Card(
            shape = RoundedCornerShape(8.dp),
            elevation = 0.dp
        ) {
            content()
        }
    }
}

@Composable
private fun SummaryContent(content: DashboardSummaryUiModel.Content) {
    Row {
        // Weight 1 gives the text column all width left after the 4dp spacer and chevron.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = content.title,
                color = M360Theme.colors.foregroundNeutralBold,
                style = M360Theme.typography.mediumTitle
            )
            Text(
                text = content.subtitle,
                color = M360Theme.colors.foregroundNeutralSubtle,
                style = M360Theme.typography.mediumCaptionRegular
            )

            Spacer(Modifier.height(12.dp))

            // Progress is passed as a fraction; the preview uses 0.64 alongside the "64%
            // completion" title.
            CompletionBar(content.progress)
        }

        Spacer(Modifier.width(4.dp))

        Chevron()
    }
}

@Composable
private fun SummaryError(model: ErrorUiModel, onRetry: () -> Unit) {
    // The fixed 80dp height keeps the error state a predictable size inside the card.
    ErrorPlaceholderView(model, onRetry, Modifier.height(80.dp))
}

@Composable
private fun SummaryLoading() {
    // The 24dp end padding keeps the shimmer bars clear of the right edge.
    Column(modifier = Modifier.padding(end = 24.dp)) {
        // 50 percent corners give every bar pill-shaped ends.
        val rounded = Modifier.clip(RoundedCornerShape(50))

        // The three bars at 40%, 60% and full width, with heights 20, 12 and 12dp, echo the title,
        // subtitle and completion bar.
        Shimmer(
            Modifier.fillMaxWidth(0.4f)
                .height(20.dp)
                .then(rounded)
        )
        Spacer(Modifier.height(6.dp))
        Shimmer(
            Modifier.fillMaxWidth(0.6f)
                .height(12.dp)
                .then(rounded)
        )
        Spacer(Modifier.height(12.dp))
        Shimmer(
            Modifier.fillMaxWidth()
                .height(12.dp)
                .then(rounded)
        )
    }
}

// -- TEST DATA

@Preview
@Composable
private fun DashboardSummaryPreview() {
    M360Theme {
        // The preview renders the Content state from the default sample.
        DashboardSummarySection(
            uiModel = default,
            onDashboard = {},
            onRetry = {}
        )
    }
}

/**
 * Title, subtitle and a progress of 0.64, consistent with the title text.
 */
val default = DashboardSummaryUiModel.Content(
    "64% completion",
    "Over the last 12 months",
    .64f
)

/**
 * Sample error state whose button action does nothing.
 */
val error = ErrorUiModel(
    iconRes = com.m360.android.managerdashboard.R.drawable.ic_exclamation,
    title = "Error loading",
    description = "Sorry, we couldn’t load training content. Please try again.",
    buttonText = "Retry",
    buttonAction = {}
)
