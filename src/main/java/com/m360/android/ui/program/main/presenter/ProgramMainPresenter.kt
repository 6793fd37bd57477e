/*
 * Drives a program page: loads the detailed session, then its users, and merges them with the
 * program feed and download state into a ProgramUiModel. start must run first, because it sets
 * programId, which every load and action reads. All work runs in coroutineScope, and a new load
 * cancels the one before it. Each render rebuilds the whole Content from the stored session,
 * users, feed and download state. Actions choose a dialog, navigation or error from the session's
 * registration state, and successful registration or seat changes end in a refresh.
 */
package com.m360.android.ui.program.main.presenter

import com.m360.android.media.ui.navigator.MediaViewerNavigator
import com.m360.android.offline.download.core.ProgramDownloadInteractor
import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.program.core.entity.DetailedModule
import com.m360.android.program.program.core.entity.DetailedSession
import com.m360.android.program.program.core.entity.ProgramRegistrationState
import com.m360.android.program.program.core.interactor.LoadDetailedSessionInteractor
import com.m360.android.program.program.core.interactor.LoadProgramUsersInteractor
import com.m360.android.program.programregistration.core.interactor.CancelProgramRegistrationInteractor
import com.m360.android.program.programregistration.core.interactor.RequestProgramRegistrationInteractor
import com.m360.android.program.utils.asDateTime
import com.m360.android.ui.program.main.ProgramMainContract
import com.m360.android.ui.program.main.model.ProgramUiModel
import com.m360.mobile.design.ClassroomUiModel
import com.m360.mobile.design.TrainingUiModel
import com.m360.mobile.feed.core.entity.Post
import com.m360.mobile.feed.ui.model.FeedUiModel
import com.m360.mobile.feed.ui.presenter.FeedPresenterHelper
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.util.Either
import com.m360.mobile.util.getOrNull
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

