/*
 * Persists programs and per-user statuses in the default Realm, converting with the mappers in
 * both directions. Writes run inside transactions using copyToRealmOrUpdate, which replaces any
 * row with the same primary key. Each store returns the model read back from what was written. A
 * status row with mappedAtMillis -1 marks a known non-member, and reads return it as null.
 */
package com.m360.android.program.program.data.realm

import com.m360.android.program.program.data.api.entity.ApiProgram
import com.m360.android.program.program.data.api.entity.ApiProgramStatus
import com.m360.android.program.program.data.mapper.ProgramMapper
import com.m360.android.program.program.data.mapper.ProgramStatusMapper
import com.m360.android.program.program.data.mapper.SummarizedProgramMapper
import com.m360.android.program.program.data.realm.entity.RealmProgram
import com.m360.android.program.program.data.realm.entity.RealmProgramStatus
import com.m360.mobile.program.core.entity.Program
import com.m360.mobile.program.core.entity.ProgramStatus
import com.m360.mobile.workspace.data.SessionWorkspaceDao
import io.realm.Realm

/**
 * The programs and program statuses kept on the device, so that a program shows offline too.
 */
class ProgramRealmRepository(
    private val workspaceDao: SessionWorkspaceDao,
    private val programStatusMapper: ProgramStatusMapper,
    private val programMapper: ProgramMapper,
    private val summarizedProgramMapper: SummarizedProgramMapper,
) {

    /**
     * Because this is a getter, each access calls Realm.getDefaultInstance() again.
     */
    private val realm get() = Realm.getDefaultInstance()

    fun storeProgram(apiProgram: ApiProgram, userId: String): Program {
        var program: RealmProgram? = null
        realm.executeTransaction { realm ->
            val old = realm.where(RealmProgram::class.java).equalTo("id", apiProgram._id).findFirst()
            // The existing row, if any, goes to the mapper together with the API data, so the
            // update is built from both.
            program = realm.copyToRealmOrUpdate(programMapper.toDBObject(apiProgram, old, userId, realm)!!)
        }
        // program is assigned inside executeTransaction, which runs synchronously, so it is
        // already set here.
        return programMapper.toModelObject(program!!)
    }

    fun getProgram(programId: String): Program? =
        realm.where(RealmProgram::class.java).equalTo("id", programId).findFirst()?.let { programMapper.toModelObject(it) }

    /**
     * Does nothing when the program isn't stored yet.
     */
    fun storeRegistrationRequested(userId: String, programId: String) {
        realm.executeTransaction { realm ->
            realm.where(RealmProgram::class.java).equalTo("id", programId).findFirst()?.addRegistrationRequestedby(userId)
        }
    }

    /**
     * Like storing a request, this does nothing for a program not on the device.
     */
    fun removeRegistrationRequested(userId: String, programId: String) {
        realm.executeTransaction { realm ->
            realm.where(RealmProgram::class.java).equalTo("id", programId).findFirst()?.removeRegistrationRequestedby(userId)
        }
    }

    /** Stores the user's status, or forgets it when [apiStatus] is null (the user is no member). */
    fun storeStatus(apiStatus: ApiProgramStatus?, programId: String, userId: String): ProgramStatus? {
        // A non-member gets a placeholder row with mappedAtMillis -1 instead of a deletion. It
        // overwrites any earlier status under the same key.
        val status = apiStatus?.let { programStatusMapper.toRealm(it) } ?: RealmProgramStatus(mappedAtMillis = -1)
        status.programId = programId
        status.userId = userId
        // The key joins program and user, for example "p1/u1", so each user has at most one status
        // row per program.
        status.key = "$programId/$userId"
        realm.executeTransaction { it.copyToRealmOrUpdate(status) }
        // Reads back through getStatus, so a placeholder comes back as null.
        return getStatus(programId, userId)
    }

    /**
     * Filtering out negative mappedAtMillis makes the non-member placeholder read the same as a
     * key never stored: both give null.
     */
    fun getStatus(programId: String, userId: String): ProgramStatus? =
        realm.where(RealmProgramStatus::class.java).equalTo("key", "$programId/$userId").findFirst()
            ?.takeIf { it.mappedAtMillis >= 0 }
            ?.let { programStatusMapper.toEntity(it) }
}
