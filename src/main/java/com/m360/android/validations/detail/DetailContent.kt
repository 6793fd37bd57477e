/*
 * Draws the correction detail for one validation question as a horizontal pager with one
 * scrollable page per submission, plus separate full-screen error, loading and error-banner
 * composables. Each page stacks the question card, the answer's media and rich text, the
 * submission caption, an optional result, the instructions, the star-rating criteria, the average,
 * general feedback, an optional forum button and the three result buttons. The current page is
 * kept in `pageSelected`, which starts on the last submission, follows the pager through a
 * snapshot flow and drives the footer indicator. A footer with a retry button and a page indicator
 * is drawn over the bottom of the pager. Every user action goes back to the caller through a
 * callback, and no model data is changed here.
 */
package com.m360.android.validations.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.AnimatedBanner
import com.m360.android.design.compose.Banner
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.design.compose.theme.toCompose
import com.m360.android.media.ui.mediapreview.view.MediaPreviewContainerView
import com.m360.android.richtext.RichTextComposeView
import com.m360.android.richtext.RichTextView
import com.m360.android.util.extensions.accessibilityId
import com.m360.android.validations.R
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaPreview
import com.m360.mobile.richtext.RichText
import com.m360.mobile.util.Id
import com.m360.mobile.validations.core.entity.Submission
import com.m360.mobile.validations.ui.correction.CorrectionDetailUiModel
import com.m360.mobile.validations.ui.correction.StarRatingUiModel
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop

@Composable
fun DetailContent(
    model: CorrectionDetailUiModel.Content,
    mediaPreviews: List<MediaPreview>,
    onMediaSelected: (Id<Media>) -> Unit,
    richTextViewClickListener: RichTextView.OnClickListener,
    modifier: Modifier = Modifier,
    onResultClick: (Submission.Status) -> Unit = {},
    onRetry: () -> Unit = {},
    onRatingChange: (Int, StarRatingUiModel.CriterionUiModel) -> Unit = { _, _ -> },
    onFeedbackChange: (String, StarRatingUiModel.CriterionUiModel) -> Unit = { _, _ -> },
    onGeneralFeedbackChange: (String) -> Unit = {},
    onForumClick: () -> Unit = {},
    onPageChange: (Int) -> Unit = {}
) {
    // Starts on the last submission, so with 3 submissions the pager opens on index 2. It is
    // remembered without a key, so a new model does not reset it.
    var pageSelected by remember { mutableIntStateOf(model.submissions.size - 1) }
    // `initialPage` is only used when the pager state is first created. The page-count lambda is
    // remembered per model, so each new model instance gets a lambda that reads that model's
    // submission count when the pager asks for it.
    val pagerState = rememberPagerState(initialPage = pageSelected,
        pageCount = remember(model) { { model.submissions.size } })
    // Keyed on `pagerState`, so one collector runs for as long as the pager state lives.
    LaunchedEffect(pagerState) {
        // `drop(1)` skips the first value, which is the starting page, so `onPageChange` only
        // fires on real page changes. Starting on page 2 and swiping to page 1 emits 1, which sets
        // `pageSelected` to 1 and calls `onPageChange(1)`.
        snapshotFlow { pagerState.currentPage }
            .drop(1)
            .collect { currentPage ->
                pageSelected = currentPage
                onPageChange(currentPage)
            }
    }
    Box(modifier = modifier.fillMaxSize()) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            val details = model.submissions[page]
            // The scroll state is remembered inside the page lambda, so each page keeps its own
            // vertical scroll position while it stays composed.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Question(
                    questionTitle = model.questionTitle,
                    richText = model.questionDescription,
                    richTextViewOnClickListener = richTextViewClickListener,
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 16.dp)
                        .fillMaxWidth()
                )
                Text(
                    text = stringResource(R.string.answer_title),
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .fillMaxWidth(),
                    color = M360Theme.colors.foregroundNeutralRegular,
                    textAlign = TextAlign.Start,
                    style = M360Theme.typography.smallTitle
                )
                // Keeps only the previews whose raw id is listed in this submission's
                // `answerMediaIds`. They keep the order of `mediaPreviews`, and the list is empty
                // when nothing matches.
                MediaPreviewContainerView(
                    mediaPreviews = mediaPreviews.filter { details.answerMediaIds.contains(it.id.raw) },
                    onMediaSelected = onMediaSelected,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                )
                RichTextComposeView(
                    richText = details.answerText,
                    richTextViewOnClickListener = richTextViewClickListener,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                )
                Divider(
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 32.dp),
                    color = M360Theme.colors.borderRegular,
                    thickness = 1.dp,
                    startIndent = 0.dp,
                )
                Text(
                    text = details.submissionText,
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .fillMaxWidth(),
                    color = M360Theme.colors.foregroundNeutralRegular,
                    textAlign = TextAlign.Start,
                    style = M360Theme.typography.mediumCaptionBold
                )
                // The result row appears only when the submission has a result.
                details.result?.let {
                    Result(it)
                }
                Spacer(Modifier.height(32.dp))
                Instructions(model.instructions, richTextViewClickListener)
                // Adds one rating element per criterion, passing both change callbacks through,
                // and adds none when there is no star rating or no criteria.
                details.starRating?.criteria?.forEach { criterion ->
                    RatingElement(criterion, onRatingChange, onFeedbackChange)
                }
                Average(details.starRating?.average, Modifier.padding(bottom = 24.dp))
                val generalFeedback = details.starRating?.generalFeedback
                // The divider appears only when general feedback can be edited or already has
                // text. A null `generalFeedback` makes both checks false, yet `GeneralFeedback`
                // below is still called with it.
                if (generalFeedback?.isEditable == true || generalFeedback?.feedback?.isNotEmpty() == true) {
                    Divider(
                        modifier = Modifier.padding(bottom = 24.dp),
                        color = M360Theme.colors.borderRegular,
                        thickness = 1.dp,
                        startIndent = 0.dp
                    )
                }
                GeneralFeedback(generalFeedback, onGeneralFeedbackChange)
                // When there is no forum button text, both the divider and the button are left
                // out.
                details.forumButtonText?.let { buttonText ->
                    Divider(
                        modifier = Modifier.padding(vertical = 32.dp),
                        color = M360Theme.colors.borderRegular,
                        thickness = 1.dp,
                        startIndent = 0.dp
                    )
                    ForumButton(
                        onForumClick,
                        buttonText,
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .accessibilityId("forumButton")
                    )
                }
                Spacer(Modifier.height(32.dp))
                // With no star rating, `submissionEnabled` falls back to true, so the buttons are
                // enabled. `isEditable` decides whether the buttons are shown at all.
                ButtonsContainer(
                    submissionEnabled = details.starRating?.submissionEnabled ?: true,
                    isEditable = details.isEditable,
                    onResultClick = onResultClick
                )
                Spacer(Modifier.height(54.dp))
                // The extra 68dp is added under the same condition that draws `SubmissionFooter`
                // in the overlay, giving the end of the page more room above that footer.
                if (model.submissions.size > 1) {
                    Spacer(Modifier.height(68.dp))
                }
            }
        }
        // The footer sits in the same Box as the pager and is aligned to the bottom over it, on a
        // white background. It is drawn when the retry button is visible or when there is more
        // than one submission.
        if (model.isRetryButtonVisible || model.submissions.size > 1) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = M360Theme.colors.borderRegular
                )
                if (model.isRetryButtonVisible) {
                    // The retry button can be visible but disabled, because `enabled` comes from a
                    // separate model flag.
                    M360Button(
                        onClick = { onRetry() },
                        text = stringResource(R.string.retry),
                        style = M360ButtonStyle.Primary,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        enabled = model.isRetryButtonEnabled
                    )
                }
                if (model.submissions.size > 1) {
                    // Receives the submission count and the current index. For example, with 4
                    // submissions it shows index 3 until the user swipes.
                    SubmissionFooter(model.submissions.size, pageSelected)
                }
            }
        }
    }
}

