/*
 * Abstracts fetching a program's user ids, as a list or a Throwable.
 */
package com.m360.android.program.programusers.core.boundary

import com.m360.mobile.util.Either

interface ProgramUserRepository {
    suspend fun getUserIds(programId: String): Either<List<String>, Throwable>
}
