/*
 * Two remote config parameters for the my-classrooms plugin, a switch that is off by default and
 * the plugin's URL.
 */
package com.m360.mobile.externalplugin.config

import com.m360.mobile.config.core.BooleanConfigParameter
import com.m360.mobile.config.core.StringConfigParameter

object ExternalPluginConfig {
    val isMyClassroomsEnabled = BooleanConfigParameter(id = "is_my_classrooms_enabled", defaultValue = false)
    val myClassroomsPluginUrl = StringConfigParameter(id = "my_classrooms_plugin_url", defaultValue = "")
}
