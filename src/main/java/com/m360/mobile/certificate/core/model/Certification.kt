package com.m360.mobile.certificate.core.model

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp

/**
 * One certificate of a user, with what its detail shows; image is the URL of its picture.
 */
data class Certification(
    val id: Id<CertificationSummary>,
    val uid: Long,
    val recipientName: String,
    val trainingName: String,
    val certificateName: String,
    val certificateDescription: String?,
    val companyId: Id<Company>,
    val validity: Int?,
    val certificationAuthority: String,
    val image: String?,
    val downloadUrl: String,
    val deliveryDate: Timestamp,
    val expiryDate: Timestamp?,
    val syncedAt: Timestamp,
)

/**
 * The outline of a certificate a training delivers.
 */
data class CertificateOutline(
    val id: Id<CertificateOutline>,
    val name: String,
    val description: String?,
    val image: String?,
    val syncedAt: Timestamp,
)
