/*
 * Loads a user through UserApi and names them by whichever of their first and last names are
 * present, joined with a space; failures pass through.
 */
package com.m360.mobile.user.data

import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.user.data.api.UserApi
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success

/**
 * Users as the server gives them.
 */
class ApiUserRepository(private val userApi: UserApi) : UserRepository {

    /**
     * With both names missing, the name is an empty string, not null.
     */
    override suspend fun getUser(id: Id<User>): Either<User, Throwable> = when (val user = userApi.getUser(id.raw)) {
        is Either.First -> Success(User(id, listOfNotNull(user.value.firstName, user.value.lastName).joinToString(" ")))
        is Either.Second -> Failure(user.value)
    }
}
