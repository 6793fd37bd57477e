/*
 * Star ratings for each criterion, their average and the general feedback, each marked editable or
 * not.
 */
package com.m360.mobile.validations.ui.correction

data class StarRatingUiModel(
    val criteria: List<CriterionUiModel>?,
    val average: String?,
    val generalFeedback: GeneralFeedbackUiModel?,
    val submissionEnabled: Boolean,
) {
    /**
     * A rating of 0 means the criterion is unrated.
     */
    data class CriterionUiModel(
        val id: String,
        val title: String,
        val rating: Int,
        val feedback: String?,
        val isEditable: Boolean,
    )

    data class GeneralFeedbackUiModel(
        val feedback: String?,
        val isEditable: Boolean,
    )
}
