/*
 * Interface for reading a path and a learner's tracking on it; each call takes a maxAge and
 * returns either the value or the Throwable that stopped it.
 */
package com.m360.mobile.path.core.boundary

import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import kotlin.time.Duration

interface PathRepository {
    suspend fun getPath(id: Id<Path>, maxAge: Duration): Either<Path, Throwable>

    suspend fun getPathTracking(pathId: Id<Path>, learnerId: Id<User>, maxAge: Duration): Either<PathTracking, Throwable>
}
