/*
 * Loads one managee's progress on one path and publishes it as a ManageePathDashboardUiModel
 * through a StateFlow. start records the user and path ids, puts the given name in the title above
 * loading rows, and calls load. onRetry goes back to loading rows under the same title and reloads
 * the stored ids. load runs in the scope the presenter delegates to and turns a thrown exception
 * into a Failure. It then shows an error, an empty state or the mapped trainings, and on success
 * takes the title from the response.
 */
package com.m360.mobile.managerdashboard.ui.manageepathdashboard

import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.managerdashboard.core.interactor.GetManageePathDashboardInteractor
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel
import com.m360.mobile.managerdashboard.ui.mapper.DashboardImageMapper
import com.m360.mobile.managerdashboard.ui.mapper.mapLoadingItems
import com.m360.mobile.managerdashboard.ui.mapper.toManageePathItem
import com.m360.mobile.util.error.toM360Error
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A managee's progress on each step of one path.
 */
class ManageePathDashboardPresenter(
    scope: CoroutineScope,
    private val interactor: GetManageePathDashboardInteractor,
    private val errorUiModelMapper: ErrorUiModelMapper,
    private val dashboardImageMapper: DashboardImageMapper,
    private val analyticsManager: AnalyticsManager,
) : CoroutineScope by scope {

    /**
     * The ids of the current load, compared by start; both start empty, so a first start with two
     * empty ids is ignored and leaves the loading rows in place.
     */
    private var userId = ""
    private var pathId = ""

    private val _uiModel = MutableStateFlow(ManageePathDashboardUiModel("", loading()))
    val uiModel: StateFlow<ManageePathDashboardUiModel> = _uiModel

    /** Runs each time the sheet shows; only a new managee or path loads. */
    fun start(userId: String, pathId: String, userName: String) {
        if (userId == this.userId && pathId == this.pathId) return
        this.userId = userId
        this.pathId = pathId
        _uiModel.value = ManageePathDashboardUiModel(userName, loading())
        load()
    }

    fun onRetry() {
        _uiModel.value = _uiModel.value.copy(content = loading())
        load()
    }

    private fun load() {
        // Each load is a new coroutine and earlier ones are not cancelled, so whichever response
        // arrives last sets the model.
        launch {
            // The interactor turns only M360Errors into a Failure; a failed request is shown the same way.
            val response = try {
                interactor.execute(userId, pathId)
            } catch (e: Exception) {
                GetManageePathDashboardInteractor.Response.Failure(e.toM360Error())
            }
            // A failure keeps the current title, which is the name given to start, while content
            // replaces it with the name from the response.
            _uiModel.value = when (response) {
                is GetManageePathDashboardInteractor.Response.Failure ->
                    _uiModel.value.copy(content = ManageePathDashboardUiModel.Error(errorUiModelMapper.mapError(response.error)))
                is GetManageePathDashboardInteractor.Response.Content -> ManageePathDashboardUiModel(
                    title = response.name,
                    content = if (response.trainings.isEmpty()) {
                        ManageePathDashboardUiModel.Empty
                    } else {
                        ManageePathDashboardUiModel.Items(
                            response.trainings.map { it.toManageePathItem(dashboardImageMapper.mapTrainingImage(it.id, it.image)) },
                        )
                    },
                )
            }
        }
    }

    private fun loading() = ManageePathDashboardUiModel.Items(mapLoadingItems(DashboardListItemUiModel.Content.Image.Shape.Squircle))
}
