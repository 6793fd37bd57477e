package com.m360.mobile.path.data

import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.path.data.api.PathApi
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import kotlin.time.Duration

/**
 * Reads paths and trackings from the server on each call (nothing is cached, so any maxAge is met).
 */
class ApiPathRepository(private val api: PathApi) : PathRepository {
    override suspend fun getPath(id: Id<Path>, maxAge: Duration): Either<Path, Throwable> =
        api.getPath(id.raw).mapFirst { it.toModel() }

    override suspend fun getPathTracking(pathId: Id<Path>, learnerId: Id<User>, maxAge: Duration): Either<PathTracking, Throwable> =
        api.getPathTracking(pathId.raw, learnerId.raw).mapFirst { it.toModel() }
}
