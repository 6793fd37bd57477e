package com.m360.android.player.courseplayer.ui.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.m360.android.player.correction.ui.view.CorrectionFragment
import com.m360.android.player.courseelements.ui.CourseElementFragmentFactory
import com.m360.android.player.courseelements.ui.end.view.CourseEndFragment
import com.m360.android.rustici.ui.view.CourseElementFragment
import com.m360.mobile.player.courseelements.ui.CourseElementContract
import com.m360.mobile.player.courseplayer.ui.CoursePlayerUiModel

import kotlin.math.min
import kotlin.properties.Delegates

/**
 * Adapter for managing and displaying course player content pages.
 * Handles different types of course pages (elements, corrections, Rustici elements, end) in a ViewPager2.
 */
class PlayerContentAdapter(
    activity: FragmentActivity,
    private val fragmentFactory: CourseElementFragmentFactory,
    private val isOffline: Boolean
) : FragmentStateAdapter(activity) {

    /**
     * Observable list of course player pages with custom update logic.
     * Updates Rustici item ID if needed and tracks corrections to animate.
     */
    var pages: List<CoursePlayerUiModel.Content.Page> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        if (shouldResetRusticiItemId(oldValue, newValue)) {
            // This must happen before notifyDataSetChanged so that getItemId already returns the
            // new id.
            resetRusticiItemId()
        }
        // createFragment reads this list, so it is set before the adapter is notified.
        correctionToAnimate = findCorrectionsToAnimate(oldValue, newValue)
        notifyDataSetChanged()
    }
    /**
     * Starts at one million so the Rustici page id stays apart from position-based ids (zero and
     * up) and correction ids (negative), as long as there are fewer than a million pages.
     */
    private var rusticiItemId = 1_000_000
    private var correctionToAnimate = emptyList<Int>()

    /**
     * Determines if the Rustici item ID should be reset.
     * Returns true if any Rustici element's attempt ID has changed.
     */
    private fun shouldResetRusticiItemId(
        oldPages: List<CoursePlayerUiModel.Content.Page>,
        newPages: List<CoursePlayerUiModel.Content.Page>
    ): Boolean {
        // zip stops at the shorter list. Pages present in only one list, or a page whose type
        // changed, never trigger a reset.
        return newPages.zip(oldPages).any { (newPage, oldPage) ->
            newPage is CoursePlayerUiModel.Content.Page.RusticiElement &&
                oldPage is CoursePlayerUiModel.Content.Page.RusticiElement &&
                newPage.attemptId != oldPage.attemptId
        }
    }

    /** Picks a new random ID for Rustici elements. */
    private fun resetRusticiItemId() {
        // A new id makes FragmentStateAdapter treat the Rustici page as a new item, so it drops
        // the old fragment and builds one for the new attempt. The range is inclusive at both
        // ends.
        rusticiItemId = (1_000_000..2_000_000).random()
    }

    /** Returns the total number of pages in the adapter. */
    override fun getItemCount(): Int = pages.size

    /**
     * Returns a unique ID for each page based on its type and position.
     * Uses special ranges for different page types to avoid ID collisions.
     */
    override fun getItemId(position: Int): Long {
        // A Correction at position 3 gets id -4, while the element it replaces had 3, so its
        // fragment is recreated. An End page switches from negative to non-negative when it
        // finishes, which also forces a new fragment.
        return when (val page = pages[position]) {
            is CoursePlayerUiModel.Content.Page.Correction -> (-position - 1).toLong()
            is CoursePlayerUiModel.Content.Page.RusticiElement -> rusticiItemId.toLong()
            is CoursePlayerUiModel.Content.Page.End -> if (!page.isFinished) (-position - 1).toLong() else position.toLong()
            else -> position.toLong()
        }
    }

    /** Checks if the adapter contains a page with the given ID. */
    override fun containsItem(itemId: Long): Boolean {
        // With 5 pages this accepts -6..4: the negative ids from corrections and unfinished End
        // pages, plus the position ids.
        return itemId == rusticiItemId.toLong() || (itemId in -pages.size - 1..pages.lastIndex)
    }

    /**
     * Creates a fragment for the given position based on the page type.
     * Handles different page types: course elements, corrections, Rustici elements, and end pages.
     */
    override fun createFragment(position: Int): Fragment {
        return when (val page = pages[position]) {
            is CoursePlayerUiModel.Content.Page.CourseElement -> createCourseElementFragment(page)
            is CoursePlayerUiModel.Content.Page.Correction -> createCorrectionFragment(position, page)
            is CoursePlayerUiModel.Content.Page.RusticiElement -> createRusticiCourseElementFragment(page)
            is CoursePlayerUiModel.Content.Page.End -> createEndFragment(page)
        }
    }

    /** Creates a fragment for a standard course element page. */
    private fun createCourseElementFragment(page: CoursePlayerUiModel.Content.Page.CourseElement): Fragment {
        val mode = CourseElementContract.Mode.Player(
            pathSessionId = page.pathSessionId,
            isActive = page.isActive,
            isSocialActionEnabled = page.isSocialActionsEnabled,
        )
        return fragmentFactory.newInstance(
            element = page.courseElement,
            courseId = page.courseId,
            mode = mode,
            isOffline = isOffline,
        )
    }

    /** Creates a fragment for a correction page. */
    private fun createCorrectionFragment(
        position: Int,
        page: CoursePlayerUiModel.Content.Page.Correction
    ): CorrectionFragment {
        // This is true only when the previous update turned a course element at this position into
        // a correction.
        val shouldSlideToLeft = position in correctionToAnimate
        return CorrectionFragment.newInstance(
            courseId = page.courseId,
            element = page.courseElement,
            isSocialActionEnabled = page.isSocialActionsEnabled,
            animateBackButtonToLeft = shouldSlideToLeft,
            isOffline = isOffline,
        )
    }

    /** Creates a fragment for a Rustici course element page. */
    private fun createRusticiCourseElementFragment(page: CoursePlayerUiModel.Content.Page.RusticiElement): CourseElementFragment {
        return CourseElementFragment.newInstance(
            attemptId = page.attemptId,
            elementId = page.courseElement.id,
            courseId = page.courseId
        )
    }

    /** Creates a fragment for the end page of the course. */
    private fun createEndFragment(page: CoursePlayerUiModel.Content.Page.End): CourseEndFragment {
        return CourseEndFragment.newInstance(
            courseId = page.courseId,
            isSocialActionEnabled = page.isSocialActionsEnabled,
            pathSessionId = page.pathSessionId
        )
    }

    /**
     * Finds positions where course elements were followed by corrections.
     * Used to determine which correction pages should have sliding animations.
     */
    private fun findCorrectionsToAnimate(
        oldPages: List<CoursePlayerUiModel.Content.Page>,
        newPages: List<CoursePlayerUiModel.Content.Page>
    ): List<Int> {
        // Only indices present in both lists are compared. Old size 3 and new size 5 checks
        // indices 0..2.
        return (0..<min(oldPages.size, newPages.size)).filter {
            oldPages[it] is CoursePlayerUiModel.Content.Page.CourseElement && newPages[it] is CoursePlayerUiModel.Content.Page.Correction
        }
    }
}
