/*
 * Wraps the ProgramApi resolved from the scope in a ProgramNetworkRepository, which
 * ProgramRepositoryImplDefinition later takes alongside the Realm repository.
 */
package com.m360.android.program.di

import com.m360.android.program.program.data.api.ProgramApi
import com.m360.android.program.program.data.api.ProgramNetworkRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProgramNetworkRepositoryDefinition : Function2<Scope, ParametersHolder, ProgramNetworkRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgramNetworkRepository {
        // Resolving ProgramApi in turn needs an HttpClient in the scope.
        return ProgramNetworkRepository(
            programApi = scope.get<ProgramApi>()
        )
    }
}
