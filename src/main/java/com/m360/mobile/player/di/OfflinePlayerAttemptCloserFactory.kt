/*
 * Assembles an OfflinePlayerAttemptCloser from four dependencies resolved in the Koin scope: the
 * attempt repository, the result calculator, the offline attempt sync scheduler and the player
 * program repository.
 */
package com.m360.mobile.player.di

import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.offline.sync.service.SyncOfflineAttemptsJobServiceScheduler
import com.m360.mobile.player.courseplayer.core.interactor.AttemptResultCalculator
import com.m360.mobile.player.courseplayer.core.interactor.offline.OfflinePlayerAttemptCloser
import com.m360.mobile.program.core.boundary.PlayerProgramRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OfflinePlayerAttemptCloserFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * All four lookups run before the constructor is called. If any one of them has no definition,
     * scope.get throws and no closer is built.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = OfflinePlayerAttemptCloser(
        attemptRepository = scope.get<AttemptRepository>(),
        attemptResultCalculator = scope.get<AttemptResultCalculator>(),
        syncOfflineAttemptsJobServiceScheduler = scope.get<SyncOfflineAttemptsJobServiceScheduler>(),
        playerProgramRepository = scope.get<PlayerProgramRepository>(),
    )
}
