/*
 * Turns a Correction into the screen's Content, with one Details row per submission plus the
 * question texts and all medias. Only the validator's last, ungraded submission takes the caller's
 * draft and becomes editable; every other row shows its saved ratings and feedback.
 */
package com.m360.mobile.validations.ui.correction

import com.m360.android.validations.R
import com.m360.mobile.design.M360Color
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.richtext.RichText
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.toId
import com.m360.mobile.util.ui.Strings
import com.m360.mobile.util.ui.formatShortDate
import com.m360.mobile.validations.core.entity.Correction
import com.m360.mobile.validations.core.entity.Grade
import com.m360.mobile.validations.core.entity.Submission

/**
 * Shows a correction to its validator (who grades the last submission while it has no result) or
 * to its learner (who may retake the exercise when asked to try again).
 */
class CorrectionDetailUiModelMapper {

    fun map(
        correction: Correction,
        isValidator: Boolean,
        draft: Grade?,
        errorMessage: String?,
    ): CorrectionDetailUiModel.Content {
        val last = correction.submissions.lastOrNull()
        // A validator never sees the retry button, and a learner sees it only when the last
        // submission is ToRetry. medias flattens every submission's media ids in order, so [a] and
        // [b, c] give a, b, c.
        return CorrectionDetailUiModel.Content(
            questionTitle = correction.question,
            questionDescription = correction.questionDescription?.let(::RichText),
            instructions = correction.instructions?.let(::RichText),
            submissions = correction.submissions.mapIndexed { index, submission ->
                val editable = isValidator && submission == last && submission.status == null
                // A null draft makes the row read-only, and the row then shows the submission's
                // saved ratings and feedback.
                map(correction, submission, index, if (editable) draft else null)
            },
            isRetryButtonVisible = !isValidator && last?.status == Submission.Status.ToRetry,
            isRetryButtonEnabled = true,
            errorMessage = errorMessage,
            medias = correction.submissions.flatMap { it.medias }.map { Media(it.toId()) },
        )
    }

    /**
     * Submissions are numbered from 1 in list order. A draft, when given, supplies the ratings and
     * the feedback, and the saved feedback is used when the draft's own feedback is null.
     */
    private fun map(correction: Correction, submission: Submission, index: Int, draft: Grade?) =
        CorrectionDetailUiModel.Content.Details(
            answerMediaIds = submission.medias,
            answerText = RichText(submission.answer),
            submissionText = Strings.format(
                "correction_submission",
                index + 1,
                Timestamp(submission.createdAt).formatShortDate(),
            ),
            result = submission.status?.let(::result),
            starRating = starRating(correction, draft?.ratings ?: submission.ratings, draft?.feedback ?: submission.feedback, draft != null),
            forumButtonText = if (correction.hasForum) Strings["correction_forum_button"] else null,
            isEditable = draft != null,
        )

    /**
     * Builds one row per criterion of the correction from the first rating with that criterion's
     * id. A criterion without a rating shows 0 and no feedback, and ratings for unknown criteria
     * are ignored.
     */
    private fun starRating(correction: Correction, ratings: List<Submission.Rating>, feedback: String?, isEditable: Boolean): StarRatingUiModel {
        val criteria = correction.criteria.map { criterion ->
            val rating = ratings.firstOrNull { it.criterionId == criterion.id }
            StarRatingUiModel.CriterionUiModel(
                id = criterion.id,
                title = criterion.title,
                rating = rating?.rating ?: 0,
                feedback = rating?.feedback,
                isEditable = isEditable,
            )
        }
        // Only ratings above 0 count. Ratings 4, 5 and 0 average 9 / 2 = 4.5, formatted with the
        // default locale's separator, and submission stays disabled.
        val rated = criteria.filter { it.rating > 0 }
        // With no criteria, criteria is null and 0 == 0 leaves submission enabled.
        return StarRatingUiModel(
            criteria = criteria.takeIf { it.isNotEmpty() },
            average = if (rated.isEmpty()) null else "%.1f".format(rated.sumOf { it.rating }.toDouble() / rated.size),
            generalFeedback = StarRatingUiModel.GeneralFeedbackUiModel(feedback, isEditable),
            // Every criterion is rated before a result is given.
            submissionEnabled = rated.size == criteria.size,
        )
    }

    /**
     * Each status maps to its own drawable, label string and color.
     */
    private fun result(status: Submission.Status) = when (status) {
        Submission.Status.Failure ->
            CorrectionDetailUiModel.Content.Result(R.drawable.ic_failure, Strings["reject_result"], M360Color(0xFFD32F2F))
        Submission.Status.ToRetry ->
            CorrectionDetailUiModel.Content.Result(R.drawable.ic_to_retry, Strings["try_again_result"], M360Color(0xFFF57C00))
        Submission.Status.Success ->
            CorrectionDetailUiModel.Content.Result(R.drawable.ic_success, Strings["validate_result"], M360Color(0xFF388E3C))
    }
}
