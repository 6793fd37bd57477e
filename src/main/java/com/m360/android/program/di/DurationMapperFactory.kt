/*
 * Creates a new DurationMapper on each call and reads nothing from the scope or the parameters
 * holder, since the mapper's constructor takes no arguments.
 */
package com.m360.android.program.di

import com.m360.android.program.training.mapper.DurationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DurationMapperFactory : Function2<Scope, ParametersHolder, DurationMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DurationMapper {
        return DurationMapper()
    }
}
