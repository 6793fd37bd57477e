/*
 * Builds ScormAttemptTemplateDownloader for Koin from a network attempt repository and a template
 * repository.
 */
package com.m360.android.offline.di

import com.m360.android.offline.download.downloaders.ScormAttemptTemplateDownloader
import com.m360.mobile.scorm.core.boundary.ScormAttemptTemplateRepository
import com.m360.mobile.scorm.data.NetworkScormAttemptRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ScormAttemptTemplateDownloaderFactory : Function2<Scope, ParametersHolder, ScormAttemptTemplateDownloader> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ScormAttemptTemplateDownloader {
        // NetworkScormAttemptRepository is requested by its concrete class, so the module must
        // declare or bind that exact class; otherwise the lookup fails.
        return ScormAttemptTemplateDownloader(
            scormAttemptRepository = scope.get<NetworkScormAttemptRepository>(),
            scormAttemptTemplateRepository = scope.get<ScormAttemptTemplateRepository>()
        )
    }
}
