/*
 * Backs AttemptRepository with two stores. AttemptApi serves online attempts, and the database's
 * attempt queries hold the attempts kept on the device, filtered by the current account user's raw
 * id. Offline attempts are created and resumed from that table and saved with isUploaded false.
 * uploadOfflineAttempts later pushes them and flags each row once its upload returns. getCourseEnd
 * asks the server first and falls back to the newest finished local attempt only when that call
 * throws.
 */
package com.m360.mobile.attempt.data

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.attempt.core.entity.Attempt
import com.m360.mobile.attempt.data.api.ApiAttempt
import com.m360.mobile.attempt.data.api.AttemptApi
import com.m360.mobile.database.M360Database
import com.m360.mobile.database.attempt.DbAttempt
import com.m360.mobile.player.courseelements.core.entity.CourseEnd
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.getOrThrow
import java.util.UUID

/**
 * Online attempts live on the server; attempts closed offline wait in the attempts table until
 * they are uploaded.
 */
class AttemptRepositoryImpl(
    private val attemptApi: AttemptApi,
    private val database: M360Database,
    private val accountRepository: AccountRepository,
) : AttemptRepository {

    /**
     * There is no local fallback; a network or status failure propagates.
     */
    override suspend fun startAttempt(courseId: String, restart: Boolean): Attempt =
        attemptApi.startAttempt(courseId, restart).toAttempt()

    @Suppress("TooGenericExceptionCaught")
    override suspend fun getAttempts(courseId: String): Either<List<Attempt>, Throwable> = try {
        Success(attemptApi.getAttempts(courseId).map { it.toAttempt() })
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun startOfflineAttempt(courseId: String, restart: Boolean): Attempt {
        val authorId = accountRepository.getAccountUser().getOrThrow().id.raw
        // Picks the newest unfinished row by createdAt; with rows created at 100 and 200, the one
        // at 200 is resumed.
        val current = offlineAttempts(authorId, courseId).filter { !it.isFinished }.maxByOrNull { it.createdAt }
        if (current != null && !restart) {
            // Rebuilt positionally from the row. Its courseElementIds column fills
            // answeredElementIds, and completedAt and score are left at their null defaults.
            return with(current) {
                Attempt(
                    id, courseId, authorId, pathSessionId, progress, lastPlayedElementId, courseElementIds, isFinished, result,
                    createdAt,
                )
            }
        }
        // Reached on restart or when no row is unfinished. Older unfinished rows stay in the
        // table, but the new row's later createdAt makes it the one resumed next time.
        return Attempt(
            id = "offline_${UUID.randomUUID()}", courseId = courseId, authorId = authorId, pathSessionId = null,
            progress = 0, lastPlayedElementId = null, answeredElementIds = emptySet(), isFinished = false, result = null,
            createdAt = System.currentTimeMillis(),
        ).also(::saveOfflineAttempt)
    }

    /** Offline, the score is the share of the course played, and retry, reactions and next step are off. */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun getCourseEnd(courseId: String): CourseEnd = try {
        // result is compared with SUCCESS, so any other string gives a non-success end.
        with(attemptApi.getCourseEnd(courseId)) {
            CourseEnd(result == SUCCESS, score, isRetryEnabled, isReactionsEnabled, nextStepCourseId)
        }
    } catch (e: Exception) {
        // Any exception from the server call, not only a lost connection, switches to the local
        // rows.
        val authorId = accountRepository.getAccountUser().getOrThrow().id.raw
        // Takes the newest finished row by completedAt, where a null counts as 0. When there is no
        // such row, the server's exception is rethrown.
        val attempt = offlineAttempts(authorId, courseId).filter { it.isFinished }.maxByOrNull { it.completedAt ?: 0 }
            ?: throw e
        // The score is the row's progress as an Int, so progress 80 gives score 80.
        CourseEnd(
            attempt.result == SUCCESS, attempt.progress.toInt(),
            isRetryEnabled = false, isReactionsEnabled = false, nextStepCourseId = null,
        )
    }

    /**
     * Returns every row of this author and course, uploaded or not; callers filter on isFinished.
     */
    private fun offlineAttempts(authorId: String, courseId: String) =
        database.attemptQueries.getAttemptsForAuthorAndCourse(authorId, courseId).executeAsList()

    /**
     * Stored as not uploaded with syncedAt 0. Columns the Attempt lacks get null, empty or false,
     * and score is not stored.
     */
    override fun saveOfflineAttempt(attempt: Attempt) = with(attempt) {
        database.attemptQueries.insert(
            DbAttempt(
                id, createdAt, authorId, courseId, null, answeredElementIds, progress, lastPlayedElementId,
                null, emptyList(), result, isFinished, isUploaded = false, syncedAt = 0, language = null,
                trainingName = null, pathSessionId, data_ = null, rusticiRegistrationId = null, isLegacyScorm = false,
                completedAt,
            ),
        )
    }

    /**
     * Each attempt is uploaded before its row is rewritten with isUploaded true and the current
     * time. If an upload throws, the loop stops there: earlier rows stay marked and the rest wait
     * for the next call.
     */
    override suspend fun uploadOfflineAttempts() {
        val authorId = accountRepository.getAccountUser().getOrThrow().id.raw
        database.attemptQueries.getAttemptsForAuthor(authorId).executeAsList()
            .filter { it.isFinished && !it.isUploaded }
            .forEach { attempt ->
                attemptApi.uploadOfflineAttempt(
                    with(attempt) {
                        ApiAttempt(
                            id, courseId, authorId, pathSessionId, progress, lastPlayedElementId, courseElementIds,
                            isFinished, result, createdAt, completedAt,
                        )
                    },
                )
                database.attemptQueries.insert(attempt.copy(isUploaded = true, syncedAt = System.currentTimeMillis()))
            }
    }

    private fun ApiAttempt.toAttempt() = Attempt(
        id, courseId, authorId, pathSessionId, progress, lastPlayedElementId, answeredElementIds, isFinished, result,
        createdAt, completedAt, score,
    )

    companion object {
        const val SUCCESS = "success"
    }
}
