/*
 * Drives the path dashboard screen. start stores the path id and title and calls load, which shows
 * a loading model at once and then replaces it with Content or Error from the interactor. A
 * successful load also fills the learner id-to-name map that onItem reads before it emits a
 * navigation event. onSendReminders turns the send result into a banner. Banners and navigation go
 * through shared flows without replay, so an event emitted while nothing collects is dropped.
 */
package com.m360.mobile.managerdashboard.ui.pathdashboard

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.managerdashboard.core.interactor.GetPathDashboardInteractor
import com.m360.mobile.managerdashboard.core.interactor.SendRemindersInteractor
import com.m360.mobile.managerdashboard.navigation.ManagerDashboardNavigation
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel.Content.Image.Shape
import com.m360.mobile.managerdashboard.ui.mapper.DashboardImageMapper
import com.m360.mobile.managerdashboard.ui.mapper.mapLoadingItems
import com.m360.mobile.managerdashboard.ui.mapper.mapTrainingStats
import com.m360.mobile.managerdashboard.ui.mapper.toPathItem
import com.m360.mobile.managerdashboard.ui.mapper.toRemindableItem
import com.m360.mobile.util.ui.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * One path of the manager's scope: its learners and their progress, and reminders sent to them.
 */
internal class PathDashboardPresenter(
    coroutineScope: CoroutineScope,
    private val interactor: GetPathDashboardInteractor,
    private val sendRemindersInteractor: SendRemindersInteractor,
    private val errorUiModelMapper: ErrorUiModelMapper,
    private val dashboardImageMapper: DashboardImageMapper,
) : CoroutineScope by coroutineScope {

    private var pathId = ""
    private var title = ""
    /**
     * Learner names by id from the last successful load; the map starts empty and a failed load
     * leaves it as it was, so onItem ignores taps until content has arrived.
     */
    private var learners = emptyMap<String, String>()

    private val _uiModel = MutableStateFlow<PathDashboardUiModel>(loading(""))
    val uiModel: StateFlow<PathDashboardUiModel> = _uiModel

    private val _banners = MutableSharedFlow<ReminderResultBanner>()
    val banners: SharedFlow<ReminderResultBanner> = _banners

    private val _navigation = MutableSharedFlow<ManagerDashboardNavigation>()
    val navigation: SharedFlow<ManagerDashboardNavigation> = _navigation

    /** Runs each time the screen shows; only a new path loads. */
    fun start(id: String, title: String) {
        // Only the id is compared, so a new title for the same path is not stored and nothing
        // reloads.
        if (id == pathId) return
        pathId = id
        this.title = title
        load()
    }

    fun onRetry() = load()

    fun onItem(itemId: String) {
        // An id not in the map, for example before the first successful load, does nothing.
        val name = learners[itemId] ?: return
        launch {
            _navigation.emit(ManagerDashboardNavigation.ManageePathDashboard(userId = itemId, pathId = pathId, manageeName = name))
        }
    }

    fun onSendReminders(userIds: List<String>) {
        launch {
            val banner = when (val response = sendRemindersInteractor.execute(pathId, userIds)) {
                // Success shows a localized sent message; a failure shows only the title of the
                // mapped error.
                SendRemindersInteractor.Response.Success ->
                    ReminderResultBanner(ReminderResultBanner.BannerStyle.Success, Strings["dashboard_reminders_sent"])
                is SendRemindersInteractor.Response.Failure ->
                    ReminderResultBanner(ReminderResultBanner.BannerStyle.Error, errorUiModelMapper.mapError(response.error).title)
            }
            _banners.emit(banner)
        }
    }

    private fun load() {
        // The loading model is set before the coroutine starts, so retries also show placeholders
        // at once.
        _uiModel.value = loading(title)
        launch {
            // A failure keeps the loading header, which is the stored title with no image and
            // stats built from nulls, so the header stays visible above the error.
            _uiModel.value = when (val response = interactor.execute(pathId, title)) {
                is GetPathDashboardInteractor.Response.Failure ->
                    PathDashboardUiModel.Error(loading(title).training, errorUiModelMapper.mapError(response.error))
                is GetPathDashboardInteractor.Response.Content -> {
                    learners = response.learners.associate { it.id to it.name }
                    val training = response.training
                    // The same learner list feeds both the screen rows and the reminders sheet,
                    // each with the user image looked up by id.
                    PathDashboardUiModel.Content(
                        training = PathDashboardUiModel.Training(
                            title = training.name,
                            image = dashboardImageMapper.mapTrainingImage(training.id, training.image),
                            stats = mapTrainingStats(training.completionRate, training.averageScore, training.enrolled),
                        ),
                        items = response.learners.map { it.toPathItem(dashboardImageMapper.mapUserImage(it.id)) },
                        reminders = response.learners.map { it.toRemindableItem(dashboardImageMapper.mapUserImage(it.id)) },
                    )
                }
            }
        }
    }

    /**
     * There are no reminders while loading, which keeps the header's send-reminders button
     * disabled.
     */
    private fun loading(title: String) = PathDashboardUiModel.Content(
        training = PathDashboardUiModel.Training(title = title, image = null, stats = mapTrainingStats(null, null, null)),
        items = mapLoadingItems(Shape.Circle),
        reminders = emptyList(),
    )
}
