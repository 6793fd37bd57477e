/*
 * Passes each feed UI model emitted by a collected flow straight to the presenter's
 * setFeedUiModel.
 */
package com.m360.android.ui.program.main.presenter

import com.m360.mobile.feed.ui.model.FeedUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class FeedModelCollector(
    private val presenter: ProgramMainPresenter
) : FlowCollector<FeedUiModel> {

    override suspend fun emit(value: FeedUiModel) {
        presenter.setFeedUiModel(value)
    }
}
