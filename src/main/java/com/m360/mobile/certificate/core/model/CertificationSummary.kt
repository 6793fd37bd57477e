/*
 * Holds one certification's display, download, date and status data as an immutable value.
 */
package com.m360.mobile.certificate.core.model

import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp

/**
 * Only expiryDate and description may be null; generated equality compares all eleven fields,
 * syncedAt included.
 */
data class CertificationSummary(
    val id: Id<CertificationSummary>,
    val name: String,
    val description: String?,
    val uid: Long,
    val downloadUrl: String,
    val syncedAt: Timestamp,
    val deliveryDate: Timestamp,
    val expiryDate: Timestamp?,
    val pathName: String,
    val sessionName: String,
    val certificationStatus: CertificationStatus
)
