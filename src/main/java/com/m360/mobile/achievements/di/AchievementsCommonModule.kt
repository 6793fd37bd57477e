/*
 * Builds a Koin module that registers four mapper definitions handed in by the caller, plus a
 * factory for AchievementsUpdatePresenter. Resolving the presenter requires a CoroutineScope
 * parameter. The factory wraps a fresh AchievementsApi around the HttpClient obtained through
 * get(), so an HttpClient definition must exist in the graph.
 */
package com.m360.mobile.achievements.di

import com.m360.mobile.achievements.data.api.AchievementsApi
import com.m360.mobile.achievements.ui.list.AchievementsUiModelMapper
import com.m360.mobile.achievements.ui.summary.AchievementsSummaryUiModelMapper
import com.m360.mobile.achievements.ui.update.popup.AchievementsPopupUiModelMapper
import com.m360.mobile.achievements.ui.update.presenter.AchievementsUpdatePresenter
import com.m360.mobile.achievements.ui.update.toast.AchievementsToastUiModelMapper
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

fun achievementsCommonModule(
    achievementsUiModelMapper: DependencyDefinition<AchievementsUiModelMapper>,
    achievementsSummaryUiModelMapper: DependencyDefinition<AchievementsSummaryUiModelMapper>,
    achievementsPopupUiModelMapper: DependencyDefinition<AchievementsPopupUiModelMapper>,
    achievementsToastUiModelMapper: DependencyDefinition<AchievementsToastUiModelMapper>,
) = module {
    declare(achievementsUiModelMapper)
    declare(achievementsSummaryUiModelMapper)
    declare(achievementsPopupUiModelMapper)
    declare(achievementsToastUiModelMapper)

    // Each resolution yields a new presenter and a new API, so nothing is shared between callers.
    factory { (scope: CoroutineScope) -> AchievementsUpdatePresenter(scope, AchievementsApi(get())) }
}
