/*
 * Builds the Realm-backed program repository for Koin from the session workspace DAO and three
 * mappers: the status, full program and summarized program mappers.
 */
package com.m360.android.program.di

import com.m360.android.program.program.data.mapper.ProgramMapper
import com.m360.android.program.program.data.mapper.ProgramStatusMapper
import com.m360.android.program.program.data.mapper.SummarizedProgramMapper
import com.m360.android.program.program.data.realm.ProgramRealmRepository
import com.m360.mobile.workspace.data.SessionWorkspaceDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProgramRealmRepositoryDefinition : Function2<Scope, ParametersHolder, ProgramRealmRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgramRealmRepository {
        // ProgramMapper is produced by ProgramMapperDefinition, so this repository can only be
        // created when that mapper's four dependencies are resolvable as well.
        return ProgramRealmRepository(
            workspaceDao = scope.get<SessionWorkspaceDao>(),
            programStatusMapper = scope.get<ProgramStatusMapper>(),
            programMapper = scope.get<ProgramMapper>(),
            summarizedProgramMapper = scope.get<SummarizedProgramMapper>(),
        )
    }
}
