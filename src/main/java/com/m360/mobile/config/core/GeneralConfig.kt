/*
 * Declares app-wide on/off configuration parameters, each false unless a configured source
 * supplies a value.
 */
package com.m360.mobile.config.core

object GeneralConfig {
    val skipLegalConsent = BooleanConfigParameter("skip_legal_consent", false)
    val isPendoEnabled = BooleanConfigParameter("is_pendo_enabled", false)
    val isLogCurl = BooleanConfigParameter("is_log_curl", false)
    val isMonitoringEnabled = BooleanConfigParameter("is_monitoring_enabled", false)
}
