/*
 * Stores one user attempt in Realm: its id and course id.
 */
package com.m360.android.program.program.data.realm.entity

import io.realm.RealmObject

open class RealmUserAttempt(
    var id: String = "",
    var courseId: String = "",
) : RealmObject()
