/*
 * Builds a collapsing header that sits over scrolling content. A nested scroll connection sees
 * each vertical scroll delta before the child consumes it. It uses the delta to move the initial
 * header up until only the scrolled header's height is left, and derives a fraction that runs from
 * 1 (expanded) to 0 (collapsed). Both headers report their measured heights, which set the offset
 * range and rebuild the connection. The offsets live in shared float states that are read inside
 * offset lambdas, so the headers move during layout.
 */
package com.m360.mobile.managerdashboard.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@Composable
fun ScrollingHeaderLayout(
    scrollingLayout: @Composable (headerHeight: Float) -> Unit,
    initialHeader: @Composable (modifier: Modifier, headerOffset: Float) -> Unit,
    scrolledHeader: @Composable (modifier: Modifier) -> Unit,
    headerHeight: Dp,
    modifier: Modifier = Modifier,
    scrollable: Boolean = true,
    fractionContent: @Composable (Float) -> Unit = {}
) {
    val density = LocalDensity.current

    // Starts from the given Dp height and is replaced by the header's measured pixel height once
    // it is laid out.
    val headerHeightPixels = remember {
        mutableFloatStateOf(with(density) { headerHeight.toPx() })
    }

    val scrolledHeaderHeightPixels = remember {
        mutableFloatStateOf(0f)
    }

    // Re-keyed on the measured height, so each new measurement resets the scrolled header to sit
    // its full height above the top, hidden.
    val scrolledHeaderOffset = remember(key1 = scrolledHeaderHeightPixels.value) {
        mutableFloatStateOf(-scrolledHeaderHeightPixels.value)
    }

    val headerOffset = remember {
        mutableFloatStateOf(0f)
    }

    val headerFraction = remember {
        mutableFloatStateOf(1f)
    }

    // Rebuilt when either height changes; the offset states it writes are kept, so collapse
    // progress survives the rebuild.
    val nestedScrollConnection = remember(
        key1 = headerHeightPixels.value,
        key2 = scrolledHeaderHeightPixels.value
    ) {
        object : NestedScrollConnection {
            // Collapses the header by the scroll delta without consuming it; the fraction goes
            // from 1 (expanded) to 0 (collapsed) and slides the scrolled header into view.
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                val delta = available.y
                headerOffset.floatValue = (headerOffset.floatValue + delta)
                    .coerceIn(
                        -headerHeightPixels.value + scrolledHeaderHeightPixels.value,
                        0f
                    )
                // With a 300px header and a 100px scrolled header, the offset ranges over [-200,
                // 0]; at -50 the fraction is 0.75 and the scrolled header sits at -75.
                headerFraction.floatValue = headerOffset.floatValue /
                        (headerHeightPixels.value - scrolledHeaderHeightPixels.value) + 1f
                scrolledHeaderOffset.floatValue = -headerFraction.floatValue * scrolledHeaderHeightPixels.value
                return Offset.Zero
            }
        }
    }

    val scrolledHeaderModifier =
        Modifier
            .onGloballyPositioned { coordinates ->
                scrolledHeaderHeightPixels.floatValue = coordinates.size.height.toFloat()
            }
            .offset {
                IntOffset(
                    x = 0,
                    y = scrolledHeaderOffset.floatValue.roundToInt(),
                )
            }
            .alpha(
                alpha = if (LocalInspectionMode.current) 0f else 1f,
            )


    val headerModifier =
        Modifier
            .onGloballyPositioned { coordinates ->
                headerHeightPixels.floatValue = coordinates.size.height.toFloat()
            }
            .offset {
                IntOffset(
                    x = 0,
                    y = headerOffset.floatValue.roundToInt(),
                )
            }

    val scrollModifier = if (scrollable)
        Modifier
            .nestedScroll(nestedScrollConnection)
    else Modifier

    // Reading the fraction here recomposes this content on every scroll step.
    fractionContent(headerFraction.floatValue)
    Box(
        modifier = modifier.then(scrollModifier)
    ) {
        // Receives the header height in pixels, so the content can reserve room beneath the
        // header.
        scrollingLayout(headerHeightPixels.floatValue)
        initialHeader(headerModifier, headerOffset.floatValue)
        // Placed last in the Box, so it draws above the initial header.
        scrolledHeader(scrolledHeaderModifier)
    }
}
