package com.m360.mobile.analytics.core.entity

/**
 * Something the user did, sent to the analytics services.
 */
open class AnalyticsEvent(
    val name: String,
    val properties: Map<String, Any?> = emptyMap(),
)
