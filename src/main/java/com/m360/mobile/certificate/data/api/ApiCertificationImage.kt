/*
 * Kotlinx-serializable certification image record holding two plain strings, type and self.
 */
package com.m360.mobile.certificate.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiCertificationImage(
    val type: String,
    val self: String
)
