/*
 * Maps a program module between its API shape, its Realm-stored shape and the core Module model.
 * toDBObject copies the API fields onto a reused or new RealmModule. It stores the enums as
 * strings through RealmEnumMapper and parses the dates with Joda DateTime into java.util.Date.
 * toModelObject reads those fields back, turning the strings into ApiCourseMode and ApiModuleType
 * and the dates into Timestamp values.
 */
package com.m360.android.program.program.data.mapper

import com.m360.android.program.program.core.entity.Geocode
import com.m360.android.program.program.data.api.entity.ApiModule
import com.m360.android.program.program.data.realm.entity.RealmModule
import com.m360.android.program.utils.mapper.ObjectMapper
import com.m360.android.program.utils.realm.RealmEnumMapper
import com.m360.mobile.program.core.entity.ApiCourseMode
import com.m360.mobile.program.core.entity.ApiModuleType
import com.m360.mobile.program.core.entity.Module
import com.m360.mobile.util.Timestamp
import io.realm.RealmList
import org.joda.time.DateTime

class ModuleMapper : ObjectMapper<ApiModule, RealmModule, Module>() {

    override fun toDBObject(
        apiObject: ApiModule,
        copyOfOldDbObject: RealmModule?
    ): RealmModule {
        // A passed-in old object is updated in place, and each field shown below is reassigned
        // from the API object.
        val dbObject = copyOfOldDbObject ?: RealmModule()

        dbObject.course = apiObject.course
        dbObject.courseMode = dbObject.course
        dbObject.maxDuration = apiObject.maxDuration
        dbObject.minDuration = apiObject.minDuration
        dbObject.minScoreForSuccess = apiObject.condition

        dbObject.moduleType = RealmEnumMapper.enumToString(apiObject.type)

        dbObject.synchronousEventId = apiObject.synchronousEvent
        dbObject.name = apiObject.name
        dbObject.description = apiObject.description
        // The API value is parsed by Joda DateTime and stored as a java.util.Date, and a null date
        // stays null.
        dbObject.startDate = apiObject.startDate?.let { DateTime(it).toDate() }
        dbObject.endDate = apiObject.endDate?.let { DateTime(it).toDate() }
        dbObject.canBeOffline = apiObject.canBeOffline
        dbObject.medias = apiObject.medias.toCollection(RealmList())
        dbObject.url = apiObject.url
        dbObject.address = apiObject.address

        // The API coordinates are copied into a Geocode holding lat and lng, and a missing geocode
        // stays null.
        dbObject.geocode = apiObject.geocode?.let { Geocode(it.lat, it.lng) }
        dbObject.message = apiObject.message

        // courseMode ends up as the string form of the API mode, replacing the value assigned from
        // course above.
        dbObject.courseMode = RealmEnumMapper.enumToString(apiObject.mode)
        dbObject.moduleType = RealmEnumMapper.enumToString(apiObject.type)

        // Unlike medias, team keeps null when the API sends none.
        dbObject.team = apiObject.team?.toCollection(RealmList())

        return dbObject
    }

    /**
     * The arguments are positional, so their order must match the Module constructor. Dates
     * convert through their millisecond time value. A missing stored geocode still yields a
     * Geocode whose lat and lng are null, and null medias become an empty list.
     */
    override fun toModelObject(dbObject: RealmModule): Module = Module(
        RealmEnumMapper.stringToEnum(dbObject.courseMode, ApiCourseMode::class.java),
        dbObject.course,
        RealmEnumMapper.stringToEnum(dbObject.moduleType, ApiModuleType::class.java),
        dbObject.synchronousEventId,
        dbObject.name,
        dbObject.description,
        dbObject.maxDuration,
        dbObject.minDuration,
        dbObject.minScoreForSuccess,
        dbObject.startDate?.let { Timestamp(it.time) },
        dbObject.endDate?.let { Timestamp(it.time) },
        dbObject.canBeOffline,
        dbObject.medias.orEmpty().toList(),
        dbObject.url,
        dbObject.address,
        com.m360.mobile.program.core.entity.Geocode(dbObject.geocode?.lat, dbObject.geocode?.lng),
        dbObject.message,
        dbObject.team?.toList()
    )
}
