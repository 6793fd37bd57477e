/*
 * Drives a group screen by merging the group loaded through LoadGroupInteractor with the feed UI
 * model of the FeedPresenterHelper, to which FeedPresenter calls are delegated. Nothing but
 * Loading shows until the group first loads, because the combine waits for a non-null group. A
 * failed load writes an Error model directly. start must run before any other action, since it
 * sets the lateinit groupId.
 */
package com.m360.mobile.mygroups.ui.group

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.feed.ui.FeedPresenter
import com.m360.mobile.feed.ui.presenter.FeedPresenterHelper
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.group.navigation.GroupNavigation
import com.m360.mobile.mygroups.core.interactor.HideWelcomeMessageInteractor
import com.m360.mobile.mygroups.core.interactor.LoadGroupInteractor
import com.m360.mobile.mygroups.ui.group.model.GroupUiModel
import com.m360.mobile.util.coroutines.KmpStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A group's screen: its header and welcome message above the group's feed. */
class GroupPresenter(
    private val scope: CoroutineScope,
    private val loadGroupInteractor: LoadGroupInteractor,
    private val hideWelcomeMessageInteractor: HideWelcomeMessageInteractor,
    private val feedPresenterHelper: FeedPresenterHelper,
    private val groupUiModelMapper: GroupUiModelMapper,
    private val errorUiModelMapper: ErrorUiModelMapper,
) : FeedPresenter by feedPresenterHelper {

    private val _uiModel = MutableStateFlow<GroupUiModel>(GroupUiModel.Loading)
    val uiModel = KmpStateFlow(_uiModel)

    private val _navigation = MutableSharedFlow<GroupNavigation>()
    val navigation: Flow<GroupNavigation> = _navigation

    /**
     * Holds the last successful load; editing it, as onWelcomeMessageClose does, re-runs the
     * combine and remaps the screen.
     */
    private val group = MutableStateFlow<LoadGroupInteractor.Response.Success?>(null)
    private lateinit var groupId: String

    init {
        scope.launch {
            // After the first group arrives, every new group value or feed model produces a fresh
            // Content model from the mapper.
            combine(group.filterNotNull(), feedPresenterHelper.uiModel, groupUiModelMapper::map).collect { _uiModel.value = it }
        }
    }

    fun start(groupId: String) {
        this.groupId = groupId
        onRetry()
    }

    /**
     * start also uses this for the first load; the feed restarts on every call, even when the
     * group load then fails.
     */
    fun onRetry() {
        feedPresenterHelper.start(PostCollectionType.Groups, groupId)
        scope.launch {
            when (val response = loadGroupInteractor.execute(groupId)) {
                is LoadGroupInteractor.Response.Success -> group.value = response
                is LoadGroupInteractor.Response.Failure ->
                    _uiModel.value = GroupUiModel.Error(errorUiModelMapper.mapError(response.error))
            }
        }
    }

    /** Hides the welcome message until the screen is opened again. */
    fun onWelcomeMessageClose() = group.update { it?.copy(hideWelcomeMessage = true) }

    /**
     * Hides the message locally at once, then stores the choice on the server without waiting; the
     * server's Boolean result is not used.
     */
    fun onDoNotDisplayWelcomeMessageAgain() {
        onWelcomeMessageClose()
        scope.launch { hideWelcomeMessageInteractor.execute(groupId) }
    }

    /**
     * The navigation flow has no replay, so only collectors subscribed at emit time receive the
     * event.
     */
    fun onMembersClick() {
        scope.launch { _navigation.emit(GroupNavigation.Members(groupId)) }
    }
}
