/*
 * Serializable attempt reference holding the attempt id and course id, both required.
 */
package com.m360.android.program.program.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiUserAttempt(
    val _id: String,
    val course: String,
)
