/*
 * Builds a RoleUiModelMapper for Koin, passing it the Android Context from the scope, its one
 * constructor argument.
 */
package com.m360.android.program.di

import android.content.Context
import com.m360.android.program.role.ui.mapper.RoleUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RoleUiModelMapperDefinition : Function2<Scope, ParametersHolder, RoleUiModelMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RoleUiModelMapper {
        return RoleUiModelMapper(
            context = scope.get<Context>()
        )
    }
}
