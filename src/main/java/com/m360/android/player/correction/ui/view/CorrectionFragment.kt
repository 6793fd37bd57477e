/*
 * Reuses the plain element page to show an answered element. newInstance builds the same title and
 * content text as the page and adds the localized player_answered string after a blank line. Only
 * the element is read and only TEXT goes into the arguments, so onCreateView stops after the text
 * and this page never shows the comments link.
 */
package com.m360.android.player.correction.ui.view

import androidx.core.os.bundleOf
import com.m360.android.player.courseelements.ui.CourseElementPageFragment
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.util.ui.Strings

/**
 * The page of an element already answered in the attempt.
 */
class CorrectionFragment : CourseElementPageFragment() {
    companion object {
        @Suppress("UnusedParameter")
        fun newInstance(
            courseId: String,
            element: CourseElement,
            isSocialActionEnabled: Boolean,
            animateBackButtonToLeft: Boolean,
            isOffline: Boolean,
        ) = CorrectionFragment().apply {
            arguments = bundleOf(TEXT to "${text(element)}\n\n${Strings["player_answered"]}")
        }
    }
}
