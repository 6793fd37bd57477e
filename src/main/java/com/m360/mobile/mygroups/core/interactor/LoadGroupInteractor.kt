/*
 * Fetches one group through GroupApi and turns the Either result into a sealed Response. A success
 * carries the domain Group plus the server's welcome-message flag, and a failure carries an
 * M360Error. The toGroup extension is shared with LoadMyGroupsInteractor.
 */
package com.m360.mobile.mygroups.core.interactor

import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.group.data.api.ApiGroup
import com.m360.mobile.group.data.api.GroupApi
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error

/** Loads a group, and whether the user asked not to see its welcome message again. */
class LoadGroupInteractor(private val groupApi: GroupApi) {

    sealed class Response {
        data class Success(val group: Group, val hideWelcomeMessage: Boolean) : Response()
        data class Failure(val error: M360Error) : Response()
    }

    /**
     * The welcome-message flag stays outside Group, so the presenter can change it alone with
     * copy.
     */
    suspend fun execute(groupId: String): Response = when (val result = groupApi.getGroup(groupId)) {
        is Either.First -> Response.Success(result.value.toGroup(), result.value.hideWelcomeMessage)
        is Either.Second -> Response.Failure(result.value.toM360Error())
    }
}

/**
 * Wraps each raw string id, including every member id, into an Id; the Group arguments are
 * positional: id, company id, name, member ids, message.
 */
internal fun ApiGroup.toGroup() = Group(Id(id), Id(companyId), name, userIds.map(::Id), message)
