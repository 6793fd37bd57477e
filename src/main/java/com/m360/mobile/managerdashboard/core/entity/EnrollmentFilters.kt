package com.m360.mobile.managerdashboard.core.entity

import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * The enrollments the dashboards count: those made between the two dates, of the given type.
 */
data class EnrollmentFilters(
    val startDate: Instant,
    val endDate: Instant,
    val enrollmentType: EnrollmentType,
) {
    companion object {
        /** The last 12 months, every enrollment type. */
        fun default(): EnrollmentFilters = Clock.System.now().let { now ->
            EnrollmentFilters(startDate = now - 365.days, endDate = now, enrollmentType = EnrollmentType.All)
        }
    }
}

enum class EnrollmentType { All, Assigned, SelfEnrolled }
