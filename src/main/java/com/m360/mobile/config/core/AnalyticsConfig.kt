/*
 * Declares the string configuration parameter read under the analytics_opt_out_list id.
 */
package com.m360.mobile.config.core

object AnalyticsConfig {
    val optOutList = StringConfigParameter("analytics_opt_out_list", "")
}
