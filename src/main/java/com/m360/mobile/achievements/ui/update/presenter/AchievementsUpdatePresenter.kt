package com.m360.mobile.achievements.ui.update.presenter

import com.m360.mobile.achievements.ui.update.model.AchievementsUpdateUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * No achievement update is ever announced, so the UI model stays hidden.
 */
class AchievementsUpdatePresenter(scope: CoroutineScope) {

    val uiModel: StateFlow<AchievementsUpdateUiModel> = MutableStateFlow(AchievementsUpdateUiModel(isVisible = false))

    fun start() = Unit
}
