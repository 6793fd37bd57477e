/*
 * Drives the catalog screen in two passes: first the section list is fetched and mapped, then each
 * trainings section fetches its own trainings in a separate coroutine and is replaced in place.
 * uiModel holds the current state, while alert and navigation carry one-shot events. start sets
 * groupId and language, and every later call, including each section load, reads them.
 */
package com.m360.mobile.catalog.ui.presenter

import com.m360.mobile.catalog.core.interactor.GetDiscoverInteractor
import com.m360.mobile.catalog.core.interactor.GetDiscoverItemsInteractor
import com.m360.mobile.catalog.navigation.DiscoverNavigation
import com.m360.mobile.catalog.ui.model.DiscoverSectionId
import com.m360.mobile.catalog.ui.model.DiscoverSectionUiModel
import com.m360.mobile.catalog.ui.model.DiscoverUiModel
import com.m360.mobile.catalog.ui.model.SlideUiModel
import com.m360.mobile.util.Id
import com.m360.mobile.util.coroutines.KmpStateFlow
import com.m360.mobile.util.ui.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A group's catalog: its sections, each filled with its trainings once loaded. */
class DiscoverPresenter(
    private val scope: CoroutineScope,
    private val getDiscoverInteractor: GetDiscoverInteractor,
    private val getDiscoverItemsInteractor: GetDiscoverItemsInteractor,
    private val discoverUiModelMapper: DiscoverUiModelMapper,
) {
    /** A message for a banner; with a url the banner offers to copy it. It hides itself after a while. */
    data class Alert(val alert: String, val url: String?, val visible: Boolean = true)

    private val _uiModel = MutableStateFlow<DiscoverUiModel>(DiscoverUiModel.Loading)
    val uiModel = KmpStateFlow(_uiModel)

    /**
     * With no replay and no buffer, an alert emitted while nothing collects is dropped, not kept
     * for a later collector.
     */
    private val _alert = MutableSharedFlow<Alert>()
    val alert: Flow<Alert> = _alert

    private val _navigation = MutableSharedFlow<DiscoverNavigation>()
    val navigation: Flow<DiscoverNavigation> = _navigation

    private var groupId: String? = null
    /**
     * Stays empty until start sets it.
     */
    private var language = ""

    fun start(groupId: String?, language: String) {
        this.groupId = groupId
        this.language = language
        onRetry()
    }

    fun onRetry() {
        // Set before launching, so the screen shows Loading at once, even when retrying from
        // Error.
        _uiModel.value = DiscoverUiModel.Loading
        // Success is mapped with groupId wrapped as an Id. Offline and Failure are mapped without
        // it. Only a Content result then fans out to one loadTrainings per Trainings section, so
        // Slides rows and the Empty, Error and OfflineContent states trigger no further calls.
        scope.launch {
            _uiModel.value = when (val response = getDiscoverInteractor.execute(groupId, language)) {
                is GetDiscoverInteractor.Response.Success ->
                    discoverUiModelMapper.map(response.sections, groupId?.let { Id(it) }, language)
                is GetDiscoverInteractor.Response.Offline -> discoverUiModelMapper.map(response)
                is GetDiscoverInteractor.Response.Failure -> DiscoverUiModel.Error(discoverUiModelMapper.map(response.error))
            }
            (_uiModel.value as? DiscoverUiModel.Content)?.sections
                ?.filterIsInstance<DiscoverSectionUiModel.Trainings>()
                ?.forEach { loadTrainings(it.sectionId) }
        }
    }

    /** A section whose trainings can't be loaded keeps its placeholders. */
    private fun loadTrainings(sectionId: DiscoverSectionId) {
        // Each section loads on its own coroutine, so rows fill in whatever order their responses
        // arrive.
        scope.launch {
            // The safe cast makes every response that isn't Success end the coroutine.
            val response = getDiscoverItemsInteractor.execute(groupId, sectionId)
                as? GetDiscoverItemsInteractor.Response.Success ?: return@launch
            // update retries on a concurrent change, so two sections finishing together both land
            // without one overwriting the other. If the state is no longer Content, for example
            // because a retry reset it to Loading, the result is dropped.
            _uiModel.update { model ->
                if (model !is DiscoverUiModel.Content) return@update model
                model.copy(
                    sections = model.sections.map {
                        // Only the matching row is rebuilt by the mapper. With rows [Slides A,
                        // Trainings B, Trainings C], a response for B replaces B and keeps A and C
                        // as they were.
                        if (it.sectionId == sectionId) discoverUiModelMapper.map(it, response) else it
                    },
                )
            }
        }
    }

    /** A slide's link opens outside the app: the banner tells so and offers to copy it. */
    fun onSlideClick(slide: SlideUiModel) {
        // If url is null, the alert carries no url.
        scope.launch { _alert.emit(Alert(Strings["discover_slide_link_alert"], slide.url)) }
    }

    fun onGoBackRootGroup() {
        // groupId = null leads to the root catalog, and the current language is kept.
        scope.launch { _navigation.emit(DiscoverNavigation(Strings["discover_title"], language, groupId = null)) }
    }
}
