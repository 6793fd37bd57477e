/*
 * Drives the course end page. start stores the course id and loads the end element, publishing
 * Loading and then Content or Error on uiModel. Retry and close actions emit navigation events on
 * a shared flow. Every action launches in the injected scope, which the class delegates to. start
 * must run before onRetry or onErrorRetry, because both read the lateinit course id.
 */
package com.m360.mobile.player.courseelements.ui.end.presenter

import com.m360.mobile.course.navigation.CourseNavigation
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.player.courseelements.core.interactor.LoadCourseEndElementInteractor
import com.m360.mobile.player.courseelements.ui.end.CourseEndUiModel
import com.m360.mobile.player.navigation.PlayerRetryNavigation
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.navigation.Navigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The end page of the player: the attempt's result, retry, and close or continue to the next step.
 */
class CourseEndPresenter(
    scope: CoroutineScope,
    private val uiModelMapper: CourseEndUiModelMapper,
    private val errorUiModelMapper: ErrorUiModelMapper,
    private val interactor: LoadCourseEndElementInteractor,
) : CoroutineScope by scope {

    /**
     * Backing state. Besides load, onClose reads it to find the next step.
     */
    private val _uiModel = MutableStateFlow<CourseEndUiModel>(CourseEndUiModel.Loading)
    /**
     * Read-only view for the page. It starts at Loading.
     */
    val uiModel: StateFlow<CourseEndUiModel> = _uiModel
    /**
     * A MutableSharedFlow created with default settings has no replay or buffer. An event emitted
     * while nothing collects is dropped, and with collectors emit suspends until each one receives
     * it.
     */
    val navigation = MutableSharedFlow<Navigation>()
    /**
     * Set only by start. Reading it before start throws inside the launched coroutine.
     */
    private lateinit var courseId: String

    /**
     * Stores the id before load, because load and onRetry read it later.
     */
    fun start(courseId: String) {
        this.courseId = courseId
        load()
    }

    /**
     * Reloads with the stored course id and passes through Loading again.
     */
    fun onErrorRetry() = load()

    /**
     * Emits Retry with the id stored by start, whatever the current uiModel is.
     */
    fun onRetry() = launch { navigation.emit(PlayerRetryNavigation.Retry(courseId)) }

    /** Goes to the next step when there is one, else leaves the player. */
    fun onClose() = launch {
        // While the state is Loading or Error, the cast yields null, so closing then leaves the
        // player even if the course has a next step.
        val nextStep = (_uiModel.value as? CourseEndUiModel.Content)?.nextStep
        navigation.emit(if (nextStep != null) CourseNavigation(nextStep) else CourseEndNavigation.Close)
    }

    /**
     * Each call launches a new coroutine without cancelling an earlier one, so the last load to
     * finish sets the state.
     */
    private fun load() = launch {
        // StateFlow skips equal values, so on the first load this set changes nothing. After an
        // Error it shows Loading again.
        _uiModel.value = CourseEndUiModel.Loading
        // The when over the sealed response is exhaustive. A failure passes through toM360Error
        // before it is mapped.
        _uiModel.value = when (val response = interactor.execute(courseId)) {
            is LoadCourseEndElementInteractor.Response.Success -> uiModelMapper.map(response.courseEnd)
            is LoadCourseEndElementInteractor.Response.Failure ->
                CourseEndUiModel.Error(errorUiModelMapper.mapError(response.error.toM360Error()))
        }
    }
}

/**
 * Navigation specific to the end page. onClose emits Close when there is no next step.
 */
sealed class CourseEndNavigation : Navigation() {
    data object Close : CourseEndNavigation()
}
