package com.m360.android.program.program.data.realm.entity

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A user's status in a program; mappedAtMillis is when it was read from the server.
 */
open class RealmProgramStatus(
    var currentAttemptId: String? = null,
    var currentModule: Int = 0,
    var isWaitingCorrection: Boolean = false,
    var isCompleted: Boolean = false,
    var onlineAttempts: RealmList<RealmUserAttempt> = RealmList(),
    var mappedAtMillis: Long = 0,
) : RealmObject() {
    var programId: String = ""
    var userId: String = ""

    /** One status per program and user. */
    @PrimaryKey
    var key: String = ""
}
