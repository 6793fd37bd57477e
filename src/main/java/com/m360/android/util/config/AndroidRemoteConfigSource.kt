/*
 * Reads typed config values from Firebase Remote Config and picks the conversion by the
 * parameter's kind.
 */
package com.m360.android.util.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.m360.mobile.config.core.BooleanConfigParameter
import com.m360.mobile.config.core.ConfigParameter
import com.m360.mobile.config.core.IntConfigParameter
import com.m360.mobile.config.core.StringConfigParameter
import com.m360.mobile.config.data.RemoteConfigSource

/**
 * Values fetched by Firebase Remote Config, keyed by the parameter id; null when none was fetched.
 */
class AndroidRemoteConfigSource(private val firebaseRemoteConfig: FirebaseRemoteConfig) : RemoteConfigSource {

    @Suppress("UNCHECKED_CAST")
    override fun <Value : Any> getValue(parameter: ConfigParameter<Value>): Value? {
        val value = firebaseRemoteConfig.getValue(parameter.id)
        // In-app defaults and static values count as absent; only a value that came from the
        // backend is returned.
        if (value.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) return null
        // The when has no else branch, so a new parameter kind will not compile here until it gets
        // a branch. Int values are read as Long and narrowed with toInt, so out-of-range values
        // wrap.
        return when (parameter) {
            is BooleanConfigParameter -> value.asBoolean()
            is IntConfigParameter -> value.asLong().toInt()
            is StringConfigParameter -> value.asString()
        } as Value
    }
}
