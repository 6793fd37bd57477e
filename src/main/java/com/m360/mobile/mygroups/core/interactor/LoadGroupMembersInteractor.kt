package com.m360.mobile.mygroups.core.interactor

import com.m360.mobile.group.data.api.GroupApi
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id

/** A group's members by section title; null when they can't be loaded. */
class LoadGroupMembersInteractor(private val groupApi: GroupApi) {
    suspend fun execute(groupId: String): Map<String, List<User>>? =
        (groupApi.getMembers(groupId) as? Either.First)?.value
            ?.associate { section -> section.title to section.users.map { User(Id(it.id), it.name) } }
}
