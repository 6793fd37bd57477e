/*
 * Returns a new SkillsMapper on each call. It reads nothing from the scope or the parameters.
 */
package com.m360.android.program.di

import com.m360.android.program.program.data.mapper.SkillsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SkillsMapperFactory : Function2<Scope, ParametersHolder, SkillsMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SkillsMapper {
        return SkillsMapper()
    }
}
