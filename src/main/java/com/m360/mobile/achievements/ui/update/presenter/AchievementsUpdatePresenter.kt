/*
 * start launches a fetch in the caller's scope, so cancelling that scope stops it, and each call
 * to start launches another fetch. The outcome is published through one StateFlow that observers
 * read.
 */
package com.m360.mobile.achievements.ui.update.presenter

import com.m360.mobile.achievements.data.api.AchievementsApi
import com.m360.mobile.achievements.ui.update.model.AchievementsUpdateUiModel
import com.m360.mobile.util.log.Logger
import com.m360.mobile.util.ui.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Announces the achievements the learner earned since the last check; hidden when there is none.
 */
class AchievementsUpdatePresenter(private val scope: CoroutineScope, private val api: AchievementsApi) {

    /**
     * Starts hidden, and nothing here ever sets it back to hidden.
     */
    private val mutableUiModel = MutableStateFlow(AchievementsUpdateUiModel(isVisible = false))
    val uiModel: StateFlow<AchievementsUpdateUiModel> = mutableUiModel

    fun start() {
        scope.launch {
            // A failed fetch is logged and ends the coroutine, leaving the current state
            // untouched.
            val achievements = try {
                api.getUpdates()
            } catch (e: Exception) {
                Logger.d("No achievement update: $e")
                return@launch
            }
            // An empty list also leaves the state as it was. Names A and B join to "A, B", which
            // is formatted into achievements_unlocked.
            if (achievements.isNotEmpty()) {
                val names = achievements.joinToString { it.name }
                mutableUiModel.value = AchievementsUpdateUiModel(isVisible = true, message = Strings.format("achievements_unlocked", names))
            }
        }
    }
}
