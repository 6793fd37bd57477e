/*
 * The states of the certificate list screen, plus the validity states a certificate can be shown
 * with.
 */
package com.m360.mobile.certificate.ui.user

import com.m360.mobile.design.ErrorUiModel

sealed class CertificationSummaryListUiModel {
    /**
     * isRefreshing is true while onRefresh reloads with the list still shown.
     */
    data class Content(
        val certifications: List<CertificateSummaryUiModel>,
        val isRefreshing: Boolean = false,
    ) : CertificationSummaryListUiModel()

    data class Error(val error: ErrorUiModel) : CertificationSummaryListUiModel()

    object Loading : CertificationSummaryListUiModel()

    object Empty : CertificationSummaryListUiModel()
}

enum class CertificationStatusUiModel {
    Valid,
    Expired,
    ExpiringSoon,
}
