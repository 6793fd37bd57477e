package com.m360.mobile.reactions.ui.relevance

import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.reactions.ui.relevance.RelevanceScoreContract.UiModel.Content.Reaction
import com.m360.mobile.util.ui.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The learner's relevance reaction to a course: a tap on a reaction sets it, or unsets it when it
 * is the current one. A failed call leaves the reactions as they were.
 */
class RelevanceScorePresenter(
    scope: CoroutineScope,
    private val courseRepository: CourseRepository,
) : CoroutineScope by scope {

    private val _uiModel = MutableStateFlow<RelevanceScoreContract.UiModel>(RelevanceScoreContract.UiModel.Loading)
    val uiModel: StateFlow<RelevanceScoreContract.UiModel> = _uiModel
    private lateinit var courseId: String

    fun start(courseId: String) = launch {
        this@RelevanceScorePresenter.courseId = courseId
        runCatching { courseRepository.getReaction(courseId) }.onSuccess(::show)
    }

    fun onReactionClick(reaction: Reaction) {
        launch {
            val type = if (reaction.isSelected) null else reaction.type.name
            runCatching { courseRepository.setReaction(courseId, type) }.onSuccess { show(type) }
        }
    }

    private fun show(selected: String?) {
        _uiModel.value = RelevanceScoreContract.UiModel.Content(
            Reaction.Type.entries.map { Reaction(it, Strings["reaction_${it.name.lowercase()}"], it.name == selected, emptyList()) },
        )
    }
}
