/*
 * Loads the course and its attempt through LoadCourseToPlayInteractor and turns them into pager
 * pages, publishing Error or Content on uiModel. The last successful response is kept in played.
 * onEndReached reuses it to close an unfinished offline attempt through OfflinePlayerAttemptCloser
 * and then rebuilds the pages with a finished End page. onEndReached does nothing until a start
 * has succeeded.
 */
package com.m360.mobile.player.courseplayer.ui.presenter

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.player.course.core.interactor.LoadCourseToPlayInteractor
import com.m360.mobile.player.courseplayer.core.interactor.offline.OfflinePlayerAttemptCloser
import com.m360.mobile.player.courseplayer.ui.CoursePlayerUiModel
import com.m360.mobile.player.courseplayer.ui.CoursePlayerUiModel.Content.Page
import com.m360.mobile.util.error.toM360Error
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The course player: a page per element of the course (a correction once answered), then the end.
 */
class CoursePlayerPresenter(
    scope: CoroutineScope,
    private val interactor: LoadCourseToPlayInteractor,
    private val errorUiModelMapper: ErrorUiModelMapper,
    private val offlinePlayerAttemptCloser: OfflinePlayerAttemptCloser,
) : CoroutineScope by scope {

    /**
     * Starts at Loading. start does not reset it, so a second start keeps showing the old state
     * until the new load finishes.
     */
    private val _uiModel = MutableStateFlow<CoursePlayerUiModel>(CoursePlayerUiModel.Loading)
    val uiModel: StateFlow<CoursePlayerUiModel> = _uiModel
    /**
     * Null until a start succeeds. A later failed start leaves it unchanged, and onEndReached
     * replaces it with the closed copy.
     */
    private var played: LoadCourseToPlayInteractor.Response.Success? = null

    /**
     * Each call launches a new coroutine in the delegated scope, and an earlier load is not
     * cancelled.
     */
    fun start(courseId: String, restart: Boolean, isOffline: Boolean) = launch {
        // The also call stores the success in played before content builds the pages from it.
        _uiModel.value = when (val response = interactor.execute(courseId, restart, isOffline)) {
            is LoadCourseToPlayInteractor.Response.Failure ->
                CoursePlayerUiModel.Error(errorUiModelMapper.mapError(response.error.toM360Error()))
            is LoadCourseToPlayInteractor.Response.Success -> content(courseId, response.also { played = it })
        }
    }

    /** Offline, reaching the end closes the attempt on the device; the end page then shows its result. */
    fun onEndReached() {
        // Returns without effect when nothing has loaded, when the load was online, or when the
        // attempt is already finished. After one close, the stored attempt is finished, so a
        // second call stops here.
        val response = played?.takeIf { it.isOffline && !it.attempt.isFinished } ?: return
        // Progress is forced to complete so that the calculator yields success. For example, an
        // attempt at 60 is saved as 100.
        val attempt = response.attempt.copy(progress = COMPLETE)
        // Runs on the caller's thread, because neither this method nor close suspends.
        offlinePlayerAttemptCloser.close(attempt)
        // Only isFinished is set on this local copy; result and completedAt exist only on the
        // saved copy. Storing it in played makes a repeated call stop at the guard.
        val closed = response.copy(attempt = attempt.copy(isFinished = true)).also { played = it }
        // Uses the attempt's courseId here, whereas start passes its own argument.
        _uiModel.value = content(attempt.courseId, closed)
    }

    private fun content(courseId: String, response: LoadCourseToPlayInteractor.Response.Success) = with(response) {
        // Falls back to the first element when the attempt has no last played element. With no
        // elements, activeId is null and the pages are just End.
        val activeId = attempt.lastPlayedElementId ?: course.elements.firstOrNull()?.id?.raw
        val social = course.isSocialActionsEnabled
        // For example, with elements a, b and c, a answered and b last played, the pages are
        // Correction(a), CourseElement(b, active), CourseElement(c), End.
        CoursePlayerUiModel.Content(
            course.elements.map { element ->
                if (element.id.raw in attempt.answeredElementIds) {
                    Page.Correction(element, courseId, social)
                } else {
                    // Both sides are raw ids. If the last played element has been answered, no
                    // CourseElement page is active.
                    Page.CourseElement(element, courseId, attempt.id, attempt.pathSessionId, element.id.raw == activeId, social)
                }
            } + Page.End(attempt.isFinished, courseId, social, attempt.pathSessionId),
        )
    }

    private companion object {
        /**
         * Matches the threshold in AttemptResultCalculator, so an attempt closed here is always
         * calculated as success.
         */
        const val COMPLETE = 100L
    }
}
