/*
 * Turns one DetailedModule into a page model for the modules pager. A module with a course id
 * becomes a CourseModuleUiModel. Any other module becomes a ClassroomUiModel built around a single
 * slot. The context supplies localized strings and images, and the date mapper formats the slot's
 * start and end.
 */
package com.m360.android.ui.program.modules.presenter

import android.content.Context
import com.m360.android.R
import com.m360.android.program.program.core.entity.DetailedModule
import com.m360.android.ui.program.modules.model.CourseModuleUiModel
import com.m360.mobile.design.ClassroomUiModel
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.media.ui.MediaContentImage
import com.m360.mobile.program.core.entity.ApiModuleType
import com.m360.mobile.util.Id

class ProgramModulesUiModelMapper(
    private val context: Context,
    private val fromDateToDateTextMapper: FromDateToDateTextMapper,
) {

    /** A course module's page (its name in [language] among its [names] by language), or a classroom/webinar page with its one slot. */
    fun map(module: DetailedModule, language: String, names: Map<String, String>): Any = if (module.courseId != null) {
        // The title falls back from the name in the requested language to the module's course
        // name, then to an empty string. The language list is the keys of names, in the map's
        // iteration order.
        CourseModuleUiModel(module.courseId, names[language] ?: module.courseName.orEmpty(), language, names.keys.toList())
    } else {
        val title = module.module.name ?: context.getString(R.string.classroom_default_title)
        // Any type other than CLASSROOM is treated as virtual: it gets the webinar icon and action
        // text, and the module's url as its slot address.
        val isClassroom = module.type == ApiModuleType.CLASSROOM
        val slot = ClassroomUiModel.Slot(
            id = module.module.classroomSlotId.orEmpty(),
            programId = null,
            title = title,
            type = if (isClassroom) ClassroomUiModel.Slot.Type.InPerson else ClassroomUiModel.Slot.Type.Virtual,
            address = if (isClassroom) module.module.address else module.module.url,
            date = fromDateToDateTextMapper.map(module.module.startDate, module.module.endDate),
            duration = "",
            actionType = ClassroomUiModel.Slot.ActionType.None(ClassroomUiModel.Slot.ActionType.None.Type.Neutral),
        )
        // The page and its slot share the slot id and title. Automatic distribution is off only
        // for SYNCHRONOUS_EVENT modules.
        ClassroomUiModel(
            id = module.module.classroomSlotId.orEmpty(),
            icon = if (isClassroom) R.drawable.img_classroom else R.drawable.img_webinar,
            headerImage = MediaContentImage(MediaContent(Id<Any>(slot.id), MediaContent.Remote(""), MediaContent.Local("", false))),
            author = null,
            title = title,
            body = module.module.message,
            actionText = context.getString(if (isClassroom) R.string.itinerary else R.string.access_webinar),
            distributionAutomatic = module.type != ApiModuleType.SYNCHRONOUS_EVENT,
            showRegistration = false,
            slots = listOf(slot),
            registeredSlot = null,
            program = null,
        )
    }
}
