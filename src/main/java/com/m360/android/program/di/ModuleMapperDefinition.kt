/*
 * Builds a ModuleMapper for Koin with no dependencies, so resolving it takes nothing else from the
 * scope.
 */
package com.m360.android.program.di

import com.m360.android.program.program.data.mapper.ModuleMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ModuleMapperDefinition : Function2<Scope, ParametersHolder, ModuleMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ModuleMapper {
        return ModuleMapper()
    }
}
