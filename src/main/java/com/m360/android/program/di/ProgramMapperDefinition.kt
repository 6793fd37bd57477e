/*
 * Assembles a ProgramMapper for Koin from four mappers resolved out of the same scope: the groups
 * library, skills, module and duration mappers.
 */
package com.m360.android.program.di

import com.m360.android.program.program.data.mapper.GroupsLibraryMapper
import com.m360.android.program.program.data.mapper.ModuleMapper
import com.m360.android.program.program.data.mapper.ProgramMapper
import com.m360.android.program.program.data.mapper.SkillsMapper
import com.m360.android.program.training.mapper.DurationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProgramMapperDefinition : Function2<Scope, ParametersHolder, ProgramMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgramMapper {
        // Named arguments are evaluated in the order written, so each scope.get runs in turn.
        // ModuleMapper comes from ModuleMapperDefinition. Any type without a definition stops
        // construction with a Koin error.
        return ProgramMapper(
            groupsLibraryMapper = scope.get<GroupsLibraryMapper>(),
            skillMapper = scope.get<SkillsMapper>(),
            moduleMapper = scope.get<ModuleMapper>(),
            durationMapper = scope.get<DurationMapper>(),
        )
    }
}
