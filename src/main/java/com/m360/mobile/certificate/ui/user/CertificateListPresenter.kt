/*
 * Loads the certificate summaries and keeps the last successful list in certificates, so
 * onDownload can find a summary's download URL by id. start, onRestart and onRefresh all go
 * through load and differ only in the state shown while waiting. Download results and the
 * discover-more action go out as navigation events.
 */
package com.m360.mobile.certificate.ui.user

import com.m360.mobile.certificate.core.model.CertificationSummary
import com.m360.mobile.certificate.data.CertificateRepository
import com.m360.mobile.certificate.navigation.CertificateNavigation
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.error.toM360Error
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The user's certificates; tapping one downloads its file and opens it.
 */
class CertificateListPresenter(
    private val coroutineScope: CoroutineScope,
    private val repository: CertificateRepository,
    private val mapper: CertificateListUiModelMapper,
    private val errorUiModelMapper: ErrorUiModelMapper,
) {
    private val mutableUiModel = MutableStateFlow<CertificationSummaryListUiModel>(CertificationSummaryListUiModel.Loading)
    val uiModel: StateFlow<CertificationSummaryListUiModel> = mutableUiModel

    /**
     * tryEmit with one buffered slot: an event is lost if the buffer is full, and dropped if
     * nothing collects.
     */
    private val mutableNavigation = MutableSharedFlow<CertificateNavigation>(extraBufferCapacity = 1)
    val navigation: Flow<CertificateNavigation> = mutableNavigation

    /**
     * Only replaced on success, so a failed reload keeps the earlier list usable for downloads.
     */
    private var certificates: List<CertificationSummary> = emptyList()

    fun start() = load(CertificationSummaryListUiModel.Loading)

    fun onRestart() = load(CertificationSummaryListUiModel.Loading)

    fun onRefresh() {
        // When Content is showing, it stays visible with isRefreshing set. From any other state, a
        // refresh falls back to the full Loading state.
        val content = uiModel.value as? CertificationSummaryListUiModel.Content
        load(content?.copy(isRefreshing = true) ?: CertificationSummaryListUiModel.Loading)
    }

    fun onDownload(id: Id<CertificationSummary>) {
        // An unknown id does nothing. Before the first successful load, the list is empty, so
        // every tap is ignored.
        val certificate = certificates.firstOrNull { it.id == id } ?: return
        coroutineScope.launch {
            // The file is saved as <raw id>.pdf. A failed download emits nothing.
            val file = repository.download(id.raw, certificate.downloadUrl)
            if (file is Either.First) mutableNavigation.tryEmit(CertificateNavigation.OpenFile(file.value.path))
        }
    }

    fun onDiscoverMore() {
        mutableNavigation.tryEmit(CertificateNavigation.DiscoverMore)
    }

    private fun load(whileLoading: CertificationSummaryListUiModel) {
        mutableUiModel.value = whileLoading
        coroutineScope.launch {
            mutableUiModel.value = when (val result = repository.getCertificationSummaries()) {
                is Either.First -> {
                    certificates = result.value
                    mapper.map(result.value)
                }
                is Either.Second -> CertificationSummaryListUiModel.Error(errorUiModelMapper.mapError(result.value.toM360Error()))
            }
        }
    }
}
