/*
 * Defines how a program screen's presenter and its view talk to each other. The view forwards user
 * actions to the Presenter, which also extends FeedPresenter. The presenter pushes back a
 * ProgramUiModel, media or a module to open, errors, and prompts for registration, freeing a seat
 * or joining.
 */
package com.m360.android.ui.program.main

import com.m360.android.program.program.core.entity.DetailedModule
import com.m360.android.ui.program.main.model.ProgramUiModel
import com.m360.mobile.design.ClassroomUiModel
import com.m360.mobile.design.TrainingUiModel
import com.m360.mobile.feed.ui.FeedPresenter
import com.m360.mobile.media.core.entity.Media

interface ProgramMainContract {

    interface Presenter : FeedPresenter {

        fun start(programId: String)

        fun onBack()

        fun onRefresh()

        fun onRetry()

        fun onContinue()

        /** Opens the user's current module, beside another action (free my seat). */
        fun onStart()

        fun onMediaClick()

        fun onCourseModuleClick(trainingUiModel: TrainingUiModel)

        fun onClassroomModuleClick(classroomUiModel: ClassroomUiModel)

        fun onDownload()

        fun onDeleteDownload()

        fun onCancelDownload()

        fun onRegistrationRequested(message: String)

        fun onFreeMySeatConfirmed()

        /**
         * The callback has the same () -> Unit type that View.askJoinProgramConfirmation receives,
         * so the view can hand it back here once the user confirms.
         */
        fun onJoinProgramConfirmed(callback: () -> Unit)

    }

    interface View {

        fun setUiModel(uiModel: ProgramUiModel)

        fun showMedia(media: Media)

        fun showModule(programId: String, module: DetailedModule)

        /**
         * The three error methods differ only in how the message is shown, and each takes an
         * already-built String.
         */
        fun showError(error: String)

        fun showErrorPopup(error: String)

        fun showErrorSnackBar(error: String)

        fun askForRegistrationRequest()

        fun askForFreeMySeatConfirmation()

        fun askJoinProgramConfirmation(callback: () -> Unit)

    }

}
