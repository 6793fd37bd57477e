/*
 * Classroom actions as suspend calls. Every call except getClassroomSlots succeeds by returning
 * and fails by throwing; getClassroomSlots wraps its outcome in Either instead.
 */
package com.m360.mobile.classroom.core.boundary

import com.m360.mobile.classroom.core.entity.AttendanceSheet
import com.m360.mobile.classroom.core.entity.ClassroomSession
import com.m360.mobile.classroom.core.entity.ClassroomSlot
import com.m360.mobile.util.Either
import kotlin.time.Duration

/**
 * Classroom sessions and slots of the logged-in learner. Failures are thrown as M360Error.
 */
interface ClassroomRepository {
    /**
     * Loads the session with its slots and the learner's registration state. ClassroomPresenter
     * calls it again after every action.
     */
    suspend fun getSession(sessionId: String): ClassroomSession
    suspend fun registerToSession(sessionId: String)
    suspend fun registerToSlot(slotId: String)
    suspend fun answerRsvp(slotId: String, isParticipating: Boolean)
    suspend fun getAttendanceSheet(slotId: String): AttendanceSheet
    suspend fun checkIn(slotId: String, code: String, signature: String)
    suspend fun getClassroomSlots(sessionId: String, classroomId: String, maxAge: Duration): Either<List<ClassroomSlot>, Throwable>
}
