/*
 * Visibility and text of the update; message defaults to empty.
 */
package com.m360.mobile.achievements.ui.update.model

data class AchievementsUpdateUiModel(val isVisible: Boolean, val message: String = "")
