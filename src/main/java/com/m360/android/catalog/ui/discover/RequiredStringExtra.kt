/*
 * Reads a mandatory string extra from the activity's intent and fails at once with an
 * IllegalStateException naming the key when it is absent. Past that check it uses the same typed
 * dispatch as the optional reader but returns a non-null String.
 */
package com.m360.android.catalog.ui.discover

import android.app.Activity
import android.os.Parcelable

import com.m360.mobile.util.Id

import java.io.Serializable

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class RequiredStringExtra(
    private val activity: Activity,
    private val extra: String
) : () -> String {

    override fun invoke(): String {
        // The key check comes first, so a missing extra never reaches the casts below and is
        // reported by its name instead.
        if (activity.intent.hasExtra(extra).not()) {
            error("Extra $extra is required")
        }
        // Generic type dispatch; only the String branch can match here.
        return when (String::class.java) {
            Boolean::class.java -> activity.intent.getBooleanExtra(extra, false) as String

            Int::class.java -> activity.intent.getIntExtra(extra, Int.MIN_VALUE) as String

            Long::class.java -> activity.intent.getLongExtra(extra, Long.MIN_VALUE) as String

            Float::class.java -> activity.intent.getFloatExtra(extra, Float.NaN) as String

            Double::class.java -> activity.intent.getDoubleExtra(extra, Double.NaN) as String

            // If the key is present but holds null or a non-String value, getStringExtra returns
            // null and the cast to non-null String throws NullPointerException instead of the
            // message above.
            String::class.java -> activity.intent.getStringExtra(extra) as String

            Id::class.java -> Id<Nothing>(activity.intent.getStringExtra(extra)!!) as String

            else -> {
                if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
                    activity.intent.getParcelableExtra<Parcelable>(extra) as String
                } else if (Serializable::class.java.isAssignableFrom(String::class.java)) {
                    activity.intent.getSerializableExtra(extra) as String
                } else {
                    try {
                        val encoded = activity.intent.getStringExtra(extra)!!
                        // The raw extra must itself be JSON text. For example, the extra "abc"
                        // with its quotes decodes to abc.
                        Json.decodeFromString<String>(encoded)
                    } catch (e: IllegalArgumentException) {
                        throw IllegalArgumentException(
                            "Extra $extra of class ${String::class} is not supported",
                            e
                        )
                    }
                }
            }
        }
    }
}
