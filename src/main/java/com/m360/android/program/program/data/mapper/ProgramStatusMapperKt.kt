@file:JvmName("ProgramStatusMapperKt")

package com.m360.android.program.program.data.mapper

import com.m360.android.program.program.data.api.entity.ApiProgramStatus
import com.m360.mobile.program.core.entity.ProgramStatus

/**
 * Maps straight from the API without Realm. Each course maps to an attempt id, a later duplicate
 * course replaces an earlier one, and null attempts give an empty map.
 */
fun ApiProgramStatus.toEntity(programId: String, userId: String): ProgramStatus = ProgramStatus(
    programId = programId,
    userId = userId,
    currentModule = currentModule,
    onlineAttemptIds = userAttempts?.values?.associate { it.course to it._id } ?: emptyMap(),
    isWaitingCorrection = waitCorrection,
    isCompleted = isCompleted,
    currentAttemptId = currentAttempt
)
