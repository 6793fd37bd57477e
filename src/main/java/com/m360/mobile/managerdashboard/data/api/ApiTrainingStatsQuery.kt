/*
 * Groups an enrollment date, an enrollment type, a manager id and an ignore-programs flag into one
 * kotlinx-serializable value.
 */
package com.m360.mobile.managerdashboard.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiTrainingStatsQuery(
    val enrollmentDate: ApiEnrollmentDate,
    val enrollmentType: ApiEnrollmentType,
    val managerId: String,
    val ignorePrograms: Boolean
)
