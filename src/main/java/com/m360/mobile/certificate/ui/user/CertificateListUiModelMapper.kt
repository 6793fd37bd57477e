/*
 * Turns domain certification summaries into UI models for the user's certificate list. The list
 * mapper filters the input down to three statuses and passes each remaining item to the
 * single-item mapper. That mapper formats dates and labels through Strings and converts the status
 * via uiCertificationStatus.
 */
package com.m360.mobile.certificate.ui.user

import com.m360.mobile.certificate.core.model.CertificationStatus
import com.m360.mobile.certificate.core.model.CertificationSummary
import com.m360.mobile.util.ui.Strings
import com.m360.mobile.util.ui.formatShortDate

class CertificateListUiModelMapper {

    fun map(certificates: List<CertificationSummary>): CertificationSummaryListUiModel {
        // Only Valid, Expired and ExpiringSoon are kept, so list input never reaches the error
        // branch of uiCertificationStatus.
        val displayableCertificates = certificates.filter {
            it.certificationStatus is CertificationStatus.Valid
                    || it.certificationStatus is CertificationStatus.Expired
                    || it.certificationStatus is CertificationStatus.ExpiringSoon
        }
        return when {
            // Empty covers both an empty input and a list where every item was filtered out.
            displayableCertificates.isEmpty() -> CertificationSummaryListUiModel.Empty
            else -> {
                val certificateUiModels = displayableCertificates.map(::map)
                CertificationSummaryListUiModel.Content(certificateUiModels)
            }
        }
    }

    /**
     * A null expiry date gives a null expiry line, and a blank path or session name gives a null
     * label for it.
     */
    fun map(certificate: CertificationSummary): CertificateSummaryUiModel {
        return CertificateSummaryUiModel(
            id = certificate.id,
            name = certificate.name,
            deliveryDate = Strings.format(
                "certificate_delivered",
                certificate.deliveryDate.formatShortDate()
            ),
            expiryDate = certificate.expiryDate?.let { expiryDate ->
                Strings.format("certificate_expired", expiryDate.formatShortDate())
            },
            pathName = Strings.format("certificate_summary_path", certificate.pathName)
                .takeIf { certificate.pathName.isNotBlank() },
            sessionName = Strings.format("certificate_summary_session", certificate.sessionName)
                .takeIf { certificate.sessionName.isNotBlank() },
            certificationStatus = uiCertificationStatus(certificate),
        )
    }

    /**
     * If map(certificate) is called directly with any other status, error throws
     * IllegalStateException.
     */
    private fun uiCertificationStatus(certificate: CertificationSummary): CertificationStatusUiModel {
        return when (certificate.certificationStatus) {
            CertificationStatus.Valid -> CertificationStatusUiModel.Valid
            CertificationStatus.ExpiringSoon -> CertificationStatusUiModel.ExpiringSoon
            CertificationStatus.Expired -> CertificationStatusUiModel.Expired
            else -> error("Unknown certification status: ${certificate.certificationStatus}")
        }
    }
}
