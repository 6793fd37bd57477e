package com.m360.mobile.managerdashboard.ui.common

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A header over a grid that collapses as [gridState]'s grid scrolls, then gives way to a sticky header; the
 * content gets the header's height in pixels. Built on [ScrollingHeaderLayout], which measures the header.
 */
@Composable
fun CollapsingHeaderLayout(
    gridState: LazyStaggeredGridState,
    canScroll: Boolean,
    modifier: Modifier = Modifier,
    header: @Composable (modifier: Modifier, headerOffset: Float) -> Unit,
    stickyHeader: @Composable (modifier: Modifier) -> Unit,
    content: @Composable (headerHeight: Float) -> Unit,
) = ScrollingHeaderLayout(
    scrollingLayout = content,
    initialHeader = header,
    scrolledHeader = stickyHeader,
    headerHeight = 0.dp,
    modifier = modifier,
    scrollable = canScroll,
)
