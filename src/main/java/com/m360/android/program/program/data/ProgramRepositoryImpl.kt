package com.m360.android.program.program.data

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.program.data.api.ProgramNetworkRepository
import com.m360.android.program.program.data.mapper.SummarizedProgramMapper
import com.m360.android.program.program.data.realm.ProgramRealmRepository
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.program.core.boundary.PlayerProgramRepository
import com.m360.mobile.program.core.entity.Program
import com.m360.mobile.util.network.NetworkChecker
import com.m360.mobile.workspace.data.SessionWorkspaceDao

class ProgramRepositoryImpl(
    private val accountRepository: AccountRepository,
    private val workspaceDao: SessionWorkspaceDao,
    private val programRealmRepository: ProgramRealmRepository,
    private val programNetworkRepository: ProgramNetworkRepository,
    private val summarizedProgramMapper: SummarizedProgramMapper,
    private val networkChecker: NetworkChecker,
) : ProgramRepository, PlayerProgramRepository {

    override suspend fun storeRegistrationRequested(userId: String, programId: String) {
        TODO("Program storage is not on a job's path yet")
    }

    override suspend fun addOpenUser(programId: String, isOpenUser: Boolean, userId: String): Program {
        TODO("Joining a program is not on a job's path yet")
    }
}
