/*
 * Builds ProgramDownloadInteractor for Koin from the scope's DownloadCenter, analytics manager and
 * shared-mode repository.
 */
package com.m360.android.offline.di

import com.m360.android.offline.download.AndroidDownloadCenter
import com.m360.mobile.sharedmode.core.boundary.DownloadCenter
import com.m360.android.offline.download.core.ProgramDownloadInteractor
import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.sharedmode.core.boundary.SharedModeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProgramDownloadInteractorFactory : Function2<Scope, ParametersHolder, ProgramDownloadInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgramDownloadInteractor {
        // As in CourseDownloadInteractorFactory, the DownloadCenter is cast to
        // AndroidDownloadCenter, and the cast throws ClassCastException if another implementation
        // is bound.
        return ProgramDownloadInteractor(
            downloadCenter = scope.get<DownloadCenter>() as AndroidDownloadCenter,
            analyticsManager = scope.get<AnalyticsManager>(),
            sharedModeRepository = scope.get<SharedModeRepository>()
        )
    }
}