/**
 * Shows a 24dp icon next to the result text in upper case, coloured with the result's own colour
 * converted for Compose. When `result.icon` is null, `ResultIcon` draws nothing and the text
 * stands alone.
 */
@Composable
private fun Result(result: CorrectionDetailUiModel.Content.Result) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        ResultIcon(
            icon = result.icon,
            modifier = Modifier.size(24.dp)
        )
        // Kotlin's `uppercase()` uses invariant-locale rules, so the result is the same whatever
        // the device locale.
        Text(
            text = result.text.uppercase(),
            modifier = Modifier.fillMaxWidth(),
            color = result.color.toCompose(),
            textAlign = TextAlign.Start,
            style = M360Theme.typography.smallTitle
        )
    }
}

/**
 * Shows the question title and its rich-text description in a card with 4dp rounded corners and
 * 4dp elevation.
 */
@Composable
fun Question(
    questionTitle: String,
    richText: RichText?,
    richTextViewOnClickListener: RichTextView.OnClickListener,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        elevation = 4.dp
    ) {
        // Bottom padding is 0dp when there is rich text and 16dp when there is not, so a card with
        // only a title still has even padding. Rich text of null is still passed to
        // `RichTextComposeView`.
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = if (richText != null) 0.dp else 16.dp
            ),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = questionTitle,
                color = M360Theme.colors.foregroundNeutralBold,
                style = M360Theme.typography.bodyBold
            )
            Spacer(Modifier.height(4.dp))
            RichTextComposeView(
                richText = richText,
                richTextViewOnClickListener = richTextViewOnClickListener
            )
        }
    }
}

/**
 * Draws nothing when the text is null. Otherwise it draws a heading, the rich text and a trailing
 * 32dp spacer, so the space after the instructions only appears when they do.
 */
@Composable
private fun Instructions(text: RichText?, listener: RichTextView.OnClickListener) {
    text?.let {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.instructions_title),
                color = M360Theme.colors.foregroundNeutralRegular,
                style = M360Theme.typography.bodyBold
            )
            Spacer(Modifier.height(4.dp))
            RichTextComposeView(
                richText = it,
                richTextViewOnClickListener = listener
            )
            Spacer(Modifier.height(32.dp))
        }
    }
}

