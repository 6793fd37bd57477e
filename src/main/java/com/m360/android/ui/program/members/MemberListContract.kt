/*
 * Pairs a view that accepts a MemberListUiModel with a presenter that is started for a container
 * id and can be refreshed.
 */
package com.m360.android.ui.program.members

import com.m360.android.ui.program.members.model.MemberListUiModel

interface MemberListContract {

    interface View {

        fun setUiModel(uiModel: MemberListUiModel)
    }

    interface Presenter {

        fun start(containerId: String)

        fun onRefresh()
    }
}
