/*
 * Wraps one string as a Realm object; RealmProgram lists these.
 */
package com.m360.android.program.utils.realm

import io.realm.RealmObject

open class RealmString(
    var value: String = "",
) : RealmObject()
