/*
 * Builds a CourseDownloadInteractor for Koin by resolving the DownloadCenter binding from the
 * scope and narrowing it to AndroidDownloadCenter.
 */
package com.m360.android.offline.di

import com.m360.android.offline.download.AndroidDownloadCenter
import com.m360.mobile.sharedmode.core.boundary.DownloadCenter
import com.m360.android.offline.download.core.CourseDownloadInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CourseDownloadInteractorFactory : Function2<Scope, ParametersHolder, CourseDownloadInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CourseDownloadInteractor {
        // The as-cast requires the DownloadCenter bound in this scope to be an
        // AndroidDownloadCenter; any other implementation makes it throw ClassCastException.
        return CourseDownloadInteractor(
            androidDownloadCenter = scope.get<DownloadCenter>() as AndroidDownloadCenter
        )
    }
}
