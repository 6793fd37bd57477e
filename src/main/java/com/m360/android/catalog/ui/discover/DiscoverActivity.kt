/*
 * Shows a group's catalog in Compose: the title from the intent, then a body chosen by the
 * presenter's UI model, with an alert banner that slides in at the bottom. The presenter is built
 * from Koin and started with the group id and language extras. Its navigation goes to the injected
 * DiscoverNavigator. Alerts arrive on their own flow and are copied into local state, which drives
 * the banner's visibility.
 */
package com.m360.android.catalog.ui.discover

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.m360.android.R
import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.placeholder.PlaceholderView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.catalog.navigation.DiscoverNavigator
import com.m360.mobile.catalog.ui.model.DiscoverSectionUiModel
import com.m360.mobile.catalog.ui.model.DiscoverSectionUiModel.Trainings.Training
import com.m360.mobile.catalog.ui.model.DiscoverUiModel
import com.m360.mobile.catalog.ui.presenter.DiscoverPresenter
import com.m360.mobile.design.TrainingProgress
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/** A group's catalog: its sections of slides and trainings. */
class DiscoverActivity : AppCompatActivity() {

    /**
     * Extras are read on each invoke, not once. A missing title or language throws an
     * IllegalStateException that names the key.
     */
    private val title = RequiredStringExtra(this, EXTRA_TITLE)
    private val language = RequiredStringExtra(this, EXTRA_LANGUAGE)
    private val groupId = OptionalStringExtra(this, EXTRA_GROUP_ID)

    /**
     * The three lambdas build the presenter from Koin with the given scope, start it with the
     * extras, and forward each navigation it emits to discoverNavigator.
     */
    private val presenter by presenterInViewModel<DiscoverPresenter>(
        createPresenter = { scope -> get { parametersOf(scope) } },
        startPresenter = { start(groupId(), language()) },
        bindNavigation = { navigation.collect(discoverNavigator::navigate) },
    )
    /**
     * Koin's inject resolves on first use, with this activity as parameter, so the navigator
     * launches screens from it.
     */
    private val discoverNavigator: DiscoverNavigator by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            M360Theme {
                val uiModel by presenter.uiModel.collectAsState()
                // Starts hidden with an empty message, so no banner shows until the presenter
                // emits an alert.
                val alertState = remember { mutableStateOf(DiscoverPresenter.Alert("", null, visible = false)) }
                val clipboard = LocalClipboardManager.current
                // Keyed on Unit, the collection starts once when the content enters composition
                // and is not restarted by recompositions. Each alert replaces the one held.
                LaunchedEffect(Unit) { presenter.alert.collect { alertState.value = it } }
                // Box stacks its children, so the banner draws over the column.
                Box(Modifier.fillMaxSize()) {
                    Column {
                        Text(title(), Modifier.padding(16.dp))
                        DiscoverContent(uiModel, presenter)
                    }
                    AnimatedVisibility(alertState.value.visible, Modifier.align(Alignment.BottomCenter)) {
                        // AlertBannerContent returns a function, which is invoked here with the
                        // AnimatedVisibilityScope as its argument.
                        AlertBannerContent(clipboard, alertState)(this)
                    }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_LANGUAGE = "language"
        private const val EXTRA_GROUP_ID = "groupId"

        /**
         * Writes the extras under the same keys the properties above read. A null groupId is
         * stored as a null extra.
         */
        fun createIntent(context: Context, title: String, language: String, groupId: String?): Intent =
            Intent(context, DiscoverActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_LANGUAGE, language)
                .putExtra(EXTRA_GROUP_ID, groupId)
    }
}

@Composable
private fun DiscoverContent(uiModel: DiscoverUiModel, presenter: DiscoverPresenter) {
    // One view per UI model case: Loading, Error with retry, Empty with a go-back-to-root-group
    // action, OfflineContent listing trainings under an offline title, and Content listing
    // sections.
    when (uiModel) {
        DiscoverUiModel.Loading -> LoadingView()
        is DiscoverUiModel.Error -> ErrorPlaceholderView(uiModel.error, onRetry = presenter::onRetry)
        is DiscoverUiModel.Empty -> PlaceholderView(
            description = uiModel.message,
            icon = uiModel.illustration,
            title = uiModel.title,
            primaryActionText = uiModel.goBackRootGroupAction,
            primaryAction = presenter::onGoBackRootGroup,
        )
        is DiscoverUiModel.OfflineContent -> Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(stringResource(R.string.discover_offline_title))
            uiModel.trainings.forEach { TrainingView(it) }
        }
        is DiscoverUiModel.Content -> Column(Modifier.verticalScroll(rememberScrollState())) {
            // Each section renders with its own 16 dp padding inside one scrolling column.
            uiModel.sections.forEach { SectionView(it, presenter) }
        }
    }
}

@Composable
private fun SectionView(section: DiscoverSectionUiModel, presenter: DiscoverPresenter) {
    Column(Modifier.padding(16.dp)) {
        when (section) {
            is DiscoverSectionUiModel.Slides -> section.slides.forEach { slide ->
                Text(slide.title, Modifier.clickable { presenter.onSlideClick(slide) }.padding(vertical = 8.dp))
            }
            is DiscoverSectionUiModel.Trainings -> {
                // The title takes the remaining width through weight, which pushes the show-all
                // label to the row's end.
                Row {
                    Text(section.title, Modifier.weight(1f))
                    if (section.showAll) Text(stringResource(R.string.discover_show_all))
                }
                section.trainings.forEach { TrainingView(it) }
                // A section without discoverMore ends after its trainings.
                section.discoverMore?.let {
                    Text(it.title)
                    Text(it.body)
                }
            }
        }
    }
}

@Composable
private fun TrainingView(training: Training) {
    when (training) {
        // A training that is still loading shows a placeholder line instead of its data.
        Training.Loading -> Text(stringResource(R.string.discover_training_loading), Modifier.padding(vertical = 8.dp))
        is Training.Data -> Row(Modifier.padding(vertical = 8.dp)) {
            // A missing course name shows as an empty text rather than failing.
            Text(training.training.courseName.orEmpty(), Modifier.weight(1f))
            // A Progress value renders as a number with a percent sign, so 40 becomes "40 %". A
            // Status shows its text, and a null progress shows nothing.
            when (val progress = training.training.progress) {
                is TrainingProgress.Progress -> Text("${progress.progress} %")
                is TrainingProgress.Status -> Text(progress.text)
                null -> Unit
            }
        }
    }
}