@Suppress("LongParameterList", "TooManyFunctions")
class ProgramMainPresenter(
    val view: ProgramMainContract.View,
    private val coroutineScope: CoroutineScope,
    internal val programRepository: ProgramRepository,
    private val loadDetailedSessionInteractor: LoadDetailedSessionInteractor,
    private val loadProgramUsersInteractor: LoadProgramUsersInteractor,
    private val requestProgramRegistrationInteractor: RequestProgramRegistrationInteractor,
    private val cancelProgramRegistrationInteractor: CancelProgramRegistrationInteractor,
    private val programMainUiMapper: ProgramMainUiMapper,
) : ProgramMainContract.Presenter, KoinComponent {

    /**
     * Created on first access, which is the collect call in start; its Koin parameters carry this
     * presenter's coroutineScope.
     */
    private val feedPresenterHelper: FeedPresenterHelper by lazy(FeedPresenterHelperProvider(this, null) { parametersOf(coroutineScope) })

    /** Resolved on the first download action only: the download chain is not needed to show the program. */
    private val programDownloadInteractor: ProgramDownloadInteractor by lazy { getKoin().get<ProgramDownloadInteractor>() }

    /** Opens the media of the program's rich text (the view is the activity it needs). */
    internal val mediaViewerNavigator: MediaViewerNavigator by lazy(MediaViewerNavigatorProvider(this, null) { parametersOf(view) })

    /**
     * Every assignment to uiModel below goes through this delegate, starting from Loading.
     */
    private var uiModel: ProgramUiModel by UiModelObservableProperty(ProgramUiModel.Loading, this)

    /**
     * Reading it before start throws UninitializedPropertyAccessException, so every action and
     * load needs start first.
     */
    internal lateinit var programId: String
    /**
     * Null until the first successful load; several actions return early while it is null.
     */
    internal var detailedSession: DetailedSession? = null
    /**
     * Null until the users load succeeds; a failed users load sets it back to null.
     */
    private var users: List<String>? = null
    /**
     * Replaces the session's own offlineState in render, so download actions can change what is
     * shown without a reload.
     */
    private var downloadState: DownloadState? = null
    /**
     * Latest feed from the collector; until one arrives, render reads the helper's current value.
     */
    private var feedUiModel: FeedUiModel? = null
    /**
     * Kept so that the next load can cancel this one.
     */
    private var loading: Job? = null

    override fun start(programId: String) {
        this.programId = programId
        // Reset to Loading even when start is called again.
        uiModel = ProgramUiModel.Loading
        // The collection lasts as long as coroutineScope, and each call to start launches another
        // collector.
        coroutineScope.launch { feedPresenterHelper.uiModel.collect(FeedModelCollector(this@ProgramMainPresenter)) }
        feedPresenterHelper.start(PostCollectionType.ProgramSession, programId)
        load(isRefresh = false)
    }

    private fun load(isRefresh: Boolean, then: () -> Unit = {}) {
        // Cancelling first stops an earlier load at its next suspension point instead of letting
        // it render over a newer one.
        loading?.cancel()
        loading = coroutineScope.launch {
            when (val result = loadDetailedSessionInteractor.load(programId)) {
                is Either.First -> {
                    detailedSession = result.value
                    downloadState = result.value.offlineState
                    // The first render shows the session before the users are loaded, so the page
                    // appears without waiting for them.
                    render()
                    // then runs after that first render and before the users load;
                    // onJoinProgramConfirmed passes its callback here.
                    then()
                    // A failed users load gives null, which also clears users from an earlier
                    // load, so the second render shows Content without them.
                    users = loadProgramUsersInteractor.load(programId).getOrNull()
                    render()
                }
                is Either.Second -> if (isRefresh && detailedSession != null) {
                    render()
                    view.showErrorSnackBar(programMainUiMapper.getRefreshFailedError())
                } else {
                    uiModel = ProgramUiModel.Error
                }
            }
        }
    }

    private fun render() {
        // Does nothing before the first successful load, so Loading or Error stays on screen.
        val session = detailedSession ?: return
        val feed = feedUiModel ?: feedPresenterHelper.uiModel.value
        // Example: after updateDownloadState with a new state, the session is mapped with that
        // state even though the stored session still holds the old one.
        val content = programMainUiMapper.map(session.copy(offlineState = downloadState), feed)
        // When users are loaded, the mapper's update adds them to the Content; otherwise the plain
        // mapped Content is used.
        uiModel = users?.let { programMainUiMapper.update(content, it) } ?: content
    }

    /**
     * Stores the feed for later renders and patches it into the current Content at once; while the
     * state is Loading or Error, only the stored copy changes.
     */
    internal fun setFeedUiModel(value: FeedUiModel) {
        feedUiModel = value
        (uiModel as? ProgramUiModel.Content)?.let { uiModel = it.copy(feed = value) }
    }

    /**
     * Re-renders at once, without reloading the session.
     */
    internal fun updateDownloadState(state: DownloadState) {
        downloadState = state
        render()
    }

    override fun onBack() {
        // The screen closes itself (ProgramActivity.onBackClick); the presenter has nothing to stop.
    }

    /**
     * Reloads the session and refreshes the feed together; a failed session reload keeps the
     * current Content.
     */
    override fun onRefresh() {
        load(isRefresh = true)
        feedPresenterHelper.onFeedRefresh()
    }

    override fun onRetry() {
        // Shows Loading and reloads as a first load, so another failure gives Error again.
        uiModel = ProgramUiModel.Loading
        load(isRefresh = false)
    }

    override fun onContinue() {
        val session = detailedSession ?: return
        // Example: USER_CAN_JOIN asks for confirmation and passes openCurrentModule to run
        // afterwards, while USER_JOINED opens the current module at once.
        when (session.registrationState) {
            ProgramRegistrationState.PROGRAM_NEED_REQUEST -> view.askForRegistrationRequest()
            // For a pending request, the action button withdraws it.
            ProgramRegistrationState.USER_WAITING_REQUEST_VALIDATION -> cancelRegistration()
            ProgramRegistrationState.USER_ON_WAIT_LIST,
            ProgramRegistrationState.OPEN_USER_JOINED_WITH_LIMITED_SEATS,
            -> view.askForFreeMySeatConfirmation()
            ProgramRegistrationState.USER_CAN_JOIN -> view.askJoinProgramConfirmation { openCurrentModule() }
            ProgramRegistrationState.USER_JOINED -> openCurrentModule()
            ProgramRegistrationState.PROGRAM_NOT_STARTED,
            ProgramRegistrationState.PROGRAM_NOT_OPEN,
            ProgramRegistrationState.PROGRAM_ENDED,
            -> view.showError(programMainUiMapper.getProgramNotAvailableError())
        }
    }

    /**
     * Opens the current module without checking the registration state, unlike onContinue.
     */
    override fun onStart() = openCurrentModule()

    private fun openCurrentModule() {
        val session = detailedSession ?: return
        // currentModule is used as an index into modules; an index out of range opens nothing.
        session.modules.getOrNull(session.status.currentModule)?.let { openModule(session, it) }
    }

    private fun openModule(session: DetailedSession, module: DetailedModule) {
        val startDate = module.module.startDate?.asDateTime()
        // Order matters: a future start date blocks even an enabled module, and the correction
        // alert shows only for modules that are not enabled. Example: an enabled module that
        // starts tomorrow gets the not-started error.
        when {
            startDate != null && startDate.isAfterNow -> view.showError(programMainUiMapper.getModuleNotStartedError(startDate))
            module.isEnabled -> view.showModule(programId, module)
            session.status.isWaitingCorrection -> view.showError(programMainUiMapper.getPreviousModuleBeingCorrectedAlert())
            else -> view.showError(programMainUiMapper.getUnavailableError())
        }
    }

    /**
     * True only for USER_JOINED and OPEN_USER_JOINED_WITH_LIMITED_SEATS; false while the session
     * is null.
     */
    private val isMember: Boolean
        get() = detailedSession?.registrationState == ProgramRegistrationState.USER_JOINED ||
            detailedSession?.registrationState == ProgramRegistrationState.OPEN_USER_JOINED_WITH_LIMITED_SEATS

    override fun onMediaClick() {
        detailedSession?.media?.let { view.showMedia(it) }
    }

    override fun onCourseModuleClick(trainingUiModel: TrainingUiModel) {
        val session = detailedSession ?: return
        // Matches the clicked course by courseId; a course that is not among the modules does
        // nothing.
        val module = session.modules.firstOrNull { it.courseId == trainingUiModel.id.id } ?: return
        // Non-members go through onContinue, so the click leads to the registration, join or
        // unavailable flow for their state.
        if (isMember) openModule(session, module) else onContinue()
    }

    override fun onClassroomModuleClick(classroomUiModel: ClassroomUiModel) {
        val session = detailedSession ?: return
        // Non-members get the not-registered error instead of onContinue's registration flow.
        val module = session.modules.firstOrNull { it.module.classroomSlotId.orEmpty() == classroomUiModel.id } ?: return
        if (isMember) openModule(session, module) else view.showError(programMainUiMapper.getClassroomNotRegisteredError())
    }

    override fun onDownload() {
        // Applied before the coroutine starts, so it takes effect before any download work.
        applyDownloadingState()
        coroutineScope.launch {
            // download returns null on success or an error to show; a thrown exception other than
            // cancellation is reported as a failed refresh.
            val error = try {
                programDownloadInteractor.download(programId)
            } catch (e: CancellationException) {
                throw e // cancelled: onCancelDownload shows the program downloadable
            } catch (e: Exception) {
                applyDownloadableState()
                // return@launch leaves the coroutine after the popup, so the when below runs only
                // when download returned.
                return@launch view.showErrorPopup(programMainUiMapper.getRefreshFailedError())
            }
            when (error) {
                null -> applyDownloadedState()
                else -> {
                    applyDownloadableState()
                    view.showErrorPopup(programMainUiMapper.getErrorMessage(error))
                }
            }
        }
    }

    override fun onDeleteDownload() {
        coroutineScope.launch {
            // A null result from delete means success, and the program shows as downloadable
            // again; an error shows a popup and leaves the state as it was.
            programDownloadInteractor.delete(programId)?.let { view.showErrorPopup(programMainUiMapper.getErrorMessage(it)) }
                ?: applyDownloadableState()
        }
    }

    override fun onCancelDownload() {
        coroutineScope.launch {
            // Uses the same rule as delete: null means success, anything else is an error to show.
            programDownloadInteractor.cancel(programId)?.let { view.showErrorPopup(programMainUiMapper.getErrorMessage(it)) }
                ?: applyDownloadableState()
        }
    }

    override fun onRegistrationRequested(message: String) {
        coroutineScope.launch {
            // An empty message is sent as null.
            val request = RequestProgramRegistrationInteractor.Request(programId, message.ifEmpty { null })
            // On success, the refresh picks up the new registration state.
            when (requestProgramRegistrationInteractor.execute(request)) {
                is RequestProgramRegistrationInteractor.Response.Success -> load(isRefresh = true)
                is RequestProgramRegistrationInteractor.Response.Failure ->
                    view.showErrorPopup(programMainUiMapper.getRefreshFailedError())
            }
        }
    }

    private fun cancelRegistration() {
        coroutineScope.launch {
            // As with a request, success refreshes the page and failure shows a popup with the
            // current state kept.
            when (cancelProgramRegistrationInteractor.execute(programId)) {
                is Either.First -> load(isRefresh = true)
                is Either.Second -> view.showErrorPopup(programMainUiMapper.getRefreshFailedError())
            }
        }
    }

    override fun onFreeMySeatConfirmed() {
        // Does nothing until the session, and with it the userId, has loaded.
        val userId = detailedSession?.userId ?: return
        coroutineScope.launch {
            // The user is passed to addOpenUser with false, and the page refreshes only if the
            // call succeeds.
            runCatching { programRepository.addOpenUser(programId, false, userId) }
                .onSuccess { load(isRefresh = true) }
                .onFailure { view.showErrorPopup(programMainUiMapper.getRefreshFailedError()) }
        }
    }

    /**
     * The callback is passed to load as then, so it runs after the refreshed session first renders
     * and sees the new registration state.
     */
    override fun onJoinProgramConfirmed(callback: () -> Unit) {
        coroutineScope.launch {
            runCatching { loadJoinedProgram() }
                .onSuccess { load(isRefresh = true, then = callback) }
                .onFailure { view.showErrorPopup(programMainUiMapper.getRefreshFailedError()) }
        }
    }

    /**
     * The feed callbacks below go straight to the helper, and the results come back through the
     * collector set up in start.
     */
    override fun onFeedRefresh() = feedPresenterHelper.onFeedRefresh()
    override fun onEndOfFeedReached() = feedPresenterHelper.onEndOfFeedReached()
    override fun onFeedItemCommentCountUpdate(feedItemId: String, commentCount: Int) =
        feedPresenterHelper.onFeedItemCommentCountUpdate(feedItemId, commentCount)
    override fun onPostPublished(postId: String) = feedPresenterHelper.onPostPublished(postId)
    override fun onPostActionsClick(post: Post) = feedPresenterHelper.onPostActionsClick(post)
    override fun onPostReport(post: Post) = feedPresenterHelper.onPostReport(post)
    override fun onPostBlock(post: Post) = feedPresenterHelper.onPostBlock(post)
    override fun onPostPinStateToggle(post: Post, isPinned: Boolean) = feedPresenterHelper.onPostPinStateToggle(post, isPinned)
    override fun onClosePostActions() = feedPresenterHelper.onClosePostActions()
    override fun onBannerDismiss() = feedPresenterHelper.onBannerDismiss()
}
