/*
 * Assembles a LoadDetailedSessionInteractor, the widest graph among these factories. invoke pulls
 * six repositories (program, course, media, user, account and attempt), the locale repository and
 * two helpers from the Koin scope, then hands all nine to the constructor by name. The helpers
 * LoadSessionStatus and LoadRegistrationState have their own factories here, which need
 * ProgramRepository and the session workspace, account and shared mode repositories in turn.
 */
package com.m360.android.program.di

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.program.core.interactor.LoadDetailedSessionInteractor
import com.m360.android.program.program.core.interactor.util.LoadRegistrationState
import com.m360.android.program.program.core.interactor.util.LoadSessionStatus
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.util.LocaleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoadDetailedSessionInteractorFactory : Function2<Scope, ParametersHolder, LoadDetailedSessionInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoadDetailedSessionInteractor {
        // Every lookup throws when its type has no definition in the scope, so one missing
        // repository stops the whole interactor from being built.
        val programRepository: ProgramRepository = scope.get()
        val courseRepository: CourseRepository = scope.get()
        val mediaRepository: MediaRepository = scope.get()
        val userRepository: UserRepository = scope.get()
        val accountRepository: AccountRepository = scope.get()
        val attemptRepository: AttemptRepository = scope.get()
        // The two helpers come from the scope rather than being constructed here. The interactor
        // therefore receives whatever the scope's definitions produce for them, and their own
        // dependencies must be resolvable too.
        val loadSessionStatus: LoadSessionStatus = scope.get()
        val loadRegistrationState: LoadRegistrationState = scope.get()
        val localeRepository: LocaleRepository = scope.get()

        // Named arguments bind each value to its parameter, so reordering the locals or the
        // constructor's parameters cannot swap two repositories of different roles.
        return LoadDetailedSessionInteractor(
            programRepository = programRepository,
            courseRepository = courseRepository,
            mediaRepository = mediaRepository,
            userRepository = userRepository,
            accountRepository = accountRepository,
            attemptRepository = attemptRepository,
            loadSessionStatus = loadSessionStatus,
            loadRegistrationState = loadRegistrationState,
            localeRepository = localeRepository,
        )
    }
}
