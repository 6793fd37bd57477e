/*
 * Implements ProgramUserRepository by delegating straight to the network data source, with no
 * caching or mapping.
 */
package com.m360.android.program.programusers.data

import com.m360.android.program.programusers.core.boundary.ProgramUserRepository
import com.m360.android.program.programusers.data.api.ProgramUserNetworkDataSource
import com.m360.mobile.util.Either

class ProgramUserRepositoryImpl(
    private val networkDataSource: ProgramUserNetworkDataSource,
) : ProgramUserRepository {
    override suspend fun getUserIds(programId: String): Either<List<String>, Throwable> {
        // Errors from the data source come through untouched on the Throwable side.
        return networkDataSource.getProgramUsers(programId)
    }
}
