/*
 * States of the course player screen. Content holds the pager's pages in order.
 * CoursePlayerPresenter builds one page per course element, followed by a single End page.
 */
package com.m360.mobile.player.courseplayer.ui

import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.course.core.entity.CourseElement as CourseElementEntity

sealed interface CoursePlayerUiModel {
    data object Loading : CoursePlayerUiModel

    data class Error(val error: ErrorUiModel) : CoursePlayerUiModel

    /**
     * The list order is the page order. The presenter never leaves it empty, because the End page
     * is always appended.
     */
    data class Content(val pages: List<Page>) : CoursePlayerUiModel {
        /** One page of the player's pager. */
        sealed interface Page {
            /**
             * A page for an element that has not been answered. isActive is true for the element
             * matching the attempt's last played element, or for the first element when there is
             * none.
             */
            data class CourseElement(
                val courseElement: CourseElementEntity,
                val courseId: String,
                val attemptId: String,
                val pathSessionId: String?,
                val isActive: Boolean,
                val isSocialActionsEnabled: Boolean,
            ) : Page

            /**
             * An answered element shown as its correction. It carries no attempt or path session
             * id.
             */
            data class Correction(
                val courseElement: CourseElementEntity,
                val courseId: String,
                val isSocialActionsEnabled: Boolean,
            ) : Page

            /**
             * Element page that carries the attempt id but has no active or social flags.
             */
            data class RusticiElement(
                val courseElement: CourseElementEntity,
                val courseId: String,
                val attemptId: String,
            ) : Page

            /**
             * Always the last page. isFinished mirrors the attempt's flag, which onEndReached sets
             * to true for an offline attempt.
             */
            data class End(
                val isFinished: Boolean,
                val courseId: String,
                val isSocialActionsEnabled: Boolean,
                val pathSessionId: String?,
            ) : Page
        }
    }
}
