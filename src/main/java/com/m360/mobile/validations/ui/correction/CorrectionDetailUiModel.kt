/*
 * Screen states of a correction: loading, an error, or its content.
 */
package com.m360.mobile.validations.ui.correction

import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.design.M360Color
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.richtext.RichText

sealed class CorrectionDetailUiModel {
    /**
     * The medias of every submission; null until the correction is loaded.
     */
    open val medias: List<Media>? get() = null

    /**
     * Content is the only state that overrides medias with a list, built from the media ids of
     * every submission.
     */
    data class Content(
        val questionTitle: String,
        val questionDescription: RichText?,
        val instructions: RichText?,
        val submissions: List<Details>,
        val isRetryButtonVisible: Boolean,
        val isRetryButtonEnabled: Boolean,
        val errorMessage: String?,
        override val medias: List<Media>,
    ) : CorrectionDetailUiModel() {
        /**
         * One submission row. starRating and isEditable come from the draft only for the row being
         * graded.
         */
        data class Details(
            val answerMediaIds: Collection<String>,
            val answerText: RichText?,
            val submissionText: String,
            val result: Result?,
            val starRating: StarRatingUiModel?,
            val forumButtonText: String?,
            val isEditable: Boolean,
        )

        /**
         * The icon resource, label and color of a given result.
         */
        data class Result(
            val icon: Int?,
            val text: String,
            val color: M360Color,
        )
    }

    /**
     * Replaces the screen only when loading fails before any correction has been shown.
     */
    data class Error(val error: ErrorUiModel) : CorrectionDetailUiModel()

    object Loading : CorrectionDetailUiModel()
}
