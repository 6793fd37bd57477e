package com.m360.android.validations.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.M360CollapsingTopBar
import com.m360.android.design.compose.TopBarScrollBehavior
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.richtext.RichTextView
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaPreview
import com.m360.mobile.util.Id
import com.m360.mobile.validations.ui.correction.CorrectionDetailUiModel

/**
 * Top bar stays visible in every state; only the body switches on uiState.
 */
@Composable
internal fun LearnerCorrectionDetailPage(
    uiState: State<CorrectionDetailUiModel>,
    mediaPreviewsState: State<List<MediaPreview>>,
    onMediaSelected: (Id<Media>) -> Unit,
    richTextViewClickListener: RichTextView.OnClickListener,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onRetryClicked: () -> Unit,
    onForumClick: () -> Unit,
    onPageChange: (Int) -> Unit,
) {
    val contentScrollState: ScrollState = rememberScrollState()
    // Heights are converted from dp to px with the current density, e.g. at density 2.0, 56dp
    // gives 112px collapsed and 164dp gives 328px expanded.
    val topBarScrollBehavior =
        TopBarScrollBehavior.create(
            collapsedHeight = with(LocalDensity.current) { 56.dp.toPx() },
            expandedHeight = with(LocalDensity.current) { 164.dp.toPx() },
            expandedStateScroll = contentScrollState,
        )
    // nestedScroll lets scroll events from the content reach the behavior's connection, which
    // drives the top bar's collapse.
    Scaffold(
        modifier = Modifier.nestedScroll(topBarScrollBehavior.nestedScrollConnection),
        topBar = {
            M360Theme(forcedLightTheme = true) {
                // Drawn inside a forced light theme, whatever the system theme.
                M360CollapsingTopBar(
                    state = topBarScrollBehavior.state,
                    onBack = onBack,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    TopBarContent(
                        uiState,
                        topBarScrollBehavior.state,
                    )
                }
            }
        },
        content = { padding ->
            when (val state = uiState.value) {
                is CorrectionDetailUiModel.Error ->
                    DetailError(
                        uiModel = state,
                        onRetry = onRetry,
                        modifier = Modifier.padding(padding),
                    )

                // Loading is matched by equality rather than `is`, so it is a single instance.
                CorrectionDetailUiModel.Loading ->
                    DetailLoading(
                        modifier = Modifier.padding(padding),
                    )

                is CorrectionDetailUiModel.Content -> {
                    // Like the other branches, this applies the Scaffold padding. Media previews
                    // come from their own state, separate from uiState.
                    DetailContent(
                        model = state,
                        mediaPreviews = mediaPreviewsState.value,
                        richTextViewClickListener = richTextViewClickListener,
                        onMediaSelected = onMediaSelected,
                        onRetry = onRetryClicked,
                        onForumClick = onForumClick,
                        onPageChange = onPageChange,
                        modifier = Modifier.padding(padding),
                    )
                }
            }
        },
    )
}
