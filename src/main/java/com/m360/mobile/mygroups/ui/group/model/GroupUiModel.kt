/*
 * The three states of a group screen: loading, a group with its feed, or an error.
 */
package com.m360.mobile.mygroups.ui.group.model

import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.feed.ui.model.FeedUiModel

sealed class GroupUiModel {
    data object Loading : GroupUiModel()
    data class Content(val group: UiGroup, val feed: FeedUiModel) : GroupUiModel()
    data class Error(val error: ErrorUiModel) : GroupUiModel()
}
