/*
 * Converts a groups library between its API form, its Realm-stored form and a plain model, each
 * holding a catalog and a list of coaches as strings. toDBObject fills a passed-in earlier
 * database object, or a new one, and wraps each string in a RealmString. toModelObject unwraps
 * those values back into plain lists.
 */
package com.m360.android.program.program.data.mapper

import com.m360.android.program.program.core.entity.ApiGroupsLibrary
import com.m360.android.program.training.core.entity.GroupsLibrary
import com.m360.android.program.training.realm.entity.RealmGroupsLibrary
import com.m360.android.program.utils.mapper.ObjectMapper
import com.m360.android.program.utils.realm.RealmString
import io.realm.RealmList

class GroupsLibraryMapper : ObjectMapper<ApiGroupsLibrary, RealmGroupsLibrary, GroupsLibrary>() {

    override fun toDBObject(
        apiObject: ApiGroupsLibrary,
        copyOfOldDbObject: RealmGroupsLibrary?
    ): RealmGroupsLibrary {
        // Only catalog and coaches are assigned below, so a reused object is updated in place.
        val dbObject = copyOfOldDbObject ?: RealmGroupsLibrary()

        // A null API list becomes an empty RealmList, so the stored lists are never null after
        // this call.
        dbObject.catalog = (apiObject.catalog ?: emptyList())
            .map { RealmString(it) }
            .toCollection(RealmList())

        dbObject.coaches = (apiObject.coaches ?: emptyList())
            .map { RealmString(it) }
            .toCollection(RealmList())

        return dbObject
    }

    override fun toModelObject(dbObject: RealmGroupsLibrary): GroupsLibrary {
        val model = GroupsLibrary()

        model.catalog = dbObject.catalog.map { it.value }
        model.coaches = dbObject.coaches.map { it.value }

        return model
    }
}
