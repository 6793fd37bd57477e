/*
 * Renders one managee's dashboard: a large header with title, subtitle and image, and a body that
 * shows an error with retry, an empty message or a list of content items. ListLayout receives the
 * whole model and the retry callback, and builds the screen from the content lambda. Inside it,
 * ScrollingHeaderLayout places the 140 dp header, the body and a compact sticky header. The body
 * reads the top padding that layout reports in pixels. One staggered grid state is shared between
 * the item list and the check that decides whether the header layout may scroll.
 */
package com.m360.mobile.managerdashboard.ui.manageedashboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.m360.android.managerdashboard.R
import com.m360.android.util.ui.PreviewParams
import com.m360.mobile.managerdashboard.ui.common.ContentEmpty
import com.m360.mobile.managerdashboard.ui.common.ContentError
import com.m360.mobile.managerdashboard.ui.common.ListLayout
import com.m360.mobile.managerdashboard.ui.common.ScrollingHeaderLayout
import com.m360.mobile.managerdashboard.ui.common.rememberGridCanScroll
import com.m360.mobile.managerdashboard.ui.dashboard.view.ContentList
import com.m360.mobile.managerdashboard.ui.manageedashboard.view.Header
import com.m360.mobile.managerdashboard.ui.pathdashboard.view.StickyHeader

/**
 * The three callbacks pass straight through: onBack to both headers, onRetry to ListLayout and to
 * the error view, and onItem to the list with the tapped content id.
 */
@Composable
fun ManageeDashboardScreen(
    uiModel: ManageeDashboardUiModel,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onItem: (contentId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passed only to the sticky header, never to the expanded header.
    val accessibilityId = "manageeDashboardScreen"

    Box(
        modifier = Modifier
    ) {
        // Created outside ListLayout so the same remembered grid state reaches both
        // rememberGridCanScroll and ContentList.
        val state = androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState()
        // With three items this is 2. When there are no items, or the content is Error or Empty,
        // it is -1.
        val lastIndex = lastItemIndex(uiModel)
        val canScroll by rememberGridCanScroll(
            totalItems = lastIndex,
            state = state
        )

        // The content lambda's argument supplies both managee (header text and image) and content
        // (the state chosen below).
        ListLayout(
            uiModel = uiModel,
            onRetry = onRetry,
            content = {
                ScrollingHeaderLayout(
                    headerHeight = 140.dp,
                    initialHeader = { modifier, _ ->
                        Header(
                            modifier = modifier,
                            title = it.managee.title,
                            subtitle = it.managee.subtitle,
                            image = it.managee.image.mediaContent,
                            onBack = onBack,
                        )
                    },
                    scrollingLayout = { paddingPx ->
                        // The layout reports the top padding in pixels
                        val density = LocalDensity.current
                        val verticalPadding = remember(paddingPx) { with(density) { paddingPx.toDp() } }
                        when (val viewState = it.content) {
                            is ManageeDashboardUiModel.Error -> ContentError(
                                modifier = Modifier
                                    .padding(top = verticalPadding)
                                    .fillMaxHeight(),
                                error = viewState.error,
                                onRetry = onRetry,
                            )

                            // Empty is matched by equality, not with is, since it is compared as a
                            // single value.
                            ManageeDashboardUiModel.Empty -> ContentEmpty(
                                modifier = Modifier
                                    .padding(top = verticalPadding)
                                    .fillMaxHeight(),
                                message = stringResource(R.string.dashboard_managee_empty_description)
                            )

                            is ManageeDashboardUiModel.Items -> {
                                // Unlike the error and empty branches, the padding here goes in as
                                // contentPadding rather than a modifier, together with the shared
                                // grid state.
                                ContentList(
                                    items = viewState.items,
                                    onItem = onItem,
                                    state = state,
                                    contentPadding = verticalPadding
                                )
                            }
                        }
                    },
                    scrolledHeader = { stickyModifier ->
                        StickyHeader(
                            modifier = stickyModifier,
                            title = it.managee.title,
                            accessibilityId = accessibilityId,
                            onBack = onBack
                        )
                    },
                    modifier = modifier,
                    scrollable = canScroll,
                )
            }
        )
    }
}

/**
 * Gives the last index of the item list when content is Items, or -1 in every other case.
 */
@Composable
private fun lastItemIndex(uiModel: ManageeDashboardUiModel): Int =
    when (val content = uiModel.content) {
        is ManageeDashboardUiModel.Items -> content.items.lastIndex
        else -> -1
    }

/**
 * Preview that takes each sample model from ManageeDashboardModelProvider and hands it to
 * ManageeDashboardScreenPreview.
 */
@Composable
private fun SmallPhonePreview(
    @PreviewParameter(ManageeDashboardModelProvider::class)
    data: PreviewParams.Data<ManageeDashboardUiModel>
) = ManageeDashboardScreenPreview(data)
