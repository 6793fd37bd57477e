/*
 * Creates a UserAttemptMapper with no arguments on each call. ProgramStatusMapperFactory asks the
 * scope for this type.
 */
package com.m360.android.program.di

import com.m360.android.program.program.data.mapper.UserAttemptMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserAttemptMapperFactory : Function2<Scope, ParametersHolder, UserAttemptMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserAttemptMapper {
        return UserAttemptMapper()
    }
}
