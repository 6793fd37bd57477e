/*
 * Reads config values bundled as Android resources, using each parameter id as the resource name.
 * getValue maps the parameter subtype to a resource type and a typed getter. getOrNull resolves
 * the resource id and turns a missing resource into a logged null. getValueOrDefault then falls
 * back to the parameter's own default.
 */
package com.m360.android.util.config

import android.content.Context
import android.content.res.Resources
import com.m360.mobile.config.core.BooleanConfigParameter
import com.m360.mobile.config.core.ConfigParameter
import com.m360.mobile.config.core.IntConfigParameter
import com.m360.mobile.config.core.StringConfigParameter
import com.m360.mobile.config.data.HardcodedConfigSource
import com.m360.mobile.util.log.Logger

internal class AndroidHardcodedConfigSource(private val context: Context) :
    HardcodedConfigSource {
    private val resources = context.resources

    override fun <Value : Any> getValue(parameter: ConfigParameter<Value>): Value? {
        val value =
            when (parameter) {
                is BooleanConfigParameter ->
                    getOrNull(parameter) { resources.getBoolean(it) }
                is IntConfigParameter ->
                    getOrNull(parameter) { resources.getInteger(it) }
                is StringConfigParameter ->
                    getOrNull(parameter) { resources.getString(it) }
            }
        return value as? Value
    }

    override fun <Value : Any> getValueOrDefault(parameter: ConfigParameter<Value>): Value {
        // A null from a missing resource becomes parameter.defaultValue, so this never returns
        // null.
        return getValue(parameter) ?: parameter.defaultValue
    }

    private fun <Value : Any> getOrNull(
        parameter: ConfigParameter<Value>,
        getter: (Int) -> Value,
    ): Value? {
        return try {
            // For example, a BooleanConfigParameter with id foo is looked up as the bool resource
            // named foo in the app package.
            getter(getResourceId(parameter))
        } catch (e: Resources.NotFoundException) {
            Logger.warn(this) { "No hardcoded config for ${parameter.id}" }
            null
        }
    }

    private fun <Value : Any> getResourceId(parameter: ConfigParameter<Value>): Int {
        return resources.getIdentifier(
            parameter.id,
            getResourceType(parameter),
            context.packageName,
        )
    }

    private fun <Value : Any> getResourceType(parameter: ConfigParameter<Value>): String {
        return when (parameter) {
            is BooleanConfigParameter -> "bool"
            is IntConfigParameter -> "integer"
            is StringConfigParameter -> "string"
        }
    }
}
