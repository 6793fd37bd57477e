/*
 * Produces a new ErrorViewMapper on every invoke, using no dependencies from the Koin scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseplayer.data.mapper.ErrorViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ErrorViewMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = ErrorViewMapper()
}
