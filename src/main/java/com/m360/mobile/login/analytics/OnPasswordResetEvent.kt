/*
 * Defines the analytics event logged under the name password_reset.
 */
package com.m360.mobile.login.analytics

import com.m360.mobile.analytics.core.entity.AnalyticsEvent

class OnPasswordResetEvent : AnalyticsEvent(name = "password_reset")
