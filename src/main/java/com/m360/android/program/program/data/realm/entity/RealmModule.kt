/*
 * Holds one module of a program as a Realm object; RealmProgram keeps these in its modules list.
 * Every field is a var, and all but minScoreForSuccess and canBeOffline may be null.
 */
package com.m360.android.program.program.data.realm.entity

import com.m360.android.program.program.core.entity.Geocode
import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

open class RealmModule : RealmObject() {
    var course: String? = null
    var courseMode: String? = null
    var maxDuration: Int? = null
    var minDuration: Int? = null
    /**
     * Defaults to 0, unlike the nullable durations above, so a module always has a score
     * threshold.
     */
    var minScoreForSuccess: Int = 0
    var moduleType: String? = null
    var synchronousEventId: String? = null
    var name: String? = null
    var description: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var canBeOffline: Boolean = false
    var medias: RealmList<String>? = null
    var url: String? = null
    var address: String? = null
    var geocode: Geocode? = null
    var message: String? = null
    var team: RealmList<String>? = null
}
