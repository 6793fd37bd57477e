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

/**
 * Nine scope lookups feed the detailed-session interactor, and none of them use the
 * ParametersHolder.
 */
class LoadDetailedSessionInteractorFactory : Function2<Scope, ParametersHolder, LoadDetailedSessionInteractor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LoadDetailedSessionInteractor {
        // Any unregistered type throws at its own lookup and stops construction.
        val programRepository: ProgramRepository = p1.get()
        val courseRepository: CourseRepository = p1.get()
        val mediaRepository: MediaRepository = p1.get()
        val userRepository: UserRepository = p1.get()
        val accountRepository: AccountRepository = p1.get()
        val attemptRepository: AttemptRepository = p1.get()
        // LoadSessionStatusFactory and LoadRegistrationStateFactory build these two helpers from
        // further repositories, so those dependencies must resolve as well.
        val loadSessionStatus: LoadSessionStatus = p1.get()
        val loadRegistrationState: LoadRegistrationState = p1.get()
        val localeRepository: LocaleRepository = p1.get()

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
