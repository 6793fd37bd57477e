/*
 * Turns a CourseEnd into the end page's Content. It picks the icon, the title key and the subtitle
 * key by isSuccess, and copies the reactions flag, the retry flag and the next course id
 * unchanged.
 */
package com.m360.mobile.player.courseelements.ui.end.presenter

import com.m360.android.player.R
import com.m360.mobile.player.courseelements.core.entity.CourseEnd
import com.m360.mobile.player.courseelements.ui.end.CourseEndUiModel
import com.m360.mobile.util.ui.Strings

class CourseEndUiModelMapper {
    /**
     * The subtitle is formatted with the score, or 0 when the score is null. For example, a failed
     * end with no score gives end_subtitle_failure formatted with 0.
     */
    fun map(courseEnd: CourseEnd) = CourseEndUiModel.Content(
        iconRes = if (courseEnd.isSuccess) R.drawable.ic_course_success else R.drawable.ic_course_failure,
        title = Strings[if (courseEnd.isSuccess) "end_title_success" else "end_title_failure"],
        subtitle = Strings.format(if (courseEnd.isSuccess) "end_subtitle_success" else "end_subtitle_failure", courseEnd.score ?: 0),
        isReactionsEnabled = courseEnd.isReactionsEnabled,
        isRetryEnabled = courseEnd.isRetryEnabled,
        nextStep = courseEnd.nextStepCourseId,
    )
}
