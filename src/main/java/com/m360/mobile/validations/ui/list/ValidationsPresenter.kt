/*
 * Holds both tabs of the corrections list. start collects the repository filter and reloads on
 * each value, and load fetches pending and done in parallel, then publishes Content, or Error if
 * either request fails. Each new load cancels the previous job, so only the latest one publishes.
 * The active tab is kept in a field so that reloads keep it.
 */
package com.m360.mobile.validations.ui.list

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.util.Either
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.ui.formatShortDate
import com.m360.mobile.validations.core.entity.CorrectionSummary
import com.m360.mobile.validations.data.ValidationsRepository
import com.m360.mobile.validations.navigation.ValidationsNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The validator's submissions to correct (pending) and corrected (done), loaded with the
 * repository's filter and reloaded whenever it changes.
 */
class ValidationsPresenter(
    private val coroutineScope: CoroutineScope,
    private val repository: ValidationsRepository,
    private val errorUiModelMapper: ErrorUiModelMapper,
) {
    private val mutableUiModel = MutableStateFlow<ValidationsUiModel>(ValidationsUiModel.Loading)
    val uiModel: StateFlow<ValidationsUiModel> = mutableUiModel

    private val mutableNavigation = MutableSharedFlow<ValidationsNavigation>(extraBufferCapacity = 1)
    val navigation: Flow<ValidationsNavigation> = mutableNavigation

    private var activeTab = Tab.PENDING
    private var loading: Job? = null

    fun start() {
        coroutineScope.launch {
            // A StateFlow hands its current value to a new collector, so this also performs the
            // first load. Later loads follow each distinct filter that is applied.
            repository.filter.collect { load(ValidationsUiModel.Reloading) }
        }
    }

    fun onRefresh() {
        // When content is shown, the lists stay on screen with the refresh indicator; otherwise
        // the screen falls back to Loading.
        val content = uiModel.value as? ValidationsUiModel.Content
        load(content?.copy(isRefreshing = true) ?: ValidationsUiModel.Loading)
    }

    fun onRetry() = load(ValidationsUiModel.Loading)

    fun onTabSelected(tab: Tab) {
        // A load that finishes later reads this field, so it builds its Content with the new tab.
        activeTab = tab
        (uiModel.value as? ValidationsUiModel.Content)?.let { mutableUiModel.value = it.copy(activeTab = tab) }
    }

    fun onSelected(correctionId: String) {
        mutableNavigation.tryEmit(ValidationsNavigation.OpenCorrection(correctionId))
    }

    fun onFilterClicked() {
        mutableNavigation.tryEmit(ValidationsNavigation.OpenFilters)
    }

    private fun load(whileLoading: ValidationsUiModel) {
        mutableUiModel.value = whileLoading
        // Cancelling keeps an older, slower load from overwriting the result of a newer filter or
        // refresh.
        loading?.cancel()
        loading = coroutineScope.launch {
            // Both requests start before either is awaited, so they run at the same time.
            val pending = async { repository.getCorrections(done = false) }
            val done = async { repository.getCorrections(done = true) }
            val pendingResult = pending.await()
            val doneResult = done.await()
            mutableUiModel.value = when {
                // A pending failure wins over a done failure, and one failed tab turns the whole
                // screen into Error. The casts below are reached only when neither result is
                // Second.
                pendingResult is Either.Second ->
                    ValidationsUiModel.Error(errorUiModelMapper.mapError(pendingResult.value.toM360Error()))
                doneResult is Either.Second ->
                    ValidationsUiModel.Error(errorUiModelMapper.mapError(doneResult.value.toM360Error()))
                else -> ValidationsUiModel.Content(
                    activeTab = activeTab,
                    pending = (pendingResult as Either.First).value.toTab(),
                    done = (doneResult as Either.First).value.toTab(),
                    isRefreshing = false,
                )
            }
        }
    }

    private fun List<CorrectionSummary>.toTab(): ValidationTabUiModel =
        if (isEmpty()) {
            ValidationTabUiModel.Empty
        } else {
            ValidationTabUiModel.Content(
                map {
                    // Context joins the program and session names that are not empty: Sales with
                    // an empty session gives Sales, and both names give Sales · Q1.
                    OpenQuestionUiModel(
                        id = it.id,
                        learnerName = it.learnerName,
                        question = it.question,
                        context = listOf(it.programName, it.sessionName).filter(String::isNotEmpty).joinToString(" · "),
                        date = Timestamp(it.submittedAt).formatShortDate(),
                    )
                },
            )
        }
}
