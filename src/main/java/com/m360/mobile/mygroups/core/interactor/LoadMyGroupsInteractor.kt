package com.m360.mobile.mygroups.core.interactor

import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.group.data.api.GroupApi
import com.m360.mobile.util.Either

/** The groups the user belongs to; null when they can't be loaded. */
class LoadMyGroupsInteractor(private val groupApi: GroupApi) {
    suspend fun execute(): List<Group>? = (groupApi.getMyGroups() as? Either.First)?.value?.map { it.toGroup() }
}
