package com.m360.android.validations.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.m360.android.design.compose.M360CollapsingTopBar
import com.m360.android.design.compose.TopBarScrollBehavior
import com.m360.android.richtext.RichTextView
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaPreview
import com.m360.mobile.util.Id
import com.m360.mobile.validations.core.entity.Submission
import com.m360.mobile.validations.ui.correction.CorrectionDetailUiModel
import com.m360.mobile.validations.ui.correction.StarRatingUiModel

@Composable
internal fun CorrectionDetailPage(
    state: State<CorrectionDetailUiModel>,
    mediaPreviewsState: State<List<MediaPreview>>,
    onMediaSelected: (Id<Media>) -> Unit,
    richTextViewClickListener: RichTextView.OnClickListener,
    onResultClick: (Submission.Status) -> Unit,
    onRetry: () -> Unit,
    onErrorMessageShown: () -> Unit,
    onBack: () -> Unit,
    onFeedbackChange: (String, StarRatingUiModel.CriterionUiModel) -> Unit,
    onGeneralFeedbackChange: (String) -> Unit,
    onRatingChange: (Int, StarRatingUiModel.CriterionUiModel) -> Unit,
    onPageChange: (Int) -> Unit,
    onForumClick: () -> Unit
) {
    // Heights are given in dp and converted to pixels with the current density, so the bar spans
    // 56 dp collapsed to 164 dp expanded on every screen density.
    val scrollBehavior =
        TopBarScrollBehavior.create(
            collapsedHeight = with(LocalDensity.current) { 56.dp.toPx() },
            expandedHeight = with(LocalDensity.current) { 164.dp.toPx() },
        )
    // Attaching the nested-scroll connection here lets scrolling in the body collapse or expand
    // the top bar before the content itself moves.
    Scaffold(
        modifier =
            Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            M360CollapsingTopBar(
                state = scrollBehavior.state,
                onBack = onBack,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The header gets the same scroll state as the bar, so its layout can follow the
                // collapse progress.
                TopBarContent(
                    state = state,
                    scrollBehaviorState = scrollBehavior.state,
                )
            }
        },
    ) { paddingValues ->
        when (val value = state.value) {
            is CorrectionDetailUiModel.Content ->
                DetailContent(
                    content = value,
                    mediaPreviews = mediaPreviewsState.value,
                    onMediaSelected = onMediaSelected,
                    richTextViewClickListener = richTextViewClickListener,
                    onForumClick = onForumClick,
                    onResultClick = onResultClick,
                    onRatingChange = onRatingChange,
                    onFeedbackChange = onFeedbackChange,
                    onGeneralFeedbackChange = onGeneralFeedbackChange,
                    modifier = Modifier.padding(paddingValues),
                    onPageChange = onPageChange
                )

            is CorrectionDetailUiModel.Error ->
                DetailError(
                    content = value,
                    onRetry = onRetry,
                    modifier = Modifier.padding(paddingValues),
                )

            // Loading carries no data, so it is matched by equality rather than by type.
            CorrectionDetailUiModel.Loading ->
                DetailLoading(
                    modifier = Modifier.padding(paddingValues),
                )
        }

        // The banner sits outside the when, so an error message can appear over any of the three
        // states; onShown reports when it has been displayed.
        DetailErrorBanner(
            state = state,
            onShown = onErrorMessageShown,
        )
    }
}
