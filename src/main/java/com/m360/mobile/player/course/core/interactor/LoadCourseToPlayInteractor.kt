/*
 * Chooses between the downloaded copy of a course and the server, then starts the matching offline
 * or online attempt, passing the restart flag through. The offline branch runs only when the
 * caller reports being offline and GetIsCourseDownloadedHelper confirms the download. Otherwise
 * the course comes from CourseRepository. Any exception from either branch is caught and returned
 * as Response.Failure, so callers handle only the two Response cases.
 */
package com.m360.mobile.player.course.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.attempt.core.entity.Attempt
import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.player.course.core.boundary.CourseContextRepository
import com.m360.mobile.player.course.core.entity.CourseToPlay
import com.m360.mobile.sharedmode.core.boundary.ProgramOfflineRepository
import com.m360.mobile.sharedmode.core.interactor.GetIsCourseDownloadedHelper
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.workspace.core.boundary.SessionWorkspaceRepository

/**
 * Loads a course and the learner's attempt at it (resumed, or a new one when [execute] restarts);
 * offline, a downloaded course and an attempt kept on the device.
 */
@Suppress("LongParameterList")
class LoadCourseToPlayInteractor(
    private val courseRepository: CourseRepository,
    private val offlineContentRepository: OfflineContentRepository,
    private val getIsCourseDownloadedHelper: GetIsCourseDownloadedHelper,
    accountRepository: AccountRepository,
    userRepository: UserRepository,
    private val attemptRepository: AttemptRepository,
    programOfflineRepository: ProgramOfflineRepository,
    sessionWorkspaceRepository: SessionWorkspaceRepository,
    courseContextRepository: CourseContextRepository,
    pathRepository: PathRepository,
    localeRepository: LocaleRepository,
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(courseId: String, restart: Boolean, isOffline: Boolean): Response = try {
        if (isOffline && getIsCourseDownloadedHelper.isCourseDownloaded(courseId)) {
            // The !! relies on the download check agreeing with what the repository stored; a
            // missing copy throws here and is returned as a Failure.
            val course = offlineContentRepository.getCourseToPlay(courseId)!!
            Response.Success(course, attemptRepository.startOfflineAttempt(courseId, restart), isOffline = true)
        } else {
            // Being offline without a download also lands here, so the course is still requested
            // from the server.
            val course = courseRepository.getCourseToPlay(courseId)
            Response.Success(course, attemptRepository.startAttempt(courseId, restart))
        }
    } catch (e: Exception) {
        Response.Failure(e)
    }

    sealed interface Response {
        /**
         * isOffline is true only in the downloaded branch, e.g. an offline call for a course that
         * was never downloaded still gives false.
         */
        data class Success(val course: CourseToPlay, val attempt: Attempt, val isOffline: Boolean = false) : Response
        data class Failure(val error: Throwable) : Response
    }
}
