/*
 * Draws the clickable rows of the search screen, for both quick-search suggestions and search
 * results. Quick-search items and training results both go through TextRow, a full-width column
 * with a body-style label and an optional caption. Course-element results instead use a row with a
 * 24dp icon before the title. Both layouts put padding after clickable, so the padded area is part
 * of the click target too.
 */
package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme
import com.m360.mobile.search.ui.main.QuickSearchItemUiModel
import com.m360.mobile.search.ui.main.SearchResultItemUiModel

/**
 * Padding is applied after clickable, so the 16dp by 10dp margin around the text also reacts to
 * taps.
 */
@Composable
internal fun TextRow(text: String, onClick: () -> Unit, headline: String? = null) {
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
    ) {
        Text(text = text, style = M360Theme.typography.bodyRegular)
        // The caption is laid out only when headline is non-null; an empty string still adds a
        // second, blank Text.
        if (headline != null) Text(text = headline, style = M360Theme.typography.smallCaption)
    }
}

/**
 * Quick-search entries use the item's name as label and its headline as caption.
 */
@Composable
internal fun QuickSearchItem(uiModel: QuickSearchItemUiModel, onClick: () -> Unit) =
    TextRow(text = uiModel.name, onClick = onClick, headline = uiModel.headline)

/**
 * As an expression body, this when must cover every subtype of SearchResultItemUiModel, so each
 * new subtype needs a branch here.
 */
@Composable
internal fun SearchResultItem(item: SearchResultItemUiModel, onClick: () -> Unit) = when (item) {
    is SearchResultItemUiModel.TrainingItem -> TextRow(text = item.name, onClick = onClick, headline = item.headline)
    is SearchResultItemUiModel.CourseElementItem -> Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative; the title beside it is what
        // accessibility services read.
        Image(painterResource(item.element.icon), contentDescription = null, modifier = Modifier.size(24.dp))
        Text(text = item.element.title, modifier = Modifier.padding(start = 8.dp), style = M360Theme.typography.bodyRegular)
    }
}
