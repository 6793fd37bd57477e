package com.m360.mobile.config.core

/**
 * A configuration value the app reads by [id], with the value used when no source has one.
 */
sealed class ConfigParameter<Value : Any>(val id: String, val defaultValue: Value)

class BooleanConfigParameter(id: String, defaultValue: Boolean) : ConfigParameter<Boolean>(id, defaultValue)

class IntConfigParameter(id: String, defaultValue: Int) : ConfigParameter<Int>(id, defaultValue)

class StringConfigParameter(id: String, defaultValue: String) : ConfigParameter<String>(id, defaultValue)
