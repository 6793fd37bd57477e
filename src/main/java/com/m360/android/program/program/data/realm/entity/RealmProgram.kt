/*
 * Stores a program in Realm under its id, with its modules, skills and lists of people and groups,
 * and tracks which users asked to register. The two methods keep registrationRequestedBy as a set
 * of user ids, each wrapped in a RealmString.
 */
package com.m360.android.program.program.data.realm.entity

import com.m360.android.program.training.realm.entity.RealmGroupsLibrary
import com.m360.android.program.training.realm.entity.RealmSkill
import com.m360.android.program.utils.realm.RealmString
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class RealmProgram : RealmObject() {
    @PrimaryKey
    var id: String? = null
    var author: String? = null
    var name: String? = null
    var description: String? = null
    var company: String? = null
    var mainMediaId: String? = null
    var isRunning: Boolean? = null
    var isOpenProgram: Boolean = false
    var openUserLimit: Int? = null
    var nbOpenUsers: Int? = null
    var referents: RealmList<String>? = RealmList()
    var groups: RealmList<String>? = RealmList()
    var tutors: RealmList<String>? = RealmList()
    var skills: RealmList<RealmSkill>? = RealmList()
    var startDate: Date? = null
    var endDate: Date? = null
    var modifiedAt: Date? = null
    var offlinedAt: Date? = null
    var updatedDate: Date? = null
    var widgetUpdatedDate: Date? = null
    var duration: Int? = null
    var durationType: String? = null
    var modules: RealmList<RealmModule>? = RealmList()
    var groupsLibrary: RealmGroupsLibrary? = null
    var downloaded: Boolean = false
    var registrationRequestedBy: RealmList<RealmString>? = RealmList()
    var registrationValidationRequired: Boolean = false
    var userSessionProgress: Int? = null

    /**
     * Creates and assigns the list first if it is null. It then adds userId only if no entry
     * already has that value, so asking twice leaves one entry. On a managed object this must run
     * inside a Realm write transaction.
     */
    fun addRegistrationRequestedby(userId: String) {
        val requests = registrationRequestedBy ?: RealmList<RealmString>().also { registrationRequestedBy = it }
        if (requests.none { it.value == userId }) requests.add(RealmString(userId))
    }

    fun removeRegistrationRequestedby(userId: String) {
        // Removes every entry whose value is userId. A null list, or an id that is not there,
        // leaves everything unchanged.
        registrationRequestedBy?.removeAll { it.value == userId }
    }
}
