/*
 * Kotlinx-serializable certification summary with ids, names, status and dates kept as raw
 * strings; only description and expiryDate may be null.
 */
package com.m360.mobile.certificate.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiCertificationSummary(
    val _id: String,
    val name: String,
    val description: String?,
    val uid: Long,
    val pathName: String,
    val sessionName: String,
    val certificationStatus: String,
    val deliveryDate: String,
    val expiryDate: String?
)
