/*
 * Gathers the per-field conversions used when building training UI models: images, colors,
 * progress badges, durations and external content labels. Each public method takes one domain
 * value and maps it through the injected image factories, the label mapper, the color palette or
 * Android string resources. The image and color methods branch on TrainingType, and the duration
 * method branches on the duration unit. The methods share no mutable state and can be called in
 * any order. A finished state becomes a Status badge with text, icon, color and a fixed identifier
 * string, while an unfinished one becomes a numeric Progress.
 */
package com.m360.android.program.training.ui.mapper

import android.content.Context
import com.m360.android.program.R
import com.m360.mobile.course.ui.image.CourseImageFactory
import com.m360.mobile.course.ui.mapper.ExternalContentLabelMapper
import com.m360.mobile.design.Colors
import com.m360.mobile.design.M360Color
import com.m360.mobile.design.TrainingId
import com.m360.mobile.design.TrainingProgress
import com.m360.mobile.design.TrainingType
import com.m360.mobile.media.ui.MediaContentImage
import com.m360.mobile.path.ui.image.PathImageFactory
import com.m360.mobile.program.ui.image.ProgramImageFactory
import com.m360.mobile.training.core.entity.Progress
import com.m360.mobile.training.core.entity.TrainingDuration
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.user.ui.image.UserPortrait
import com.m360.mobile.util.Id
import com.m360.mobile.util.toId

class TrainingUiModelMapperHelper(
    private val context: Context,
    private val courseImageFactory: CourseImageFactory,
    private val programImageFactory: ProgramImageFactory,
    private val pathImageFactory: PathImageFactory,
    private val userImageFactory: UserImageFactory,
    private val externalContentLabelMapper: ExternalContentLabelMapper
) {

    fun getAuthorImage(authorId: Id<User>): UserPortrait {
        return userImageFactory.getPortrait(authorId)
    }

    /**
     * Courses and paths convert the raw id with toId, while programs pass it as is. Only paths
     * receive libraryImage; the other types ignore it.
     */
    fun getTrainingImage(trainingId: TrainingId, libraryImage: String?): MediaContentImage {
        return when (trainingId.type) {
            TrainingType.COURSE -> courseImageFactory.getImage(trainingId.id.toId())
            TrainingType.PROGRAM -> programImageFactory.getSessionImage(trainingId.id)
            TrainingType.PATH -> pathImageFactory.getImage(trainingId.id.toId(), libraryImage)
        }
    }

    fun getExternalContentLabel(platformName: String): Int? {
        return externalContentLabelMapper.map(platformName)
    }

    fun getTrainingColor(trainingType: TrainingType): M360Color {
        return when (trainingType) {
            TrainingType.COURSE -> Colors.course
            TrainingType.PROGRAM -> Colors.program
            TrainingType.PATH -> Colors.path
        }
    }

    /**
     * Order matters: a Running value at exactly 100 is caught before the generic Running branch.
     * For example, Running(100) gives a completed badge in the user-progress color, and
     * Running(40) gives a progress of 40. Null or any other Progress value gives null.
     */
    fun getTrainingProgress(progress: Progress?): TrainingProgress? {
        return when {
            progress == Progress.Success -> completed(Colors.success)
            progress == Progress.Failure -> failed()
            progress is Progress.Running && progress.progress == 100 -> completed(Colors.userProgress)
            progress is Progress.Running -> running(progress.progress)
            else -> null
        }
    }

    /**
     * A null duration gives null; otherwise the value, as an Int, fills the format string for its
     * unit.
     */
    fun getTrainingDuration(duration: TrainingDuration?): String? {
        if (duration == null) return null
        return when (duration.unit) {
            TrainingDuration.Unit.MINUTE -> context.getString(R.string.time_formatted_minute, duration.value.toInt())
            TrainingDuration.Unit.HOUR -> context.getString(R.string.time_formatted_hour, duration.value.toInt())
            TrainingDuration.Unit.DAY -> context.getString(R.string.time_formatted_day, duration.value.toInt())
            TrainingDuration.Unit.WEEK -> context.getString(R.string.time_formatted_week, duration.value.toInt())
            TrainingDuration.Unit.MONTH -> context.getString(R.string.time_formatted_month, duration.value.toInt())
        }
    }

    private fun running(progress: Int) = TrainingProgress.Progress(progress = progress)

    /**
     * This completion badge is shared by Success and by Running at 100; the two cases differ only
     * in color.
     */
    private fun completed(color: M360Color) = TrainingProgress.Status(
        context.getString(R.string.training_progress_completed),
        R.drawable.ic_check_circle,
        color,
        "training_progress_successful"
    )

    private fun failed() = TrainingProgress.Status(
        context.getString(R.string.training_progress_failed),
        R.drawable.ic_cross_circle_red,
        Colors.error,
        "training_progress_unsuccessful"
    )
}
