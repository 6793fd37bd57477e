/*
 * Holds the display-ready strings for one certificate row, built by CertificateListUiModelMapper;
 * null fields mean there is nothing to show.
 */
package com.m360.mobile.certificate.ui.user

import com.m360.mobile.certificate.core.model.CertificationSummary
import com.m360.mobile.util.Id

data class CertificateSummaryUiModel(
    val id: Id<CertificationSummary>,
    val name: String,
    val deliveryDate: String,
    val expiryDate: String?,
    val pathName: String?,
    val sessionName: String?,
    val certificationStatus: CertificationStatusUiModel,
)
