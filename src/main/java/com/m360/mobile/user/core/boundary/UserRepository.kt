/*
 * Boundary for loading one user, returning either the user or the failure.
 */
package com.m360.mobile.user.core.boundary

import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id

interface UserRepository {
    suspend fun getUser(id: Id<User>): Either<User, Throwable>
}
