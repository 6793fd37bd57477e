/*
 * Serializable user status in a program. Missing fields default to module 0, false flags and null
 * attempts.
 */
package com.m360.android.program.program.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiProgramStatus(
    val currentAttempt: String? = null,
    val currentModule: Int = 0,
    val waitCorrection: Boolean = false,
    val isCompleted: Boolean = false,
    val userAttempts: Map<String, ApiUserAttempt>? = null,
)
