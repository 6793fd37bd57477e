/*
 * Collects forum UI models from a flow and applies each one to the fragment through setUiModel.
 */
package com.m360.android.forum.ui.forum.view

import com.m360.mobile.forum.ui.forum.model.ForumUiModel
import kotlinx.coroutines.flow.FlowCollector

class UiModelCollector(private val fragment: ForumFragment) : FlowCollector<ForumUiModel> {
    override suspend fun emit(value: ForumUiModel) {
        fragment.setUiModel(value)
    }

}
