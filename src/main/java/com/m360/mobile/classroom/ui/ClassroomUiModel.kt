/*
 * Describes the classroom screen as one of three states: loading, an error, or content with the
 * session card and each slot paired with the learner's optional RSVP. Callbacks travel inside the
 * models, so the view passes taps back to whoever built them without holding a reference to that
 * builder.
 */
package com.m360.mobile.classroom.ui

import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.design.M360Color

/**
 * The classroom screen: a session card, then one card per slot.
 */
sealed class ClassroomUiModel {
    data object Loading : ClassroomUiModel()
    data class Error(val error: ErrorUiModel) : ClassroomUiModel()
    /**
     * Slots keep their list order, and the RSVP is null for any slot that has none.
     */
    data class Content(val session: Session, val slots: List<Pair<Slot, RSVP?>>) : ClassroomUiModel()

    /** The action button shows only with an actionTitle. */
    data class Session(
        val title: String,
        val hasStarted: Boolean,
        val timeBeforeStartingText: String?,
        val date: String,
        val remainingSeats: Int?,
        val actionTitle: String?,
        val action: () -> Unit,
    )

    data class Slot(
        val title: String,
        val date: String,
        val addressIcon: Int,
        val address: String,
        val isHyperlink: Boolean,
        val state: State?,
    ) {
        sealed class State {
            /**
             * Equality of these models compares lambda references, so rebuilding a callback makes
             * an otherwise identical model unequal.
             */
            data class WithAction(
                val text: String,
                val textColor: M360Color,
                val backgroundColor: M360Color,
                val onTap: () -> Unit,
            ) : State()

            data class WithoutAction(val icon: Int, val text: String, val color: M360Color) : State()
        }
    }

    /** The learner's answer to "I won't participate"; the callback changes it. */
    data class RSVP(val text: String, val icon: Int, val state: State) {
        sealed class State {
            /**
             * Both answer states expose the callback, so the view can call it without checking
             * which state it holds.
             */
            abstract val callback: () -> Unit

            data class Unanswered(override val callback: () -> Unit) : State()
            data class Answered(override val callback: () -> Unit) : State()
        }
    }
}
