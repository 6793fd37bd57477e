/*
 * Serializable pair of optional string lists, catalog and coaches; absent fields decode as null.
 */
package com.m360.android.program.program.core.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiGroupsLibrary(
    val catalog: List<String>? = null,
    val coaches: List<String>? = null,
)
