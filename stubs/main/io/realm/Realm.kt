// Stand-in for Realm (its native library runs only on Android devices): one in-memory store per
// process, with the calls the app makes. Objects are stored as they are (no managed copies).
package io.realm

import io.realm.annotations.PrimaryKey

class Realm private constructor() {

    fun <E> copyFromRealm(realmObject: E): E = realmObject

    /**
     * A transaction that throws keeps its earlier writes here, while Realm cancels the
     * transaction.
     */
    fun executeTransaction(transaction: (Realm) -> Unit) = synchronized(store) { transaction(this) }

    fun <E : RealmObject> copyToRealmOrUpdate(realmObject: E): E = synchronized(store) {
        val objects = store.getOrPut(realmObject.javaClass) { mutableListOf() }
        val key = primaryKey(realmObject)
        if (key != null) objects.removeAll { primaryKey(it) == key }
        objects += realmObject
        realmObject
    }

    /**
     * Objects are copied out now, so later writes don't show, unlike Realm's live results.
     */
    fun <E : RealmObject> where(clazz: Class<E>): RealmQuery<E> =
        @Suppress("UNCHECKED_CAST")
        RealmQuery(synchronized(store) { store[clazz].orEmpty().toList() as List<E> })

    fun close() = Unit

    private fun primaryKey(realmObject: Any): Any? = realmObject.javaClass.declaredFields
        .firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }
        ?.apply { isAccessible = true }
        ?.get(realmObject)

    companion object {
        private val store = mutableMapOf<Class<*>, MutableList<Any>>()
        private val instance = Realm()

        @JvmStatic
        fun getDefaultInstance(): Realm = instance
    }
}

class RealmQuery<E> internal constructor(private val objects: List<E>) {

    fun equalTo(fieldName: String, value: Any?): RealmQuery<E> = RealmQuery(
        objects.filter { realmObject ->
            realmObject!!.javaClass.getDeclaredField(fieldName).apply { isAccessible = true }.get(realmObject) == value
        },
    )

    fun findFirst(): E? = objects.firstOrNull()

    fun findAll(): List<E> = objects
}
