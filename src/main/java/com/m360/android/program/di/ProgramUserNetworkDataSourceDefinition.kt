/*
 * Gives Koin a ProgramUserNetworkDataSource that reaches the backend through the same ProgramApi
 * type that ProgramNetworkRepositoryDefinition uses.
 */
package com.m360.android.program.di

import com.m360.android.program.program.data.api.ProgramApi
import com.m360.android.program.programusers.data.api.ProgramUserNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProgramUserNetworkDataSourceDefinition : Function2<Scope, ParametersHolder, ProgramUserNetworkDataSource> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgramUserNetworkDataSource {
        // Resolving ProgramApi here also requires an HttpClient to be available in the scope.
        return ProgramUserNetworkDataSource(
            backend = scope.get<ProgramApi>()
        )
    }
}
