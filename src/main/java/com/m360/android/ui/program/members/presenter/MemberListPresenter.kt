/*
 * Loads a container's members for every role, sends each resulting state to the view and keeps the
 * last state it sent. start must run first because it sets the container id that onRefresh reuses.
 * start asks without forceRefresh, and onRefresh asks with it.
 */
package com.m360.android.ui.program.members.presenter

import com.m360.android.program.role.core.entity.Role
import com.m360.android.program.role.core.interactor.LoadMembersInteractor
import com.m360.android.ui.program.members.MemberListContract
import com.m360.android.ui.program.members.model.MemberListUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MemberListPresenter(
    private val view: MemberListContract.View,
    private val coroutineScope: CoroutineScope,
    private val loadMembersInteractor: LoadMembersInteractor,
    private val memberListUiModelMapper: MemberListUiModelMapper,
) : MemberListContract.Presenter {

    private lateinit var containerId: String
    private var uiModel: MemberListUiModel = MemberListUiModel.Loading

    override fun start(containerId: String) {
        this.containerId = containerId
        load(forceRefresh = false)
    }

    override fun onRefresh() = load(forceRefresh = true)

    private fun load(forceRefresh: Boolean) {
        // Content already on screen stays, with its loading flag set, during a reload; otherwise
        // the view gets the Loading state.
        setUiModel((uiModel as? MemberListUiModel.Content)?.copy(loading = true) ?: MemberListUiModel.Loading)
        coroutineScope.launch {
            val request = LoadMembersInteractor.Request(containerId, Role.values().toList(), forceRefresh)
            setUiModel(
                when (val response = loadMembersInteractor.load(request)) {
                    is LoadMembersInteractor.Response.Success -> memberListUiModelMapper.map(response.users)
                    // A failure replaces any earlier content with Error.
                    LoadMembersInteractor.Response.Failure -> MemberListUiModel.Error
                },
            )
        }
    }

    private fun setUiModel(uiModel: MemberListUiModel) {
        this.uiModel = uiModel
        view.setUiModel(uiModel)
    }
}
