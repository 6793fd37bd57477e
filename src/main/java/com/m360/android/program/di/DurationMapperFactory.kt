package com.m360.android.program.di

import com.m360.android.program.training.mapper.DurationMapper
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of arity 2; each call builds a new DurationMapper and ignores the parameters.
 */
class DurationMapperFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DurationMapper()
    }
}
