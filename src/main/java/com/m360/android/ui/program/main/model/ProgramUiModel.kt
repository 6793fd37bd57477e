/*
 * Screen state for a program page: Loading, Error or Content. ProgramMainPresenter starts at
 * Loading, sets Error when a load without an earlier session fails, and otherwise renders Content
 * through its mapper. The agenda is a List<Any>, so item types are checked only where the agenda
 * is drawn.
 */
package com.m360.android.ui.program.main.model

import com.m360.mobile.feed.ui.model.FeedUiModel
import com.m360.mobile.media.ui.MediaContentImage
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.user.ui.image.UserPortrait

sealed class ProgramUiModel {
    object Loading : ProgramUiModel()

    object Error : ProgramUiModel()

    /**
     * The program's header, its agenda (courses, classroom cards, results and spacers) and its
     * feed.
     */
    data class Content(
        val header: Header,
        val refreshing: Boolean,
        val agenda: List<Any>,
        val feed: FeedUiModel,
    ) : ProgramUiModel()

    data class Header(
        val programId: String,
        val image: MediaContentImage,
        val title: String,
        val subtitle: String,
        val userCount: String,
        val userPortraits: List<UserPortrait>,
        val actions: ProgramActions?,
        val downloadState: DownloadState?,
        val aboutSession: AboutProgram?,
    )
}
