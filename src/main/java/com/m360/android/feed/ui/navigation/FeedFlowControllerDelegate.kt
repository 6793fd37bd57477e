/*
 * Declares what a feed flow controller needs from its host: a context, a way to show dialogs, and
 * comment count updates.
 */
package com.m360.android.feed.ui.navigation

import android.content.Context
import androidx.fragment.app.DialogFragment

interface FeedFlowControllerDelegate {
    fun requireContext(): Context

    fun showDialogFragment(dialogFragment: DialogFragment)

    fun onFeedItemCommentCountUpdate(feedItemId: String, commentCount: Int)
}
