/*
 * Produces the LoadSessionStatus helper, which LoadDetailedSessionInteractorFactory resolves, from
 * a single ProgramRepository.
 */
package com.m360.android.program.di

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.program.core.interactor.util.LoadSessionStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoadSessionStatusFactory : Function2<Scope, ParametersHolder, LoadSessionStatus> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoadSessionStatus {
        // The type argument on get selects the definition, because the local has no declared type.
        val programRepository = scope.get<ProgramRepository>()
        return LoadSessionStatus(programRepository)
    }
}
