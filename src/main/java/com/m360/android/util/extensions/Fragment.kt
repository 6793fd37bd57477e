/*
 * Reads typed values from a Fragment's arguments Bundle, picking the Bundle getter from the
 * reified type T. argument defers the read into a Lazy and returns null for an absent key, while
 * getArgument reads at once and returns null only when the whole Bundle is missing. Types other
 * than the listed primitives, strings, string arrays, Parcelable and Serializable throw
 * IllegalArgumentException.
 */
package com.m360.android.util.extensions

import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Checked on first access, so arguments must be set before then; a missing key (or null
 * arguments) reads as null. Unlike the Activity version there is no Id or JSON branch, so other types throw.
 */
inline fun <reified T : Any?> Fragment.argument(key: String): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // Covers both null arguments and a missing key, so the sentinel defaults below are never
    // returned for absent keys.
    if (arguments?.containsKey(key) != true) return@lazy null as T

    // arguments is a property read, so it is copied into a local to get a non-null smart cast.
    val arguments = arguments ?: return@lazy null as T
    when (T::class) {
        Int::class -> arguments.getInt(key, Int.MIN_VALUE) as T
        Long::class -> arguments.getLong(key, Long.MIN_VALUE) as T
        Float::class -> arguments.getFloat(key, Float.NaN) as T
        Double::class -> arguments.getDouble(key, Double.NaN) as T
        String::class, CharSequence::class -> arguments.getString(key) as T
        Boolean::class -> arguments.getBoolean(key, false) as T
        Array<String>::class -> arguments.getStringArray(key) as T
        else -> when {
            Parcelable::class.java.isAssignableFrom(T::class.java) ->
                arguments.getParcelable<Parcelable>(key) as T

            Serializable::class.java.isAssignableFrom(T::class.java) ->
                arguments.getSerializable(key) as T

            else -> throw IllegalArgumentException("Extra $key of class ${T::class} is not supported")
        }
    }
}

inline fun <reified T : Any?> Fragment.getArgument(key: String): T? {
    // With no containsKey check and a Bundle present, a missing Int key returns Int.MIN_VALUE, a
    // missing Boolean returns false, and so on.
    val arguments = arguments ?: return null as T
    return when (T::class) {
        Int::class -> arguments.getInt(key, Int.MIN_VALUE) as T
        Long::class -> arguments.getLong(key, Long.MIN_VALUE) as T
        Float::class -> arguments.getFloat(key, Float.NaN) as T
        Double::class -> arguments.getDouble(key, Double.NaN) as T
        String::class, CharSequence::class -> arguments.getString(key) as T
        Boolean::class -> arguments.getBoolean(key, false) as T
        Array<String>::class -> arguments.getStringArray(key) as T
        else -> when {
            // As in argument, Parcelable is tested first, so a type that implements both is read
            // as a Parcelable.
            Parcelable::class.java.isAssignableFrom(T::class.java) ->
                arguments.getParcelable<Parcelable>(key) as T

            Serializable::class.java.isAssignableFrom(T::class.java) ->
                arguments.getSerializable(key) as T

            else -> throw IllegalArgumentException("Extra $key of class ${T::class} is not supported")
        }
    }
}
