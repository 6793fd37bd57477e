/*
 * States of the corrections list screen and of its two tabs.
 */
package com.m360.mobile.validations.ui.list

import com.m360.mobile.design.ErrorUiModel

enum class Tab {
    PENDING,
    DONE,
}

sealed class ValidationsUiModel {
    /**
     * isRefreshing is true only while a refresh runs over content already shown.
     */
    data class Content(
        val activeTab: Tab,
        val pending: ValidationTabUiModel,
        val done: ValidationTabUiModel,
        val isRefreshing: Boolean,
    ) : ValidationsUiModel()

    data class Error(val error: ErrorUiModel) : ValidationsUiModel()

    object Loading : ValidationsUiModel()

    /**
     * Set on every filter emission, including the first load from start. Loading is the initial
     * state and covers retry, and refresh when no content is shown.
     */
    object Reloading : ValidationsUiModel()
}

sealed class ValidationTabUiModel {
    data class Content(val questions: List<OpenQuestionUiModel>) : ValidationTabUiModel()

    /**
     * A tab whose list came back empty.
     */
    object Empty : ValidationTabUiModel()
}

/**
 * One submission to correct: the learner, the question, where it was asked and when.
 */
data class OpenQuestionUiModel(
    val id: String,
    val learnerName: String,
    val question: String,
    val context: String,
    val date: String,
)
