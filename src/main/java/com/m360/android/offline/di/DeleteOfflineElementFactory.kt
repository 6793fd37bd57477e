/*
 * Builds DeleteOfflineElement for Koin from the course element, offline content and media
 * repositories plus a ScormAttemptTemplateDownloader.
 */
package com.m360.android.offline.di

import com.m360.android.offline.download.downloaders.ScormAttemptTemplateDownloader
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineElement
import com.m360.mobile.course.core.boundary.CourseElementRepository
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeleteOfflineElementFactory : Function2<Scope, ParametersHolder, DeleteOfflineElement> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteOfflineElement {
        // All four dependencies come from the scope. The ScormAttemptTemplateDownloader resolved
        // here is the type that ScormAttemptTemplateDownloaderFactory constructs, so that
        // factory's network repository must also resolve before this succeeds.
        return DeleteOfflineElement(
            courseElementRepository = scope.get<CourseElementRepository>(),
            offlineContentRepository = scope.get<OfflineContentRepository>(),
            scormAttemptTemplateDownloader = scope.get<ScormAttemptTemplateDownloader>(),
            mediaContentRepository = scope.get<MediaContentRepository>()
        )
    }
}
