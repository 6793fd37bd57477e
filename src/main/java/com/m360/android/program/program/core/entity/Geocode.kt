/*
 * Realm-persisted coordinate pair; both values are nullable and null by default.
 */
package com.m360.android.program.program.core.entity

import io.realm.RealmObject

open class Geocode(
    var lat: Double? = null,
    var lng: Double? = null,
) : RealmObject()
