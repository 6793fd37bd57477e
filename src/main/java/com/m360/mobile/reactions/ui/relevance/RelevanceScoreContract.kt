package com.m360.mobile.reactions.ui.relevance

interface RelevanceScoreContract {
    sealed interface UiModel {
        data object Loading : UiModel

        data class Content(val reactions: List<Reaction>) : UiModel {
            /** A reaction the learner can give the course; [text] names it. */
            data class Reaction(val type: Type, val text: String?, val isSelected: Boolean, val userIds: List<String>) {
                enum class Type { USEFUL, IRRELEVANT }
            }
        }
    }
}
