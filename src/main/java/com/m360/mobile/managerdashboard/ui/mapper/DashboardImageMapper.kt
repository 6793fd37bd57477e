/*
 * Turns dashboard users and trainings into the image a list row shows: an avatar, a text date, a
 * drawable icon or an illustration. Each call hands off to the user, path, course or program image
 * factory injected in the constructor and keeps only its mediaContent. The class holds no state of
 * its own, so calls can come in any order.
 */
package com.m360.mobile.managerdashboard.ui.mapper

import com.m360.mobile.course.ui.image.CourseImageFactory
import com.m360.mobile.design.Colors
import com.m360.mobile.managerdashboard.core.entity.Training
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel
import com.m360.mobile.path.ui.image.PathImageFactory
import com.m360.mobile.program.ui.image.ProgramImageFactory
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.Id
import com.m360.mobile.util.ui.Drawables
import com.m360.mobile.util.ui.formatShortDayMonth

class DashboardImageMapper(
    private val userImageFactory: UserImageFactory,
    private val pathImageFactory: PathImageFactory,
    private val courseImageFactory: CourseImageFactory,
    private val programImageFactory: ProgramImageFactory,
) {

    fun mapUserImage(
        userId: String,
    ): DashboardListItemUiModel.Content.Image = DashboardListItemUiModel.Content.Image.Avatar(
        mediaContent = userImageFactory.getPortrait(Id(userId)).mediaContent,
    )

    /**
     * The training id is used for path, course and program images, while a path library uses the
     * id carried inside its own image. The when has no else branch, so each new TrainingImage
     * subtype needs a branch here.
     */
    fun mapTrainingImage(id: String, image: Training.TrainingImage) = when (image) {
        is Training.TrainingImage.Classroom -> if (image.date != null) {
            // If formatting the date yields null, the row gets an empty Text rather than the
            // calendar icon.
            DashboardListItemUiModel.Content.Image.Text(
                (image.date.formatShortDayMonth()
                    ?: "").uppercase(),
            )
        } else {
            DashboardListItemUiModel.Content.Image.Icon(
                icon = Drawables.getRes("ic_calendar_slot"),
            )
        }

        is Training.TrainingImage.PathLibrary -> {
            // Only library paths set padding and the path background color; every other
            // illustration keeps the Illustration defaults.
            DashboardListItemUiModel.Content.Image.Illustration(
                mediaContent = pathImageFactory.getLibraryImage(image.id).mediaContent,
                padding = 12,
                backgroundColor = Colors.pathBackground,
            )
        }

        is Training.TrainingImage.Program -> {
            DashboardListItemUiModel.Content.Image.Illustration(
                mediaContent = programImageFactory.getTemplateImage(
                    id = id,
                    companyId = image.companyId,
                ).mediaContent,
            )
        }

        Training.TrainingImage.Path -> DashboardListItemUiModel.Content.Image.Illustration(
            mediaContent = pathImageFactory.getImage(Id(id)).mediaContent,
        )

        Training.TrainingImage.Course -> DashboardListItemUiModel.Content.Image.Illustration(
            mediaContent = courseImageFactory.getImage(Id(id)).mediaContent,
        )

        Training.TrainingImage.Assessment -> DashboardListItemUiModel.Content.Image.Icon(
            icon = Drawables.getRes("ic_checkmate_circle_dash"),
        )
    }
}
