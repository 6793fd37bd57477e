package com.m360.android.program.di

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.programregistration.core.boundary.ProgramRegistrator
import com.m360.android.program.programregistration.core.interactor.CancelProgramRegistrationInteractor
import com.m360.mobile.account.core.boundary.AccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the cancel interactor from three scope lookups; the ParametersHolder is never read, so
 * parameters passed at injection have no effect.
 */
class CancelProgramRegistrationInteractorFactory : Function2<Scope, ParametersHolder, CancelProgramRegistrationInteractor> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): CancelProgramRegistrationInteractor {
        // Lookups run in order, and the first unregistered type throws, leaving the rest
        // unresolved.
        val accountRepository: AccountRepository = p1.get()
        val programRegistrator: ProgramRegistrator = p1.get()
        val programRepository: ProgramRepository = p1.get()

        return CancelProgramRegistrationInteractor(
            accountRepository = accountRepository,
            programRegistrator = programRegistrator,
            programRepository = programRepository
        )
    }
}
