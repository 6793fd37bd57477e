/*
 * Picks the largest whole unit for an elapsed time, rounding down.
 */
package com.m360.mobile.util

import com.m360.mobile.util.ui.Strings

enum class DurationTextMode { Long }

/**
 * Says how long ago a date was ("3 days").
 */
class TimeToTextMapper {
    fun getDurationText(date: Timestamp, mode: DurationTextMode): String {
        val minutes = (System.currentTimeMillis() - date.milliseconds) / 60_000
        // For example, 150 minutes ago gives 150/60 = 2 hours, and 1500 minutes ago gives
        // 1500/1440 = 1 day.
        val (quantity, key) = when {
            minutes < 60 -> minutes to "duration_minutes"
            minutes < 60 * 24 -> minutes / 60 to "duration_hours"
            else -> minutes / (60 * 24) to "duration_days"
        }
        return Strings.formatQuantity(key, quantity.toInt(), quantity)
    }
}
