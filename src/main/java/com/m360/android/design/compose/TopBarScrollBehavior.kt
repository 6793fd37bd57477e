package com.m360.android.design.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * The height of a collapsing top bar, in pixels, between its collapsed and expanded heights.
 */
class TopBarState(
    val collapsedHeight: Float,
    val expandedHeight: Float,
) {
    var height by mutableFloatStateOf(expandedHeight)
        private set

    /** 0 when expanded, 1 when collapsed. */
    val collapsedFraction: Float
        get() = if (expandedHeight == collapsedHeight) 1f else (expandedHeight - height) / (expandedHeight - collapsedHeight)

    /** Moves the height by delta within its bounds and returns the part used. */
    internal fun resizeBy(delta: Float): Float {
        val old = height
        height = (height + delta).coerceIn(collapsedHeight, expandedHeight)
        return height - old
    }
}

/**
 * Collapses the bar before the content scrolls up, and expands it once the content is back at
 * its top (or, with expandedStateScroll, while that scroll is at its top).
 */
class TopBarScrollBehavior private constructor(
    val state: TopBarState,
    private val expandedStateScroll: ScrollState?,
) {
    val nestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            val expandsNow = available.y > 0 && expandedStateScroll?.value == 0
            return if (available.y < 0 || expandsNow) Offset(0f, state.resizeBy(available.y)) else Offset.Zero
        }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
            if (available.y > 0) Offset(0f, state.resizeBy(available.y)) else Offset.Zero
    }

    companion object {
        @Composable
        fun create(
            collapsedHeight: Float,
            expandedHeight: Float,
            expandedStateScroll: ScrollState? = null,
        ): TopBarScrollBehavior = remember(collapsedHeight, expandedHeight, expandedStateScroll) {
            TopBarScrollBehavior(TopBarState(collapsedHeight, expandedHeight), expandedStateScroll)
        }
    }
}
