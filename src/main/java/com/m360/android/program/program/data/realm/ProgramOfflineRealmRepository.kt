/*
 * Tracks which stored programs are downloaded through a flag on RealmProgram in the default Realm
 * instance. It also lists the flagged programs as ProgramSession values.
 */
package com.m360.android.program.program.data.realm

import com.m360.android.program.program.data.realm.entity.RealmProgram
import com.m360.mobile.program.core.entity.ProgramSession
import com.m360.mobile.sharedmode.core.boundary.ProgramOfflineRepository
import com.m360.mobile.util.Id
import io.realm.Realm

class ProgramOfflineRealmRepository : ProgramOfflineRepository {
    override fun setDownloaded(programId: String, downloaded: Boolean) {
        // When the program isn't stored on the device, the transaction changes nothing.
        Realm.getDefaultInstance().executeTransaction { realm ->
            realm.where(RealmProgram::class.java).equalTo("id", programId).findFirst()?.downloaded = downloaded
        }
    }

    /**
     * Maps each flagged program to a ProgramSession; a missing name becomes empty.
     */
    override fun getDownloadedPrograms() = Realm.getDefaultInstance().where(RealmProgram::class.java)
        .equalTo("downloaded", true).findAll()
        .map { ProgramSession(Id(it.id!!), it.name.orEmpty()) }
}
