/*
 * Builds a SummarizedProgramMapper whose DurationMapper is resolved from the scope.
 * DurationMapperFactory makes that mapper with no dependencies of its own.
 */
package com.m360.android.program.di

import com.m360.android.program.program.data.mapper.SummarizedProgramMapper
import com.m360.android.program.training.mapper.DurationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SummarizedProgramMapperFactory : Function2<Scope, ParametersHolder, SummarizedProgramMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SummarizedProgramMapper {
        // If the scope has no DurationMapper definition, this get throws and no mapper is built.
        val durationMapper = scope.get<DurationMapper>()
        
        return SummarizedProgramMapper(
            durationMapper = durationMapper
        )
    }
}
