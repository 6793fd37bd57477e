/*
 * Maps certification payloads into models and downloads certificate files. An online summary fetch
 * stores each summary in the dao and remembers the first summary's uid in settings. An offline
 * fetch reads that uid back to query the dao. A single certification and downloads are never
 * cached. Downloads are written as <id>.pdf under directory.
 */
package com.m360.mobile.certificate.data

import com.m360.mobile.certificate.core.model.Certification
import com.m360.mobile.certificate.core.model.CertificationStatus
import com.m360.mobile.certificate.core.model.CertificationSummary
import com.m360.mobile.certificate.data.api.ApiCertification
import com.m360.mobile.certificate.data.api.ApiCertificationSummary
import com.m360.mobile.certificate.data.api.CertificateApi
import com.m360.mobile.database.certificate.SqlDelightCertificateDao
import com.m360.mobile.database.certificate.storeCertificationSummary
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.toId
import com.m360.mobile.util.network.UrlConfigProvider
import com.m360.mobile.util.settings.Settings
import java.io.File
import java.time.Instant

/**
 * The user's certifications from the backend; the list is kept in the database and shown from
 * there when the backend can't be reached. Files are downloaded into [directory].
 */
class CertificateRepository(
    private val api: CertificateApi,
    private val dao: SqlDelightCertificateDao,
    private val settings: Settings,
    private val urlConfigProvider: UrlConfigProvider,
    private val directory: File,
) {

    /**
     * Example: an online call returns summaries for uid 42, which are stored along with "42". A
     * later failing call reads "42" and returns the stored list. If no uid was ever saved, or the
     * stored list is empty, the call returns the network error itself.
     */
    suspend fun getCertificationSummaries(): Either<List<CertificationSummary>, Throwable> =
        when (val response = api.getCertificationSummaries()) {
            is Either.First -> {
                val summaries = response.value.map { it.toModel() }
                summaries.forEach { dao.storeCertificationSummary(it) }
                // An empty online response leaves the previously saved uid unchanged.
                summaries.firstOrNull()?.let { settings.write(UID_KEY, it.uid.toString()) }
                Success(summaries)
            }
            is Either.Second -> settings.readString(UID_KEY)
                ?.let { dao.getCertificationSummaries(it.toLong()) }
                ?.takeIf { it.isNotEmpty() }
                ?.let { Success(it) }
                ?: Failure(response.value)
        }

    /**
     * Unlike the summaries, a failure here has no fallback and is passed through as is.
     */
    suspend fun getCertification(id: String): Either<Certification, Throwable> =
        when (val response = api.getCertification(id)) {
            is Either.First -> Success(response.value.toModel())
            is Either.Second -> response
        }

    /**
     * Downloads the file at [url] as the certificate [id]'s PDF, and gives where it is.
     */
    suspend fun download(id: String, url: String): Either<File, Throwable> =
        when (val response = api.download(url)) {
            is Either.First -> Success(File(directory, "$id.pdf").apply {
                // Creates directory on the first download.
                parentFile?.mkdirs()
                // Overwrites any earlier file for the same id, so downloading again replaces it.
                writeBytes(response.value)
            })
            is Either.Second -> response
        }

    /**
     * trimEnd avoids a double slash, so an apiUrl of "base/" gives "base/certifications/abc/file".
     */
    private fun downloadUrl(id: String) = "${urlConfigProvider.urlConfig.apiUrl.trimEnd('/')}/certifications/$id/file"

    /**
     * syncedAt is the time of mapping on the device, not a time sent by the backend.
     */
    private fun ApiCertificationSummary.toModel() = CertificationSummary(
        id = _id.toId(),
        name = name,
        description = description,
        uid = uid,
        downloadUrl = downloadUrl(_id),
        syncedAt = Timestamp(System.currentTimeMillis()),
        deliveryDate = deliveryDate.toTimestamp(),
        expiryDate = expiryDate?.toTimestamp(),
        pathName = pathName,
        sessionName = sessionName,
        certificationStatus = CertificationStatus.fromSerializedName(certificationStatus),
    )

    /**
     * The picture URL is taken from image.self, so a missing image gives null.
     */
    private fun ApiCertification.toModel() = Certification(
        id = _id.toId(),
        uid = uid,
        recipientName = recipientName,
        trainingName = trainingName,
        certificateName = certificateName,
        certificateDescription = certificateDescription,
        companyId = companyId.toId(),
        validity = validity,
        certificationAuthority = certificationAuthority,
        image = image?.self,
        downloadUrl = downloadUrl(_id),
        deliveryDate = deliveryDate.toTimestamp(),
        expiryDate = expiryDate?.toTimestamp(),
        syncedAt = Timestamp(System.currentTimeMillis()),
    )

    /**
     * Instant.parse takes an ISO-8601 instant. Any other text throws DateTimeParseException, which
     * is not caught in this class and reaches the caller of the mapping method.
     */
    private fun String.toTimestamp() = Timestamp(Instant.parse(this).toEpochMilli())

    private companion object {
        // The settings key under which the uid of the last online summary list is stored.
        const val UID_KEY = "certificates_uid"
    }
}
