/*
 * Reads one activity intent extra as a search result section type, returning null when the intent
 * lacks the extra. The reading method is chosen from the target class: primitive and string
 * getters, an Id wrapper, parcelable or serializable getters, and finally JSON decoding of a
 * string extra.
 */
package com.m360.android.search.ui.main

import android.app.Activity
import android.os.Parcelable
import com.m360.mobile.util.Id
import java.io.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class IntentSectionTypeExtra(private val activity: Activity, private val extra: String) : () -> com.m360.mobile.search.ui.main.SearchResultSectionType? {

    override operator fun invoke(): com.m360.mobile.search.ui.main.SearchResultSectionType? = if (activity.intent.hasExtra(extra)) {
        // The target class is fixed, so which branch runs depends only on what
        // SearchResultSectionType is or implements.
        when (com.m360.mobile.search.ui.main.SearchResultSectionType::class) {
            Boolean::class -> activity.intent.getBooleanExtra(extra, false)
            Int::class -> activity.intent.getIntExtra(extra, Int.MIN_VALUE)
            Long::class -> activity.intent.getLongExtra(extra, Long.MIN_VALUE)
            Float::class -> activity.intent.getFloatExtra(extra, Float.NaN)
            Double::class -> activity.intent.getDoubleExtra(extra, Double.NaN)
            String::class -> activity.intent.getStringExtra(extra)
            Id::class -> Id<Any>(activity.intent.getStringExtra(extra)!!)
            else -> if (Parcelable::class.java.isAssignableFrom(com.m360.mobile.search.ui.main.SearchResultSectionType::class.java)) {
                activity.intent.getParcelableExtra<Parcelable>(extra)
            } else if (Serializable::class.java.isAssignableFrom(com.m360.mobile.search.ui.main.SearchResultSectionType::class.java)) {
                activity.intent.getSerializableExtra(extra)
            } else {
                try {
                    // In this last case the extra must hold a JSON string, and the !! throws a
                    // NullPointerException if getStringExtra returns null.
                    Json.decodeFromString<com.m360.mobile.search.ui.main.SearchResultSectionType?>(
                        Json.serializersModule
                            .serializer(),
                            activity.intent.getStringExtra(extra)!!
                    )
                } catch (e: IllegalArgumentException) {
                    // Decoding failures surface as IllegalArgumentException naming the extra and
                    // the target class, with the original cause attached.
                    throw IllegalArgumentException("Extra $extra of class ${com.m360.mobile.search.ui.main.SearchResultSectionType::class} is not supported", e)
                }
            }
        } as com.m360.mobile.search.ui.main.SearchResultSectionType?
    } else null
}
