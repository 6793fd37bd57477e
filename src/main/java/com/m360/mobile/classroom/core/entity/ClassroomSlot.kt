package com.m360.mobile.classroom.core.entity

import com.m360.mobile.util.Timestamp

/**
 * A slot of a classroom step in a learner's session, by when it starts.
 */
data class ClassroomSlot(val id: String, val startDate: Timestamp)
