/*
 * Maps a user attempt from the API into Realm, keeping its id and course id; its model form is
 * just the attempt id.
 */
package com.m360.android.program.program.data.mapper

import com.m360.android.program.program.data.api.entity.ApiUserAttempt
import com.m360.android.program.program.data.realm.entity.RealmUserAttempt
import com.m360.android.program.utils.mapper.ObjectMapper

class UserAttemptMapper : ObjectMapper<ApiUserAttempt, RealmUserAttempt, String>() {

    /**
     * The course id is stored next to the id because ProgramStatusMapper keys its attempt map by
     * it.
     */
    override fun toDBObject(apiObject: ApiUserAttempt, copyOfOldDbObject: RealmUserAttempt?): RealmUserAttempt =
            (copyOfOldDbObject ?: RealmUserAttempt()).apply {
                id = apiObject._id
                courseId = apiObject.course
            }

    /**
     * The model value is just the attempt's id string.
     */
    override fun toModelObject(dbObject: RealmUserAttempt): String = dbObject.id
}
