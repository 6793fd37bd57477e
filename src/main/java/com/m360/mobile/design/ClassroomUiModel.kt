package com.m360.mobile.design

import com.m360.mobile.media.ui.MediaContentImage

/**
 * A classroom, webinar or synchronous-event module and its slots.
 */
data class ClassroomUiModel(
    val id: String,
    val icon: Int,
    val headerImage: MediaContentImage,
    val author: String?,
    val title: String,
    val body: String?,
    val actionText: String,
    val distributionAutomatic: Boolean,
    val showRegistration: Boolean,
    val slots: List<Slot>,
    val registeredSlot: Slot?,
    val program: String?,
) {
    /**
     * address is the place of an in-person slot, or the URL of a virtual one.
     */
    data class Slot(
        val id: String,
        val programId: String?,
        val title: String,
        val type: Type,
        val address: String?,
        val date: String?,
        val duration: String,
        val actionType: ActionType,
    ) {
        enum class Type {
            InPerson,
            Virtual,
        }

        sealed class ActionType {
            data class None(val type: Type) : ActionType() {
                enum class Type {
                    Neutral,
                }
            }
        }
    }
}
