/*
 * Gives values built into the app; getValue returns null when there is none, and the repository
 * then falls back to other sources.
 */
package com.m360.mobile.config.data

import com.m360.mobile.config.core.ConfigParameter

/** Values built into the app. */
interface HardcodedConfigSource {
    fun <Value : Any> getValue(parameter: ConfigParameter<Value>): Value?
    fun <Value : Any> getValueOrDefault(parameter: ConfigParameter<Value>): Value
}
