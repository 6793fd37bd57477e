/*
 * Shows the end of a course attempt in Compose and turns its buttons into navigation. The fragment
 * builds two presenters from Koin, starts each with the course id from its arguments, and passes
 * their ui-model flows to CourseEndView as Compose state. CourseEndView picks loading, error or
 * content from the course-end state. Content stacks the result, the reactions when enabled, and
 * the buttons. Taps go back to the course-end presenter, whose navigation stream is collected into
 * navigate, which runs a navigator and then finishes the activity.
 */
package com.m360.android.player.courseelements.ui.end.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.course.navigation.CourseNavigation
import com.m360.mobile.course.navigation.CourseNavigator
import com.m360.mobile.player.courseelements.ui.end.presenter.CourseEndPresenter
import com.m360.mobile.player.navigation.PlayerRetryNavigation
import com.m360.mobile.player.navigation.PlayerRetryNavigator
import com.m360.mobile.reactions.ui.relevance.RelevanceScorePresenter
import com.m360.mobile.util.navigation.Navigation
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.design.compose.MaxHeightSpacer
import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.player.R
import com.m360.android.reactions.ui.relevance.view.RelevanceScoreView
import com.m360.android.util.extensions.accessibilityId
import com.m360.mobile.player.courseelements.ui.end.CourseEndUiModel
import com.m360.mobile.reactions.ui.relevance.RelevanceScoreContract

/**
 * The player's end page: the attempt's result, the course's relevance reactions, retry and close.
 */
class CourseEndFragment : Fragment() {

    /**
     * The first lambda resolves the presenter from Koin with the scope it is given, and the second
     * starts it with the course id. Only this presenter binds navigation, so every Navigation it
     * emits reaches navigate. The id must be in the arguments, which newInstance guarantees.
     */
    private val presenter: CourseEndPresenter by presenterInViewModel(
        { scope -> get<CourseEndPresenter> { parametersOf(scope) } },
        { start(requireArguments().getString(COURSE_ID)!!) },
        bindNavigation = { navigation.collect(::navigate) },
    )

    /**
     * Started with the same course id but has no navigation binding. Its only input from the
     * screen is reaction clicks.
     */
    private val relevancePresenter: RelevanceScorePresenter by presenterInViewModel(
        { scope -> get<RelevanceScorePresenter> { parametersOf(scope) } },
        { start(requireArguments().getString(COURSE_ID)!!) },
    )

    /**
     * collectAsState turns each presenter flow into State, so each new ui model recomposes
     * CourseEndView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                M360Theme {
                    CourseEndView(
                        state = presenter.uiModel.collectAsState(),
                        relevanceState = relevancePresenter.uiModel.collectAsState(),
                        onReactionClick = relevancePresenter::onReactionClick,
                        onErrorRetry = { presenter.onErrorRetry() },
                        onRetry = { presenter.onRetry() },
                        onClose = { presenter.onClose() },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }

    /**
     * Navigators are resolved from Koin on each call, with the current activity as their
     * parameter.
     */
    private fun navigate(navigation: Navigation) {
        val activity = requireActivity()
        when (navigation) {
            is PlayerRetryNavigation -> get<PlayerRetryNavigator> { parametersOf(activity) }.navigate(navigation)
            is CourseNavigation -> get<CourseNavigator> { parametersOf(activity) }.navigate(navigation)
        }
        // Closing or continuing tells the screen that opened the player that the course is finished.
        if (navigation !is PlayerRetryNavigation) activity.setResult(Activity.RESULT_OK, Intent().putExtra("extra_course_finished_in_player", true))
        // Runs after every navigation, including types that match neither branch, so any emitted
        // navigation ends the player activity.
        activity.finish()
    }

    companion object {
        /**
         * The key written by newInstance and read back when each presenter is started.
         */
        private const val COURSE_ID = "courseId"

        @Suppress("UnusedParameter")
        fun newInstance(courseId: String, isSocialActionEnabled: Boolean, pathSessionId: String?) =
            CourseEndFragment().apply { arguments = bundleOf(COURSE_ID to courseId) }
    }
}

/**
 * Stateless entry point shared by the fragment and the preview. It reads the State values itself,
 * so a new value recomposes only this subtree.
 */
@Composable
fun CourseEndView(
    state: State<CourseEndUiModel>,
    relevanceState: State<RelevanceScoreContract.UiModel>,
    onReactionClick: (RelevanceScoreContract.UiModel.Content.Reaction) -> Unit,
    onErrorRetry: () -> Unit,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Loading and error views stay centred by the Box. Only content scrolls, so a long result
        // or reaction list stays reachable on short screens.
        when (val uiModel = state.value) {
            is CourseEndUiModel.Loading -> LoadingView()

            is CourseEndUiModel.Error -> ErrorPlaceholderView(
                uiModel.error,
                onRetry = onErrorRetry
            )

            is CourseEndUiModel.Content -> ContentView(
                content = uiModel,
                model = relevanceState.value,
                onReactionClick = onReactionClick,
                onRetry = onRetry,
                onClose = onClose,
                modifier = Modifier.verticalScroll(rememberScrollState())
            )
        }
    }
}

/**
 * Lays out the content from top to bottom. The 64dp top padding keeps the result clear of the
 * screen edge.
 */
