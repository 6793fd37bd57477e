/*
 * Shows one correction in a Compose screen, identified by an id that the intent must carry. Two
 * presenters are held through presenterInViewModel. The correction presenter loads the correction
 * and publishes a ui model. Its media list is fed into the media presenter, which supplies the
 * preview list. CorrectionDetailPage picks a content, error or loading layout from the ui model,
 * and user edits flow back as callbacks to the correction presenter, whose navigation events go to
 * the forum navigator.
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
import com.m360.android.util.presenterInViewModel
import com.m360.android.util.repeatWhenStarted
import com.m360.mobile.forum.navigation.ForumNavigator
import com.m360.mobile.util.Id
import com.m360.mobile.validations.ui.correction.CorrectionDetailPresenter
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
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
import com.m360.mobile.validations.core.entity.Submission
import com.m360.mobile.validations.ui.correction.CorrectionDetailUiModel
import com.m360.mobile.validations.ui.correction.StarRatingUiModel

@OptIn(KoinInternalApi::class)
class CorrectionDetailActivity : AppCompatActivity() {

    /**
     * Read on first access, not at construction. The check throws IllegalStateException when the
     * extra is absent, and the !! throws if the extra exists but getStringExtra yields null. NONE
     * skips synchronisation, so the value must only be read from one thread, here the main thread.
     */
    internal val correctionId by lazy(NONE) {
        check(intent.hasExtra(ELEMENT_ID)) { "Extra $ELEMENT_ID is required" }
        intent.getStringExtra(ELEMENT_ID)!!
    }

    internal val richTextViewClickListener: RichTextViewOnClickListener by inject()

    /**
     * startPresenter is empty because this presenter gets its data only from setupMediaPresenter,
     * which pushes the medias of the correction ui model into it.
     */
    internal val mediaPresenter: MediaPreviewListPresenter by presenterInViewModel(
        createPresenter = { scope ->
            getKoinScope().get<MediaPreviewListPresenter> { parametersOf(scope, true) }
        },
        startPresenter = { },
    )

    /**
     * Starting the presenter resolves correctionId, so a missing extra fails here; onRetry calls
     * the same start with the same id.
     */
    internal val presenter: CorrectionDetailPresenter by presenterInViewModel(
        createPresenter = { scope ->
            getKoinScope().get<CorrectionDetailPresenter> { parametersOf(scope) }
        },
        startPresenter = { start(correctionId) },
        // Forwards the presenter's navigation events to the forum navigator
        bindNavigation = { navigation.collect(forumNavigator::navigate) },
    )

    /**
     * The activity itself is passed as the Koin parameter when the navigator is resolved.
     */
    private val forumNavigator: ForumNavigator by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the media forwarding before the content is set, so the preview list is fed
        // from the correction model.
        setupMediaPresenter()
        setContent {
            M360Theme {
                CorrectionDetailPage(
                    state = presenter.uiModel.collectAsState(),
                    mediaPreviewsState = mediaPresenter.uiModel.collectAsState(),
                    richTextViewClickListener = richTextViewClickListener,
                    onForumClick = remember(presenter) { presenter::onForumLinkClicked },
                    onBack = remember(this) { this::finish },
                    onResultClick = remember(presenter) { presenter::onSaveUserAnswer },
                    onRatingChange = remember(presenter) { presenter::onRatingChange },
                    onFeedbackChange = remember(presenter) { presenter::onFeedbackChange },
                    onGeneralFeedbackChange = remember(presenter) { presenter::onGeneralFeedbackChange },
                    onErrorMessageShown = remember(presenter) { presenter::onErrorMessageShown },
                    onPageChange = remember { {} },
                    onMediaSelected = remember(this) {
                        { mediaId: Id<Media> -> mediaPresenter.onMediaSelected(mediaId.raw) }
                    },
                    onRetry = remember(this) { { presenter.start(correctionId) } },
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen asks the presenter to reload the
        // correction.
        presenter.reload()
    }

    private fun setupMediaPresenter() {
        repeatWhenStarted {
            // mapNotNull drops models without medias, distinctUntilChanged skips an equal list,
            // and collectLatest cancels an unfinished setMedias when a newer list arrives.
            // Example: two Content models carrying the same two medias lead to a single setMedias
            // call.
            presenter.uiModel
                .mapNotNull { it.medias }
                .distinctUntilChanged()
                .collectLatest { medias -> mediaPresenter.setMedias(medias) }
        }
    }

    companion object {

        private const val ELEMENT_ID = "element_id"

        /**
         * Builds the only intent shown here that carries ELEMENT_ID, which correctionId requires.
         */
        fun createIntent(
            context: Context,
            correctionId: String
        ): Intent {
            return Intent(context, CorrectionDetailActivity::class.java).apply {
                putExtra(ELEMENT_ID, correctionId)
            }
        }

        /**
         * Top bar heights in dp. CorrectionDetailPage converts them to pixels for the collapsing
         * scroll behavior.
         */
        const val TOOLBAR_COLLAPSED_HEIGHT = 56
        const val TOOLBAR_EXPANDED_HEIGHT = 164
    }
}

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
    // Each height is converted with the current density. At density 2.0, 56dp becomes 112px and
    // 164dp becomes 328px, and the bar moves between these bounds.
    val scrollBehavior =
        TopBarScrollBehavior.create(
            collapsedHeight = with(LocalDensity.current) { CorrectionDetailActivity.TOOLBAR_COLLAPSED_HEIGHT.dp.toPx() },
            expandedHeight = with(LocalDensity.current) { CorrectionDetailActivity.TOOLBAR_EXPANDED_HEIGHT.dp.toPx() },
        )
    // nestedScroll hands the content's scroll deltas to the scroll behavior, which collapses or
    // expands the top bar as the body scrolls.
    Scaffold(
        modifier =
            Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            M360CollapsingTopBar(
                state = scrollBehavior.state,
                onBack = onBack,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The bar content gets both the ui model and the scroll state, so it can show the
                // same model in its collapsed and expanded forms.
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
                    model = value,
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
                    uiModel = value,
                    onRetry = onRetry,
                    modifier = Modifier.padding(paddingValues),
                )

            // Loading is matched without is, so it is a single object value. Content and Error are
            // type checks that carry their own data.
            CorrectionDetailUiModel.Loading ->
                DetailLoading(
                    modifier = Modifier.padding(paddingValues),
                )
        }

        // The banner sits outside the when, so an error message can appear over any of the three
        // states; onErrorMessageShown reports when it has been displayed.
        DetailErrorBanner(
            state = state,
            onErrorMessageShown = onErrorMessageShown,
        )
    }
}
