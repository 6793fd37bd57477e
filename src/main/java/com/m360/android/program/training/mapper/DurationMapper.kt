/*
 * Converts a raw duration count and unit text into a TrainingDuration, and returns null when
 * either is missing or the unit text is unrecognized.
 */
package com.m360.android.program.training.mapper

import com.m360.mobile.training.core.entity.TrainingDuration

class DurationMapper {

    fun map(duration: Int?, durationTypeText: String?): TrainingDuration? {
        val unit = getDurationType(durationTypeText)
        return if (duration != null && unit != null)
            TrainingDuration(duration, unit)
        else
            null
    }

    private fun getDurationType(durationType: String?): TrainingDuration.Unit? {
        // Matching is exact and case-sensitive: "minute" maps, while "Minute" or "minutes" gives
        // null.
        return when (durationType) {
            "minute" -> TrainingDuration.Unit.MINUTE
            "hour" -> TrainingDuration.Unit.HOUR
            "day" -> TrainingDuration.Unit.DAY
            "week" -> TrainingDuration.Unit.WEEK
            "month" -> TrainingDuration.Unit.MONTH
            else -> null
        }
    }
}
