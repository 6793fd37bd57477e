/*
 * Lays dashboard rows out in a vertical staggered grid, drawing each Content row as a card and
 * each Loading row as a 96dp block. A card shows the image and title, then one line of
 * descriptions, then tags if there are any. Taps reach onItem with the row's id only when the row
 * is selectable, and nested rows draw flat. The caller may pass the grid state, to observe
 * scrolling, and a top padding.
 */
package com.m360.mobile.managerdashboard.ui.dashboard.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.design.compose.theme.toCompose
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel
import com.m360.mobile.managerdashboard.ui.item.view.Image
import com.m360.mobile.managerdashboard.ui.item.view.Shimmer

/**
 * The rows of a dashboard in a grid of cards; a selectable row opens through [onItem] with its id.
 */
@Composable
fun ContentList(
    items: List<DashboardListItemUiModel>,
    onItem: (String) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyStaggeredGridState = rememberLazyStaggeredGridState(),
    contentPadding: Dp = 0.dp,
) {
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Adaptive(320.dp),
        state = state,
        modifier = modifier.testTag("contentList"),
        contentPadding = PaddingValues(start = 16.dp, top = contentPadding, end = 16.dp, bottom = 16.dp),
        verticalItemSpacing = 8.dp,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Rows go by position, and the item type alone picks the card or the placeholder.
        items(items.size) { index ->
            when (val item = items[index]) {
                is DashboardListItemUiModel.Content -> ContentRow(item, onItem)
                is DashboardListItemUiModel.Loading -> Shimmer(Modifier.fillMaxWidth().height(96.dp))
            }
        }
    }
}

@Composable
private fun ContentRow(item: DashboardListItemUiModel.Content, onItem: (String) -> Unit) {
    Card(
        shape = RoundedCornerShape(8.dp),
        elevation = if (item.isNestedItem) 0.dp else 1.dp,
        modifier = Modifier.fillMaxWidth().clickable(enabled = item.isSelectable) { onItem(item.id) },
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(item.image)
                Spacer(Modifier.width(12.dp))
                Text(item.title, style = M360Theme.typography.bodyRegular, color = M360Theme.colors.foregroundNeutralBold)
            }
            Row(modifier = Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Each entry's description is drawn side by side, 16dp apart.
                item.items.forEach { Text(it.description, style = M360Theme.typography.mediumCaptionRegular) }
            }
            // Skipped when empty, so an untagged card gets no extra 8dp gap.
            if (item.tags.isNotEmpty()) {
                Row(modifier = Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    item.tags.forEach { Tag(it) }
                }
            }
        }
    }
}

@Composable
internal fun Tag(tag: DashboardListItemUiModel.Content.Tag) {
    // A pill with the tag's background color and 4dp corners; the icon and the text share
    // iconColor.
    Row(
        modifier = Modifier
            .background(tag.backgroundColor.toCompose(), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is a drawable resource id. Without one, the pill holds only the title, with no
        // leading gap.
        tag.icon?.let {
            Icon(painterResource(it), contentDescription = null, tint = tag.iconColor.toCompose(), modifier = Modifier.size(12.dp))
            Spacer(Modifier.width(4.dp))
        }
        Text(tag.title, style = M360Theme.typography.mediumCaptionBold, color = tag.iconColor.toCompose())
    }
}
