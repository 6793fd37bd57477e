/*
 * Login options for a company; an absent ssos list or magic-link flag decodes to empty or false.
 */
package com.m360.mobile.account.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiLoginDetails(
    val ssos: List<ApiSso> = emptyList(),
    val isMagicLinkAvailable: Boolean = false,
)

@Serializable
data class ApiSso(
    val url: String,
    val name: String,
    val isMixed: Boolean = false,
)
