/*
 * Reads one activity intent extra as a string, returning null when the intent lacks it and reading
 * nothing in that case.
 */
package com.m360.android.search.ui.main

import android.app.Activity
import android.os.Parcelable
import com.m360.mobile.util.Id
import java.io.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class IntentStringExtra(private val activity: Activity, private val extra: String) : () -> String? {
    /**
     * hasExtra separates a missing key from a key present with a null value; both give null here,
     * but only the second reaches the getter.
     */
    override operator fun invoke(): String? = if (activity.intent.hasExtra(extra)) {
        // Because the target class is String, the when takes the getStringExtra branch, and
        // getStringExtra returns null if the stored value is not a string.
        when (String::class) {
            Boolean::class -> activity.intent.getBooleanExtra(extra, false)
            Int::class -> activity.intent.getIntExtra(extra, Int.MIN_VALUE)
            Long::class -> activity.intent.getLongExtra(extra, Long.MIN_VALUE)
            Float::class -> activity.intent.getFloatExtra(extra, Float.NaN)
            Double::class -> activity.intent.getDoubleExtra(extra, Double.NaN)
            String::class -> activity.intent.getStringExtra(extra)
            Id::class -> Id<Any>(activity.intent.getStringExtra(extra)!!)
            else -> if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
                activity.intent.getParcelableExtra<Parcelable>(extra)
            } else if (Serializable::class.java.isAssignableFrom(String::class.java)) {
                activity.intent.getSerializableExtra(extra)
            } else {
                try {
                    Json.decodeFromString<String?>(
                        Json.serializersModule
                            .serializer(),
                            activity.intent.getStringExtra(extra)!!
                    )
                } catch (e: IllegalArgumentException) {
                    // Any IllegalArgumentException from decoding is rethrown with the extra name
                    // attached.
                    throw IllegalArgumentException("Extra $extra of class ${String::class} is not supported", e)
                }
            }
        } as String?
    } else null
}
