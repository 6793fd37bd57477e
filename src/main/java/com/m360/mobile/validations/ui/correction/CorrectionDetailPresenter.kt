/*
 * Drives the validator's correction screen. start stores the id and loads the correction, and each
 * load, edit or grading result is rendered through the mapper into uiModel. Edits build a Grade
 * draft for the last submission, and onSaveUserAnswer sends that draft with the chosen status; the
 * correction that comes back then replaces the one shown. start must run before reload, because
 * reload reads the lateinit id.
 */
package com.m360.mobile.validations.ui.correction

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.forum.navigation.ForumNavigation
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.ui.Strings
import com.m360.mobile.validations.core.entity.Correction
import com.m360.mobile.validations.core.entity.Grade
import com.m360.mobile.validations.core.entity.Submission
import com.m360.mobile.validations.data.ValidationsRepository
import com.m360.mobile.validations.navigation.forumNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A validator's correction of a learner's answer: the ratings and feedback written on the last
 * submission are sent with the result given to it.
 */
class CorrectionDetailPresenter(
    private val coroutineScope: CoroutineScope,
    private val repository: ValidationsRepository,
    private val mapper: CorrectionDetailUiModelMapper,
    private val errorUiModelMapper: ErrorUiModelMapper,
) {
    private val mutableUiModel = MutableStateFlow<CorrectionDetailUiModel>(CorrectionDetailUiModel.Loading)
    val uiModel: StateFlow<CorrectionDetailUiModel> = mutableUiModel

    /**
     * With extraBufferCapacity 1, tryEmit succeeds without suspending. An event emitted while
     * nothing collects is dropped, since nothing is replayed.
     */
    private val mutableNavigation = MutableSharedFlow<ForumNavigation>(extraBufferCapacity = 1)
    val navigation: Flow<ForumNavigation> = mutableNavigation

    private lateinit var correctionId: String
    private var correction: Correction? = null
    private var draft = Grade(Submission.Status.Failure, emptyList(), null)
    private var errorMessage: String? = null

    fun start(correctionId: String) {
        this.correctionId = correctionId
        mutableUiModel.value = CorrectionDetailUiModel.Loading
        reload()
    }

    fun reload() {
        coroutineScope.launch {
            when (val result = repository.getCorrection(correctionId)) {
                is Either.First -> show(result.value)
                is Either.Second -> if (correction == null) {
                    // An error replaces the screen only when nothing has been shown yet, so a
                    // failed reload keeps the loaded correction on screen.
                    mutableUiModel.value = CorrectionDetailUiModel.Error(errorUiModelMapper.mapError(result.value.toM360Error()))
                }
            }
        }
    }

    /**
     * Replaces the criterion's entry and keeps its current feedback: [A:3, B:2] with A rated 5
     * gives [B:2, A:5]. The mapper looks ratings up by id, so their order does not matter.
     */
    fun onRatingChange(rating: Int, criterion: StarRatingUiModel.CriterionUiModel) = edit(
        draft.copy(ratings = draft.ratings.filter { it.criterionId != criterion.id } +
            Submission.Rating(criterion.id, rating, criterion.feedback)),
    )

    /**
     * Keeps the criterion's shown rating, which is 0 when unrated, so feedback alone adds an entry
     * that the mapper still counts as unrated.
     */
    fun onFeedbackChange(feedback: String, criterion: StarRatingUiModel.CriterionUiModel) = edit(
        draft.copy(ratings = draft.ratings.filter { it.criterionId != criterion.id } +
            Submission.Rating(criterion.id, criterion.rating, feedback)),
    )

    fun onGeneralFeedbackChange(feedback: String) = edit(draft.copy(feedback = feedback))

    /**
     * Sends the result given to the last submission, with its ratings and feedback.
     */
    fun onSaveUserAnswer(status: Submission.Status) {
        // Nothing is sent before the correction loads, or when it has no submissions.
        val submission = correction?.submissions?.lastOrNull() ?: return
        coroutineScope.launch {
            when (val result = repository.grade(correctionId, submission.id, draft.copy(status = status))) {
                is Either.First -> show(result.value)
                is Either.Second -> {
                    // The draft is kept, so the same grading can be sent again.
                    errorMessage = Strings["correction_send_error"]
                    correction?.let(::render)
                }
            }
        }
    }

    fun onErrorMessageShown() {
        errorMessage = null
        correction?.let(::render)
    }

    fun onForumLinkClicked() {
        correction?.let { mutableNavigation.tryEmit(forumNavigation(it)) }
    }

    private fun show(loaded: Correction) {
        // The draft resets when the last submission changes or arrives already graded, as it does
        // after a successful grading. Reloading the same ungraded submission keeps unsent edits.
        if (loaded.submissions.lastOrNull()?.id != correction?.submissions?.lastOrNull()?.id ||
            loaded.submissions.lastOrNull()?.status != null
        ) {
            draft = Grade(Submission.Status.Failure, emptyList(), null)
        }
        correction = loaded
        render(loaded)
    }

    private fun edit(grade: Grade) {
        draft = grade
        correction?.let(::render)
    }

    private fun render(correction: Correction) {
        mutableUiModel.value = mapper.map(correction, isValidator = true, draft = draft, errorMessage = errorMessage)
    }
}
