/*
 * The three states of the course end page: Loading while CourseEndPresenter loads, then Error or
 * Content.
 */
package com.m360.mobile.player.courseelements.ui.end

import com.m360.mobile.design.ErrorUiModel

sealed interface CourseEndUiModel {
    /**
     * Initial state of the presenter, and set again at the start of each load.
     */
    data object Loading : CourseEndUiModel

    /**
     * Holds an error already mapped by ErrorUiModelMapper.
     */
    data class Error(val error: ErrorUiModel) : CourseEndUiModel

    /** [nextStep] is the course to continue with, if any. */
    data class Content(
        val iconRes: Int,
        val title: String,
        val subtitle: String,
        val isReactionsEnabled: Boolean,
        val isRetryEnabled: Boolean,
        val nextStep: String?,
    ) : CourseEndUiModel
}
