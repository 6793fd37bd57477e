/*
 * Describes a dashboard training entry: completion rate and average score may be null, and
 * deadline, time spent and status are optional. A sealed image source says which kind of picture
 * to show.
 */
package com.m360.mobile.managerdashboard.core.entity

import com.m360.mobile.util.Timestamp
import kotlin.time.Duration

data class Training(
    val id: String,
    val name: String,
    val completionRate: Int?,
    val averageScore: Int?,
    val enrolled: Int,
    val image: TrainingImage,
    val isEndingSoon: Boolean = false,
    val endsIn: Duration? = null,
    val timeSpent: Duration? = null,
    val status: PathTrainingStats.DetailedStatus.Type? = null,

    ) {
    /**
     * Each variant holds only what its image needs: a company id, a library id, a date that may be
     * null, or nothing.
     */
    sealed class TrainingImage {
        data class Program(val companyId: String) : TrainingImage()
        data class PathLibrary(val id: String) : TrainingImage()
        data class Classroom(val date: Timestamp?) : TrainingImage()
        data object Path : TrainingImage()
        data object Assessment : TrainingImage()
        data object Course : TrainingImage()
    }
}
