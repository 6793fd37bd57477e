package com.m360.android.analytics.core

import android.content.Context
import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.analytics.core.entity.AnalyticsEvent
import com.m360.mobile.util.log.Logger

/**
 * The analytics service of the app; here it only logs the events.
 */
class AmplitudeManager(private val context: Context) : AnalyticsManager {
    override fun logEvent(event: AnalyticsEvent) = Logger.d("Analytics event ${event.name} ${event.properties}")
}
