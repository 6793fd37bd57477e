/*
 * Builds the DeleteOfflineCourse helper for Koin. It gathers the shared-mode, offline content,
 * attempt and media repositories from the scope, along with the per-element deleter and the
 * Rustici course content deleter.
 */
package com.m360.android.offline.di

import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineElement
import com.m360.android.offline.sync.core.interactor.util.RusticiCourseContentDeleter
import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.sharedmode.core.boundary.SharedModeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeleteOfflineCourseFactory : Function2<Scope, ParametersHolder, DeleteOfflineCourse> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteOfflineCourse {
        // Each invoke creates a new DeleteOfflineCourse, and all six arguments are resolved from
        // the same scope. Its DeleteOfflineElement argument is the type that
        // DeleteOfflineElementFactory constructs.
        return DeleteOfflineCourse(
            sharedModeRepository = scope.get<SharedModeRepository>(),
            offlineContentRepository = scope.get<OfflineContentRepository>(),
            attemptRepository = scope.get<AttemptRepository>(),
            mediaContentRepository = scope.get<MediaContentRepository>(),
            deleteOfflineElement = scope.get<DeleteOfflineElement>(),
            rusticiCourseContentDeleter = scope.get<RusticiCourseContentDeleter>()
        )
    }
}
