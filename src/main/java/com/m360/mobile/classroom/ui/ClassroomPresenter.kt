/*
 * Every screen action runs through load: it performs the action, then fetches the session again,
 * all inside one try. A failed action therefore shows Error without reloading. The map functions
 * build UI models whose tap callbacks capture load calls, so the view triggers requests without
 * knowing the repository. sessionId is set by start, and onRetry before start throws
 * UninitializedPropertyAccessException.
 */
package com.m360.mobile.classroom.ui

import com.m360.android.R
import com.m360.mobile.classroom.core.boundary.ClassroomRepository
import com.m360.mobile.classroom.core.entity.ClassroomSession
import com.m360.mobile.design.Colors
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.design.M360Color
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.ui.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Shows a classroom session and its slots; registering and the RSVP go to the server, then the
 * session is loaded again.
 */
class ClassroomPresenter(
    private val scope: CoroutineScope,
    private val repository: ClassroomRepository,
    private val errorUiModelMapper: ErrorUiModelMapper,
) {
    private val mutableUiModel = MutableStateFlow<ClassroomUiModel>(ClassroomUiModel.Loading)
    val uiModel: StateFlow<ClassroomUiModel> = mutableUiModel

    private lateinit var sessionId: String

    fun start(sessionId: String) {
        this.sessionId = sessionId
        load()
    }

    fun onRetry() = load()

    /**
     * No Loading state is set here, so the previous content stays until the result arrives. Each
     * call launches independently of any earlier one.
     */
    private fun load(action: suspend () -> Unit = {}) {
        scope.launch {
            mutableUiModel.value = try {
                action()
                map(repository.getSession(sessionId))
            } catch (e: Exception) {
                ClassroomUiModel.Error(errorUiModelMapper.mapError(e.toM360Error()))
            }
        }
    }

    private fun map(session: ClassroomSession): ClassroomUiModel {
        // Zero or negative once the session has started.
        val millisBeforeStart = session.startDate - System.currentTimeMillis()
        // This is a ceiling division for time left. 1 ms left gives 1 day, exactly one day gives
        // 1, and one day plus 1 ms gives 2. Once started, the truncating division gives 0 at 5
        // hours past and -1 at 2 days past, and hasStarted flags that case.
        val days = ((millisBeforeStart + DAY - 1) / DAY).toInt()
        // actionTitle is null when the learner is already registered, while action is always set.
        return ClassroomUiModel.Content(
            session = ClassroomUiModel.Session(
                title = session.title,
                hasStarted = millisBeforeStart <= 0,
                timeBeforeStartingText = Strings.formatQuantity("classroom_days", days, days),
                date = session.date,
                remainingSeats = session.remainingSeats,
                actionTitle = Strings["classroom_register"].takeUnless { session.isRegistered },
                action = { load { repository.registerToSession(sessionId) } },
            ),
            slots = session.slots.map { mapSlot(it) to mapRsvp(it) },
        )
    }

    /**
     * A virtual slot gets the link icon and its address is marked as a hyperlink; otherwise it
     * gets the pin icon.
     */
    private fun mapSlot(slot: ClassroomSession.Slot) = ClassroomUiModel.Slot(
        title = slot.title,
        date = slot.date,
        addressIcon = if (slot.isVirtual) R.drawable.ic_link else R.drawable.ic_pin_location,
        address = slot.address,
        isHyperlink = slot.isVirtual,
        state = when {
            // Registered is checked first, so a registered slot shows as registered even while
            // registration is open.
            slot.isRegistered -> ClassroomUiModel.Slot.State.WithoutAction(
                icon = R.drawable.ic_slot_registered,
                text = Strings["classroom_registered"],
                color = Colors.success,
            )
            // Tapping registers the learner to this slot, then reloads the session.
            slot.isRegistrationOpen -> ClassroomUiModel.Slot.State.WithAction(
                text = Strings["classroom_sign_up"],
                textColor = M360Color(light = 0xFFFFFFFF),
                backgroundColor = Colors.highlight,
                onTap = { load { repository.registerToSlot(slot.id) } },
            )
            else -> ClassroomUiModel.Slot.State.WithoutAction(
                icon = R.drawable.ic_slot_closed,
                text = Strings["classroom_registration_closed"],
                color = Colors.foregroundWarningDefault,
            )
        },
    )

    /**
     * Only registered slots get an RSVP; every other slot gets null.
     */
    private fun mapRsvp(slot: ClassroomSession.Slot): ClassroomUiModel.RSVP? {
        if (!slot.isRegistered) return null
        // The same toggle serves both states and sends the opposite of the current answer. With
        // isParticipating true, the slot shows an empty checkbox and Unanswered, and a tap sends
        // false.
        val answer = { load { repository.answerRsvp(slot.id, !slot.isParticipating) } }
        return ClassroomUiModel.RSVP(
            text = Strings["classroom_rsvp_not_participating"],
            icon = if (slot.isParticipating) R.drawable.ic_checkbox_empty else R.drawable.ic_checkbox_checked,
            state = if (slot.isParticipating) ClassroomUiModel.RSVP.State.Unanswered(answer) else ClassroomUiModel.RSVP.State.Answered(answer),
        )
    }

    private companion object {
        /**
         * Milliseconds in a day: 86,400,000.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
