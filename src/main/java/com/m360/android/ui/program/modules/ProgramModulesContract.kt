/*
 * Declares the view and presenter of a program's modules screen. Going to a webinar or classroom
 * takes two steps: the presenter asks the view to confirm, and the view reports back through the
 * matching Confirmed call with the same url, or the same geocode and address.
 */
package com.m360.android.ui.program.modules

import com.m360.android.ui.program.modules.model.ProgramModulesUiModel
import com.m360.mobile.design.ClassroomUiModel
import com.m360.mobile.program.core.entity.Geocode
import com.m360.mobile.util.Either

interface ProgramModulesContract {

    interface View {
        fun setUiModel(uiModel: ProgramModulesUiModel)
        fun askForRedirectionToWebinar(url: String)
        fun askForRedirectionToClassroom(geocode: Geocode, address: String)
        fun showError(error: String)
    }

    interface Presenter {
        /**
         * The Either holds either a course id or a module position, and either side may be null.
         */
        fun start(programId: String, courseIdOrModulePosition: Either< String?, Int?>, currentItem: Int?)
        fun onAddToCalendar(uiModel: ClassroomUiModel)
        fun onStartModule(uiModel: ClassroomUiModel)
        fun onLanguageSelected(language: String)
        fun onRedirectionToWebinarConfirmed(url: String)
        fun onRedirectionToClassroomConfirmed(geocode: Geocode, address: String)
    }
}
