/*
 * Loads one managee's dashboard by user id, publishes it as a StateFlow model, and turns taps on
 * their trainings into managee-path destinations. The header's name and avatar come from start's
 * arguments, so the header shows at once above placeholder rows. The load then fills in the stats
 * subtitle and the trainings list, or an error below the same header.
 */
package com.m360.mobile.managerdashboard.ui.manageedashboard

import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.managerdashboard.core.interactor.GetManageeDashboardInteractor
import com.m360.mobile.managerdashboard.navigation.ManagerDashboardNavigation
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel
import com.m360.mobile.managerdashboard.ui.mapper.DashboardImageMapper
import com.m360.mobile.managerdashboard.ui.mapper.mapLoadingItems
import com.m360.mobile.managerdashboard.ui.mapper.mapManageeAverageStatItems
import com.m360.mobile.managerdashboard.ui.mapper.toManageeItem
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.Id
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * One member of the manager's team: their stats and their progress on each training.
 */
class ManageeDashboardPresenter(
    scope: CoroutineScope,
    private val interactor: GetManageeDashboardInteractor,
    private val errorUiModelMapper: ErrorUiModelMapper,
    private val analyticsManager: AnalyticsManager,
    private val userImageFactory: UserImageFactory,
    private val dashboardImageMapper: DashboardImageMapper,
) : CoroutineScope by scope {

    /**
     * The managee shown; start compares each new id against it.
     */
    private var userId = ""
    /**
     * Kept for the header and passed on to the next destination.
     */
    private var name = ""

    private val _uiModel = MutableStateFlow(loading())
    val uiModel: StateFlow<ManageeDashboardUiModel> = _uiModel

    private val _navigation = MutableSharedFlow<ManagerDashboardNavigation>()
    val navigation: SharedFlow<ManagerDashboardNavigation> = _navigation

    /** Runs each time the screen shows; only a new managee loads. */
    fun start(id: String, title: String) {
        // Returning to the same managee keeps the loaded model; a different id replaces the name
        // and reloads.
        if (id == userId) return
        userId = id
        name = title
        load()
    }

    fun onRetry() = load()

    /**
     * Not checked against the loaded trainings: any id is forwarded with the current managee.
     */
    fun onItem(contentId: String) {
        launch {
            _navigation.emit(ManagerDashboardNavigation.ManageePathDashboard(userId = userId, pathId = contentId, manageeName = name))
        }
    }

    private fun load() {
        _uiModel.value = loading()
        launch {
            // On failure, the header from loading() stays with no subtitle and the error shows
            // below it. On content, the average stat descriptions are joined with " · " into the
            // subtitle, so A and B give "A · B"; a missing managee passes nulls to the mapper.
            _uiModel.value = when (val response = interactor.execute(userId)) {
                is GetManageeDashboardInteractor.Response.Failure ->
                    loading().copy(content = ManageeDashboardUiModel.Error(errorUiModelMapper.mapError(response.error)))
                is GetManageeDashboardInteractor.Response.Content -> ManageeDashboardUiModel(
                    managee = header(
                        subtitle = mapManageeAverageStatItems(response.managee?.completionRate, response.managee?.score)
                            .joinToString(" · ") { it.description },
                    ),
                    content = if (response.trainings.isEmpty()) {
                        // No trainings gives the empty state, whatever the stats say.
                        ManageeDashboardUiModel.Empty
                    } else {
                        // Each training keeps its own image from the image mapper.
                        ManageeDashboardUiModel.Items(
                            response.trainings.map { it.toManageeItem(dashboardImageMapper.mapTrainingImage(it.id, it.image)) },
                        )
                    },
                )
            }
        }
    }

    /**
     * The avatar is the user's portrait from userImageFactory for the current userId, so the
     * header follows whatever start last set.
     */
    private fun header(subtitle: String) = ManageeDashboardUiModel.Managee(
        title = name,
        subtitle = subtitle,
        image = DashboardListItemUiModel.Content.Image.Avatar(userImageFactory.getPortrait(Id(userId)).mediaContent),
    )

    /**
     * Squircle placeholders match the training images the rows will show.
     */
    private fun loading() = ManageeDashboardUiModel(
        managee = header(subtitle = ""),
        content = ManageeDashboardUiModel.Items(mapLoadingItems(DashboardListItemUiModel.Content.Image.Shape.Squircle)),
    )
}
