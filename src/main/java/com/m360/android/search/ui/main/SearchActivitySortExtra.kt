/*
 * Wraps a read of a Sort from the activity's launch intent as a no-argument function, so the
 * intent is read when the function is invoked rather than when the object is built. readExtra
 * returns null when the key is absent. Otherwise it picks an Intent getter from the reified type:
 * primitives, String and Id first, then Parcelable and Serializable, and for any other type it
 * decodes JSON from a string extra.
 */
package com.m360.android.search.ui.main

import android.app.Activity
import android.os.Parcelable
import com.m360.mobile.search.core.model.Sort
import com.m360.mobile.util.Id
import java.io.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class SearchActivitySortExtra(
    private val activity: Activity,
    private val key: String,
) : () -> Sort? {
    override fun invoke(): Sort? = activity.readExtra<Sort>(key)
}

// Reads the extra by its type; types without a dedicated getter are decoded from a JSON string.
@Suppress("UNCHECKED_CAST", "DEPRECATION")
private inline fun <reified T : Any> Activity.readExtra(key: String): T? {
    return if (intent.hasExtra(key)) {
        when {
            // hasExtra was already checked, so these defaults appear only when the stored value
            // has another type; for example, an Int extra read as Long yields Long.MIN_VALUE.
            T::class == Boolean::class -> intent.getBooleanExtra(key, false) as T?
            T::class == Int::class -> intent.getIntExtra(key, Int.MIN_VALUE) as T?
            T::class == Long::class -> intent.getLongExtra(key, Long.MIN_VALUE) as T?
            T::class == Float::class -> intent.getFloatExtra(key, Float.NaN) as T?
            T::class == Double::class -> intent.getDoubleExtra(key, Double.NaN) as T?
            T::class == String::class -> intent.getStringExtra(key) as T?
            T::class == Id::class -> Id<Nothing>(intent.getStringExtra(key)!!) as T?
            Parcelable::class.java.isAssignableFrom(T::class.java) -> intent.getParcelableExtra<Parcelable>(key) as T?
            Serializable::class.java.isAssignableFrom(T::class.java) -> intent.getSerializableExtra(key) as T?
            else -> try {
                val value = intent.getStringExtra(key)!!
                Json.decodeFromString(Json.serializersModule.serializer<T?>(), value)
            } catch (e: IllegalArgumentException) {
                throw IllegalArgumentException("Extra $key of class ${T::class} is not supported", e)
            }
        }
    } else {
        null
    }
}
