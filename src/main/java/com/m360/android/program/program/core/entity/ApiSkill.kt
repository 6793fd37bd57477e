/*
 * Serializable skill with id and name; used defaults to false when absent.
 */
package com.m360.android.program.program.core.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiSkill(
    val _id: String,
    val name: String,
    val used: Boolean = false,
)
