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
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LearnerCorrectionDetailActivity : AppCompatActivity() {
    private val playerRetryNavigator: PlayerRetryNavigator by inject { parametersOf(this) }
    private val forumNavigator: ForumNavigator by inject { parametersOf(this) }

    /**
     * Read from the ELEMENT_ID extra, so this activity must be launched through createIntent.
     */
    internal val correctionId: String by extra(ELEMENT_ID)

    internal val richTextClickListener by inject<RichTextViewOnClickListener> { parametersOf(this) }

    internal val mediaPresenter by presenterInViewModel(
        createPresenter = { presenterScope ->
            getKoinScope().get<MediaPreviewListPresenter> { parametersOf(presenterScope, false) }
        },
        startPresenter = { },
    )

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
        setupMediaPresenter()
        setContent {
            M360Theme {
                val uiState = presenter.uiModel.collectAsState()
                val mediaPreviewModels = mediaPresenter.uiModel.collectAsState()
                // The callbacks are wrapped in remember so the page gets the same lambda instances
                // across recompositions.
                LearnerCorrectionDetailPage(
                    uiState = uiState,
                    mediaPreviewUiState = mediaPreviewModels,
                    onMediaPreviewClicked = remember { { id -> mediaPresenter.onMediaSelected(id.raw) } },
                    richTextViewOnClickListener = richTextClickListener,
                    onRefresh = remember { { presenter.start(correctionId, forceReload = true) } },
                    onBackClicked = remember { ::finish },
                    onRetryClicked = remember { { presenter.retry(correctionId) } },
                    onOpenForumClicked = remember(presenter) { presenter::onOpenForumClicked },
                    onRetakeClicked = remember(presenter) { presenter::onRetakeClicked },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one after onCreate, so the correction is
        // refreshed when the user returns from a retake or the forum.
        presenter.start(correctionId, forceReload = true)
    }

    private fun setupMediaPresenter() {
        // The media list comes from the correction's model rather than its own load. Models with
        // no medias are skipped, and an unchanged list is not pushed again. collectLatest drops a
        // pending setMedias when a newer list arrives.
        repeatWhenStarted {
            presenter.uiModel
                .mapNotNull { uiModel -> uiModel.medias }
                .distinctUntilChanged()
                .collectLatest { medias -> mediaPresenter.setMedias(medias) }
        }
    }

    /**
     * Only player-retry and forum destinations are routed. Any other navigation is reported
     * instead of thrown, so the screen stays open.
     */
    private fun navigate(navigation: Navigation) {
        when (navigation) {
            is PlayerRetryNavigation -> playerRetryNavigator.navigate(navigation)
            is ForumNavigation -> forumNavigator.navigate(navigation)
            else -> report(IllegalArgumentException("Navigation $navigation is not handled"))
        }
    }

    companion object {
        private const val ELEMENT_ID = "element_id"

        fun createIntent(
            context: Context,
            elementId: String,
        ): Intent {
            return Intent(context, LearnerCorrectionDetailActivity::class.java)
                .putExtra(ELEMENT_ID, elementId)
        }
    }
}
