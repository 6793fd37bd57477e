/*
 * Converts a user's program status from its API form to a RealmProgramStatus, and from either the
 * Realm or the API form to the core ProgramStatus. In both paths the user attempts are reduced to
 * a map from course id to attempt id.
 */
package com.m360.android.program.program.data.mapper

import com.m360.android.program.program.data.api.entity.ApiProgramStatus
import com.m360.android.program.program.data.realm.entity.RealmProgramStatus
import com.m360.android.program.program.data.realm.entity.RealmUserAttempt
import com.m360.mobile.program.core.entity.ProgramStatus
import io.realm.RealmList
import org.joda.time.DateTime
import java.util.HashMap

class ProgramStatusMapper(private val userAttemptMapper: UserAttemptMapper) {

    /**
     * Null userAttempts become an empty list, and the last argument stamps the current time in
     * milliseconds.
     */
    fun toRealm(apiObject: ApiProgramStatus): RealmProgramStatus =
        RealmProgramStatus(
            apiObject.currentAttempt,
            apiObject.currentModule,
            apiObject.waitCorrection,
            apiObject.isCompleted,
            userAttemptMapper.toRealmList(
                apiObject.userAttempts?.values ?: emptyList()
            ),
            DateTime.now().millis
        )

    fun toEntity(dbObject: RealmProgramStatus): ProgramStatus = ProgramStatus(
        programId = dbObject.programId,
        userId = dbObject.userId,
        currentModule = dbObject.currentModule,
        onlineAttemptIds = getOnlineAttemptIdMap(dbObject.onlineAttempts),
        isWaitingCorrection = dbObject.isWaitingCorrection,
        isCompleted = dbObject.isCompleted,
        currentAttemptId = dbObject.currentAttemptId
    )

    /**
     * When two attempts share a course id, the later one overwrites the earlier. For example, a1
     * then a2 for courseA gives {courseA: a2}.
     */
    private fun getOnlineAttemptIdMap(attempts: RealmList<RealmUserAttempt>): Map<String, String> {
        val map = HashMap<String, String>()
        for (attempt in attempts) {
            map[attempt.courseId] = attempt.id
        }
        return map
    }
}

/**
 * Builds the entity straight from the API object without Realm. The caller supplies programId and
 * userId, and associate also keeps the last attempt per course.
 */
fun ApiProgramStatus.toEntity(programId: String, userId: String): ProgramStatus = ProgramStatus(
    programId = programId,
    userId = userId,
    currentModule = currentModule,
    onlineAttemptIds = userAttempts?.values?.associate { it.course to it._id } ?: emptyMap(),
    isWaitingCorrection = waitCorrection,
    isCompleted = isCompleted,
    currentAttemptId = currentAttempt
)
