/*
 * Realm-stored groups library that keeps catalog and coaches as RealmString lists, empty by
 * default.
 */
package com.m360.android.program.training.realm.entity

import com.m360.android.program.utils.realm.RealmString
import io.realm.RealmList
import io.realm.RealmObject

open class RealmGroupsLibrary(
    catalog: RealmList<RealmString> = RealmList(),
    coaches: RealmList<RealmString> = RealmList()
): RealmObject() {

    var catalog: RealmList<RealmString> = catalog
    var coaches: RealmList<RealmString> = coaches

    /**
     * Holds the catalog property name as a string; coaches has no such constant.
     */
    companion object ARG {
        const val CATALOG = "catalog"
    }
}
