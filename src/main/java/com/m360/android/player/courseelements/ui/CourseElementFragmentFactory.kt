/*
 * Builds the plain element page. The comments link appears only when the player mode allows social
 * actions and the player is not offline.
 */
package com.m360.android.player.courseelements.ui

import androidx.fragment.app.Fragment
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.player.courseelements.ui.CourseElementContract

/**
 * Makes the page of an element.
 */
class CourseElementFragmentFactory {
    fun newInstance(element: CourseElement, courseId: String, mode: CourseElementContract.Mode, isOffline: Boolean): Fragment {
        // The cast throws ClassCastException for any mode other than Player, so only player mode
        // can reach the page.
        val player = mode as CourseElementContract.Mode.Player
        return CourseElementPageFragment.newInstance(element, courseId, player.pathSessionId, player.isSocialActionEnabled && !isOffline)
    }
}
