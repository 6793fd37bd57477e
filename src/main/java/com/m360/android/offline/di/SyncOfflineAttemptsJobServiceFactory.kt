/*
 * Supplies a SyncOfflineAttemptsJobService instance to Koin.
 */
package com.m360.android.offline.di

import com.m360.android.offline.sync.service.SyncOfflineAttemptsJobService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SyncOfflineAttemptsJobServiceFactory : Function2<Scope, ParametersHolder, SyncOfflineAttemptsJobService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SyncOfflineAttemptsJobService {
        // A new service is constructed on every invoke, with no constructor arguments drawn from
        // the scope.
        return SyncOfflineAttemptsJobService()
    }
}
