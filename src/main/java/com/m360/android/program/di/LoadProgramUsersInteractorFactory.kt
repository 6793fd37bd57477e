/*
 * Builds a LoadProgramUsersInteractor from ProgramRepository and ProgramUserRepository, both
 * resolved from the Koin scope. The parameters holder is not read.
 */
package com.m360.android.program.di

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.program.core.interactor.LoadProgramUsersInteractor
import com.m360.android.program.programusers.core.boundary.ProgramUserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoadProgramUsersInteractorFactory : Function2<Scope, ParametersHolder, LoadProgramUsersInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoadProgramUsersInteractor {
        // Each lookup throws when the scope has no matching definition, so both repositories must
        // be registered wherever this factory is used.
        val programRepository: ProgramRepository =
            scope.get()
        val programUserRepository: ProgramUserRepository =
            scope.get()

        return LoadProgramUsersInteractor(
            programRepository = programRepository,
            programUserRepository = programUserRepository
        )
    }
}
