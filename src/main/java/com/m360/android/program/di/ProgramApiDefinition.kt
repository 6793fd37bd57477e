/*
 * Supplies Koin with a ProgramApi whose only dependency is the HttpClient resolved from the
 * calling scope.
 */
package com.m360.android.program.di

import com.m360.android.program.program.data.api.ProgramApi
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProgramApiDefinition : Function2<Scope, ParametersHolder, ProgramApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgramApi {
        // Koin throws here if the scope has no HttpClient definition.
        return ProgramApi(
            client = scope.get<HttpClient>()
        )
    }
}