/**
 * Shows the Content error message as a bottom banner and reports through onErrorMessageShown once
 * it has been on screen for three seconds.
 */
@Composable
fun DetailErrorBanner(
    state: State<CorrectionDetailUiModel>,
    onErrorMessageShown: () -> Unit
) {
    // Only the Content state can carry a message. Any other state gives null, which hides the
    // banner. Reading `state.value` here recomposes this composable on every state change.
    val errorMessage =
        (state.value as? CorrectionDetailUiModel.Content)?.errorMessage
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        AnimatedBanner(isVisible = errorMessage != null) {
            // The null check is repeated inside the lambda so that `Banner` receives a non-null
            // message.
            if (errorMessage != null) {
                Banner(message = errorMessage)
                // The constant key runs the effect once each time the banner content enters
                // composition. A new message replacing one already shown does not run it again.
                // The banner stays three seconds, as the app's other banners do.
                LaunchedEffect("banner") {
                    delay(3.seconds)
                    // If the banner leaves composition before the three seconds pass, Compose
                    // cancels the coroutine and the callback is not called.
                    onErrorMessageShown()
                }
            }
        }
    }
}

/**
 * Centres the error placeholder for the model's error and hands `onRetry` to it unchanged.
 */
@Composable
fun DetailError(
    uiModel: CorrectionDetailUiModel.Error,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ErrorPlaceholderView(
            error = uiModel.error,
            onRetry = onRetry
        )
    }
}

/**
 * Fills the space given and centres a loading indicator.
 */
@Composable
fun DetailLoading(
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingView()
    }
}

/**
 * `icon` is a drawable resource id passed to `painterResource`. Nothing is drawn when it is null,
 * and the accessibility description is always the fixed text "Result Icon".
 */
@Composable
fun ResultIcon(
    icon: Int?,
    modifier: Modifier = Modifier
) {
    icon?.let {
        Image(
            painter = painterResource(it),
            contentDescription = "Result Icon",
            modifier = modifier
        )
    }
}

/**
 * Draws nothing unless the submission can be edited. Otherwise it draws Failure, ToRetry and
 * Success buttons in that order, 40dp apart, each reporting its `Submission.Status` through
 * `onResultClick`. When `submissionEnabled` is false, all three switch to disabled icons and do
 * not respond to clicks.
 */
@Composable
private fun ButtonsContainer(
    submissionEnabled: Boolean,
    isEditable: Boolean,
    onResultClick: (Submission.Status) -> Unit
) {
    if (isEditable) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            ResultButton(
                icon = if (submissionEnabled) R.drawable.ic_failure else R.drawable.ic_failure_disabled,
                contentDescription = "Failure Icon",
                enabled = submissionEnabled,
                text = stringResource(R.string.reject_result),
                modifier = Modifier.accessibilityId("failureButton"),
                onClick = { onResultClick(Submission.Status.Failure) })
            Spacer(Modifier.width(40.dp))
            ResultButton(
                icon = if (submissionEnabled) R.drawable.ic_to_retry else R.drawable.ic_to_retry_disabled,
                contentDescription = "Retry Icon",
                enabled = submissionEnabled,
                text = stringResource(R.string.try_again_result),
                modifier = Modifier.accessibilityId("tryAgainButton"),
                onClick = { onResultClick(Submission.Status.ToRetry) }
            )
            Spacer(Modifier.width(40.dp))
            ResultButton(
                icon = if (submissionEnabled) R.drawable.ic_success else R.drawable.ic_success_disabled,
                contentDescription = "Success Icon",
                enabled = submissionEnabled,
                text = stringResource(R.string.validate_result),
                modifier = Modifier.accessibilityId("validateButton"),
                onClick = { onResultClick(Submission.Status.Success) }
            )
        }
    }
}

/**
 * Draws a 48dp icon button with a centred label under it. `enabled` both blocks clicks on the
 * `IconButton` and switches the label to the disabled colour, so the caller must also pass a
 * matching disabled icon.
 */
@Composable
private fun ResultButton(
    icon: Int,
    contentDescription: String,
    enabled: Boolean,
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconButton(onClick = onClick, modifier = Modifier.padding(horizontal = 8.dp), enabled = enabled) {
            Image(
                painter = painterResource(icon),
                contentDescription = contentDescription,
                modifier = Modifier.size(48.dp),
                contentScale = ContentScale.Fit,
            )
        }
        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
            color = if (enabled) M360Theme.colors.foregroundNeutralRegular else M360Theme.colors.foregroundNeutralDisabled,
            textAlign = TextAlign.Center,
            style = M360Theme.typography.bodyBold
        )
    }
}

/**
 * Draws `M360Button` in the Secondary style, with the text, click callback and modifier passed
 * straight through.
 */
@Composable
private fun ForumButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
) {
    M360Button(
        onClick = onClick,
        text = text,
        style = M360ButtonStyle.Secondary,
        modifier = modifier
    )
}
