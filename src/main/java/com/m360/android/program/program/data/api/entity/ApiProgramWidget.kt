/*
 * Serializable program summary with required id, name and author. Description, duration, duration
 * type and session progress are optional.
 */
package com.m360.android.program.program.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiProgramWidget(
    val _id: String,
    val name: String,
    val description: String? = null,
    val programDuration: Int? = null,
    val programDurationType: String? = null,
    val author: String,
    val userSessionProgress: Int? = null,
)
