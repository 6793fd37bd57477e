/*
 * Builds ProgramUserRepositoryImpl on top of the ProgramUserNetworkDataSource from the scope, its
 * one constructor dependency.
 */
package com.m360.android.program.di

import com.m360.android.program.programusers.data.ProgramUserRepositoryImpl
import com.m360.android.program.programusers.data.api.ProgramUserNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProgramUserRepositoryImplDefinition : Function2<Scope, ParametersHolder, ProgramUserRepositoryImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgramUserRepositoryImpl {
        // This pulls in the chain ProgramUserNetworkDataSource, then ProgramApi, then HttpClient
        // through their definitions.
        return ProgramUserRepositoryImpl(
            networkDataSource = scope.get<ProgramUserNetworkDataSource>()
        )
    }
}
