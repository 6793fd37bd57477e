package com.m360.mobile.certificate.data.api

import kotlinx.serialization.Serializable

/**
 * One certification as the backend sends it; dates are ISO-8601 strings.
 */
@Serializable
data class ApiCertification(
    val _id: String,
    val uid: Long,
    val recipientName: String,
    val trainingName: String,
    val certificateName: String,
    val certificateDescription: String? = null,
    val companyId: String,
    val validity: Int? = null,
    val certificationAuthority: String,
    val image: ApiCertificationImage? = null,
    val deliveryDate: String,
    val expiryDate: String? = null,
)
