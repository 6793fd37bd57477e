/*
 * One module of a program: its mode and type, linked course or classroom slot, durations, dates,
 * media, location and team. Most fields may be null, but geocode is always present.
 */
package com.m360.mobile.program.core.entity

import com.m360.mobile.util.Timestamp

data class Module(
    val mode: ApiCourseMode?,
    val courseId: String?,
    val type: ApiModuleType?,
    val classroomSlotId: String?,
    val name: String?,
    val description: String?,
    val maxDuration: Int?,
    val minDuration: Int?,
    val minScoreForSuccess: Int,
    val startDate: Timestamp?,
    val endDate: Timestamp?,
    val canBeOffline: Boolean,
    val medias: List<String>,
    val url: String?,
    val address: String?,
    val geocode: Geocode,
    val message: String?,
    val team: List<String>?,
)
