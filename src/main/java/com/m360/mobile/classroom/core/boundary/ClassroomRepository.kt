package com.m360.mobile.classroom.core.boundary

import com.m360.mobile.classroom.core.entity.ClassroomSlot
import com.m360.mobile.util.Either
import kotlin.time.Duration

interface ClassroomRepository {
    suspend fun getClassroomSlots(sessionId: String, classroomId: String, maxAge: Duration): Either<List<ClassroomSlot>, Throwable>
}
