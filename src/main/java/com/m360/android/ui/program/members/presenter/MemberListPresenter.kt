package com.m360.android.ui.program.members.presenter

import com.m360.android.program.role.core.interactor.LoadMembersInteractor
import com.m360.android.ui.program.members.MemberListContract
import kotlinx.coroutines.CoroutineScope

class MemberListPresenter(
    private val view: MemberListContract.View,
    private val coroutineScope: CoroutineScope,
    private val loadMembersInteractor: LoadMembersInteractor,
    private val memberListUiModelMapper: MemberListUiModelMapper,
) : MemberListContract.Presenter {
    override fun start(containerId: String) {
        TODO("The member list is not on a job's path yet")
    }

    override fun onRefresh() {
        TODO("The member list is not on a job's path yet")
    }
}
