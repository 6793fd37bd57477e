/*
 * Lists the user's groups and turns a tap into a GroupNavigation.Group event carrying the raw
 * group id. The list starts empty and is replaced each time a load succeeds.
 */
package com.m360.mobile.mygroups.ui.mygroups

import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.group.navigation.GroupNavigation
import com.m360.mobile.mygroups.core.interactor.LoadMyGroupsInteractor
import com.m360.mobile.util.coroutines.KmpStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The groups the user belongs to; a tap opens one. */
class MyGroupsPresenter(
    private val scope: CoroutineScope,
    private val loadMyGroupsInteractor: LoadMyGroupsInteractor,
) {
    private val _uiModel = MutableStateFlow<List<Group>>(emptyList())
    val uiModel = KmpStateFlow(_uiModel)

    private val _navigation = MutableSharedFlow<GroupNavigation>()
    val navigation: Flow<GroupNavigation> = _navigation

    fun start() {
        // A failed load returns null and leaves the current list in place.
        scope.launch { loadMyGroupsInteractor.execute()?.let { _uiModel.value = it } }
    }

    /**
     * The navigation flow has no replay or buffer, so only collectors subscribed when the event is
     * emitted receive it.
     */
    fun onGroupClick(group: Group) {
        scope.launch { _navigation.emit(GroupNavigation.Group(group.id.raw)) }
    }
}
