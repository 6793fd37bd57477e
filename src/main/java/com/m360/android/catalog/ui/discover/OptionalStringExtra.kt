/*
 * Reads an optional string extra from the activity's intent when called and returns null when the
 * key is absent. The class-based when mirrors a generic typed reader. Its JSON-decoding fallback
 * rethrows failures with the extra name attached.
 */
package com.m360.android.catalog.ui.discover

import android.app.Activity
import android.os.Parcelable

import com.m360.mobile.util.Id

import java.io.Serializable

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * As a no-argument function it reads activity.intent on every call, so the next invoke sees an
 * intent that was replaced after construction.
 */
class OptionalStringExtra(
    private val activity: Activity, private val extra: String
) : () -> String? {
    // Generic type dispatch; only the String branch can match here.
    override fun invoke(): String? =
        if (activity.intent.hasExtra(extra)) {
            when (String::class.java) {
                Boolean::class.java -> activity.intent.getBooleanExtra(extra, false) as String?

                Int::class.java -> activity.intent.getIntExtra(extra, Int.MIN_VALUE) as String?

                Long::class.java -> activity.intent.getLongExtra(extra, Long.MIN_VALUE) as String?

                Float::class.java -> activity.intent.getFloatExtra(extra, Float.NaN) as String?

                Double::class.java -> activity.intent.getDoubleExtra(extra, Double.NaN) as String?

                String::class.java -> activity.intent.getStringExtra(extra) as String?

                Id::class.java -> Id<Nothing>(activity.intent.getStringExtra(extra)!!) as String?

                else -> {
                    if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
                        activity.intent.getParcelableExtra<Parcelable>(extra) as String?
                    } else if (Serializable::class.java.isAssignableFrom(String::class.java)) {
                        activity.intent.getSerializableExtra(extra) as String?
                    } else {
                        try {
                            Json.decodeFromString<String?>(activity.intent.getStringExtra(extra)!!)
                        } catch (e: IllegalArgumentException) {
                            // Serialization errors from kotlinx extend IllegalArgumentException,
                            // so a malformed payload is caught here and rethrown with the extra
                            // name and the original cause.
                            throw IllegalArgumentException(
                                "Extra $extra of class ${String::class} is not supported",
                                e
                            )
                        }
                    }
                }
            }
        } else {
            // Only an absent key reaches here. A key that is present but holds null or a
            // non-String value also yields null, because getStringExtra returns null for it.
            null
        }
}
