/*
 * Gives the current value of a configuration parameter, typed by the parameter itself.
 */
package com.m360.mobile.config.core

interface ConfigRepository {
    fun <Value : Any> getConfigValue(parameter: ConfigParameter<Value>): Value
}
