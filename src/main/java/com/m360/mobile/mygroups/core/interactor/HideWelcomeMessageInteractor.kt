package com.m360.mobile.mygroups.core.interactor

import com.m360.mobile.group.data.api.GroupApi
import com.m360.mobile.util.Either

/** Stores on the server that the user doesn't want a group's welcome message shown again. */
class HideWelcomeMessageInteractor(private val groupApi: GroupApi) {
    suspend fun execute(groupId: String): Boolean = groupApi.hideWelcomeMessage(groupId) is Either.First
}
