/*
 * Works as a Koin definition function that builds ProgramRepositoryImpl by resolving each
 * collaborator from the current scope. Koin calls invoke whenever the definition has to produce an
 * instance.
 */
package com.m360.android.program.di

import com.m360.android.program.program.data.ProgramRepositoryImpl
import com.m360.android.program.program.data.api.ProgramNetworkRepository
import com.m360.android.program.program.data.mapper.SummarizedProgramMapper
import com.m360.android.program.program.data.realm.ProgramRealmRepository
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.util.network.NetworkChecker
import com.m360.mobile.workspace.data.SessionWorkspaceDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ProgramRepositoryImpl with the same arguments as ProgramRepositoryImplDefinition. When
 * the constructor changes, update both argument lists together so that both definitions keep
 * producing the same object.
 */
class PlayerProgramRepositoryDefinition : Function2<Scope, ParametersHolder, ProgramRepositoryImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgramRepositoryImpl {
        // Each argument is resolved by type from the scope. If any of these types has no
        // registered definition, Koin throws and no repository is built.
        return ProgramRepositoryImpl(
            accountRepository = scope.get<AccountRepository>(),
            workspaceDao = scope.get<SessionWorkspaceDao>(),
            programRealmRepository = scope.get<ProgramRealmRepository>(),
            programNetworkRepository = scope.get<ProgramNetworkRepository>(),
            summarizedProgramMapper = scope.get<SummarizedProgramMapper>(),
            networkChecker = scope.get<NetworkChecker>(),
        )
    }
}
