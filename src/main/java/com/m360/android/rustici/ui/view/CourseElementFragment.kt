package com.m360.android.rustici.ui.view

import androidx.core.os.bundleOf
import com.m360.android.player.courseelements.ui.CourseElementPageFragment
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.util.Id

/**
 * The page of a SCORM element, played by the Rustici player (not part of this build): it names
 * the element.
 */
class CourseElementFragment : CourseElementPageFragment() {
    companion object {
        fun newInstance(attemptId: String, elementId: Id<CourseElement>, courseId: String) = CourseElementFragment().apply {
            arguments = bundleOf(TEXT to "$courseId / $elementId / $attemptId")
        }
    }
}
