/*
 * Saves a CertificationSummary by flattening it into a DbCertificationSummary row and upserting it
 * through the shared queries. A Success(Unit) is returned when the insert completes. Because the
 * insert replaces rows on conflict, calling this again for the same summary overwrites the stored
 * row.
 */
package com.m360.mobile.database.certificate

import com.m360.mobile.certificate.core.model.CertificationSummary
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success

// Any error raised while mapping or inserting is returned as a Failure instead of being thrown.
internal fun SqlDelightCertificateDao.storeCertificationSummary(
    certificationSummary: CertificationSummary,
): Either<Unit, Throwable> =
    try {
        // The Id is stored as its raw value, Timestamps as milliseconds and the status as its
        // value string, which are the forms the DAO's toModel reads back.
        certificationSummaryQueries.insert(
            DbCertificationSummary(
                id = certificationSummary.id.raw,
                name = certificationSummary.name,
                description = certificationSummary.description,
                uid = certificationSummary.uid,
                downloadUrl = certificationSummary.downloadUrl,
                syncedAt = certificationSummary.syncedAt.milliseconds,
                deliveryDate = certificationSummary.deliveryDate.milliseconds,
                expiryDate = certificationSummary.expiryDate?.milliseconds,
                pathName = certificationSummary.pathName,
                sessionName = certificationSummary.sessionName,
                certificationStatus = certificationSummary.certificationStatus.value,
            )
        )
        // Reached only when insert returns without throwing.
        Success(Unit)
    } catch (e: Throwable) {
        Failure(e)
    }
