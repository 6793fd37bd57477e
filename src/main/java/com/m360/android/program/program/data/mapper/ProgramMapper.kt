/*
 * Converts program data from an ApiProgram response into a RealmProgram for storage, and from a
 * stored RealmProgram into the core Program model. Skills, modules and the groups library go to
 * their own mappers, and duration plus duration type go to DurationMapper. toDBObject can start
 * from a previous stored program, so fields it never assigns (such as tutors and downloaded) keep
 * their stored values. toModelObject then reads many fields with !!, so they must have been filled
 * by then.
 */
package com.m360.android.program.program.data.mapper

import com.m360.android.program.program.data.api.entity.ApiProgram
import com.m360.android.program.program.data.realm.entity.RealmProgram
import com.m360.android.program.training.mapper.DurationMapper
import com.m360.mobile.program.core.entity.Program
import com.m360.mobile.util.Timestamp
import io.realm.Realm
import io.realm.RealmList
import org.joda.time.DateTime
import java.util.Date

class ProgramMapper(
        private val groupsLibraryMapper: GroupsLibraryMapper,
        private val skillMapper: SkillsMapper,
        private val moduleMapper: ModuleMapper,
        private val durationMapper: DurationMapper
) {
    fun toDBObject(
       apiObject: ApiProgram?,
       oldDbObject: RealmProgram?,
       userId: String,
       realm: Realm? = null
    ): RealmProgram? {
        if (apiObject == null) {
            return null
        }

        // copyFromRealm gives an unmanaged copy, so the assignments below do not touch the stored
        // object. If either the old object or the realm is missing, a fresh RealmProgram is used
        // and the unassigned fields start at its defaults.
        val existingDbObject = if (oldDbObject != null && realm != null) {
            realm.copyFromRealm(oldDbObject)
        } else {
            RealmProgram()
        }

        existingDbObject.id = apiObject._id
        existingDbObject.author = apiObject.author
        existingDbObject.name = apiObject.name
        existingDbObject.description = apiObject.description
        existingDbObject.company = apiObject.company
        existingDbObject.mainMediaId = apiObject.media
        existingDbObject.isRunning = apiObject.running
        // A missing isOpenProgram flag is stored as false.
        existingDbObject.isOpenProgram = apiObject.isOpenProgram ?: false
        existingDbObject.openUserLimit = apiObject.userLimit
        existingDbObject.nbOpenUsers = apiObject.nbOpenUsers
        // Missing referents or groups become empty RealmLists rather than null, which
        // toModelObject's !! on these lists depends on.
        existingDbObject.referents = (apiObject.referents ?: emptyList()).toCollection(RealmList())
        existingDbObject.groups = (apiObject.groups ?: emptyList()).toCollection(RealmList())
        // Unlike referents and groups, skills stays null when the API omits it.
        existingDbObject.skills = apiObject.skills?.let { skillMapper.toRealmList(it) }
        // Start and end dates are parsed with Joda DateTime and stored as java.util.Date.
        existingDbObject.startDate = DateTime(apiObject.startDate).toDate()
        existingDbObject.endDate = DateTime(apiObject.endDate).toDate()
        existingDbObject.modifiedAt = apiObject.modifiedAt?.let { DateTime(it).toDate() }
        existingDbObject.offlinedAt = apiObject.offlinedAt?.let { DateTime(it).toDate() }
        existingDbObject.duration = apiObject.programDuration
        existingDbObject.durationType = apiObject.programDurationType
        existingDbObject.modules = moduleMapper.toRealmList(apiObject.modules)
        // Both timestamps record when this mapping ran, not a server value.
        existingDbObject.updatedDate = Date()
        existingDbObject.widgetUpdatedDate = Date()
        existingDbObject.groupsLibrary =
            apiObject.groupsLibrary?.let { groupsLibraryMapper.toDBObject(it) }
        // Only an explicit true adds this user as a requester; false or null removes them. Other
        // users' entries come from the copied old object unchanged.
        if(apiObject.hasAlreadySentARequest == true) {
            existingDbObject.addRegistrationRequestedby(userId)
        } else {
            existingDbObject.removeRegistrationRequestedby(userId)
        }

        // A missing openSubscription or validation flag means no validation is required.
        existingDbObject.registrationValidationRequired = apiObject.openSubscription?.validationRequired
            ?: false

        return existingDbObject
    }

    /**
     * Every !! field must be set on the stored object, or this throws NullPointerException.
     * modifiedAt and skills, which toDBObject leaves null when the API omits them, are read as
     * absent.
     */
    fun toModelObject(dbObject: RealmProgram): Program {
        // Besides the KDoc's rule, note that toDBObject never sets tutors, so its non-null value
        // must come from the copied old object or from RealmProgram's own default.
        return Program(
                id = dbObject.id!!,
                title = dbObject.name!!,
                description = dbObject.description,
                author = dbObject.author!!,
                company = dbObject.company!!,
                mainMediaId = dbObject.mainMediaId,
                runningState = getRunningState(dbObject.isRunning),
                isOpenProgram = dbObject.isOpenProgram,
                openUserLimit = dbObject.openUserLimit,
                openUserCount = dbObject.nbOpenUsers,
                startDate = Timestamp(dbObject.startDate!!.time),
                endDate = Timestamp(dbObject.endDate!!.time),
                modifiedAt = dbObject.modifiedAt?.let { Timestamp(it.time) },
                duration = durationMapper.map(dbObject.duration, dbObject.durationType),
                referents = dbObject.referents!!.toList(),
                groups = dbObject.groups!!.toList(),
                tutors = dbObject.tutors!!.toList(),
                modules = moduleMapper.toModelList(dbObject.modules!!),
                skills = skillMapper.toModelList(dbObject.skills ?: RealmList()),
                downloaded = dbObject.downloaded,
                requestedRegistrationBy = dbObject.registrationRequestedBy!!.map { it.value },
                requiresValidationWhenSubscribing = dbObject.registrationValidationRequired,
                updatedDate = Timestamp(dbObject.updatedDate!!.time)
        )
    }

    /**
     * The nullable flag encodes three states: true is RUNNING, false is ENDED and null is
     * NOT_STARTED.
     */
    private fun getRunningState(isRunning: Boolean?): Program.RunningState = when(isRunning) {
        true -> Program.RunningState.RUNNING
        false -> Program.RunningState.ENDED
        null -> Program.RunningState.NOT_STARTED
    }
}
