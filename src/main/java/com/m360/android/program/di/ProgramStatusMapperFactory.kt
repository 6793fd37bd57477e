/*
 * Builds a ProgramStatusMapper around a UserAttemptMapper taken from the scope.
 * UserAttemptMapperFactory creates that dependency with no arguments.
 */
package com.m360.android.program.di

import com.m360.android.program.program.data.mapper.ProgramStatusMapper
import com.m360.android.program.program.data.mapper.UserAttemptMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProgramStatusMapperFactory : Function2<Scope, ParametersHolder, ProgramStatusMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProgramStatusMapper {
        // Resolving through the scope rather than calling the constructor leaves it to the scope's
        // definition whether this mapper gets a shared or a new UserAttemptMapper.
        val userAttemptMapper = scope.get<UserAttemptMapper>()
        
        return ProgramStatusMapper(
            userAttemptMapper = userAttemptMapper
        )
    }
}
