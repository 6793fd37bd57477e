/*
 * start loads one certification through the repository and maps it to Content or Error. onDownload
 * and onShare send navigation events. certificateId is set by start and read by onRestart and
 * onDownload, so calling either before start throws UninitializedPropertyAccessException.
 */
package com.m360.mobile.certificate.ui.user

import com.m360.android.certificate.R
import com.m360.mobile.certificate.core.model.Certification
import com.m360.mobile.certificate.data.CertificateRepository
import com.m360.mobile.certificate.navigation.CertificateNavigation
import com.m360.mobile.certificate.navigation.LinkedInShareNavigation
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.media.ui.MediaContentImage
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.navigation.Navigation
import com.m360.mobile.util.ui.Strings
import com.m360.mobile.util.ui.formatShortDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * One certificate: its headlines and summary, its file to download and its link to share.
 */
class CertificateDetailPresenter(
    private val coroutineScope: CoroutineScope,
    private val repository: CertificateRepository,
    private val errorUiModelMapper: ErrorUiModelMapper,
) {
    private val mutableUiModel = MutableStateFlow<CertificationUiModel>(CertificationUiModel.Loading)
    val uiModel: StateFlow<CertificationUiModel> = mutableUiModel

    /**
     * One slot of buffer lets tryEmit succeed while a collector is busy. If the buffer is full,
     * tryEmit returns false and the event is lost. With no collector, the event is dropped.
     */
    private val mutableNavigation = MutableSharedFlow<Navigation>(extraBufferCapacity = 1)
    val navigation: Flow<Navigation> = mutableNavigation

    private lateinit var certificateId: String

    fun start(id: String) {
        certificateId = id
        // Reset before launching, so a restart shows Loading until the new result arrives.
        mutableUiModel.value = CertificationUiModel.Loading
        coroutineScope.launch {
            mutableUiModel.value = when (val result = repository.getCertification(id)) {
                is Either.First -> map(result.value)
                is Either.Second -> CertificationUiModel.Error(errorUiModelMapper.mapError(result.value.toM360Error()))
            }
        }
    }

    fun onRestart() = start(certificateId)

    fun onDownload(url: String) {
        coroutineScope.launch {
            // Saved as <certificateId>.pdf. A failed download emits nothing and leaves the screen
            // unchanged.
            val file = repository.download(certificateId, url)
            if (file is Either.First) mutableNavigation.tryEmit(CertificateNavigation.OpenFile(file.value.path))
        }
    }

    fun onShare(url: String) {
        // map supplies downloadUrl here, so the link shared is the file's URL.
        mutableNavigation.tryEmit(LinkedInShareNavigation(url))
    }

    /**
     * Download and share both carry certification.downloadUrl, and a null description becomes an
     * empty summary.
     */
    private fun map(certification: Certification) = CertificationUiModel.Content(
        headlines = CertificationUiModel.Content.Headlines(
            image = certification.image?.let {
                // A headline image is built only when the certification has a picture URL;
                // otherwise it is null.
                MediaContentImage(MediaContent(certification.id, MediaContent.Remote(it), MediaContent.Local("", false)))
            },
            certificateName = certification.certificateName,
            deliveryDate = Strings.format("certificate_delivered", certification.deliveryDate.formatShortDate()),
            certificationAuthority = certification.certificationAuthority,
        ),
        download = CertificationUiModel.Content.Download(R.drawable.ic_download, Strings["certificate_download"], certification.downloadUrl),
        share = CertificationUiModel.Content.Share(R.drawable.ic_share, Strings["certificate_share"], certification.downloadUrl),
        summary = CertificationUiModel.Content.Summary(certification.certificateDescription.orEmpty()),
    )
}
