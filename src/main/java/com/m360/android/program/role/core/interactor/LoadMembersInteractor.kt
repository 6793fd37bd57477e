/*
 * Defines loading a container's members for the given roles, with a forceRefresh flag. Success
 * maps roles to their users, while Failure carries no error detail.
 */
package com.m360.android.program.role.core.interactor

import com.m360.android.program.role.core.entity.Role
import com.m360.mobile.user.core.entity.User

interface LoadMembersInteractor {
    suspend fun load(request: Request): Response

    data class Request(val containerId: String, val roles: List<Role>, val forceRefresh: Boolean)
    sealed class Response {
        object Failure : Response()
        data class Success(val users: Map<Role, List<User>>) : Response()
    }
}
