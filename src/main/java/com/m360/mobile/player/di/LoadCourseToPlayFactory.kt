/*
 * Wires a LoadCourseToPlayInteractor with eleven dependencies from the Koin scope, covering
 * courses, offline content, download status, account, user, attempts, offline programs, session
 * workspace, course context, paths and locale.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.course.core.interactor.LoadCourseToPlayInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LoadCourseToPlayFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Every call builds a fresh interactor, and a dependency missing from the scope makes Koin
     * throw before construction.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = LoadCourseToPlayInteractor(
        courseRepository = scope.get(),
        offlineContentRepository = scope.get(),
        getIsCourseDownloadedHelper = scope.get(),
        accountRepository = scope.get(),
        userRepository = scope.get(),
        attemptRepository = scope.get(),
        programOfflineRepository = scope.get(),
        sessionWorkspaceRepository = scope.get(),
        courseContextRepository = scope.get(),
        pathRepository = scope.get(),
        localeRepository = scope.get(),
    )
}
