package com.m360.android.search.ui.main

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle

internal class SearchActivityOnCreateContent(private val activity: SearchActivity) {

    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so this order must match SearchScreen's parameter
        // list; a swapped callback of the same type still compiles.
        SearchScreen(
            activity.presenter.uiModel.collectAsStateWithLifecycle().value,
            activity.presenter::logSearchResultClick,
            activity::finish,
            activity.presenter::logOpenProgramFromSearchResult,
            activity.presenter::logOpenOnDemandCourseFromSearchResult,
            activity.presenter::logOpenActivityFromScheduledCourse,
            activity.presenter::logOpenActivityFromOnDemandActivity,
            activity.presenter::logViewAllProgramSessions,
            activity.presenter::logViewAllPaths,
            activity.presenter::loadMoreModels,
            activity.groupId,
            activity.analytics,
        )
    }
}