@Composable
private fun ContentView(
    content: CourseEndUiModel.Content,
    model: RelevanceScoreContract.UiModel,
    onReactionClick: (RelevanceScoreContract.UiModel.Content.Reaction) -> Unit,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp, top = 64.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MaxHeightSpacer()

        ResultView(content)

        MaxHeightSpacer()

        // The relevance model is still passed in but is ignored unless the course-end content
        // enables reactions.
        if (content.isReactionsEnabled) {
            RelevanceScoreView(model, onReactionClick)
        }

        // Unlike the other spacers, this one is given a 16dp minimum, so the buttons keep a gap
        // below the reactions.
        MaxHeightSpacer(minHeight = 16.dp)

        // A non-null next step only changes the close button's label, and tapping it still calls
        // onClose.
        Buttons(content.isRetryEnabled, content.nextStep != null, onRetry, onClose)
    }
}

/**
 * The opt-in is needed for testTagsAsResourceId, which exposes the test tags below as resource ids
 * to UI automation tools.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun ResultView(content: CourseEndUiModel.Content) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A null content description keeps screen readers off the decorative icon, since the title
        // already states the result.
        Image(
            painter = painterResource(id = content.iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp, 86.dp)
        )

        Spacer(Modifier.height(32.dp))

        Text(
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .testTag("endTitle"),
            text = content.title,
            color = M360Theme.colors.onBackgroundNight,
            style = M360Theme.typography.smallTitle
        )

        Spacer(Modifier.height(16.dp))

        Text(
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .testTag("endSubtitle"),
            text = content.subtitle,
            color = M360Theme.colors.onBackgroundStar,
            textAlign = TextAlign.Center,
            style = M360Theme.typography.bodyRegular
        )
    }
}

/**
 * Private overload that filters out non-content states: loading or error relevance models draw
 * nothing. The inner call resolves to the imported view through its reactions and onClick
 * parameters.
 */
@Composable
private fun RelevanceScoreView(
    model: RelevanceScoreContract.UiModel,
    onReactionClick: (RelevanceScoreContract.UiModel.Content.Reaction) -> Unit
) {
    if (model is RelevanceScoreContract.UiModel.Content) {
        RelevanceScoreView(
            reactions = model.reactions,
            onClick = onReactionClick,
            modifier = Modifier.widthIn(max = 600.dp)
        )
    }
}

@Composable
private fun Buttons(
    retryEnabled: Boolean,
    hasNextStep: Boolean,
    onRetry: () -> Unit,
    onClose: () -> Unit
) {
    // Both buttons have weight 1 after 8dp spacing. On a 360dp-wide row with retry enabled, each
    // gets (360 - 8) / 2 = 176dp. Without retry, the close button takes the full row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (retryEnabled) RetryButton(this, onRetry)

        CloseButton(this, onClose, hasNextStep)
    }
}

@Composable
private fun RetryButton(scope: RowScope, onRetry: () -> Unit) {
    M360Button(
        onClick = onRetry,
        text = stringResource(R.string.retry),
        style = M360ButtonStyle.Secondary,
        modifier = with(scope) {
            Modifier
                .accessibilityId("retryButton")
                .fillMaxWidth()
                .weight(1f)
        }
    )
}

/**
 * With a next step the label reads Continue, otherwise Close.
 */
@Composable
private fun CloseButton(scope: RowScope, onClose: () -> Unit, hasNextStep: Boolean) {
    M360Button(
        onClick = onClose,
        text = stringResource(if (hasNextStep) R.string.action_continue else R.string.close),
        style = M360ButtonStyle.Primary,
        modifier = with(scope) {
            // Uses the same modifiers as the retry button, so the two always split the row evenly.
            Modifier
                .accessibilityId("closeButton")
                .fillMaxWidth()
                .weight(1f)
        }
    )
}

/**
 * Sample state with a null next step and retry enabled, so both buttons render with the Close
 * label.
 */
@Preview @Composable
private fun CourseEndPreview() {
    val content = CourseEndUiModel.Content(
        iconRes = R.drawable.ic_course_success,
        title = stringResource(R.string.end_title_success),
        subtitle = stringResource(R.string.end_subtitle_success),
        isReactionsEnabled = true,
        isRetryEnabled = true,
        nextStep = null,
    )

    // Two sample reactions, one useful and one irrelevant, that feed the reactions row.
    val relevanceContent = RelevanceScoreContract.UiModel.Content(
        listOf(
            RelevanceScoreContract.UiModel.Content.Reaction(
                RelevanceScoreContract.UiModel.Content.Reaction.Type.USEFUL,
                null,
                true,
                emptyList()
            ),
            RelevanceScoreContract.UiModel.Content.Reaction(
                RelevanceScoreContract.UiModel.Content.Reaction.Type.IRRELEVANT,
                null,
                false,
                emptyList()
            )
        )
    )

    // Plain remembered states stand in for the presenters' collected flows.
    CourseEndView(
        state = remember { mutableStateOf(content) },
        relevanceState = remember { mutableStateOf(relevanceContent) },
        onReactionClick = {},
        onErrorRetry = {},
        onRetry = {},
        onClose = {},
        modifier = Modifier.fillMaxSize()
    )
}
