/*
 * Shows one learner correction and its attached media, identified by an id carried in the
 * launching intent. Two presenters live in view models: the correction presenter produces the page
 * state and navigation events, and the media preview presenter is fed the correction's media list
 * while the activity is started. Every resume restarts the correction presenter with a forced
 * reload. Navigation events go to the player-retry or forum navigator, and anything else is
 * reported. The page composable shows an error, loading or content layout under a collapsing top
 * bar.
 */
package com.m360.android.validations.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.media.ui.mediapreview.presenter.MediaPreviewListPresenter
import com.m360.android.richtext.RichTextViewOnClickListener
import com.m360.android.util.extensions.extra
import com.m360.android.util.presenterInViewModel
import com.m360.android.util.repeatWhenStarted
import com.m360.mobile.forum.navigation.ForumNavigation
import com.m360.mobile.forum.navigation.ForumNavigator
import com.m360.mobile.player.navigation.PlayerRetryNavigation
import com.m360.mobile.player.navigation.PlayerRetryNavigator
import com.m360.mobile.util.log.report
import com.m360.mobile.util.navigation.Navigation
import com.m360.mobile.validations.ui.correction.LearnerCorrectionDetailPresenter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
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
import com.m360.android.richtext.RichTextView
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaPreview
import com.m360.mobile.util.Id
import com.m360.mobile.validations.ui.correction.CorrectionDetailUiModel

@OptIn(KoinInternalApi::class)
class LearnerCorrectionDetailActivity : AppCompatActivity() {
    /**
     * Both navigators are injected with the activity as a parameter, and navigate hands events to
     * them.
     */
    private val playerRetryNavigator: PlayerRetryNavigator by inject { parametersOf(this) }
    private val forumNavigator: ForumNavigator by inject { parametersOf(this) }

    /**
     * Read from the ELEMENT_ID extra that createIntent sets; start and retry both pass this id to
     * the presenter.
     */
    internal val correctionId: String by extra(ELEMENT_ID)

    internal val richTextClickListener by inject<RichTextViewOnClickListener> { parametersOf(this) }

    /**
     * startPresenter is empty because this presenter gets its data only from setMedias in
     * setupMediaPresenter, not from its own loading.
     */
    internal val mediaPresenter by presenterInViewModel(
        createPresenter = { presenterScope ->
            getKoinScope().get<MediaPreviewListPresenter> { parametersOf(presenterScope, false) }
        },
        startPresenter = { },
    )

    /**
     * Starting is left to onResume so it can run on every resume. bindNavigation sends each
     * emitted navigation event to navigate.
     */
    internal val presenter by presenterInViewModel(
        createPresenter = { presenterScope ->
            getKoinScope().get<LearnerCorrectionDetailPresenter> { parametersOf(presenterScope) }
        },
        startPresenter = { },
        bindNavigation = {
            navigation.collect(::navigate)
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once here; repeatWhenStarted keeps the media list in sync each time the
        // activity is in the started state.
        setupMediaPresenter()
        setContent {
            M360Theme {
                // Each new ui model from either presenter becomes new State and recomposes the
                // page.
                val uiState = presenter.uiModel.collectAsState()
                val mediaPreviewModels = mediaPresenter.uiModel.collectAsState()
                // The callbacks are wrapped in remember so recompositions reuse the same lambda
                // instances. onRetry reloads the same correctionId, onRetryClicked is the retake
                // action, and page changes are ignored.
                LearnerCorrectionDetailPage(
                    uiState = uiState,
                    mediaPreviewsState = mediaPreviewModels,
                    onMediaSelected = remember { { id -> mediaPresenter.onMediaSelected(id.raw) } },
                    richTextViewClickListener = richTextClickListener,
                    onRetry = remember { { presenter.retry(correctionId) } },
                    onBack = remember { ::finish },
                    onRetryClicked = remember(presenter) { presenter::onRetakeClicked },
                    onForumClick = remember(presenter) { presenter::onOpenForumClicked },
                    onPageChange = remember { {} },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // forceReload is true on every resume, so the correction is fetched again after returning
        // from a screen opened by navigate.
        presenter.start(correctionId, forceReload = true)
    }

    private fun setupMediaPresenter() {
        // mapNotNull skips models whose medias is null. distinctUntilChanged stops an unchanged
        // list from being pushed again when other fields change. collectLatest drops an unfinished
        // setMedias when a newer list arrives.
        repeatWhenStarted {
            presenter.uiModel
                .mapNotNull { uiModel -> uiModel.medias }
                .distinctUntilChanged()
                .collectLatest { medias -> mediaPresenter.setMedias(medias) }
        }
    }

    private fun navigate(navigation: Navigation) {
        // Only PlayerRetryNavigation and ForumNavigation are routed; any other event is reported
        // as an IllegalArgumentException and nothing opens.
        when (navigation) {
            is PlayerRetryNavigation -> playerRetryNavigator.navigate(navigation)
            is ForumNavigation -> forumNavigator.navigate(navigation)
            else -> report(IllegalArgumentException("Navigation $navigation is not handled"))
        }
    }

    companion object {
        private const val ELEMENT_ID = "element_id"

        /**
         * The only way shown to build the intent with the correction id that correctionId reads
         * back.
         */
        fun createIntent(
            context: Context,
            correctionId: String,
        ): Intent {
            return Intent(context, LearnerCorrectionDetailActivity::class.java)
                .putExtra(ELEMENT_ID, correctionId)
        }
    }
}

/**
 * Stateless page: state arrives as State objects and every action goes back through a callback.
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
    // One scroll state drives both the content and the top bar's expanded state. The bar heights
    // are CorrectionDetailActivity's dp constants, converted to pixels with the current density.
    val contentScrollState: ScrollState = rememberScrollState()
    val topBarScrollBehavior =
        TopBarScrollBehavior.create(
            collapsedHeight = with(LocalDensity.current) { CorrectionDetailActivity.TOOLBAR_COLLAPSED_HEIGHT.dp.toPx() },
            expandedHeight = with(LocalDensity.current) { CorrectionDetailActivity.TOOLBAR_EXPANDED_HEIGHT.dp.toPx() },
            expandedStateScroll = contentScrollState,
        )
    // nestedScroll passes content scroll deltas to the top bar behavior, so scrolling collapses or
    // expands the bar.
    Scaffold(
        modifier = Modifier.nestedScroll(topBarScrollBehavior.nestedScrollConnection),
        topBar = {
            M360Theme(forcedLightTheme = true) {
                // The bar is always drawn in the forced light theme, whatever the app theme is.
                // Its content gets the page state and the bar's collapse state.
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

                // The when covers Error, Loading and Content, and every branch applies the
                // scaffold padding so nothing sits under the top bar.
                CorrectionDetailUiModel.Loading ->
                    DetailLoading(
                        modifier = Modifier.padding(padding),
                    )

                is CorrectionDetailUiModel.Content -> {
                    // Media previews come from the separate media presenter state, not from the
                    // content model. The content's retry button triggers the retake action, not a
                    // reload.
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
