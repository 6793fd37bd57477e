package com.m360.mobile.analytics.core.boundary

import com.m360.mobile.analytics.core.entity.AnalyticsEvent

interface AnalyticsManager {
    fun logEvent(event: AnalyticsEvent)

    /** The event of the user opening another part of the app. */
    fun createChangeAppEvent(appName: String): AnalyticsEvent = AnalyticsEvent("change_app", mapOf("app" to appName))
}
