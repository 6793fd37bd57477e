/*
 * Reads typed values from an Activity's launch intent, picking the Intent getter from the reified
 * type T, and writes values as JSON extras. extra defers the read into a Lazy and first checks
 * that the key exists, while getExtra reads at once with no such check. putSerializableExtra
 * stores a value as a JSON string, which the last branch of both readers decodes.
 */
package com.m360.android.util.extensions

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.m360.mobile.util.Id
import java.io.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Resolved on first access, so it can back a property declared before the intent is set. NONE
 * skips locking, so read it from one thread only. A missing extra reads as null.
 */
inline fun <reified T : Any?> Activity.extra(extra: String): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        // Checked before any typed read, so a missing key gives null rather than the false,
        // MIN_VALUE or NaN defaults below.
        if (intent.hasExtra(extra).not()) {
            return@lazy null as T
        }

        when (T::class) {
            Boolean::class -> intent.getBooleanExtra(extra, false) as T
            Int::class -> intent.getIntExtra(extra, Int.MIN_VALUE) as T
            Long::class -> intent.getLongExtra(extra, Long.MIN_VALUE) as T
            Float::class -> intent.getFloatExtra(extra, Float.NaN) as T
            Double::class -> intent.getDoubleExtra(extra, Double.NaN) as T
            String::class -> intent.getStringExtra(extra) as T
            // A key that is present but holds a null string makes !! throw here, and no catch
            // wraps this branch.
            Id::class -> Id<Any>(intent.getStringExtra(extra)!!) as T
            else -> when {
                // Parcelable is tested before Serializable, so a type that implements both is read
                // as a Parcelable.
                Parcelable::class.java.isAssignableFrom(T::class.java) ->
                    intent.getParcelableExtra<Parcelable>(extra) as T

                Serializable::class.java.isAssignableFrom(T::class.java) ->
                    intent.getSerializableExtra(extra) as T

                // Anything else is expected to be stored as a JSON string
                else -> try {
                    // SerializationException extends IllegalArgumentException, so malformed JSON
                    // is rethrown with the key and class in the message; a null string fails at !!
                    // instead.
                    Json.decodeFromString<T>(intent.getStringExtra(extra)!!)
                } catch (exception: IllegalArgumentException) {
                    throw IllegalArgumentException("Extra $extra of class ${T::class} is not supported", exception)
                }
            }
        }
    }

inline fun <reified T : Any?> Activity.getExtra(extra: String): T {
    // With no hasExtra check, a missing key yields false, MIN_VALUE or NaN for primitives, so
    // callers cannot tell absence from those values.
    return when (T::class) {
        Boolean::class -> intent.getBooleanExtra(extra, false) as T
        Int::class -> intent.getIntExtra(extra, Int.MIN_VALUE) as T
        Long::class -> intent.getLongExtra(extra, Long.MIN_VALUE) as T
        Float::class -> intent.getFloatExtra(extra, Float.NaN) as T
        Double::class -> intent.getDoubleExtra(extra, Double.NaN) as T
        String::class -> intent.getStringExtra(extra) as T
        Id::class -> Id<Any>(intent.getStringExtra(extra)!!) as T
        else -> when {
            Parcelable::class.java.isAssignableFrom(T::class.java) ->
                intent.getParcelableExtra<Parcelable>(extra) as T

            Serializable::class.java.isAssignableFrom(T::class.java) ->
                intent.getSerializableExtra(extra) as T

            // Anything else is expected to be stored as a JSON string
            else -> try {
                Json.decodeFromString<T>(intent.getStringExtra(extra)!!)
            } catch (exception: IllegalArgumentException) {
                throw IllegalArgumentException("Extra $extra of class ${T::class} is not supported", exception)
            }
        }
    }
}

/**
 * Pairs with the JSON branch of extra and getExtra: T must be serializable by
 * kotlinx.serialization, and the key then holds a String extra.
 */
inline fun <reified T : Any?> Intent.putSerializableExtra(extra: String, value: T): Intent =
    putExtra(extra, Json.encodeToString<T>(value))
