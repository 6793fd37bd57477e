/*
 * Loads a group's member sections on each start call and exposes them as a map from section title
 * to a list of UserUiModel, each built from the user's raw id and name.
 */
package com.m360.mobile.mygroups.ui.groupmembers

import com.m360.mobile.design.UserUiModel
import com.m360.mobile.mygroups.core.interactor.LoadGroupMembersInteractor
import com.m360.mobile.util.coroutines.KmpStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** A group's members, section title to users. */
class GroupMembersPresenter(
    private val scope: CoroutineScope,
    private val loadGroupMembersInteractor: LoadGroupMembersInteractor,
) {
    private val _uiModel = MutableStateFlow<Map<String, List<UserUiModel>>>(emptyMap())
    val uiModel = KmpStateFlow(_uiModel)

    fun start(groupId: String) {
        scope.launch {
            // A failed load returns null and keeps the previous map, empty before any success; a
            // missing user name becomes an empty string.
            loadGroupMembersInteractor.execute(groupId)?.let { sections ->
                _uiModel.value = sections.mapValues { (_, users) -> users.map { UserUiModel(it.id.raw, it.name.orEmpty()) } }
            }
        }
    }
}
