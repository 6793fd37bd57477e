/*
 * Wraps the DeleteOfflineCourse helper, resolved from the Koin scope, in a
 * DeleteOfflineCourseInteractor.
 */
package com.m360.android.offline.di

import com.m360.android.offline.sync.core.interactor.DeleteOfflineCourseInteractor
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeleteOfflineCourseInteractorFactory : Function2<Scope, ParametersHolder, DeleteOfflineCourseInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteOfflineCourseInteractor {
        // The helper resolved here is the same type that CourseDownloaderFactory also resolves for
        // CourseDownloader.
        return DeleteOfflineCourseInteractor(
            deleteOfflineCourse = scope.get<DeleteOfflineCourse>()
        )
    }
}
