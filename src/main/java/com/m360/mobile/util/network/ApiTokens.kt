/*
 * Serializable token pair in which the refresh token may be absent.
 */
package com.m360.mobile.util.network

import kotlinx.serialization.Serializable

@Serializable
data class ApiTokens(
    val accessToken: String,
    val refreshToken: String? = null,
)
