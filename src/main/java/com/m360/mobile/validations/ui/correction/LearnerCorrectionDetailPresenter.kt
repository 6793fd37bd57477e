/*
 * Loads a correction for its learner and maps it read-only, with no draft and no error message;
 * uiModel carries Loading, Error or the content. A single navigation flow carries both the
 * question's forum thread and the player retry for the correction's course.
 */
package com.m360.mobile.validations.ui.correction

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.player.navigation.PlayerRetryNavigation
import com.m360.mobile.util.navigation.Navigation
import com.m360.mobile.validations.core.entity.Correction
import com.m360.mobile.validations.data.ValidationsRepository
import com.m360.mobile.validations.navigation.forumNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Shows a learner the correction of one of their answers.
 */
class LearnerCorrectionDetailPresenter(
    private val coroutineScope: CoroutineScope,
    private val repository: ValidationsRepository,
    private val mapper: CorrectionDetailUiModelMapper,
    private val errorUiModelMapper: ErrorUiModelMapper,
) {
    private val mutableUiModel = MutableStateFlow<CorrectionDetailUiModel>(CorrectionDetailUiModel.Loading)
    val uiModel: StateFlow<CorrectionDetailUiModel> = mutableUiModel

    /**
     * The one-slot buffer lets tryEmit proceed without suspending. An event emitted while nothing
     * collects is dropped.
     */
    private val mutableNavigation = MutableSharedFlow<Navigation>(extraBufferCapacity = 1)
    val navigation: Flow<Navigation> = mutableNavigation

    private var correction: Correction? = null

    /**
     * Loads the correction, unless it is loaded already and no reload is asked.
     */
    fun start(correctionId: String, forceReload: Boolean) {
        // A correction that is already loaded is kept unless forceReload is set. A start made
        // while the first load is still running launches another load, since correction is set
        // only on success.
        if (correction != null && !forceReload) return
        coroutineScope.launch {
            when (val result = repository.getCorrection(correctionId)) {
                is Either.First -> {
                    correction = result.value
                    mutableUiModel.value = mapper.map(result.value, isValidator = false, draft = null, errorMessage = null)
                }
                is Either.Second -> if (correction == null) {
                    // A failure after a success leaves the shown content as it is.
                    mutableUiModel.value = CorrectionDetailUiModel.Error(errorUiModelMapper.mapError(result.value.toM360Error()))
                }
            }
        }
    }

    fun retry(correctionId: String) {
        mutableUiModel.value = CorrectionDetailUiModel.Loading
        start(correctionId, forceReload = true)
    }

    fun onOpenForumClicked() {
        correction?.let { mutableNavigation.tryEmit(forumNavigation(it)) }
    }

    fun onRetakeClicked() {
        // Emits the retry with the course id only once a correction is loaded; a click before that
        // does nothing.
        correction?.let { mutableNavigation.tryEmit(PlayerRetryNavigation.Retry(it.courseId)) }
    }
}
