package com.m360.mobile.validations.ui.correction

import com.m360.mobile.util.navigation.Navigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows a learner the correction of one of their answers.
 */
class LearnerCorrectionDetailPresenter(private val coroutineScope: CoroutineScope) {
    val uiModel: StateFlow<CorrectionDetailUiModel> = MutableStateFlow(CorrectionDetailUiModel.Loading)

    val navigation: Flow<Navigation> = MutableSharedFlow()

    fun start(correctionId: String, forceReload: Boolean) {
        TODO("Corrections are not on a job's path yet")
    }

    fun retry(correctionId: String) {
        TODO("Corrections are not on a job's path yet")
    }

    fun onOpenForumClicked() {
        TODO("Corrections are not on a job's path yet")
    }

    fun onRetakeClicked() {
        TODO("Corrections are not on a job's path yet")
    }
}
