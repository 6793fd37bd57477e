/*
 * Returns the stored certification summaries for a uid by running the get query and converting
 * each row into the CertificationSummary model. The private converters turn raw columns into model
 * types. String ids become Id values via toId, Long values become Timestamp, and the status string
 * is parsed by CertificationStatus.fromSerializedName. Writing goes through the same queries
 * object, which a separate extension uses to insert.
 */
package com.m360.mobile.database.certificate

import com.m360.mobile.certificate.core.model.CertificateOutline
import com.m360.mobile.certificate.core.model.Certification
import com.m360.mobile.certificate.core.model.CertificationStatus
import com.m360.mobile.certificate.core.model.CertificationSummary
import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.database.M360Database
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.toId

/**
 * The certificates kept in the app's database, for when the server can't be reached.
 */
class SqlDelightCertificateDao(database: M360Database) {
    /**
     * Internal so that the storeCertificationSummary extension in the same module can insert
     * through these same queries.
     */
    internal val certificationSummaryQueries = database.certificationSummaryQueries

    /**
     * Runs the query once and maps every row; when no row matches the uid, the result is an empty
     * list.
     */
    fun getCertificationSummaries(uid: Long): List<CertificationSummary> =
        certificationSummaryQueries.get(uid).executeAsList().map { it.toModel() }
}

private fun DbCertificateOutline.toModel() =
    CertificateOutline(
        id = id.toId(),
        name = name,
        description = description,
        image = image,
        syncedAt = Timestamp(syncedAt),
    )

/**
 * A null expiryDate stays null instead of becoming a Timestamp; every other date is always
 * wrapped.
 */
private fun DbCertificationSummary.toModel() =
    CertificationSummary(
        id = id.toId(),
        name = name,
        description = description,
        uid = uid,
        downloadUrl = downloadUrl,
        syncedAt = Timestamp(syncedAt),
        deliveryDate = Timestamp(deliveryDate),
        expiryDate = expiryDate?.let { Timestamp(it) },
        pathName = pathName,
        sessionName = sessionName,
        certificationStatus = CertificationStatus.fromSerializedName(certificationStatus),
    )

private fun DbCertification.toModel() =
    Certification(
        id = id.toId<CertificationSummary>(),
        uid = uid,
        recipientName = recipientName,
        trainingName = trainingName,
        certificateName = certificateName,
        certificateDescription = certificateDescription,
        companyId = Id<Company>(companyId),
        validity = validity?.toInt(),
        certificationAuthority = certificationAuthority,
        image = image,
        downloadUrl = downloadUrl,
        deliveryDate = Timestamp(deliveryDate),
        expiryDate = expiryDate?.let { Timestamp(it) },
        syncedAt = Timestamp(syncedAt),
    )
