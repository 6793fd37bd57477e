package com.m360.android.ui.program.main.presenter

import com.m360.android.offline.download.core.ProgramDownloadInteractor
import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.program.core.interactor.LoadDetailedSessionInteractor
import com.m360.android.program.program.core.interactor.LoadProgramUsersInteractor
import com.m360.android.program.programregistration.core.interactor.CancelProgramRegistrationInteractor
import com.m360.android.program.programregistration.core.interactor.RequestProgramRegistrationInteractor
import com.m360.android.ui.program.main.ProgramMainContract
import com.m360.mobile.design.ClassroomUiModel
import com.m360.mobile.design.TrainingUiModel
import com.m360.mobile.feed.core.entity.Post
import kotlinx.coroutines.CoroutineScope

@Suppress("LongParameterList")
class ProgramMainPresenter(
    private val view: ProgramMainContract.View,
    private val coroutineScope: CoroutineScope,
    private val programRepository: ProgramRepository,
    private val loadDetailedSessionInteractor: LoadDetailedSessionInteractor,
    private val loadProgramUsersInteractor: LoadProgramUsersInteractor,
    private val requestProgramRegistrationInteractor: RequestProgramRegistrationInteractor,
    private val cancelProgramRegistrationInteractor: CancelProgramRegistrationInteractor,
    private val programDownloadInteractor: ProgramDownloadInteractor,
    private val programMainUiMapper: ProgramMainUiMapper,
) : ProgramMainContract.Presenter {
    override fun start(programId: String) = notOnAJobPath()
    override fun onBack() = notOnAJobPath()
    override fun onRefresh() = notOnAJobPath()
    override fun onRetry() = notOnAJobPath()
    override fun onContinue() = notOnAJobPath()
    override fun onMediaClick() = notOnAJobPath()
    override fun onCourseModuleClick(trainingUiModel: TrainingUiModel) = notOnAJobPath()
    override fun onClassroomModuleClick(classroomUiModel: ClassroomUiModel) = notOnAJobPath()
    override fun onDownload() = notOnAJobPath()
    override fun onDeleteDownload() = notOnAJobPath()
    override fun onCancelDownload() = notOnAJobPath()
    override fun onRegistrationRequested(message: String) = notOnAJobPath()
    override fun onFreeMySeatConfirmed() = notOnAJobPath()
    override fun onJoinProgramConfirmed(callback: () -> Unit) = notOnAJobPath()
    override fun onFeedRefresh() = notOnAJobPath()
    override fun onEndOfFeedReached() = notOnAJobPath()
    override fun onFeedItemCommentCountUpdate(feedItemId: String, commentCount: Int) = notOnAJobPath()
    override fun onPostPublished(postId: String) = notOnAJobPath()
    override fun onPostReport(post: Post) = notOnAJobPath()
    override fun onPostBlock(post: Post) = notOnAJobPath()
    override fun onPostPinStateToggle(post: Post, isPinned: Boolean) = notOnAJobPath()
    override fun onClosePostActions() = notOnAJobPath()
    override fun onBannerDismiss() = notOnAJobPath()

    private fun notOnAJobPath(): Nothing = TODO("The program screen is not on a job's path yet")
}
