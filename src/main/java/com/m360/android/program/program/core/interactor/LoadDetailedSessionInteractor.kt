/*
 * Assembles a DetailedSession for one program in a fixed order: the account user first, then the
 * program and the user's status, then course, attempt and author lookups for each module. Those
 * lookups are combined into each module's progress and enabled flag. The program and the status
 * come through ProgramRepository, which reads from the network or from the device store. The
 * registration state is delegated to LoadRegistrationState. Any exception along the way turns the
 * whole result into a Failure rather than a partial session. Failed author or course lookups only
 * leave the matching fields null.
 */
package com.m360.android.program.program.core.interactor

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.program.core.entity.DetailedModule
import com.m360.android.program.program.core.entity.DetailedSession
import com.m360.android.program.program.core.interactor.util.LoadRegistrationState
import com.m360.android.program.program.core.interactor.util.LoadSessionStatus
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.program.core.entity.Program
import com.m360.mobile.program.core.entity.ProgramStatus
import com.m360.mobile.training.core.entity.Progress
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Id
import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.Success
import com.m360.mobile.util.getOrNull
import com.m360.mobile.util.getOrThrow

class LoadDetailedSessionInteractor(
    private val programRepository: ProgramRepository,
    private val courseRepository: CourseRepository,
    private val mediaRepository: MediaRepository,
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val attemptRepository: AttemptRepository,
    private val loadSessionStatus: LoadSessionStatus,
    private val loadRegistrationState: LoadRegistrationState,
    private val localeRepository: LocaleRepository,
) {

    /**
     * The program with its modules, the user's status and registration state. Modules up to the
     * user's current one are open; a course module's progress comes from the user's attempts, a
     * finished one succeeding with a score of at least the module's minScoreForSuccess.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun load(programId: String): Either<DetailedSession, Throwable> = try {
        // Throws, and is caught below, when no account user is available. The raw id keys the
        // status lookup and the registration check.
        val userId = accountRepository.getAccountUser().getOrThrow().id.raw
        // Can throw when offline and the program was never stored on the device.
        val program = programRepository.getProgram(programId)
        // Null means the user is not a member. That null disables every module, and the status
        // falls back to an empty one with currentModule 0.
        val status = loadSessionStatus(programId, userId)
        // Members get modules 0 through currentModule inclusive. For example, currentModule 2
        // enables positions 0, 1 and 2.
        val currentModule = status?.currentModule ?: 0
        // remainingSeats is null without an open-user limit. Otherwise it is the limit minus the
        // open-user count, floored at 0. For example, a limit of 10 with 12 open users gives 0,
        // and a missing count counts as 0.
        Success(
            DetailedSession(
                session = DetailedSession.Session(
                    id = program.id,
                    name = program.title,
                    description = program.description,
                    remainingSeats = program.openUserLimit?.let { (it - (program.openUserCount ?: 0)).coerceAtLeast(0) },
                    runningState = program.runningState,
                ),
                userId = userId,
                authorName = userRepository.getUser(Id(program.author)).getOrNull()?.name,
                media = program.mainMediaId?.let { Media(Id(it)) },
                offlineState = if (program.downloaded) DownloadState.DOWNLOADED else DownloadState.DOWNLOADABLE,
                modules = program.modules.mapIndexed { position, module ->
                    val course = module.courseId?.let { courseRepository.getCourse(it).getOrNull() }
                    // Modules without a course, or whose attempts fail to load, get an empty list.
                    // Such a module shows no progress instead of failing the session.
                    val attempts = module.courseId?.let { attemptRepository.getAttempts(it).getOrNull() }.orEmpty()
                    // A module succeeds when any finished attempt reaches the threshold, with a
                    // missing score counting as 0. With minScoreForSuccess 0, any finished attempt
                    // succeeds.
                    val isSucceeded = attempts.any { it.isFinished && (it.score ?: 0) >= module.minScoreForSuccess }
                    // position is the module's index in the program's list, so it always matches
                    // the enable check.
                    DetailedModule(
                        module = module,
                        position = position,
                        courseId = module.courseId,
                        type = module.type,
                        course = course,
                        courseName = module.name,
                        courseDuration = course?.duration,
                        authorId = course?.authorId,
                        authorName = course?.authorId?.let { userRepository.getUser(it).getOrNull()?.name },
                        progress = when {
                            // The order matters here: success wins over any later attempt. For
                            // example, with a threshold of 70, attempts [finished 80, running 40]
                            // still give Success.
                            isSucceeded -> Progress.Success
                            // No attempts means the module was never started, so progress is null.
                            attempts.isEmpty() -> null
                            // Otherwise only the last attempt decides: Failure if it is finished,
                            // else its progress truncated to Int.
                            attempts.last().isFinished -> Progress.Failure
                            else -> Progress.Running(attempts.last().progress.toInt())
                        },
                        isEnabled = status != null && position <= currentModule,
                        hasSuccessCondition = module.minScoreForSuccess > 0,
                        minScoreForSuccess = module.minScoreForSuccess,
                        isSucceeded = isSucceeded,
                    )
                },
                status = status ?: ProgramStatus(programId, userId, 0, emptyMap(), false, false, null),
                registrationState = loadRegistrationState(program, status != null, userId),
            ),
        )
    } catch (e: Exception) {
        // Every exception from the steps above, including repository calls that throw, ends up
        // here as a Failure.
        Failure(e)
    }
}
