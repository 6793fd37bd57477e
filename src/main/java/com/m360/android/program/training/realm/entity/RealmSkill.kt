/*
 * Stores a skill in Realm: its id, its name and a used flag.
 */
package com.m360.android.program.training.realm.entity

import io.realm.RealmObject

open class RealmSkill(
    var id: String = "",
    var name: String = "",
    var used: Boolean = false,
) : RealmObject()
