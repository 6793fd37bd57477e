package com.m360.mobile.classroom.di

import com.m360.mobile.classroom.core.boundary.ClassroomRepository
import com.m360.mobile.util.Failure
import org.koin.dsl.module

fun classroomCommonModule() = module {
    // Plain stand-in until the classroom area's repository implements getClassroomSlots: no slot is known.
    factory<ClassroomRepository> {
        object : ClassroomRepository {
            override suspend fun getClassroomSlots(sessionId: String, classroomId: String, maxAge: kotlin.time.Duration) =
                Failure(UnsupportedOperationException("No classroom slots yet"))
        }
    }
}
