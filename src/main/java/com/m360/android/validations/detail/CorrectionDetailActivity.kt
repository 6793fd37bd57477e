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
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CorrectionDetailActivity : AppCompatActivity() {

    /**
     * Read lazily because the intent is only available once the activity is created. Crashes with
     * an IllegalStateException when the extra is absent, so callers should build the intent with
     * createIntent.
     */
    internal val elementId by lazy(NONE) {
        check(intent.hasExtra(ELEMENT_ID)) { "Extra $ELEMENT_ID is required" }
        intent.getStringExtra(ELEMENT_ID)!!
    }

    internal val richTextViewClickListener: RichTextViewOnClickListener by inject()

    internal val mediaPresenter: MediaPreviewListPresenter by presenterInViewModel(
        createPresenter = { scope ->
            getKoinScope().get<MediaPreviewListPresenter> { parametersOf(scope, true) }
        },
        startPresenter = { },
    )

    internal val presenter: CorrectionDetailPresenter by presenterInViewModel(
        createPresenter = { scope ->
            getKoinScope().get<CorrectionDetailPresenter> { parametersOf(scope) }
        },
        startPresenter = { start(elementId) },
        // Forwards the presenter's navigation events to the forum navigator
        bindNavigation = { navigation.collect(forumNavigator::navigate) },
    )

    /**
     * Declared after presenter but still usable from its binding, because inject resolves lazily
     * on first access. The activity itself is passed to the navigator.
     */
    private val forumNavigator: ForumNavigator by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupMediaPresenter()
        setContent {
            M360Theme {
                CorrectionDetailPage(
                    uiModel = presenter.uiModel.collectAsState(),
                    mediaUiModel = mediaPresenter.uiModel.collectAsState(),
                    richTextViewOnClickListener = richTextViewClickListener,
                    onForumLinkClicked = remember(presenter) { presenter::onForumLinkClicked },
                    onBackArrowClicked = remember(presenter) { presenter::onQuitScreen },
                    onQuit = remember(this) { this::finish },
                    answerToCorrection = remember(presenter) { presenter::onSaveUserAnswer },
                    createForumParticipation = remember(presenter) { presenter::onCreateForumParticipation },
                    openForumTag = remember(presenter) { presenter::onForumTagClicked },
                    openForumParticipation = remember(presenter) { presenter::onForumParticipationClicked },
                    onRefresh = remember(presenter) { presenter::reload },
                    onElementClicked = remember(this) {
                        { mediaId: Id<*> -> mediaPresenter.onMediaSelected(mediaId.raw) }
                    },
                    openTocClicked = remember(this) { { presenter.start(elementId) } },
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from another screen, so the data is refreshed
        // each time it becomes visible.
        presenter.reload()
    }

    /**
     * Feeds the media presenter from the correction state. Nothing else supplies it, which is why
     * its startPresenter is empty.
     */
    private fun setupMediaPresenter() {
        repeatWhenStarted {
            // States without medias are skipped, and an equal list is not pushed again. A newer
            // list cancels a setMedias call that is still running.
            presenter.uiModel
                .mapNotNull { it.medias }
                .distinctUntilChanged()
                .collectLatest { medias -> mediaPresenter.setMedias(medias) }
        }
    }

    companion object {

        private const val ELEMENT_ID = "element_id"

        fun createIntent(
            context: Context,
            elementId: String
        ): Intent {
            return Intent(context, CorrectionDetailActivity::class.java).apply {
                putExtra(ELEMENT_ID, elementId)
            }
        }

        const val TOOLBAR_COLLAPSED_HEIGHT = 56
        const val TOOLBAR_EXPANDED_HEIGHT = 164
    }
}
