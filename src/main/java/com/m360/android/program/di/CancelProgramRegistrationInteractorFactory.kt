/*
 * Builds a CancelProgramRegistrationInteractor for Koin. invoke resolves the account repository,
 * the program registrator and the program repository from the given scope and passes them to the
 * constructor by name. The parameters holder is not read.
 */
package com.m360.android.program.di

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.programregistration.core.boundary.ProgramRegistrator
import com.m360.android.program.programregistration.core.interactor.CancelProgramRegistrationInteractor
import com.m360.mobile.account.core.boundary.AccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CancelProgramRegistrationInteractorFactory : Function2<Scope, ParametersHolder, CancelProgramRegistrationInteractor> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): CancelProgramRegistrationInteractor {
        // Each scope.get call throws if the scope has no definition for that type, so all three
        // must be registered before this factory runs.
        val accountRepository: AccountRepository = scope.get()
        val programRegistrator: ProgramRegistrator = scope.get()
        val programRepository: ProgramRepository = scope.get()

        return CancelProgramRegistrationInteractor(
            accountRepository = accountRepository,
            programRegistrator = programRegistrator,
            programRepository = programRepository
        )
    }
}
