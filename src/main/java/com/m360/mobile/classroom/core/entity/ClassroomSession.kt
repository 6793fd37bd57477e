package com.m360.mobile.classroom.core.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A classroom session and its slots, with the learner's registration and RSVP.
 */
@Serializable
data class ClassroomSession(
    @SerialName("_id") val id: String,
    val title: String,
    val date: String,
    val startDate: Long,
    val remainingSeats: Int? = null,
    val isRegistered: Boolean,
    val slots: List<Slot>,
) {
    @Serializable
    data class Slot(
        @SerialName("_id") val id: String,
        val title: String,
        val date: String,
        val address: String,
        val isVirtual: Boolean,
        val isRegistrationOpen: Boolean,
        val isRegistered: Boolean,
        val isParticipating: Boolean,
    )
}

/**
 * The slot a learner checks in to, and whether they already did.
 */
@Serializable
data class AttendanceSheet(
    val name: String,
    val schedule: String,
    val speakers: String,
    val location: String,
    val isVirtual: Boolean,
    val firstName: String,
    val isCheckedIn: Boolean,
)
