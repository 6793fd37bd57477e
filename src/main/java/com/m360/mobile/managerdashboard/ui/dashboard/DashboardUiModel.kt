/*
 * Describes the dashboard screen: its tab, filters, stat pairs, and one of three kinds of content.
 * Filters converts both ways with the repository's EnrollmentFilters. Going out, it becomes a
 * window ending now; coming back, the window's length snaps to the closest Period.
 */
package com.m360.mobile.managerdashboard.ui.dashboard

import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.managerdashboard.core.entity.EnrollmentFilters
import com.m360.mobile.managerdashboard.core.entity.EnrollmentType
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel
import kotlin.math.abs
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock

data class DashboardUiModel(
    /** Null until the presenter starts with the route's selection. */
    val selection: Selection?,
    val filters: Filters,
    val stats: List<Pair<String, String>>,
    val content: Content,
) {
    enum class Selection { Trainings, Team }

    /** The enrollments counted: those of the last [period], of [enrollmentType]. */
    data class Filters(val period: Period = Period.Year, val enrollmentType: EnrollmentType = EnrollmentType.All) {
        enum class Period(val days: Int) { Month(30), Quarter(91), HalfYear(182), Year(365) }

        /**
         * Reads the clock once, so the window is exactly period.days long; for example, Quarter
         * spans 91 days up to now.
         */
        fun toEnrollmentFilters() = Clock.System.now().let { now ->
            EnrollmentFilters(startDate = now - period.days.days, endDate = now, enrollmentType = enrollmentType)
        }

        companion object {
            fun from(filters: EnrollmentFilters) = Filters(
                period = Period.entries.minBy { abs(it.days - (filters.endDate - filters.startDate).inWholeDays) },
                enrollmentType = filters.enrollmentType,
            )
        }
    }

    sealed class Content

    data class Items(val items: List<DashboardListItemUiModel>) : Content()

    data class Empty(val showClearFilters: Boolean) : Content()

    data class Error(val error: ErrorUiModel) : Content()
}
