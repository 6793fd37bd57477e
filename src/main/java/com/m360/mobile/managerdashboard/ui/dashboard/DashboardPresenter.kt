/*
 * Keeps one dashboard model in a StateFlow and rebuilds it with map() after every change of tab,
 * filters or load result. Item taps go out as destinations on a SharedFlow. A single interactor
 * response holds both the trainings and the managees, so switching tabs only remaps and never
 * reloads. Filters live in the repository, not here: each change writes there and then reloads. A
 * null response means a load is running, shown as placeholder rows.
 */
package com.m360.mobile.managerdashboard.ui.dashboard

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.managerdashboard.core.boundary.ManagerDashboardRepository
import com.m360.mobile.managerdashboard.core.entity.EnrollmentFilters
import com.m360.mobile.managerdashboard.core.interactor.GetDashboardInteractor
import com.m360.mobile.managerdashboard.navigation.ManagerDashboardNavigation
import com.m360.mobile.managerdashboard.ui.dashboard.DashboardUiModel.Selection
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel.Content.Image.Shape
import com.m360.mobile.managerdashboard.ui.mapper.DashboardImageMapper
import com.m360.mobile.managerdashboard.ui.mapper.mapDashboardStats
import com.m360.mobile.managerdashboard.ui.mapper.mapLoadingItems
import com.m360.mobile.managerdashboard.ui.mapper.toDashboardItem
import com.m360.mobile.managerdashboard.ui.mapper.toItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The manager's dashboard: the trainings or the team of their scope, under the filters the dashboards share.
 */
class DashboardPresenter(
    coroutineScope: CoroutineScope,
    private val interactor: GetDashboardInteractor,
    private val dashboardRepository: ManagerDashboardRepository,
    private val errorUiModelMapper: ErrorUiModelMapper,
    private val dashboardImageMapper: DashboardImageMapper,
) : CoroutineScope by coroutineScope {

    /**
     * Null until the first start; while it is null, a loaded response maps to no items.
     */
    private var selection: Selection? = null
    /**
     * Null while a load runs; map() shows placeholder rows for it.
     */
    private var response: GetDashboardInteractor.Response? = null
    private var isStarted = false

    /**
     * Before start, the first value is the loading layout with squircle placeholders and no
     * selection.
     */
    private val _uiModel = MutableStateFlow(map())
    val uiModel: StateFlow<DashboardUiModel> = _uiModel

    /**
     * No replay: an emit with no collector at that moment is dropped, not queued.
     */
    private val _navigation = MutableSharedFlow<ManagerDashboardNavigation>()
    val navigation: SharedFlow<ManagerDashboardNavigation> = _navigation

    /** Runs each time the screen shows; only the first call selects and loads, so a later one keeps the user's tab. */
    fun start(selection: Selection) {
        if (isStarted) return
        isStarted = true
        this.selection = selection
        load()
    }

    /**
     * Only remaps: the response already holds both lists, so the other list shows at once.
     */
    fun onSelectionChange(selection: Selection) {
        this.selection = selection
        _uiModel.value = map()
    }

    fun onRetry() = load()

    fun onItem(id: String) {
        // Does nothing while loading or after a failure, and also when the id is not in the
        // selected tab's list.
        val content = response as? GetDashboardInteractor.Response.Content ?: return
        val navigation = when (selection) {
            Selection.Trainings -> content.trainings.find { it.id == id }
                ?.let { ManagerDashboardNavigation.PathDashboard(pathId = it.id, title = it.name) }
            Selection.Team -> content.managees.find { it.id == id }
                ?.let { ManagerDashboardNavigation.ManageeDashboard(userId = it.id, manageeName = it.name) }
            null -> null
        } ?: return
        // emit suspends, so it runs in the presenter's scope.
        launch { _navigation.emit(navigation) }
    }

    fun onFilters(filters: DashboardUiModel.Filters) {
        // Written to the repository, which map() also reads the filters from; load() then
        // refreshes.
        dashboardRepository.filters = filters.toEnrollmentFilters()
        load()
    }

    fun onClearFilters() {
        dashboardRepository.filters = EnrollmentFilters.default()
        load()
    }

    /**
     * Clearing response shows placeholders at once; the model is mapped again when the interactor
     * returns.
     */
    private fun load() {
        response = null
        _uiModel.value = map()
        launch {
            response = interactor.execute()
            _uiModel.value = map()
        }
    }

    private fun map(): DashboardUiModel {
        // Read back from the repository on every map and snapped to the nearest Period.
        val filters = DashboardUiModel.Filters.from(dashboardRepository.filters)
        val content = response as? GetDashboardInteractor.Response.Content
        val items = when (selection) {
            Selection.Trainings -> content?.trainings?.map { it.toItem(dashboardImageMapper.mapTrainingImage(it.id, it.image)) }
            Selection.Team -> content?.managees?.map { it.toDashboardItem(dashboardImageMapper.mapUserImage(it.id)) }
            null -> null
        }
        return DashboardUiModel(
            selection = selection,
            filters = filters,
            stats = mapDashboardStats(content?.completionRate, content?.averageScore, content?.managees?.size),
            content = when (val response = response) {
                is GetDashboardInteractor.Response.Failure -> DashboardUiModel.Error(errorUiModelMapper.mapError(response.error))
                // Placeholders take the shape of the tab's images: circles for team avatars,
                // squircles for trainings or when no tab is set yet.
                null -> DashboardUiModel.Items(mapLoadingItems(if (selection == Selection.Team) Shape.Circle else Shape.Squircle))
                else -> if (items.isNullOrEmpty()) {
                    // Clear filters is offered only when the filters differ from the default Year
                    // and All; for example, Month with All shows it.
                    DashboardUiModel.Empty(showClearFilters = filters != DashboardUiModel.Filters())
                } else {
                    DashboardUiModel.Items(items)
                }
            },
        )
    }
}
