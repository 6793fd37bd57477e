/*
 * Keeps debug overrides of config parameters in a private SharedPreferences file, keyed by
 * parameter id, and reads them back. getValue and setValue each branch on the parameter subtype to
 * pick the matching typed preference accessor. setValue also applies the curl logging switch at
 * once, before it saves the value.
 */
package com.m360.android.util.config

import android.content.Context
import android.content.SharedPreferences
import com.m360.mobile.config.core.BooleanConfigParameter
import com.m360.mobile.config.core.ConfigParameter
import com.m360.mobile.config.core.GeneralConfig
import com.m360.mobile.config.core.IntConfigParameter
import com.m360.mobile.config.core.StringConfigParameter
import com.m360.mobile.config.data.DebugConfigSource
import com.m360.mobile.util.network.setLogCurl

class AndroidDebugConfigSource(context: Context) : DebugConfigSource {
    /**
     * Opened lazily, so the preferences file is not touched until the first read or write.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("Config", Context.MODE_PRIVATE)
    }

    override fun <Value : Any> getValue(parameter: ConfigParameter<Value>): Value? {
        val value =
            if (!prefs.contains(parameter.id)) {
                null
            } else {
                when (parameter) {
                    is BooleanConfigParameter ->
                        prefs.getBoolean(parameter.id, parameter.defaultValue)
                    is IntConfigParameter ->
                        prefs.getInt(parameter.id, parameter.defaultValue)
                    is StringConfigParameter ->
                        prefs.getString(parameter.id, parameter.defaultValue)
                }
            }
        return value as? Value
    }

    override fun <Value : Any> setValue(
        parameter: ConfigParameter<Value>,
        value: Value,
    ) {
        when (parameter) {
            // This side effect runs before the value is saved, and a non-Boolean value skips it
            // without error.
            GeneralConfig.isLogCurl -> (value as? Boolean)?.setLogCurl()
            else -> Unit
        }
        // The value must match the parameter subtype or the cast throws; commit writes to disk
        // before it returns.
        when (parameter) {
            is BooleanConfigParameter ->
                prefs.edit().putBoolean(parameter.id, value as Boolean).commit()
            is IntConfigParameter ->
                prefs.edit().putInt(parameter.id, value as Int).commit()
            is StringConfigParameter ->
                prefs.edit().putString(parameter.id, value as String).commit()
        }
    }
}
