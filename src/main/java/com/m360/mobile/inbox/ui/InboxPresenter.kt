/*
 * Loads the inbox into uiModel and turns a tapped notification into forum navigation. start
 * fetches once and keeps the raw ApiNotification list, so a click can find the element behind a
 * row by its id. uiModel holds either rows or an error. A click emits ElementComments on
 * navigation for the platform to follow.
 */
package com.m360.mobile.inbox.ui

import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.forum.navigation.ForumNavigation
import com.m360.mobile.inbox.core.interactor.GetNotificationsInteractor
import com.m360.mobile.inbox.data.api.ApiNotification
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.DurationTextMode
import com.m360.mobile.util.Id
import com.m360.mobile.util.TimeToTextMapper
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.coroutines.KmpStateFlow
import com.m360.mobile.util.ui.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The user's notifications; a tap opens the forum thread it is about. */
class InboxPresenter(
    private val scope: CoroutineScope,
    private val getNotificationsInteractor: GetNotificationsInteractor,
    private val userImageFactory: UserImageFactory,
    private val timeToTextMapper: TimeToTextMapper,
    private val errorUiModelMapper: ErrorUiModelMapper,
) {
    /**
     * start fills either notifications or error and leaves the other at its default.
     */
    data class UiModel(val notifications: List<InboxNotificationUiModel> = emptyList(), val error: ErrorUiModel? = null)

    private val _uiModel = MutableStateFlow(UiModel())
    val uiModel = KmpStateFlow(_uiModel)

    /**
     * Has no buffer: emit suspends until every collector takes the destination. With no collector,
     * the destination is dropped.
     */
    private val _navigation = MutableSharedFlow<ForumNavigation>()
    val navigation: Flow<ForumNavigation> = _navigation

    private var notifications = emptyList<ApiNotification>()

    fun start() {
        scope.launch {
            _uiModel.value = when (val response = getNotificationsInteractor.execute()) {
                is GetNotificationsInteractor.Response.Success -> {
                    // The raw list is kept for onNotificationClick. On failure, the previous list
                    // stays in place.
                    notifications = response.notifications
                    UiModel(notifications = notifications.map(::map))
                }
                is GetNotificationsInteractor.Response.Failure -> UiModel(error = errorUiModelMapper.mapError(response.error))
            }
        }
    }

    fun onNotificationClick(notification: InboxNotificationUiModel) {
        // first throws NoSuchElementException when the row's id is not in the cached list, for
        // example before start has succeeded.
        val clicked = notifications.first { it.id == notification.id }
        scope.launch {
            // The raw elementType must equal the raw value of a CourseElement.Type; otherwise
            // first throws inside the coroutine.
            _navigation.emit(
                ForumNavigation.ElementComments(
                    elementId = Id(clicked.elementId),
                    elementType = CourseElement.Type.entries.first { it.raw == clicked.elementType },
                    courseId = clicked.courseId,
                    programId = clicked.programId,
                ),
            )
        }
    }

    /**
     * Fills inbox_reply with the author's name (empty when null) and the element title. The age is
     * the long duration text since date.
     */
    private fun map(notification: ApiNotification) = InboxNotificationUiModel(
        id = notification.id,
        image = userImageFactory.getPortrait(Id(notification.author.id)),
        text = Strings.format("inbox_reply", notification.author.name.orEmpty(), notification.elementTitle),
        age = timeToTextMapper.getDurationText(Timestamp(notification.date), DurationTextMode.Long),
    )
}
