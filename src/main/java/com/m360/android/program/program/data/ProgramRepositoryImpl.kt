/*
 * Serves programs and user statuses network-first. With the network up, it fetches from the
 * server, writes the result into the Realm store and returns what was stored. Offline, it reads
 * the stored copy. Registration requests only touch the local store, while open-user changes go to
 * the server without a network check. Network failures surface as exceptions thrown by
 * ProgramNetworkRepository.
 */
package com.m360.android.program.program.data

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.program.data.api.ProgramNetworkRepository
import com.m360.android.program.program.data.mapper.SummarizedProgramMapper
import com.m360.android.program.program.data.realm.ProgramRealmRepository
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.program.core.boundary.PlayerProgramRepository
import com.m360.mobile.program.core.entity.Program
import com.m360.mobile.program.core.entity.ProgramStatus
import com.m360.mobile.util.getOrThrow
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

    override suspend fun getProgram(programId: String): Program =
        if (networkChecker.isNetworkAvailable()) {
            // Stored programs are written with the account user's id, so this throws when no
            // account user exists.
            val userId = accountRepository.getAccountUser().getOrThrow().id.raw
            programRealmRepository.storeProgram(programNetworkRepository.getProgram(programId), userId)
        } else {
            // Offline with nothing stored throws IllegalStateException.
            // LoadDetailedSessionInteractor turns this into a Failure.
            programRealmRepository.getProgram(programId) ?: error("Program $programId is not on the device")
        }

    override suspend fun getProgramStatus(programId: String, userId: String): ProgramStatus? =
        if (networkChecker.isNetworkAvailable()) {
            // A null network status (not a member) is stored as a marker, so a later offline read
            // also answers null.
            programRealmRepository.storeStatus(programNetworkRepository.getProgramStatus(programId), programId, userId)
        } else {
            programRealmRepository.getStatus(programId, userId)
        }

    override suspend fun storeRegistrationRequested(userId: String, programId: String) {
        programRealmRepository.storeRegistrationRequested(userId, programId)
    }

    override suspend fun removeRegistrationRequested(userId: String, programId: String) {
        programRealmRepository.removeRegistrationRequested(userId, programId)
    }

    /**
     * Offline, the API call fails and its exception propagates. Nothing is stored in that case.
     */
    override suspend fun addOpenUser(programId: String, isOpenUser: Boolean, userId: String): Program =
        programRealmRepository.storeProgram(programNetworkRepository.addOpenUser(programId, isOpenUser, userId), userId)
}
