package com.m360.mobile.config.data

import com.m360.mobile.config.core.ConfigParameter

/** Values set on the debug screen. */
interface DebugConfigSource {
    fun <Value : Any> getValue(parameter: ConfigParameter<Value>): Value?
    fun <Value : Any> setValue(parameter: ConfigParameter<Value>, value: Value)
}
