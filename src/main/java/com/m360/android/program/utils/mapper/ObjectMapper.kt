package com.m360.android.program.utils.mapper

import io.realm.RealmList

/**
 * Maps a served object to its stored form and a stored object to the app's model.
 */
abstract class ObjectMapper<Api, Db, Model> {
    abstract fun toDBObject(apiObject: Api, copyOfOldDbObject: Db?): Db

    abstract fun toModelObject(dbObject: Db): Model

    fun toDBObject(apiObject: Api): Db = toDBObject(apiObject, null)

    fun toRealmList(apiObjects: Collection<Api>): RealmList<Db> =
        apiObjects.mapTo(RealmList()) { toDBObject(it) }

    fun toModelList(dbObjects: RealmList<Db>): List<Model> = dbObjects.map { toModelObject(it) }
}
