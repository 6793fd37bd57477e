/*
 * Assembles ProgramRepositoryImpl from six dependencies taken from the Koin scope, including both
 * the Realm and network program repositories.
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

class ProgramRepositoryImplDefinition : Function2<Scope, ParametersHolder, ProgramRepositoryImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgramRepositoryImpl {
        // SessionWorkspaceDao and SummarizedProgramMapper are also requested by
        // ProgramRealmRepositoryDefinition, so both objects receive whatever instance the scope
        // returns for each type. The two repositories come from their own definitions in this
        // package.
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
