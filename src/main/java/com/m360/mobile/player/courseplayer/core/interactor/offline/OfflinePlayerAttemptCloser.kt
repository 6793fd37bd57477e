/*
 * Closing happens in two steps in a fixed order: save a copy of the attempt, then ask the
 * scheduler to run the offline attempts sync job. The result string comes from
 * AttemptResultCalculator, and completedAt is the device clock in epoch milliseconds.
 * CoursePlayerPresenter.onEndReached calls close after forcing progress to complete.
 */
package com.m360.mobile.player.courseplayer.core.interactor.offline

import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.attempt.core.entity.Attempt
import com.m360.mobile.offline.sync.service.SyncOfflineAttemptsJobServiceScheduler
import com.m360.mobile.player.courseplayer.core.interactor.AttemptResultCalculator
import com.m360.mobile.program.core.boundary.PlayerProgramRepository

/**
 * Closes an attempt played offline: stores it finished, with its result, and schedules its upload.
 */
class OfflinePlayerAttemptCloser(
    private val attemptRepository: AttemptRepository,
    private val attemptResultCalculator: AttemptResultCalculator,
    private val syncOfflineAttemptsJobServiceScheduler: SyncOfflineAttemptsJobServiceScheduler,
    playerProgramRepository: PlayerProgramRepository,
) {
    /**
     * Runs synchronously on the caller's thread and returns nothing. The caller's attempt object
     * is not changed; only the saved copy carries the new fields.
     */
    fun close(attempt: Attempt) {
        // The result is computed from the attempt as passed in, so callers must set progress
        // first. For example, progress 100 gives success and 99 gives failure.
        attemptRepository.saveOfflineAttempt(
            attempt.copy(
                isFinished = true,
                result = attemptResultCalculator.calculate(attempt),
                completedAt = System.currentTimeMillis(),
            ),
        )
        // Called only after saveOfflineAttempt returns, so the finished copy has been handed to
        // the repository before a sync is scheduled.
        syncOfflineAttemptsJobServiceScheduler.schedule()
    }
}
