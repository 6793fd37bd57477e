/*
 * Builds a LoadProgramMembersInteractor from three repositories resolved from the scope: program,
 * program user and user. It matches LoadProgramUsersInteractorFactory except that it also passes
 * UserRepository.
 */
package com.m360.android.program.di

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.program.core.interactor.LoadProgramMembersInteractor
import com.m360.android.program.programusers.core.boundary.ProgramUserRepository
import com.m360.mobile.user.core.boundary.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoadProgramMembersInteractorFactory : Function2<Scope, ParametersHolder, LoadProgramMembersInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoadProgramMembersInteractor {
        val programRepository: ProgramRepository =
            scope.get()
        val programUserRepository: ProgramUserRepository =
            scope.get()
        val userRepository: UserRepository =
            scope.get()

        // Arguments are passed by name, so renaming a constructor parameter breaks compilation
        // here rather than silently mismatching values.
        return LoadProgramMembersInteractor(
            programRepository = programRepository,
            programUserRepository = programUserRepository,
            userRepository = userRepository
        )
    }
}
