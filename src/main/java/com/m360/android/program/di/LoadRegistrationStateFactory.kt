/*
 * Creates the LoadRegistrationState helper that both GetRegistrationStateInteractorFactory and
 * LoadDetailedSessionInteractorFactory ask the scope for. It is wired from the session workspace,
 * account and shared mode repositories.
 */
package com.m360.android.program.di

import com.m360.android.program.program.core.interactor.util.LoadRegistrationState
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.sharedmode.core.boundary.SharedModeRepository
import com.m360.mobile.workspace.core.boundary.SessionWorkspaceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoadRegistrationStateFactory : Function2<Scope, ParametersHolder, LoadRegistrationState> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoadRegistrationState {
        // All three come from the given scope with no parameters, so the definitions in the scope
        // fix the helper's inputs, not the caller.
        val sessionWorkspaceRepository: SessionWorkspaceRepository = scope.get()
        val accountRepository: AccountRepository = scope.get()
        val sharedModeRepository: SharedModeRepository = scope.get()

        return LoadRegistrationState(
            sessionWorkspaceRepository = sessionWorkspaceRepository,
            accountRepository = accountRepository,
            sharedModeRepository = sharedModeRepository
        )
    }
}
