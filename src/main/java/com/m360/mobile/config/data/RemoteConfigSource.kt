package com.m360.mobile.config.data

import com.m360.mobile.config.core.ConfigParameter

/** Values fetched from the remote configuration service. */
interface RemoteConfigSource {
    fun <Value : Any> getValue(parameter: ConfigParameter<Value>): Value?
}
